// Stand-in for okserver 2.x's DownloadTask: one resumable download (HTTP Range) into a folder, its state
// kept in okgo.db's DownloadManager and reported to the registered listeners on the main thread.
package com.lzy.okserver.download;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.base.Request;
import com.lzy.okserver.OkDownload;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadTask implements Runnable {
    public final Progress progress;
    private final List<DownloadListener> listeners = new ArrayList<>();
    private volatile Call call;

    public DownloadTask(String tag, Request<?, ? extends Request> request) {
        progress = new Progress();
        progress.tag = tag;
        progress.url = request.getUrl();
        progress.folder = OkDownload.getInstance().getFolder();
        progress.status = Progress.NONE;
        progress.request = request;
    }

    public DownloadTask(Progress progress) {
        this.progress = progress;
    }

    public DownloadTask folder(String folder) {
        progress.folder = folder;
        return this;
    }

    public DownloadTask fileName(String fileName) {
        progress.fileName = fileName;
        return this;
    }

    public DownloadTask extra1(Serializable extra) {
        progress.extra1 = extra;
        return this;
    }

    public DownloadTask extra2(Serializable extra) {
        progress.extra2 = extra;
        return this;
    }

    public DownloadTask extra3(Serializable extra) {
        progress.extra3 = extra;
        return this;
    }

    public DownloadTask save() {
        DownloadManager.getInstance().replace(progress);
        return this;
    }

    /**
     * Unlike okserver, which keys listeners by their tag so that a new one replaces the old, this
     * stub keeps a plain list. Registering the same tag twice makes both listeners hear every
     * report.
     */
    public DownloadTask register(DownloadListener listener) {
        if (listener != null) listeners.add(listener);
        return this;
    }

    public void unRegister(DownloadListener listener) {
        listeners.remove(listener);
    }

    public void unRegister(String tag) {
        for (int i = listeners.size() - 1; i >= 0; i--) {
            if (tag != null && tag.equals(listeners.get(i).tag)) listeners.remove(i);
        }
    }

    public void start() {
        if (progress.status == Progress.WAITING || progress.status == Progress.LOADING) return;
        if (progress.status == Progress.FINISH && progress.filePath != null && new File(progress.filePath).exists()) {
            post(() -> { for (DownloadListener l : copy()) l.onFinish(new File(progress.filePath), progress); });
            return;
        }
        progress.status = Progress.WAITING;
        progress.exception = null;
        save();
        post(() -> { for (DownloadListener l : copy()) l.onStart(progress); });
        OkDownload.getInstance().getThreadPool().execute(this);
    }

    public void pause() {
        Call current = call;
        if (current != null) current.cancel();
        if (progress.status == Progress.WAITING || progress.status == Progress.LOADING || progress.status == Progress.NONE) {
            progress.status = Progress.PAUSE;
            save();
            post(() -> { for (DownloadListener l : copy()) l.onProgress(progress); });
        }
    }

    /** Stops the task and forgets it; deletes the file too when asked. */
    public void remove(boolean isDeleteFile) {
        pause();
        if (isDeleteFile && progress.filePath != null) new File(progress.filePath).delete();
        DownloadManager.getInstance().delete(progress.tag);
        OkDownload.getInstance().removeTask(progress.tag);
        List<DownloadListener> toTell = copy();
        post(() -> { for (DownloadListener l : toTell) l.onRemove(progress); });
        listeners.clear();
    }

    @Override
    public void run() {
        if (progress.status != Progress.WAITING) return;
        progress.status = Progress.LOADING;
        try {
            if (progress.request == null) throw new IOException("no request to resume " + progress.tag);
            File folder = new File(progress.folder);
            if (!folder.exists() && !folder.mkdirs()) throw new IOException("cannot create " + folder);
            // Unlike okserver, which can take the name from the response headers, this stub always
            // uses the text after the URL's last slash, including any query string.
            if (progress.fileName == null) {
                String url = progress.url;
                progress.fileName = url.substring(url.lastIndexOf('/') + 1);
            }
            File file = new File(folder, progress.fileName);
            progress.filePath = file.getAbsolutePath();
            long start = file.exists() ? file.length() : 0;
            if (start != progress.currentSize) {
                start = 0;
                progress.currentSize = 0;
            }
            okhttp3.Request raw = progress.request.generateRequest().newBuilder().header("Range", "bytes=" + start + "-").build();
            call = progress.request.getClient().newCall(raw);
            try (Response response = call.execute()) {
                if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                ResponseBody body = response.body();
                if (body == null) throw new IOException("empty body");
                if (response.code() != 206) {
                    start = 0;
                    progress.currentSize = 0;
                }
                progress.totalSize = body.contentLength() < 0 ? -1 : start + body.contentLength();
                try (InputStream in = body.byteStream(); RandomAccessFile out = new RandomAccessFile(file, "rw")) {
                    out.setLength(start);
                    out.seek(start);
                    byte[] buffer = new byte[8192];
                    int len;
                    while (progress.status == Progress.LOADING && (len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                        Progress.changeProgress(progress, len, () -> {
                            save();
                            post(() -> { for (DownloadListener l : copy()) l.onProgress(progress); });
                        });
                    }
                }
            }
            if (progress.status != Progress.LOADING) return;
            progress.fraction = 1.0f;
            progress.status = Progress.FINISH;
            save();
            post(() -> { for (DownloadListener l : copy()) l.onFinish(file, progress); });
        } catch (IOException e) {
            if (progress.status == Progress.PAUSE) return;
            progress.status = Progress.ERROR;
            progress.exception = e;
            save();
            post(() -> { for (DownloadListener l : copy()) l.onError(progress); });
        } finally {
            call = null;
        }
    }

    private List<DownloadListener> copy() {
        return new ArrayList<>(listeners);
    }

    private static void post(Runnable r) {
        OkGo.getInstance().getDelivery().post(r);
    }
}
