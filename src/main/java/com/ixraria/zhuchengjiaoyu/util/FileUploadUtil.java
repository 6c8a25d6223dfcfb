/*
 * Uploads local files to Qiniu storage. getToken fetches an upload token from the server, and
 * postFile sends each file with that token under a timestamped, MD5-based key while collecting
 * each stored key with its file size. postFile's success callback fires once the map holds one
 * entry per path.
 */
package com.ixraria.zhuchengjiaoyu.util;

import android.support.v4.util.ArrayMap;

import com.annimon.stream.Exceptional;
import com.annimon.stream.Stream;
import com.qiniu.android.common.AutoZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.ixraria.zhuchengjiaoyu.MyApp;
import com.ixraria.zhuchengjiaoyu.calback.OnHttpCallBack;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

/**
 * @item 七牛云文件上传工具类
 */
public class FileUploadUtil {

    public void getToken(OnHttpCallBack<String> callBack, String txt) {
        new MyHttpUtil().getDataNotSame(true, MyApp.getApplication(), "/auth/user/change_user_info",
                "/auth/user/get_upload_token", null, new OnHttpCallBack<String>() {
                    @Override
                    public void onSuccess(String response) {
                        // A missing "token" gives an empty string; a body that isn't JSON goes to
                        // onFail with the parse message.
                        Exceptional.of(() -> new JSONObject(response))
                                .ifPresent(object -> callBack.onSuccess(object.optString("token", "")))
                                .ifException(e -> callBack.onFail(e.getMessage()));
                    }

                    @Override
                    public void onFail(String message) {
                        callBack.onFail(message);
                    }
                }, txt);
    }


    public void postFile(String token,List<String> paths, OnHttpCallBack<Map<String,Long>> back) {
        if (paths.isEmpty()){
            back.onSuccess(new ArrayMap<>());
        }
        // Files over the 1 MB threshold upload in 512 KB chunks, so a 3 MB file goes as 6 chunks.
        Configuration config = new Configuration.Builder()
                .chunkSize(512 * 1024)        // 分片上传时，每片的大小
                .putThreshhold(1024 * 1024)   // 启用分片上传阀值
                .connectTimeout(10)           // 链接超时（秒）
                .useHttps(true)               // 是否使用https上传域名
                .responseTimeout(60)          // 服务器响应超时（秒）
                .zone(AutoZone.autoZone)
                .build();
        UploadManager uploadManager = new UploadManager(config);
        Map<String,Long> map = new ArrayMap<>(paths.size());
        Stream.of(paths)
                .map(File::new)
                .forEach(file-> {
                    // A missing file reports onFail and is skipped. Its key never enters the map,
                    // so onSuccess is not reached for that batch.
                    if (!file.exists()) {
                        back.onFail("文件不存在");
                        return;
                    }
                    String fileName = file.getName();
                    // 无扩展名时整个文件名作为名称
                    int dot = fileName.lastIndexOf(".");
                    // For "photo.jpg" uid is "photo" and des is ".jpg"; for "README" des is empty;
                    // ".bashrc" gives an empty uid and des ".bashrc".
                    String uid = dot < 0 ? fileName : fileName.substring(0,dot);
                    String des = dot < 0 ? "" : fileName.substring(dot);
                    // The key is the current local time, a slash, then the MD5 of uid with the
                    // extension kept, as in "<time>/" + MD5("photo") + ".jpg".
                    uploadManager.put(file, String.format("%s/%s",new SimpleDateFormat("yyyyMMddhhmmss", Locale.getDefault()).format(new Date()), MD5Utils.encode(uid).concat(des)), token,
                            (key, info, response) -> {
                                if (info.isOK()){
                                    map.put(key,file.length());
                                    // Uploads finish in any order, so success waits until the
                                    // number of stored keys equals the number of paths.
                                    if (map.size() == paths.size()){
                                        back.onSuccess(map);
                                    }
                                }else {
                                    back.onFail("文件上传失败");
                                }
                            }, null);
                });

    }
}
