/*
 * Lets the user pick gallery images up to a limit and returns the chosen file paths to the calling
 * activity. openActivity starts it for a result with the limit and any already chosen paths;
 * onCreate reads both, loads image paths from MediaStore, then builds in code a three-column grid
 * above a done bar. The adapter and the done bar share the selected list and maxCount: each tap
 * edits the list, rebinds that cell and refreshes the counter, and tapping the bar returns the
 * list with RESULT_OK.
 */
package com.ixraria.zhuchengjiaoyu.imageselector;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 从相册选择图片：点击图片选中或取消（最多 maxCount 张），点“完成”把路径放在 "select_result" 里返回
 */
public class ImageSelectorActivity extends AppCompatActivity {

    /**
     * Extra keys written by openActivity and read in onCreate; both sides must use the same
     * strings.
     */
    private static final String EXTRA_MAX = "max_select_count";
    private static final String EXTRA_SELECTED = "selected";

    /**
     * Paths of existing images, newest first; filled once in onCreate before the adapter is
     * attached and not changed afterwards.
     */
    private final List<String> images = new ArrayList<>();
    /**
     * Chosen paths in tap order; it may hold preselected paths that are not in images, and these
     * still count toward maxCount and are returned.
     */
    private ArrayList<String> selected;
    private int maxCount;
    private TextView doneText;

    public static void openActivity(Activity activity, int requestCode, boolean isViewImage, int maxCount, ArrayList<String> selected) {
        Intent intent = new Intent(activity, ImageSelectorActivity.class);
        intent.putExtra(EXTRA_MAX, maxCount);
        intent.putStringArrayListExtra(EXTRA_SELECTED, selected);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clamps the limit to at least 1: a missing extra, 0 or -3 all give 1, so the counter
        // never shows x/0.
        maxCount = Math.max(1, getIntent().getIntExtra(EXTRA_MAX, 1));
        selected = getIntent().getStringArrayListExtra(EXTRA_SELECTED);
        if (selected == null) {
            selected = new ArrayList<>();
        }
        // Runs synchronously before the grid is built, so getItemCount is already right on the
        // first layout and no notify call is needed.
        loadImages();

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        doneText = new TextView(this);
        doneText.setGravity(Gravity.CENTER);
        doneText.setPadding(0, 30, 0, 30);
        doneText.setBackgroundColor(Color.parseColor("#F39E53"));
        doneText.setTextColor(Color.WHITE);
        doneText.setOnClickListener(v -> {
            setResult(RESULT_OK, new Intent().putStringArrayListExtra("select_result", selected));
            finish();
        });
        RecyclerView grid = new RecyclerView(this);
        grid.setLayoutManager(new GridLayoutManager(this, 3));
        grid.setAdapter(new ImageAdapter());
        // Height 0 with weight 1 gives the grid all the space left above the done bar.
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(doneText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        // Must come after doneText is created; shows the starting count, e.g. 完成(2/9) with two
        // preselected paths and a limit of 9.
        refreshDone();
    }

    private void loadImages() {
        String[] projection = {MediaStore.Images.Media.DATA};
        // try-with-resources closes the cursor; a null cursor is allowed there, and the loop then
        // adds nothing, leaving an empty grid.
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                // Rows whose DATA path is null or whose file no longer exists are skipped, so each
                // grid cell points at a file that existed at load time.
                if (path != null && new File(path).exists()) {
                    images.add(path);
                }
            }
        }
    }

    private void refreshDone() {
        doneText.setText(String.format("完成(%d/%d)", selected.size(), maxCount));
    }

    private class ImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            FrameLayout cell = new FrameLayout(parent.getContext());
            // Square cells a third of the screen width, e.g. 360 px on a 1080 px wide screen.
            int size = parent.getResources().getDisplayMetrics().widthPixels / 3;
            cell.setLayoutParams(new RecyclerView.LayoutParams(size, size));
            ImageView imageView = new ImageView(parent.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cell.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return new RecyclerView.ViewHolder(cell) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            String path = images.get(position);
            FrameLayout cell = (FrameLayout) holder.itemView;
            ImageView imageView = (ImageView) cell.getChildAt(0);
            Glide.with(ImageSelectorActivity.this).load(new File(path)).into(imageView);
            // The foreground is set on every bind, so a recycled cell does not keep the tint of
            // the image it showed before.
            cell.setForeground(selected.contains(path) ? new android.graphics.drawable.ColorDrawable(0x66F39E53) : null);
            cell.setOnClickListener(v -> {
                if (selected.contains(path)) {
                    selected.remove(path);
                } else if (selected.size() < maxCount) {
                    selected.add(path);
                }
                // Uses the holder's current adapter position rather than the captured one to
                // rebind the tapped cell and redraw its tint.
                notifyItemChanged(holder.getAdapterPosition());
                refreshDone();
            });
        }

        @Override
        public int getItemCount() {
            return images.size();
        }
    }
}
