/*
 * Models a response with a numeric code, a message and a nested configuration whose single flag
 * says whether ads are open; the members only store and print these values.
 */
package com.minetra.smartrecognize.bean;

public class AppSwitchConfigInfo {

    private int code;
    private String Msg;
    private Conofig data;

    public void setCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public void setMsg(String Msg) {
        this.Msg = Msg;
    }

    public String getMsg() {
        return Msg;
    }

    public void setData(Conofig data) {
        this.data = data;
    }

    public Conofig getData() {
        return data;
    }

    @Override
    public String toString() {
        return "AppSwitchConfigInfo{" +
                "code=" + code +
                ", Msg='" + Msg + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * This is a non-static inner class, so creating one from outside needs an enclosing instance,
     * as in outer.new Conofig().
     */
    public class Conofig {

        /**
         * Stays false until setIsOpenAD is called.
         */
        private boolean isOpenAD;

        public void setIsOpenAD(boolean isOpenAD) {
            this.isOpenAD = isOpenAD;
        }

        public boolean getIsOpenAD() {
            return isOpenAD;
        }

        @Override
        public String toString() {
            return "Conofig{" +
                    "isOpenAD=" + isOpenAD +
                    '}';
        }
    }
}
