// Stand-in for the CC live SDK's TemplateInfo (com.bokecc.sdk.mobile.live): the room's layout; "1" shows a
// document area.
package com.bokecc.sdk.mobile.live.pojo;

public class TemplateInfo {
    private final String pdfView;

    public TemplateInfo(String pdfView) {
        this.pdfView = pdfView;
    }

    public String getPdfView() { return pdfView; }
}
