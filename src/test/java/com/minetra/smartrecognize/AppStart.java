/*
 * Drives the launch path by hand: it records the Intent the launcher started and builds that
 * activity itself. It then drains the main looper, so queued work runs before any view is read.
 * texts walks the visible view tree recursively, and ShadowDialog supplies the one dialog that is
 * checked.
 */
package com.minetra.smartrecognize;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.minetra.smartrecognize.ui.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import its.ItsServer;

/**
 * The start command (README): starts the translation stand-in, launches the manifest's launcher
 * under Robolectric through to the screen it opens, and prints the texts of the visible views.
 * Not a test: surefire's default includes skip it; run it with -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        // These properties route plain http: requests made through HttpURLConnection in this JVM
        // to the local server; https: URLs are not covered by them.
        System.setProperty("http.proxyHost", "127.0.0.1");
        // The port is read back from the started server's address, so the proxy follows whatever
        // port the server bound.
        System.setProperty("http.proxyPort", String.valueOf(ItsServer.start(0).getAddress().getPort()));
        // setup drives create, start and resume; under Robolectric, the splash's startActivity is
        // recorded by its shadow instead of being launched.
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        // Builds the recorded class and passes the Intent along, so the screen sees the same
        // extras the splash put in.
        Activity screen = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        // Runs tasks already queued on the main looper, such as posted UI updates, before any text
        // is collected.
        shadowOf(Looper.getMainLooper()).idle();
        StringBuilder out = new StringBuilder("== " + screen.getClass().getSimpleName() + " ==\n");
        texts(screen.getWindow().getDecorView(), out);
        // Only the most recently created dialog is checked, and it is printed only while it is
        // still showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            out.append("== dialog ==\n");
            texts(dialog.getWindow().getDecorView(), out);
        }
        System.out.print(out);
    }

    /**
     * Depth-first: a view that is not shown cuts off its whole subtree. Every TextView with text
     * adds one line, including Buttons and EditTexts, which extend TextView.
     */
    private static void texts(View view, StringBuilder out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
