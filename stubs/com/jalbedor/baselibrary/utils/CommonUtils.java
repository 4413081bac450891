/*
 * Stand-in for the maker's base library (not served): the privacy dialog (agree -> onRight,
 * disagree -> onLeftClick) and the privacy policy screen.
 */
package com.jalbedor.baselibrary.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;

public class CommonUtils {

    public interface OnClick {
        void onLeftClick();

        void onRight();
    }

    public static void startPrivacyDialog(Activity activity, final OnClick onClick) {
        new AlertDialog.Builder(activity)
                .setTitle("用户协议与隐私政策")
                .setMessage(PrivacyActivity.PRIVACY_TEXT)
                .setCancelable(false)
                .setPositiveButton("同意", (dialog, which) -> onClick.onRight())
                .setNegativeButton("不同意", (dialog, which) -> onClick.onLeftClick())
                .show();
    }

    public static void startPrivacyActivity(Context context, String title) {
        Intent intent = new Intent(context, PrivacyActivity.class);
        intent.putExtra(PrivacyActivity.EXTRA_TITLE, title);
        context.startActivity(intent);
    }
}
