/*
 * Handles the reply to the change-password request. Both outcomes first close the activity's
 * loading dialog. On success the server message appears in a tip that cannot be cancelled; on
 * failure it appears as a short message.
 */
package com.ixraria.zhuchengjiaoyu.ui.activity.mine.personalcenter.mypassword.mypasswordbyold;

import com.ixraria.zhuchengjiaoyu.calback.OnHttpCallBack;
import com.ixraria.zhuchengjiaoyu.util.Util;
import com.ixraria.zhuchengjiaoyu.view.CustomDialogTip;

class ChangePasswordCallback implements OnHttpCallBack<String> {
    final PCMyPasswordByOldActivity activity;

    ChangePasswordCallback(PCMyPasswordByOldActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String msg) {
        Util.closeLoadingDialog(activity.dialog);
        CustomDialogTip tip = new CustomDialogTip(activity, msg);
        tip.setCancelable(false);
        tip.setCanceledOnTouchOutside(false);
        // Re-login starts only after the tip is dismissed, and only when the message is exactly
        // "修改密码成功". Any other success text just closes the tip.
        tip.setOnDismissListener(dialog -> {
            if (msg != null && msg.equals("修改密码成功")) {
                Util.reLogin(activity, "修改成功，请重新登录");
            }
        });
        tip.show();
    }

    @Override
    public void onFail(String msg) {
        Util.closeLoadingDialog(activity.dialog);
        Util.t(activity, msg);
    }
}
