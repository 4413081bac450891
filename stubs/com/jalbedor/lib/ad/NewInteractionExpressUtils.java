/*
 * Stand-in for the maker's ad library (ads are not rebuilt): shows no ad.
 */
package com.jalbedor.lib.ad;

import android.app.Activity;
import android.util.Log;

public class NewInteractionExpressUtils {

    public static void showExpressAdByDay(Activity activity, float width, float height, boolean always) {
        Log.i("NewInteractionExpress", "no interstitial ad in this build");
    }
}
