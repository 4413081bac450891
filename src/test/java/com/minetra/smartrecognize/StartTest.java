/*
 * Checks the first screen after launch: the home tab is shown, settings are hidden, and a privacy
 * AlertDialog is showing until its positive button is pressed. The radio buttons must switch
 * between the two tabs.
 */
package com.minetra.smartrecognize;

import static com.minetra.smartrecognize.Screens.click;
import static com.minetra.smartrecognize.Screens.startMain;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import com.minetra.smartrecognize.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherReachesMainWithHomeTabAndPrivacyDialog() {
        MainActivity main = startMain();
        // isShown needs the view and all of its ancestors to be visible, so it tells which tab is
        // on screen.
        assertTrue(main.findViewById(R.id.ll_paishe).isShown());
        assertFalse(main.findViewById(R.id.ll_about).isShown());
        AlertDialog privacy = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());
        // The positive button must close the dialog once the looper has idled.
        privacy.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.idle();
        assertFalse(privacy.isShowing());
    }

    @Test
    public void tabsSwitchBetweenHomeAndSettings() {
        MainActivity main = startMain();
        // rb_time shows the settings content (ll_about) and hides home, and rb_main brings home
        // back.
        click(main, R.id.rb_time);
        assertTrue(main.findViewById(R.id.ll_about).isShown());
        assertFalse(main.findViewById(R.id.ll_paishe).isShown());
        click(main, R.id.rb_main);
        assertTrue(main.findViewById(R.id.ll_paishe).isShown());
    }
}
