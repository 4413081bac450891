/*
 * Stand-in for the cloud OCR SDK (not served by any registry): its image helper.
 */
package com.baidu.ocr.sdk.utils;

import android.graphics.BitmapFactory;

public class ImageUtil {

    /** The largest power of two that keeps the decoded image at least reqWidth x reqHeight. */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        while (options.outWidth / (inSampleSize * 2) >= reqWidth
                && options.outHeight / (inSampleSize * 2) >= reqHeight) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }
}
