/*
 * Checks whether WeChat or a QQ client is installed by asking PackageManager for each package
 * name; a missing package throws NameNotFoundException, which isInstalled maps to false.
 */
package com.ixraria.zhuchengjiaoyu.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 是否安装了微信、QQ
 */
public class IsInstallWeChatOrAliPay {

    public static boolean isWeixinAvilible(Context context) {
        return isInstalled(context, "com.tencent.mm");
    }

    public static boolean isQQClientAvailable(Context context) {
        // Either of the two package names counts as a QQ client.
        return isInstalled(context, "com.tencent.mobileqq") || isInstalled(context, "com.tencent.tim");
    }

    private static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
