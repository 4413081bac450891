/*
 * Holds custom Android permission names as string constants, each built from this app's package
 * name plus a permission suffix, for code that checks or declares them.
 */
package com.minetra.smartrecognize;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.minetra.smartrecognize.permission.C2D_MESSAGE";

    public static final String MESSAGE = "com.minetra.smartrecognize.push.permission.MESSAGE";

    public static final String MIPUSH_RECEIVE = "com.minetra.smartrecognize.permission.MIPUSH_RECEIVE";

    public static final String TT_PANGOLIN = "com.minetra.smartrecognize.openadsdk.permission.TT_PANGOLIN";

    public static final String XGPUSH_RECEIVE = "com.minetra.smartrecognize.permission.XGPUSH_RECEIVE";
  }
}
