/*
 * Decodes an image file in two passes, first reading only its dimensions and then decoding with a
 * downsampling factor chosen from them.
 */
package com.zalroro.core.pattern.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Decodes picture files at a reduced size.
 */
public class BitmapLoader {

    public BitmapLoader(Context context) {
    }

    /**
     * Decodes the file with the smallest power-of-two sample size that keeps its longer side at
     * most maxSize. Returns null when the file can't be decoded.
     */
    public Bitmap loadBitmap(String path, int maxSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // A bounds-only decode returns no pixels; a non-positive size means the file could not be
        // read as an image.
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int longerSide = Math.max(options.outWidth, options.outHeight);
        int sampleSize = 1;
        // For a 4000 px side and maxSize 96: 4000/32 is 125, still over, and 4000/64 is 62, so
        // sampleSize ends at 64.
        while (longerSide / sampleSize > maxSize) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }
}
