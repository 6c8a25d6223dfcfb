/*
 * Loads images into ImageViews through Glide using shared request options. The three option sets
 * differ only in their placeholder and error drawables: rectangle, square, or none. Each loader
 * falls back to the square set when its options are null.
 */
package com.ixraria.zhuchengjiaoyu.util.glide;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.tencent.bugly.crashreport.CrashReport;
import com.ixraria.zhuchengjiaoyu.R;

import java.io.File;

public class GlideUtil {
    public static RequestOptions optionsM = new RequestOptions()
            .placeholder(R.drawable.ic_loading_rectangle)
            .error(R.drawable.ic_loading_fail_rectangle)
            .apply(new RequestOptions().format(DecodeFormat.PREFER_RGB_565))
            .priority(Priority.LOW)
            .diskCacheStrategy(DiskCacheStrategy.ALL);

    public static RequestOptions optionsMe = new RequestOptions()
            .placeholder(R.drawable.ic_loading_square)
            .error(R.drawable.ic_loading_fail_square)
            .apply(new RequestOptions().format(DecodeFormat.PREFER_RGB_565))
            .priority(Priority.LOW)
            .diskCacheStrategy(DiskCacheStrategy.ALL);

    /**
     * With no placeholder or error drawable, nothing is drawn while loading or after a failure.
     */
    public static RequestOptions optionsMNull = new RequestOptions()
            .apply(new RequestOptions().format(DecodeFormat.PREFER_RGB_565))
            .priority(Priority.LOW)
            .diskCacheStrategy(DiskCacheStrategy.ALL);


    public static void load(Context context, String url, ImageView target, @Nullable RequestOptions options){
        // Any exception thrown while starting the load is posted to Bugly as a handled exception,
        // so a failed call leaves the image unset instead of crashing.
        try {
             RequestOptions options1 = options == null ? optionsMe : options;
             Glide.with(context).load(url).apply(options1).into(target);
        } catch (Exception e){
            CrashReport.postCatchedException(new Throwable("GlideUtil: context" + e.getMessage()));
        }
    }

    /**
     * Unlike load, this method and loadFile let exceptions reach the caller.
     */
    public static void loadObject(Context context, Object url, ImageView target, @Nullable RequestOptions options){
        RequestOptions options1 = options == null ? optionsMe : options;
        Glide.with(context).load(url).apply(options1).into(target);
    }

    public static void loadFile(Context context, File file, ImageView target, @Nullable RequestOptions options){
        RequestOptions options1 = options == null ? optionsMe : options;
        Glide.with(context).load(file).apply(options1).into(target);
    }

}
