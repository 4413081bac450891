/*
 * Stand-in for the maker's ad configuration (ads are not rebuilt): loads no configuration.
 */
package com.jalbedor.lib.ui.splash;

import android.util.Log;

public class AdvertisingUtils {

    public static void initSmConifg() {
        Log.i("AdvertisingUtils", "no ad configuration in this build");
    }
}
