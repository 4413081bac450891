/*
 * Stand-in for the cloud OCR SDK (not served by any registry): the answer of general basic recognition.
 */
package com.baidu.ocr.sdk.model;

public class GeneralResult {
    private final String jsonRes;

    public GeneralResult(String jsonRes) {
        this.jsonRes = jsonRes;
    }

    /** The service's JSON answer. */
    public String getJsonRes() {
        return jsonRes;
    }
}
