/*
 * Stand-in for the cloud OCR SDK (not served by any registry): an error of the service.
 */
package com.baidu.ocr.sdk.exception;

public class OCRError extends Exception {

    public OCRError(String message) {
        super(message);
    }
}
