/*
 * Shows a list of Image entries full screen in a swipeable pager, starting at a given index.
 * openActivity sends the list as a Serializable extra along with the start position; onCreate
 * reads both back, builds the pager in code, and the adapter creates one ImageView per page when
 * the pager asks for it. Each page loads either a remote address or a local file with Glide, and
 * tapping any page closes the screen.
 */
package com.ixraria.zhuchengjiaoyu.imageselector;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ixraria.zhuchengjiaoyu.imageselector.entry.Image;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 大图预览：左右滑动查看，点击图片关闭
 */
public class PreviewActivity extends AppCompatActivity {

    private static final String EXTRA_IMAGES = "images";
    private static final String EXTRA_POSITION = "position";

    public static void openActivity(Activity activity, ArrayList<Image> images, int position, boolean isSelect, boolean isConfirm) {
        Intent intent = new Intent(activity, PreviewActivity.class);
        intent.putExtra(EXTRA_IMAGES, images);
        intent.putExtra(EXTRA_POSITION, position);
        activity.startActivity(intent);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing list becomes an empty one, giving a blank pager instead of a null dereference.
        List<Image> images = (List<Image>) getIntent().getSerializableExtra(EXTRA_IMAGES);
        if (images == null) {
            images = new ArrayList<>();
        }
        ViewPager pager = new ViewPager(this);
        pager.setBackgroundColor(Color.BLACK);
        // An effectively final copy is needed because images is reassigned above, and the
        // anonymous adapter may only capture effectively final locals.
        List<Image> shown = images;
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return shown.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the ImageView itself as the page key, so an identity
                // check is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(PreviewActivity.this);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setOnClickListener(v -> finish());
                Image image = shown.get(position);
                // Treated as remote when flagged isNet or when the path starts with http, which
                // also matches https; the String then goes to Glide as an address, otherwise the
                // path is wrapped in a File.
                Object source = image.isNet() || image.getPath().startsWith("http") ? image.getPath() : new File(image.getPath());
                Glide.with(PreviewActivity.this).load(source).into(imageView);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Set after the adapter, since the pager can only move to a page its adapter provides;
        // defaults to the first page.
        pager.setCurrentItem(getIntent().getIntExtra(EXTRA_POSITION, 0));
        setContentView(pager);
    }
}
