/*
 * Stand-in for the Umeng analytics SDK (not served by any registry): logs the calls, sends nothing.
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
    private static final String TAG = "MobclickAgent";

    public enum EScenarioType {
        E_UM_NORMAL
    }

    public static void onEvent(Context context, String eventId) {
        Log.i(TAG, "event " + eventId);
    }

    public static void onResume(Context context) {
        Log.i(TAG, "resume " + context.getClass().getSimpleName());
    }

    public static void setScenarioType(Context context, EScenarioType type) {
        Log.i(TAG, "scenario " + type);
    }

    /**
     * No crash handler is installed, whereas the real SDK collects uncaught exceptions when
     * enabled.
     */
    public static void setCatchUncaughtExceptions(boolean enabled) {
        Log.i(TAG, "catch uncaught exceptions " + enabled);
    }
}
