/*
 * Stand-in for the maker's reporting call (not served): logs the event, sends nothing.
 */
package com.jalbedor.baselibrary.utils;

import android.util.Log;

public class ApiUtils {

    public static void report(String event) {
        Log.i("ApiUtils", "report " + event);
    }
}
