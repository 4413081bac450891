/*
 * Plain stand-in for the photo translation SDK (not served by any registry): answers an error.
 */
package com.baidu.translate.ocr;

import android.graphics.Bitmap;

import com.baidu.translate.ocr.entity.OcrResult;

public class OcrClient {

    public OcrResult getOcrResult(String from, String to, Bitmap bitmap) {
        return new OcrResult(-1, "photo translation is not available in this build");
    }
}
