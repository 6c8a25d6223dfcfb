// Stand-in for the Weibo SDK 4.x's WbShareHandler (com.sina.weibo.sdk). There is no Weibo client here, so
// a share is never sent; the app's Weibo path reports nothing back either.
package com.sina.weibo.sdk.share;

import android.app.Activity;
import android.util.Log;

import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.api.WeiboMultiMessage;

public class WbShareHandler {
    public WbShareHandler(Activity activity) {
    }

    public boolean registerApp() {
        return WbSdk.isInstalled();
    }

    public void shareMessage(WeiboMultiMessage message, boolean clientOnly) {
        Log.w("WbShareHandler", "no Weibo client: not shared");
    }
}
