/*
 * Opens the image selector and the camera for results and writes a bitmap as JPEG to a file and a
 * URI. getPicFromCamera keeps the capture target in the static tempFile so it can be reached after
 * CAMERA_REQUEST_CODE returns; on API 24 and above files are shared as content URIs from the app's
 * FileProvider authority, below that as file URIs.
 */
package com.ixraria.zhuchengjiaoyu.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.oginotihiro.cropview.CropUtil;
import com.ixraria.zhuchengjiaoyu.imageselector.ImageSelectorActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

public class PictureUtil {

    /**
     * Codes for activity requests and results; CAMERA_REQUEST_CODE is the one getPicFromCamera
     * sends.
     */
    public static final int REQUEST_CROP = 1;
    public static final int RESULT_CROP = 2;
    public static final int CAMERA_REQUEST_CODE = 3; // 相机拍摄
    public static final int ALBUM_REQUEST_CODE = 4; // 相册选择
    public static File tempFile;
    
    public static void picturesNumber(Activity mContext, int MAX_IMAGE_SIZE, boolean isViewImage, int HEAD_REQUEST_CODE) {
        picturesNumber(mContext, MAX_IMAGE_SIZE, isViewImage, HEAD_REQUEST_CODE, null);
    }

    public static void picturesNumber(Activity mContext, int MAX_IMAGE_SIZE, boolean isViewImage, int HEAD_REQUEST_CODE, ArrayList<String> mSelectPath) {
        // A null selection is replaced by an empty list, so the selector always receives a list.
        ImageSelectorActivity.openActivity(mContext, MAX_IMAGE_SIZE, isViewImage, HEAD_REQUEST_CODE, null == mSelectPath ? new ArrayList<>() : mSelectPath);
    }

    public static void getPicFromCamera(Activity mActivity) {
        String mImgPath = Util.getRootPath(mActivity) +  "/HeadPortrait";
        File mDir = new File(mImgPath);
        if (!mDir.exists()) {
            mDir.mkdirs();
        }
        // The file is named by the current milliseconds, and its HeadPortrait folder is created
        // first if absent.
        tempFile = new File(mImgPath +  "/" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= 24) {
            // setFlags replaces all flags with the write grant, letting the camera app write to
            // the content URI.
            intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            Uri uri = FileProvider.getUriForFile(mActivity, "com.ixraria.zhuchengjiaoyu", tempFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
        }
        mActivity.startActivityForResult(intent, CAMERA_REQUEST_CODE);
    }


    /**
     * Writes the bitmap as JPEG twice: into uriFile after deleting and recreating it, then to the
     * stream the content resolver opens for uri, skipped if that stream is null. It returns false
     * for a null uriFile or a FileNotFoundException, true on success and also after any other
     * IOException, which is only printed; both streams are closed either way.
     */
    public static boolean saveOutput(Context context, Uri uri, File uriFile, Bitmap bitmap, int compressQuality) {
        if (uriFile != null) {
            // 保存到本地file文件
            if (uriFile.exists()) {
                uriFile.delete();
            }
            OutputStream outputStream = null;
            OutputStream fileOutputStream = null;
            try {
                uriFile.createNewFile();
                fileOutputStream = new FileOutputStream(uriFile);
                bitmap.compress(Bitmap.CompressFormat.JPEG, compressQuality, fileOutputStream);
                outputStream = context.getContentResolver().openOutputStream(uri);
                if (outputStream != null) {
                    // 把 bitmap 通过 uri.output stream 写入到目标文件.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, compressQuality, outputStream);
                }
                return true;
            } catch (FileNotFoundException e) {
                // 如果宿主程序没有声明  android.permission.READ_EXTERNAL_STORAGE and android.permission.WRITE_EXTERNAL_STORAGE
                // 或者在 android6.0 上没有请求系统授予的权限
                // 程序当会出现这个问题 FileNotFoundException:Permission denied
                return false;
            } catch (IOException e) {
                e.printStackTrace();
                return true;
            } finally {
                CropUtil.closeSilently(fileOutputStream);
                CropUtil.closeSilently(outputStream);
            }
        }
        return false;
    }

    public static Uri fileToUri(Context context, File file) {
        Uri outputUri ;
        if (Build.VERSION.SDK_INT >= 24) {
            // On API 24 and above the file is used as given; below that, a null file falls back to
            // tempFile.
            outputUri = FileProvider.getUriForFile(context, "com.ixraria.zhuchengjiaoyu", file);
        }else{
            outputUri = Uri.fromFile(file != null ? file : tempFile);
        }
        return outputUri;
    }
}
