// Stand-in for com.blankj:utilcode's SpanUtils (not served for android.support).
package com.blankj.utilcode.util;

import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

/** Builds styled text: each append starts a part; the setters style the current part. */
public final class SpanUtils {
    private final SpannableStringBuilder builder = new SpannableStringBuilder();
    private int start = -1;
    private int fontSize = -1;
    private int color;
    private boolean hasColor;
    private boolean bold;

    public SpanUtils append(CharSequence text) {
        apply();
        start = builder.length();
        builder.append(text);
        return this;
    }

    public SpanUtils setBold() {
        bold = true;
        return this;
    }

    /** Size in pixels. */
    public SpanUtils setFontSize(int size) {
        fontSize = size;
        return this;
    }

    public SpanUtils setForegroundColor(int color) {
        this.color = color;
        hasColor = true;
        return this;
    }

    public SpannableStringBuilder create() {
        apply();
        return builder;
    }

    private void apply() {
        if (start < 0) return;
        int end = builder.length();
        if (fontSize >= 0) builder.setSpan(new AbsoluteSizeSpan(fontSize, false), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (hasColor) builder.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (bold) builder.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        start = -1;
        fontSize = -1;
        hasColor = false;
        bold = false;
    }
}
