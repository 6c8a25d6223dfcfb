// Stand-in for OkGo 3.x's download table: keeps each download's Progress (by tag) in SQLite, so the
// records outlive the process.
package com.lzy.okgo.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

public class DownloadManager extends SQLiteOpenHelper {
    private static DownloadManager instance;

    private DownloadManager(Context context) {
        super(context, "okgo.db", null, 1);
    }

    public static synchronized DownloadManager getInstance() {
        if (instance == null) instance = new DownloadManager(OkGo.getInstance().getContext());
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Only tag, status and date get their own columns and the rest is one serialized blob,
        // unlike OkGo's table, which has a column for each Progress field.
        db.execSQL("CREATE TABLE download (tag TEXT PRIMARY KEY, status INTEGER, date INTEGER, data BLOB)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public synchronized void replace(Progress progress) {
        ContentValues values = new ContentValues();
        values.put("tag", progress.tag);
        values.put("status", progress.status);
        values.put("date", progress.date);
        values.put("data", toBytes(progress));
        getWritableDatabase().replace("download", null, values);
    }

    public synchronized void delete(String tag) {
        getWritableDatabase().delete("download", "tag=?", new String[]{tag});
    }

    public Progress get(String tag) {
        List<Progress> list = query("tag=?", new String[]{tag});
        return list.isEmpty() ? null : list.get(0);
    }

    public List<Progress> getAll() {
        return query(null, null);
    }

    public List<Progress> getFinished() {
        return query("status=?", new String[]{String.valueOf(Progress.FINISH)});
    }

    public List<Progress> getDownloading() {
        return query("status<>?", new String[]{String.valueOf(Progress.FINISH)});
    }

    private synchronized List<Progress> query(String selection, String[] args) {
        List<Progress> list = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().query("download", new String[]{"data"}, selection, args, null, null, "date ASC")) {
            while (cursor.moveToNext()) {
                Progress progress = fromBytes(cursor.getBlob(0));
                if (progress != null) list.add(progress);
            }
        }
        return list;
    }

    private static byte[] toBytes(Progress progress) {
        try (ByteArrayOutputStream bytes = new ByteArrayOutputStream(); ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(progress);
            out.flush();
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException("Progress of " + progress.tag + " is not serializable", e);
        }
    }

    private static Progress fromBytes(byte[] data) {
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data))) {
            return (Progress) in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            return null;
        }
    }
}
