/*
 * Holds shared string constants for API requests; one key is declared.
 */
package com.minetra.smartrecognize.constant;

public class APIConstant {

    /**
     * 查询是否开启AD的key
     */
    public static final String ISOPENAD = "is_open_ad";

}
