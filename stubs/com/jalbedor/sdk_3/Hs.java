/*
 * Stand-in for the maker's ad SDK (ads are not rebuilt): holds nothing to clear.
 */
package com.jalbedor.sdk_3;

import android.content.Context;

public class Hs {

    public static void clear(Context context) {
    }
}
