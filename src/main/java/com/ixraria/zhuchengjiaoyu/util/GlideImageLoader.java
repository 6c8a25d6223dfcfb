/*
 * Lets the banner's ImageLoader show any image source through GlideUtil.loadObject with no
 * options, logging load errors instead of throwing them.
 */
package com.ixraria.zhuchengjiaoyu.util;

import android.content.Context;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoader;
import com.ixraria.zhuchengjiaoyu.util.glide.GlideUtil;

public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {

        try {
            GlideUtil.loadObject(context,path,imageView,null);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
