/*
 * Downloads an update APK into the update folder under Util.getRootPath and shows progress in a
 * dialog. When the download completes, the file is offered for install only if its signing
 * certificates match the installed app. The download callback creates the dialog views in onStart,
 * updates them in downloadProgress and dismisses them in onSuccess, so those fields are valid only
 * after onStart.
 */
package com.ixraria.zhuchengjiaoyu.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.ixraria.zhuchengjiaoyu.R;
import com.ixraria.zhuchengjiaoyu.view.HorizontalProgressBarWithNumber;

import java.io.File;
import java.text.DecimalFormat;
import java.util.Arrays;

public class DownloadAPK {
    private Context context;
    private String url;
    private TextView size_text;
    private TextView net_speed_text;
    private HorizontalProgressBarWithNumber progressView;
    private AlertDialog show;

    public DownloadAPK(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    public void download() {
        final String path = Util.getRootPath(context) + "/update";
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        // An old APK of the same name is deleted so FileCallback writes a fresh file.
        File file1 = new File(path + "/zhuchengjiaoyu.apk");
        if (file1.exists()) {
            file1.delete();
        }

        OkGo.<File>get(url)
                .execute(new FileCallback(path, "zhuchengjiaoyu.apk") {
                    @Override
                    public void onStart(Request<File, ? extends Request> request) {
                        super.onStart(request);
                        View view = LayoutInflater.from(context).inflate(R.layout.download_apk_dialog_layout, null);
                        size_text = view.findViewById(R.id.size_text);
                        net_speed_text = view.findViewById(R.id.net_speed_text);
                        progressView = view.findViewById(R.id.progressView);

                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        // The dialog cannot be cancelled, so it stays up until onSuccess dismisses
                        // it.
                        show = builder.setView(view).setCancelable(false).show();
                    }

                    @Override
                    public void onSuccess(Response<File> response) {
                        show.dismiss();
                        installApk(path);
                    }

                    @Override
                    public void downloadProgress(Progress progress) {
                        super.downloadProgress(progress);
                        // Sizes go through formetFileSize, so 1536 of 3145728 bytes reads
                        // "1.50K/3.00M".
                        size_text.setText(formetFileSize(progress.currentSize) + "/" + formetFileSize(progress.totalSize));
                        net_speed_text.setText(formetFileSize(progress.speed) + "/s");
                        // fraction runs from 0 to 1, so 0.456 gives 45 after truncation.
                        int value = (int) (progress.fraction * 100);
                        progressView.setProgress(value);
                    }
                });
    }

    /**
     * Returns true only when the archive and the installed app both report signatures and the two
     * arrays are equal element by element, order included. An unreadable archive or a missing
     * package gives false.
     */
    private boolean hasSameSignature(File apk) {
        PackageManager pm = context.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            return installed.signatures != null && Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private void installApk(String path1) {
        try {
            // An APK whose signatures differ from the installed app is not offered for install,
            // and nothing is shown.
            if (!hasSameSignature(new File(path1 + "/zhuchengjiaoyu.apk"))) {
                return;
            }
            if (Build.VERSION.SDK_INT >= 24) {//判读版本是否在7.0以上
                //参数1 上下文, 参数2 Provider主机地址 和配置文件中保持一致,参数3  共享的文件
                Uri apkUri = FileProvider.getUriForFile(context, "com.ixraria.zhuchengjiaoyu", new File(path1 + "/zhuchengjiaoyu.apk"));
                //Granting Temporary Permissions to a URI 7.0加入的临时授权
                Intent install = new Intent(Intent.ACTION_VIEW);
                install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                install.setDataAndType(apkUri, "application/vnd.android.package-archive");
                context.startActivity(install);
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                String apkPath = path1 + "/zhuchengjiaoyu.apk";
                intent.setDataAndType(Uri.parse("file://" + apkPath), "application/vnd.android.package-archive");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Divides by 1024 at each step and formats with two decimals: 512 gives "512.00B", 1536 gives
     * "1.50K" and 1073741824 gives "1.00G". Below 1 the integer part is dropped, so 0 gives
     * ".00B".
     */
    public String formetFileSize(long size) {
        DecimalFormat df = new DecimalFormat("#.00");
        String fileSizeString = "";
        if (size < 1024) {
            fileSizeString = df.format((double) size) + "B";
        } else if (size < 1048576) {
            fileSizeString = df.format((double) size / 1024) + "K";
        } else if (size < 1073741824) {
            fileSizeString = df.format((double) size / 1048576) + "M";
        } else {
            fileSizeString = df.format((double) size / 1073741824) + "G";
        }
        return fileSizeString;
    }
}
