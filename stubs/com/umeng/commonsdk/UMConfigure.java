/*
 * Stand-in for the Umeng common SDK (not served by any registry): logs the calls, sends nothing.
 */
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {
    private static final String TAG = "UMConfigure";
    public static final int DEVICE_TYPE_PHONE = 1;

    /**
     * pushSecret is ignored; the real init hands it to the push service.
     */
    public static void init(Context context, int deviceType, String pushSecret) {
        Log.i(TAG, "init, device type " + deviceType);
    }

    public static void setLogEnabled(boolean enabled) {
        Log.i(TAG, "log " + enabled);
    }

    public static void setEncryptEnabled(boolean enabled) {
        Log.i(TAG, "encrypt " + enabled);
    }
}
