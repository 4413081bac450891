/*
 * Holds one saved recognition record: table id, time, recognized text, local image path, a checked
 * flag, title and translation. It is Serializable, so a whole record can go through Java
 * serialization, and every field is readable and writable through accessors.
 */
package com.minetra.smartrecognize.bean;

import java.io.Serializable;

public class RecognizeDBBean implements Serializable{

    /**
     * Fixed version id; changing it makes instances serialized under the old value fail to
     * deserialize.
     */
    private static final long serialVersionUID = -4367289183462960817L;
    // 数据表id
    private Long id = null;
    // 识别时间
    private String time;
    //识别结果
    private String wordsResult;
    //图片本地存储地址
    private String picPath;

    /**
     * Starts false with the no-argument constructor; both other constructors take it explicitly.
     */
    private boolean checked = false;
    private String title;
    private String translate;

    public RecognizeDBBean() {}

    /**
     * Full constructor, for a record that already has its table id.
     */
    public RecognizeDBBean(Long id, String time, String wordsResult, String picPath, boolean checked, String title, String translate) {
        this.id = id;
        this.time = time;
        this.wordsResult = wordsResult;
        this.picPath = picPath;
        this.checked = checked;
        this.title = title;
        this.translate = translate;
    }

    /**
     * Same as the full constructor but without id, which stays null, as for a record not yet given
     * a table id.
     */
    public RecognizeDBBean(String time, String wordsResult, String picPath, boolean checked, String title, String translate) {
        this.time = time;
        this.wordsResult = wordsResult;
        this.picPath = picPath;
        this.checked = checked;
        this.title = title;
        this.translate = translate;
    }

    public String getTranslate() {
        return translate;
    }

    public void setTranslate(String translate) {
        this.translate = translate;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns null until an id is set, because the field is a boxed Long that starts as null.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getWordsResult() {
        return wordsResult;
    }

    public void setWordsResult(String wordsResult) {
        this.wordsResult = wordsResult;
    }

    public String getPicPath() {
        return picPath;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    /**
     * Lists every field except translate, and prints title without quotes.
     */
    @Override
    public String toString() {
        return "RecognizeDBBean{" +
                "id=" + id +
                ", time='" + time + '\'' +
                ", wordsResult='" + wordsResult + '\'' +
                ", picPath='" + picPath + '\'' +
                ", checked=" + checked +
                ", title=" + title +
                '}';
    }

    public boolean getChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
