/*
 * Plain stand-in for the photo translation SDK (not served by any registry): one translated line.
 */
package com.baidu.translate.ocr.entity;

public class OcrContent {
    private String dst;

    public String getDst() {
        return dst;
    }
}
