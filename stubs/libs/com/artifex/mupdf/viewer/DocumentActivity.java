// Stand-in for the MuPDF viewer (com.artifex.mupdf.viewer), which no registry serves. There is no document
// renderer here: it opens the file given as the intent's data and shows its name and size.
package com.artifex.mupdf.viewer;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.Formatter;
import android.widget.TextView;

import java.io.File;

public class DocumentActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri uri = getIntent().getData();
        File file = uri == null || uri.getPath() == null ? null : new File(uri.getPath());
        TextView text = new TextView(this);
        text.setPadding(32, 32, 32, 32);
        if (file == null || !file.isFile()) {
            text.setText("文件不存在");
        } else {
            text.setText(file.getName() + "\n" + Formatter.formatFileSize(this, file.length()));
        }
        setContentView(text);
    }
}
