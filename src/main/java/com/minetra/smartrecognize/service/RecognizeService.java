/*
 * Turns the OCR SDK's general basic recognition into one String callback. The image is read from
 * the file at filePath. On success the listener gets the SDK's raw JSON text, and on failure it
 * gets the error message. Both arrive through the same onResult method.
 */
package com.minetra.smartrecognize.service;

import android.content.Context;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.GeneralBasicParams;
import com.baidu.ocr.sdk.model.GeneralResult;

import java.io.File;

/**
 * 文字识别服务
 */
public class RecognizeService {

    public interface ServiceListener {
        void onResult(String result);
    }

    /**
     * 通用文字识别：识别结果的 json，或出错时的错误信息，在主线程交给 listener
     */
    public static void recGeneralBasic(Context ctx, String filePath, final ServiceListener listener) {
        GeneralBasicParams param = new GeneralBasicParams();
        param.setImageFile(new File(filePath));
        OCR.getInstance(ctx).recognizeGeneralBasic(param, new OnResultListener<GeneralResult>() {
            @Override
            public void onResult(GeneralResult result) {
                listener.onResult(result.getJsonRes());
            }

            @Override
            public void onError(OCRError error) {
                // Errors reuse onResult, so a caller expecting JSON has to tell a message apart by
                // its content, for example when parsing it fails.
                listener.onResult(error.getMessage());
            }
        });
    }
}
