/*
 * Draws a QR code into a 600×600 bitmap with ZXing at the highest error-correction level. Each
 * dark module is coloured with a fixed colour or with the logo's centre pixel, and the logo is
 * painted over the middle.
 */
package com.ixraria.zhuchengjiaoyu.util.cuteqr;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

/**
 * 生成中间带 Logo 的二维码
 */
public class CuteR {

    private static final int SIZE = 600;

    /**
     * @param logo     放在中间的图片，可以为 null
     * @param text     二维码内容
     * @param colorful true 时用 logo 中心的颜色画码点，false 时用 color
     * @param color    码点颜色
     */
    public static Bitmap productLogo(Bitmap logo, String text, boolean colorful, int color) {
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        // Level H lets the code stay readable while the logo covers its centre.
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // A one-module quiet zone instead of ZXing's default of four leaves more of the 600 pixels
        // for the code.
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, SIZE, SIZE, hints);
        } catch (WriterException e) {
            // Text that cannot be encoded, e.g. text too long for any QR version, surfaces as an
            // IllegalArgumentException.
            throw new IllegalArgumentException(e);
        }
        // Only the single centre pixel is sampled; e.g. a 200×100 logo uses pixel (100, 50).
        int dotColor = colorful && logo != null ? logo.getPixel(logo.getWidth() / 2, logo.getHeight() / 2) : color;
        int[] pixels = new int[SIZE * SIZE];
        for (int y = 0; y < SIZE; y++) {
            for (int x = 0; x < SIZE; x++) {
                // BitMatrix is indexed by (x, y) while the array is row-major, hence y * SIZE + x.
                pixels[y * SIZE + x] = matrix.get(x, y) ? dotColor : Color.WHITE;
            }
        }
        // createBitmap from an int array gives an immutable bitmap; the mutable copy is needed for
        // the Canvas below.
        Bitmap qr = Bitmap.createBitmap(pixels, SIZE, SIZE, Bitmap.Config.ARGB_8888).copy(Bitmap.Config.ARGB_8888, true);
        if (logo != null) {
            // The logo is scaled into a 120×120 square at (240, 240), since 600 / 5 = 120 and (600
            // - 120) / 2 = 240, whatever the logo's own aspect ratio.
            int logoSize = SIZE / 5;
            int left = (SIZE - logoSize) / 2;
            new Canvas(qr).drawBitmap(logo, null, new Rect(left, left, left + logoSize, left + logoSize), null);
        }
        return qr;
    }
}
