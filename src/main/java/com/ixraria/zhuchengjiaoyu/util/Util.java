/*
 * Static Android helpers covering several areas: the storage root path, toasts, dp/px conversion,
 * and reading the logged-in user's fields from the "userinfo" preferences. Others map server error
 * text to StatusLayoutManager states, finish refresh-layout animations, run the re-login flow, and
 * report package and version details. The rest split long logs into chunks, map exceptions to
 * messages, set system-bar and immersive flags, and handle screen brightness. The userinfo readers
 * use the same file and keys as SharedPreferencesUtils.UserInfo, so a key renamed in one place
 * must change in the other. The only state shared between calls lives in those preference files
 * and in window or system settings.
 */
package com.ixraria.zhuchengjiaoyu.util;

import android.accounts.NetworkErrorException;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Proxy;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.annimon.stream.Objects;
import com.ixraria.zhuchengjiaoyu.R;
import com.ixraria.zhuchengjiaoyu.statuslayout.StatusLayoutManager;
import com.ixraria.zhuchengjiaoyu.ui.activity.home.home.HomeActivity;
import com.ixraria.zhuchengjiaoyu.ui.activity.mine.login.LoginActivity;
import com.ixraria.zhuchengjiaoyu.view.CustomDialogTip;

import java.io.File;
import java.lang.reflect.Method;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Toast提示  网络操作  屏幕与系统信息等工具方法
 *
 */
public class Util {

    private static final String TAG="Util";

    /**
     * Returns a "ZhuChengJiaoYu" folder under external storage, creating it first if it is
     * missing. Any exception on that path falls back to a cache directory chosen by the storage
     * mount state.
     */
    public static String getRootPath(Context context) {
        try {
            SharedPreferences setting = context.getSharedPreferences("setting", Context.MODE_PRIVATE);
            boolean storage = setting.getBoolean("storage", false);
            String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/ZhuChengJiaoYu";
            if (!new File(path).exists()) {
                new File(path).mkdirs();
            }
                return path;
        } catch (Exception e) {
            // If external storage is not mounted and is removable, the internal cache directory is
            // used. Otherwise the app's external cache directory is used.
            if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                // 外部存储未挂载且可移除时，使用内部缓存目录
                if (Environment.isExternalStorageRemovable()) {
                    return context.getCacheDir().getPath();
                } else {
                    return context.getExternalCacheDir().getPath();
                }
            } else {
                // 外部存储可用，使用外部缓存目录
                return context.getExternalCacheDir().getPath();
            }
        }
    }

    public static void t(Context context, String msg) {
        // t shows a long toast and t2 a short one. Both need a context that can show a Toast.
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    public static void t2(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dip2px(Context context, final float dpValue) {
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel. For
        // example, 10dp at density 2.75 gives 27.5 + 0.5 = 28.0, so 28.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    public static int px2dip(Context context, final float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // This is the inverse of dip2px with the same rounding. 28px at density 2.75 gives 10.18 +
        // 0.5, which truncates to 10.
        return (int) (pxValue / scale + 0.5f);
    }

    public static String getToken(Context context) {
        return context.getSharedPreferences("userinfo", Context.MODE_PRIVATE).getString("token", "");
    }

    public static int getUserId(Context context) {
        String id = context.getSharedPreferences("userinfo", Context.MODE_PRIVATE).getString("id", "");
        // An empty or absent id returns 0 before decrypt is called. A stored value is decrypted
        // with this context and parsed, so text that is not numeric throws NumberFormatException.
        return TextUtils.isEmpty(id) ? 0 : Integer.parseInt(AESUtils.decrypt(context,id));
    }

    public static String getNickName(Context context) {
        String nickName = context.getSharedPreferences("userinfo", Context.MODE_PRIVATE).getString("nickname", "");
        return TextUtils.isEmpty(nickName) ? "" : nickName;
    }

    public static String getPhone(Context context) {
        String phone = context.getSharedPreferences("userinfo", Context.MODE_PRIVATE).getString("phone", "");
        return TextUtils.isEmpty(phone) ? "" : phone;
    }

    public static String getRandomKey(Context context) {
        return context.getSharedPreferences("userinfo", Context.MODE_PRIVATE).getString("randomKey", "");
    }

    public static int getScreenHeight(Context context) {
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        // Returns the pixel size that getMetrics reports for the default display.
        manager.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.heightPixels;
    }

    public static int getScreenWidth(Context context) {
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    public static int getMonth() {
        // Calendar.MONTH counts from 0, so adding 1 gives 1 to 12.
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    public static int getDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    public static void showMsg(@NonNull Context context, String message, @NonNull StatusLayoutManager manager) {
        // Branches test substrings in order and the first match wins, so a message holding both
        // "操作失败" and "暂无" shows the error layout. A null message throws a NullPointerException.
        // Text matching no branch is shown as a long toast.
        if (message.contains("操作失败") || message.contains("访问出错") || message.contains("运行时异常") || message.contains("服务器异常")) {
            manager.showError();
        } else if (message.contains("网络出错") || message.contains("网络异常") || message.contains("连接超时")) {
            manager.showNetWorkError();
        } else if (message.contains("无数据") || message.contains("暂无")) {
            manager.showEmptyData(0, message);
        } else if (message.contains("你没有权限操作该资源")) {
            // A permission message replaces the content with the no_course image and a fixed "not
            // purchased" text instead of the server's wording.
            manager.showEmptyData(R.drawable.no_course, "你没有购买相关课程");
        } else {
            t(context, message);
        }
    }

    /**
     * Classifies messages like showMsg, except that "no data" messages are returned to the caller
     * to handle rather than shown as an empty layout. Every other branch returns "".
     */
    public static String showMsgWithoutEmpty(@NonNull Context context, String message, @NonNull StatusLayoutManager manager) {
        if (message.contains("操作失败") || message.contains("访问出错") || message.contains("运行时异常") || message.contains("服务器异常")) {
            manager.showError();
        } else if (message.contains("网络出错") || message.contains("网络异常") || message.contains("连接超时")) {
            manager.showNetWorkError();
        } else if (message.contains("无数据") || message.contains("暂无")) {
            return message;
        } else if (message.contains("你没有权限操作该资源")) {
            manager.showEmptyData(R.drawable.no_course, "你没有购买相关课程");
        } else {
            t(context, message);
        }
        return "";
    }

    public static void endRefreshOrLoadMore(BGARefreshLayout refreshLayout) {
        if (refreshLayout == null) {
            return;
        }
        // After a 400 ms delay it ends whichever action is active: a running refresh first,
        // otherwise a load-more. new Handler() binds to the calling thread's Looper, so this must
        // be called from a thread that has one, such as the main thread.
        new Handler().postDelayed(() -> {
            if (refreshLayout.getCurrentRefreshStatus().equals(BGARefreshLayout.RefreshStatus.REFRESHING)) {
                refreshLayout.endRefreshing();
            } else if (refreshLayout.isLoadingMore()) {
                refreshLayout.endLoadingMore();
            }
        }, 400);
    }

    public static void closeLoadingDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * 根据保存的手机号判断是否已登录
     *
     * @return 是否已经登录，true为已经登录，false为未登录
     */
    public static boolean isLoggedIn() {
        // Login state is just a non-empty stored phone, so clearing the userinfo file logs the
        // user out.
        return !SharedPreferencesUtils.UserInfo.newInstance().getPhone().isEmpty();
    }

    public static void reLogin(@NonNull Context context, String message) {
        // Clearing the userinfo file first makes isLoggedIn false and empties the token before the
        // dialog appears.
        SharedPreferencesUtils.UserInfo.newInstance().clear();
        CustomDialogTip dialog = new CustomDialogTip(context, message);
        // The dialog cannot be cancelled by back press or an outside touch, so it goes away only
        // through its own dismissal. That dismissal then opens HomeActivity and, on top of it,
        // LoginActivity.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnDismissListener(dialog1 -> {
            context.startActivity(new Intent(context, HomeActivity.class));
            context.startActivity(new Intent(context, LoginActivity.class));
        });
        dialog.show();
    }

    /**
     * 判断是否设置了代理
     */
    public static boolean isWifiProxy(Context context) {
        final boolean IS_ICE_CREAM_SANDWICH =
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
        String proxyAddress;
        int proxyPort;
        // On API 14 and above the proxy is read from the JVM's http.proxyHost and http.proxyPort
        // properties, and a missing port becomes -1. A non-numeric port throws
        // NumberFormatException. The result is true only when the host is non-empty and the port
        // is not -1.
        if (IS_ICE_CREAM_SANDWICH) {
            proxyAddress = System.getProperty("http.proxyHost");
            String portStr = System.getProperty("http.proxyPort");
            proxyPort = Integer.parseInt((portStr != null ? portStr : "-1"));
        } else {
            proxyAddress = Proxy.getHost(context);
            proxyPort = Proxy.getPort(context);
        }
        return (!TextUtils.isEmpty(proxyAddress)) && (proxyPort != -1);
    }

    /**
     * 去除回车换行制表符,空格将他们换为空 ("\\s*|\t|\r|\n")
     * @param str
     * @return
     */
    public static String replaceBlank(String str) {
        String dest = "";
        if (str != null) {
            // The \s* alternative already covers tabs, carriage returns and newlines, so every
            // whitespace run is removed. For example, "a b\tc\n" becomes "abc". A null input gives
            // "".
            Pattern p = Pattern.compile("\\s*|\t|\r|\n");
            Matcher m = p.matcher(str);
            dest = m.replaceAll("");
        }
        return dest;
    }
    public static String getSignInfo(Context context) {
        try {
            PackageInfo packageInfo= context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_SIGNATURES);
            // Returns the first signing signature as a character string. Any failure, including an
            // empty array, is logged and "" is returned.
            return packageInfo.signatures[0].toCharsString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
    /**
     * 获取当前应用程序的版本名
     */

    public static String getVersionName(Context context){
        String versionName="";
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getApplicationContext()
                    .getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            // If the package lookup throws, the empty versionName set above is returned.
            versionName=packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public static int getVersionCode(Context context){
        int versioncode=0;
        PackageManager manager=context.getPackageManager();
        try {
            PackageInfo packageInfo=manager.getPackageInfo(context.getPackageName(), 0);
            // Returns 0 when the package cannot be found.
            versioncode=packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            versioncode=0;
        }
        return versioncode;
    }

    public static boolean isForeground(Context context) {
        try {
            if (context != null) {
                ActivityManager am = (ActivityManager) context
                        .getSystemService(Context.ACTIVITY_SERVICE);
                // Looks at the top activity of the most recent running task and returns true only
                // when it belongs to this package. A null context gives false, and any exception,
                // such as an empty task list, also gives false.
                ComponentName cn = am.getRunningTasks(1).get(0).topActivity;
                String currentPackageName = cn.getPackageName();
                if (!TextUtils.isEmpty(currentPackageName)
                        && currentPackageName.equals(context.getPackageName())) {
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }
    /**
     * 获取是否允许下载
     */
    public static boolean getDownloadOrNot(Context context, int allowDownload) {
        // A code of 1 allows the download, 0 means the order is under review, 2 marks a trial
        // lesson, and any other value is a general refusal. Each refusal shows a long toast and
        // returns false.
        if (allowDownload==1) {
            return true;
        } else if (allowDownload==0) {
            t(context, "订单正在审核中，不允许下载。");
            return false;
        } else if (allowDownload==2) {
            t(context, "试听课程不允许下载视频。");
            return false;
        } else {
            t(context, "视频不允许下载");
            return false;
        }
    }

    /**
     * 用于普通打印输出快来查看文件内容，实际可以按照需求调用不同等级的日志输出
     * value 为待输出的字符串，较长的json字符串
     * 注意打印的字符串太长时 android Studio控制台会把字符串折断，加载日志加载不出json
     */
    public static void LogJson(String value) {
        int strLength = value.length();//计算字符串的长度
        int start = 0;
        int end = 2000;
        // Logs at error level in chunks of 2000 characters, tagged "json数据0", "json数据1" and so on.
        // For example, 4500 characters log as [0,2000), [2000,4000) and [4000,4500). The loop
        // stops at 100 chunks, so text past 200000 characters is not logged.
        for (int i = 0; i < 100; i++) {
            //剩下的字符串如果小于或等于设计的2000，就打印出来，打印后跳出循环
            if (strLength <= end) {
                Log.e("json数据" + i, value.substring(start, strLength));
                break;
            } else {
                //剩下的字符串要是大于设计的2000，则打印2000个字符
                Log.e("json数据" + i, value.substring(start, end));
                //然后将start= end  ，然后 end+2000
                start = end;
                end = end + 2000;
            }
        }
    }

    /**
     * 取出错误提示信息
     *
     * @param e          catch的错误
     * @param defaultStr 默认信息
     * @return 错误提示信息
     */
    public static String
    getExceptionMessage(Context context,Throwable e,String defaultStr){
        String result="";
        // Connection-type errors map to a network message, and IllegalArgumentException and its
        // subclasses, including NumberFormatException, map to "数据异常". A timeout maps to a timeout
        // message. Any other type, or a null throwable, returns defaultStr.
        if (e instanceof NetworkErrorException || e instanceof ConnectException || e instanceof UnknownHostException) {//网络无连接
            result = "网络异常,请检查网络";
        } else if (e instanceof IllegalArgumentException) {
            result="数据异常";
        } else if (e instanceof SocketTimeoutException) {//响应超时
            result="连接超时,请检查网络";
        }
        return TextUtils.isEmpty(result)?defaultStr:result;
    }

    public static boolean isNumeric00(String str) {
        try {
            // Returns true only if the text parses as an int. "12" gives true, while "1.5", values
            // outside the int range and null all give false, since parseInt(null) throws
            // NumberFormatException.
            Integer.parseInt(str);
        } catch (NumberFormatException e) {
            return false;
        }
        return true;
    }

    /**
     * 找到最小值的下标
     * 例：{2.0,5.5,2.3} -----> 0
     * 方便找到与标准尺寸最接近的图片
     */
    public static int closerTo(float... args) {
        if (args.length == 0) {
            return -1;
        } else {
            // longest actually holds the current minimum. The comparison is strict, so a tie keeps
            // the earlier index, for example {2.0, 1.0, 1.0} gives 1. An empty input gives -1.
            float longest = args[0];
            int index = 0;
            for (int i = 0; i < args.length; i++) {
                if (args[i] < longest) {//越小越好
                    longest = args[i];
                    index = i;
                }
            }
            return index;
        }
    }
    /**
     * 获取状态栏高度
     */
    public static int getStatusBarHeight(@NonNull Context context) {
        // 获得状态栏高度
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        // If the resource is not found, getIdentifier returns 0 and getDimensionPixelSize then
        // throws Resources.NotFoundException.
        return resources.getDimensionPixelSize(resourceId);
    }

    /**
     * 获取导航栏高度
     */
    public static int getNavigationBarHeight(@NonNull Context context) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return resources.getDimensionPixelSize(resourceId);
    }

    public static boolean hasNavigationBar(@NonNull Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        // Starts from the framework's config_showNavigationBar value. The system property
        // qemu.hw.mainkeys, read by reflection, then overrides it: "1" means no bar and "0" means
        // a bar is present. If reflection fails, the config value stands.
        boolean hasNav = (id > 0 && resources.getBoolean(id));
        try {
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method method = systemPropertiesClass.getMethod("get", String.class);
            String navigationBarOverride = (String) method.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            if ("1".equals(navigationBarOverride)) {
                hasNav = false;
            } else if ("0".equals(navigationBarOverride)) {
                hasNav = true;
            }
        } catch (Exception e) {
            // Do nothing...
        }
        return hasNav;
    }

    public static boolean isImmersiveMode(@NonNull Window window) {
        int flags = window.getDecorView().getSystemUiVisibility();
        // OR-ing in the flag leaves the value unchanged only when that bit is already set, so this
        // tests for the bit.
        return (flags | View.SYSTEM_UI_FLAG_IMMERSIVE) == flags;
    }

    public static boolean isStickyImmersiveMode(@NonNull Window window) {
        int flags = window.getDecorView().getSystemUiVisibility();
        return (flags | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY) == flags;
    }

    public static void startImmersiveMode(@NonNull Window window) {
        View decorView = window.getDecorView();
        // Starting from 0 replaces every existing visibility flag with this set instead of adding
        // to the current ones.
        int newUiOptions = 0;
        // Navigation bar hiding:  Backwards compatible to ICS.
        newUiOptions |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        // Status bar hiding: Backwards compatible to Jellybean
        newUiOptions |= View.SYSTEM_UI_FLAG_FULLSCREEN;
        // Immersive mode: Backward compatible to KitKat.
        newUiOptions |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        // The LAYOUT_* flags keep the content laid out full-screen, so it does not jump when the
        // bars show or hide.
        newUiOptions |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        newUiOptions |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        newUiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE;
        decorView.setSystemUiVisibility(newUiOptions);
    }

    public static void startStickyImmersiveMode(@NonNull Window window) {
        View decorView = window.getDecorView();
        int newUiOptions = 0;
        // Navigation bar hiding:  Backwards compatible to ICS.
        newUiOptions |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        // Status bar hiding: Backwards compatible to Jellybean
        newUiOptions |= View.SYSTEM_UI_FLAG_FULLSCREEN;
        // Immersive mode: Backward compatible to KitKat.
        newUiOptions |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        // Same set as startImmersiveMode, but sticky immersive lets the bars reappear briefly on a
        // swipe and hide again.
        newUiOptions |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        newUiOptions |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        newUiOptions |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        decorView.setSystemUiVisibility(newUiOptions);
    }

    public static void toggleImmersiveMode(@NonNull Window window) {
        View decorView = window.getDecorView();
        int flags = decorView.getSystemUiVisibility();
        // Navigation bar hide toggling
        flags ^= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        flags ^= View.SYSTEM_UI_FLAG_FULLSCREEN;
        flags ^= View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        flags ^= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        flags ^= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        flags ^= View.SYSTEM_UI_FLAG_IMMERSIVE;
        decorView.setSystemUiVisibility(flags);
    }

    public static void toggleStickyImmersiveMode(@NonNull Window window) {
        View decorView = window.getDecorView();
        int flags = decorView.getSystemUiVisibility();
        // Navigation bar hide toggling
        flags ^= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        flags ^= View.SYSTEM_UI_FLAG_FULLSCREEN;
        flags ^= View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        flags ^= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;
        flags ^= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        flags ^= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        decorView.setSystemUiVisibility(flags);
    }

    public static void setTransparentStatusBarAndNavigationBar(@NonNull Window window) {
        // The translucent flags are cleared because otherwise the bar colours set below do not
        // apply. FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for setStatusBarColor and
        // setNavigationBarColor to take effect, and both are available only on Lollipop and above.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
        }
    }
    /************************
     *    屏幕亮度相关操作
     ***********************/
    /**
     * 是否自动调节屏幕亮度
     */
    public static boolean isAutoBrightness(@NonNull ContentResolver aContentResolver) {
        boolean automicBrightness = false;
        try {
            // A missing brightness-mode setting gives false.
            automicBrightness = Settings.System.getInt(aContentResolver,
                    Settings.System.SCREEN_BRIGHTNESS_MODE) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
        } catch (Settings.SettingNotFoundException e) {
            return false;
        }
        return automicBrightness;
    }

    /**
     * 开启亮度自动调节
     */
    public static void startAutoBrightness(@NonNull Activity activity) {
        // Writing Settings.System requires the WRITE_SETTINGS permission. This changes the
        // device-wide mode, not just this app's window.
        Settings.System.putInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
                Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
    }

    /**
     * 停止自动调节亮度
     */
    public static void stopAutoBrightness(@NonNull Activity activity) {
        Settings.System.putInt(activity.getContentResolver(),
                Settings.System.SCREEN_BRIGHTNESS_MODE,
                Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
    }

    /**
     * 获取当前屏幕亮度
     *
     * @return 屏幕亮度0-255
     */
    public static int getScreenBrightness(@NonNull Activity activity) {
        int nowBrightnessValue = 0;
        ContentResolver cr = activity.getContentResolver();
        try {
            // Any failure leaves the value at 0.
            nowBrightnessValue = Settings.System.getInt(cr, Settings.System.SCREEN_BRIGHTNESS);
        } catch (Exception e) {
        }
        return nowBrightnessValue;
    }

    /**
     * 设置当前屏幕亮度
     */
    public static void setScreenBrightness(@NonNull Activity activity, int brightness) {
        WindowManager.LayoutParams localLayoutParams = activity.getWindow().getAttributes();
        // Scales 0..255 to the 0..1 range the window expects, so 128 becomes about 0.502. This
        // affects only this activity's window, not the system setting.
        float f = brightness * (1.0f / 255.0f);
        localLayoutParams.screenBrightness = f;
        activity.getWindow().setAttributes(localLayoutParams);
    }

    /**
     * 保存亮度设置状态
     */
    public static void saveScreenBrightness(@NonNull ContentResolver resolver, int paramInt) {
        // Writes the system brightness value, then notifies observers of that setting's URI so
        // listeners see the change.
        Uri localUri = Settings.System.getUriFor("screen_brightness");
        Settings.System.putInt(resolver, "screen_brightness", paramInt);
        resolver.notifyChange(localUri, null);
    }
    @Nullable
    public static Activity scanForActivity(Context cont) {
        // Unwraps ContextWrapper layers until an Activity is found. A null context, or a chain
        // that ends without one, returns null.
        if (Objects.isNull(cont)) return null;
        if (cont instanceof Activity) {
            return (Activity) cont;
        } else if (cont instanceof ContextWrapper) {
            return scanForActivity(((ContextWrapper) cont).getBaseContext());
        }
        return null;
    }

    public static String getAesKey(Context context) {
        return  "ZHUCHENG_AES_KEY";
    }
    public static String getIV(Context context) {
        return "ZHUCHENG_AES_IV_";
    }
    public static String getMd5Key(Context context) {
        return "YOUR_MD5_KEY";
    }

}
