// Stand-in for cropview (com.oginotihiro:cropview), which no registry serves: shows an image and gives the
// centred square of it (the crop frame) as a bitmap.
package com.oginotihiro.cropview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

public class CropView extends ImageView {
    private Uri source;
    private boolean square;

    public CropView(Context context) {
        this(context, null);
    }

    public CropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
    }

    public CropView of(Uri uri) {
        source = uri;
        return this;
    }

    public CropView asSquare() {
        square = true;
        return this;
    }

    public void initialize(Activity activity) {
        Bitmap bitmap = decode();
        if (bitmap != null) setImageBitmap(bitmap);
    }

    /** The cropped image: the centred square (or the whole image when not square), or null without an image. */
    public Bitmap getOutput() {
        Bitmap bitmap = decode();
        if (bitmap == null || !square) return bitmap;
        int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
        return Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side);
    }

    private Bitmap decode() {
        if (source == null) return null;
        try (InputStream in = getContext().getContentResolver().openInputStream(source)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException | SecurityException e) {
            return null;
        }
    }
}
