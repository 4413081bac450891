/*
 * Holds the reply of general text recognition: a log id, a line count and the recognised lines. It
 * has getters only, so no code shown here changes the fields.
 */
package com.minetra.smartrecognize.bean;

import java.util.List;

/**
 * 通用文字识别返回结果
 */
public class RecognizeResultBean {

    private long log_id;
    private int words_result_num;
    private List<WordsResultBean> words_result;

    public long getLog_id() {
        return log_id;
    }

    public int getWords_result_num() {
        return words_result_num;
    }

    public List<WordsResultBean> getWords_result() {
        return words_result;
    }

    @Override
    public String toString() {
        return "RecognizeResultBean{" +
                "log_id=" + log_id +
                ", words_result_num=" + words_result_num +
                ", words_result=" + words_result +
                '}';
    }

    public static class WordsResultBean {

        private String words;

        public String getWords() {
            return words;
        }

        /**
         * Returns only the text, so the outer toString prints words_result as a bracketed list of
         * lines, e.g. [Hello, World].
         */
        @Override
        public String toString() {
            return words;
        }
    }
}
