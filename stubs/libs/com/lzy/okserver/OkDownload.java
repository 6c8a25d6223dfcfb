// Stand-in for okserver 2.x's OkDownload: the download tasks by tag, their thread pool and folder, and
// look-ups of a tag's stored record.
package com.lzy.okserver;

import android.os.Environment;

import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.base.Request;
import com.lzy.okserver.download.DownloadTask;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class OkDownload {
    private static final OkDownload INSTANCE = new OkDownload();
    private final Map<String, DownloadTask> taskMap = new LinkedHashMap<>();
    private final ThreadPoolExecutor threadPool = new ThreadPoolExecutor(3, 3, 60, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
    private String folder = new File(Environment.getExternalStorageDirectory(), "download").getAbsolutePath();

    public static OkDownload getInstance() {
        return INSTANCE;
    }

    /** The task of the tag, made for the request if there is none yet. */
    public static DownloadTask request(String tag, Request<?, ? extends Request> request) {
        synchronized (INSTANCE.taskMap) {
            DownloadTask task = INSTANCE.taskMap.get(tag);
            if (task == null) {
                task = new DownloadTask(tag, request);
                INSTANCE.taskMap.put(tag, task);
            }
            return task;
        }
    }

    /** The tasks of stored records, reusing the tasks that run already. */
    public static List<DownloadTask> restore(List<Progress> progressList) {
        List<DownloadTask> tasks = new ArrayList<>();
        synchronized (INSTANCE.taskMap) {
            for (Progress progress : progressList) {
                DownloadTask task = INSTANCE.taskMap.get(progress.tag);
                if (task == null) {
                    task = new DownloadTask(progress);
                    INSTANCE.taskMap.put(progress.tag, task);
                }
                tasks.add(task);
            }
        }
        return tasks;
    }

    public Map<String, DownloadTask> getTaskMap() {
        return taskMap;
    }

    public DownloadTask getTask(String tag) {
        synchronized (taskMap) {
            return taskMap.get(tag);
        }
    }

    public void removeTask(String tag) {
        synchronized (taskMap) {
            taskMap.remove(tag);
        }
    }

    public ThreadPoolExecutor getThreadPool() {
        return threadPool;
    }

    public String getFolder() {
        return folder;
    }

    public void setFolder(String folder) {
        this.folder = folder;
    }

    /** The stored record of the tag, or null. */
    public Progress getTagProgress(String tag) {
        DownloadTask task = getTask(tag);
        return task != null ? task.progress : DownloadManager.getInstance().get(tag);
    }

    /** The file of the tag's finished download, or null while there is none. */
    public String getTagPath(String tag) {
        Progress progress = getTagProgress(tag);
        return progress != null && progress.status == Progress.FINISH ? progress.filePath : null;
    }

    /** The tag's download in percent (0 to 100); 0 without a record. */
    public int getProgressByAll(String tag) {
        Progress progress = getTagProgress(tag);
        return progress == null ? 0 : (int) (progress.fraction * 100);
    }
}
