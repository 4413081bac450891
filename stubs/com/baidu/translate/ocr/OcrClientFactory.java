/*
 * Plain stand-in for the photo translation SDK (not served by any registry). Only photoTranslate,
 * which nothing calls, uses it; every request answers an error.
 */
package com.baidu.translate.ocr;

import android.content.Context;

public class OcrClientFactory {

    public static OcrClient create(Context context, String appId, String appKey) {
        return new OcrClient();
    }
}
