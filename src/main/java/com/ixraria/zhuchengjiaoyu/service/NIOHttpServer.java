/*
 * Serves downloaded video files to local HTTP clients, stripping a per-file protection header
 * before the playable bytes are streamed. getInstance yields one shared server. startServer
 * registers onRequest for OPTIONS, GET and POST on every path and stores the directory, user id
 * and listener that each request uses. onRequest maps the request path to a file under the app's
 * video directory and rejects files outside it. It then decrypts a 24-byte length header, checks a
 * 32-byte MD5 of the user id, skips the block that length names and streams the rest. Each outcome
 * is reported to the listener.
 */
package com.ixraria.zhuchengjiaoyu.service;

import android.text.TextUtils;

import com.koushikdutta.async.http.server.AsyncHttpServer;
import com.koushikdutta.async.http.server.AsyncHttpServerRequest;
import com.koushikdutta.async.http.server.AsyncHttpServerResponse;
import com.koushikdutta.async.http.server.HttpServerRequestCallback;
import com.lzy.okserver.CodeUtils;
import com.ixraria.zhuchengjiaoyu.MyApp;
import com.ixraria.zhuchengjiaoyu.util.AESUtils;
import com.ixraria.zhuchengjiaoyu.util.Util;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class NIOHttpServer implements HttpServerRequestCallback {
    private static NIOHttpServer mInstance;
    private AsyncHttpServer server = new AsyncHttpServer();

    /**
     * Locking on the class means concurrent first calls still create only one instance.
     */
    public static NIOHttpServer getInstance() {
        synchronized (NIOHttpServer.class) {
            if (mInstance == null) {
                mInstance = new NIOHttpServer();
            }
        }
        return mInstance;
    }

    private String userid;
    private MyListener listener;
    private String directoryPath;

    /**
     * The int user id is kept as its decimal string because onRequest hashes and compares it as
     * text.
     */
    public void startServer(int port, String path, int userId, MyListener listener) {
        // every path is handled by onRequest
        server.addAction("OPTIONS", "[\\d\\D]*", this);
        server.get("[\\d\\D]*", this);
        server.post("[\\d\\D]*", this);
        server.listen(port);
        this.listener = listener;
        this.directoryPath = path;
        this.userid = userId + "";
    }

    @Override
    public void onRequest(AsyncHttpServerRequest request, AsyncHttpServerResponse response) {
        // Request slashes are turned into backslashes before the decoded path is appended to the
        // per-user directory.
        String path = request.getPath().replace("/", "\\");
        path = CodeUtils.unicode2String(path);// 中文路径
        request.getHeaders().getMultiMap();

        String videoDir = Util.getRootPath(MyApp.getApplication()) + "/video";
        String filePath = videoDir + "/" + directoryPath + "/" + path;

        if (TextUtils.isEmpty(videoDir)) {
            response.send("sd卡没有找到");
            return;
        }
        File file = new File(filePath);
        File baseDir = new File(videoDir + "/" + directoryPath);
        try {
            // A file that exists but resolves outside the base directory is treated as absent and
            // reported as a failure.
            if (file.exists() && isInsideDirectory(baseDir, file)) {
                FileInputStream fins = new FileInputStream(file);
                // 24-byte encrypted header holding the length of the block to skip
                byte[] dataInfoArray = new byte[24];
                fins.read(dataInfoArray, 0, dataInfoArray.length);
                String info = new String(dataInfoArray);
                String infoStr = AESUtils.decrypt(MyApp.getApplication(), info);
                // The decrypted header is read as a decimal count of bytes to discard after the
                // user-id hash.
                int contentLength = Integer.parseInt(infoStr);

                // next 32 bytes: MD5 of the owning user id
                byte[] byteArray = new byte[32];
                fins.read(byteArray, 0, byteArray.length);
                String str = new String(byteArray);

                // The stored hash is compared as a 32-character string against the MD5 of the
                // current user id. A mismatch reports failure, and this branch sends no response.
                if (!CodeUtils.getMD5Str(userid).equals(str)) {
                    listener.fail("非法的用户");
                    return;
                }

                final int arrayCount = 512;
                //把下载下来的内容 都读取一遍
                byte[] array = new byte[arrayCount];

                int total = 0;
                // Reads in 512-byte chunks and trims the last one. For a contentLength of 1300
                // this reads 512, 512 and then 276, so total reaches exactly 1300.
                while (total < contentLength) {
                    int length = array.length;
                    if ((total + array.length) > contentLength) {
                        length = contentLength - total;
                    }
                    fins.read(array, 0, length);
                    total += length;
                }

                listener.success();
                BufferedInputStream stream = new BufferedInputStream(fins);
                // Everything after the skipped block is sent. stream.available() supplies the
                // length.
                response.sendStream(stream, stream.available());
            } else {
                listener.fail("资源不存在");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Compares canonical paths, so ".." segments or symbolic links that leave the base directory
     * are caught.
     */
    private static boolean isInsideDirectory(File dir, File file) throws IOException {
        String base = dir.getCanonicalPath();
        String target = file.getCanonicalPath();
        // Appending the separator stops a sibling such as ".../video/dir2" from passing as inside
        // ".../video/dir".
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        return target.startsWith(prefix);
    }

    /**
     * Receives the result of each served request: success before streaming, or fail with a
     * message.
     */
    public interface MyListener {
        void success();

        void fail(String errorMsg);
    }
}
