/*
 * Plain stand-in for the photo translation SDK (not served by any registry): its answer.
 */
package com.baidu.translate.ocr.entity;

import java.util.Collections;
import java.util.List;

public class OcrResult {
    private final int error;
    private final String errorMsg;

    public OcrResult(int error, String errorMsg) {
        this.error = error;
        this.errorMsg = errorMsg;
    }

    public int getError() {
        return error;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public List<OcrContent> getContents() {
        return Collections.emptyList();
    }
}
