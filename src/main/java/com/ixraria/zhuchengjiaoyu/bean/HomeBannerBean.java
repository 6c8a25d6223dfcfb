/*
 * Read-only pair of content and dataUrl strings; the order of fields in the class has no effect.
 */
package com.ixraria.zhuchengjiaoyu.bean;

import java.io.Serializable;

public class HomeBannerBean implements Serializable {
    private String content;

    public String getContent() {
        return content;
    }

    private String dataUrl;

    public String getDataUrl() {
        return dataUrl;
    }

}
