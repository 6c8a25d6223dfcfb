// Stand-in for the CC live SDK's DocView (com.bokecc.sdk.mobile.live): the live's document area. There is
// no document stream here, so it stays blank.
package com.bokecc.sdk.mobile.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class DocView extends View {
    public DocView(Context context) {
        super(context);
    }

    public DocView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
