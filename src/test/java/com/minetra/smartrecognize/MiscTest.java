/*
 * Robolectric tests of the main screen's secondary paths and of small utilities, driven through
 * the Screens helpers. They cover feedback, privacy and about navigation from the main screen and
 * its second fragment, and the two-press back exit. They also check DateUtil formatting and
 * parsing, the single instance WebRequest.Builder returns, and AppManager's record of added
 * activities.
 */
package com.minetra.smartrecognize;

import static com.minetra.smartrecognize.Screens.click;
import static com.minetra.smartrecognize.Screens.next;
import static com.minetra.smartrecognize.Screens.startMain;
import static com.minetra.smartrecognize.Screens.text;
import static com.minetra.smartrecognize.Screens.toasted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.jalbedor.baselibrary.utils.PrivacyActivity;
import com.jalbedor.snmi_sugg.SuggestionActivity;
import com.minetra.smartrecognize.bean.WebRequest;
import com.minetra.smartrecognize.ui.activity.AboutActivity;
import com.minetra.smartrecognize.ui.activity.MainActivity;
import com.minetra.smartrecognize.utils.AppManager;
import com.minetra.smartrecognize.utils.DateUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.NoSuchElementException;

@RunWith(RobolectricTestRunner.class)
public class MiscTest {

    @Test
    public void feedbackPrivacyAndAbout() {
        MainActivity main = startMain();
        click(main, R.id.ll_feedback);
        SuggestionActivity feedback = next(main, SuggestionActivity.class);
        // The feedback screen gets its identifier through the kfNumber extra, and both entry
        // points must pass the same value.
        assertEquals("is_me--", feedback.getIntent().getStringExtra("kfNumber"));
        feedback.content.setText("Works well");
        feedback.submit.performClick();
        // Submitting non-empty content has to close the feedback screen.
        assertTrue(feedback.isFinishing());

        click(main, R.id.tv_private);
        assertEquals("隐私政策", next(main, PrivacyActivity.class).getIntent().getStringExtra(PrivacyActivity.EXTRA_TITLE));

        // Checking rb_time shows the second fragment, at index 1 in the fragment manager, whose
        // view has its own ll_feedback and ll_about rows.
        click(main, R.id.rb_time);
        View settings = main.getSupportFragmentManager().getFragments().get(1).requireView();
        settings.findViewById(R.id.ll_feedback).performClick();
        assertEquals("is_me--", next(main, SuggestionActivity.class).getIntent().getStringExtra("kfNumber"));
        settings.findViewById(R.id.ll_about).performClick();
        View about = next(main, AboutActivity.class).getWindow().getDecorView();
        assertEquals(main.getString(R.string.app_name), text(about, R.id.tv_app_name));
        // AboutActivity's 版本 prefix followed by this build's versionName.
        assertEquals("版本 1.0", text(about, R.id.tv_version));
    }

    @Test
    public void secondBackPressWithinTwoSecondsExits() throws InterruptedException {
        MainActivity main = startMain();
        // The first press only shows the exit_app toast.
        main.onBackPressed();
        assertTrue(toasted(main.getString(R.string.exit_app)));
        // Waiting 2100 ms puts the next press outside the two-second window, so that press counts
        // as a new first press and must not finish the screen.
        Thread.sleep(2100);
        main.onBackPressed();
        assertFalse(main.isFinishing());
        // This press comes right after the last one and falls inside the window, so it finishes
        // the activity.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void dateUtilRoundTripsAndWeekdays() throws ParseException {
        // Deprecated Date constructor: the year is counted from 1900 and the month from 0, so 124
        // and 4 give the year and month in the string asserted below, in local time.
        long time = new Date(124, 4, 15, 15, 30).getTime();
        assertEquals("2024-05-15 15:30", DateUtil.getCurrentDateStr(DateUtil.FORMAT_TYPE_8, time));
        // The date-only format drops the clock time, which gives midnight of the same day.
        assertEquals(new Date(124, 4, 15), DateUtil.long2Date(time, DateUtil.FORMAT_TYPE_DATE));
        assertEquals("2024-05-15", DateUtil.long2String(time, DateUtil.FORMAT_TYPE_DATE));
        // FORMAT_TYPE_2 prints month/day; a leap day with month index 1 and day 29 shows as 02/29.
        assertEquals("02/29", DateUtil.long2String(new Date(124, 1, 29, 12, 0).getTime(), DateUtil.INSTANCE.getFORMAT_TYPE_2()));
        assertEquals(time, DateUtil.INSTANCE.string2Long("2024-05-15 15:30", DateUtil.FORMAT_TYPE_8));
        // string2Long returns 0 for unparseable text instead of throwing, while dateToWeek below
        // throws ParseException.
        assertEquals(0, DateUtil.INSTANCE.string2Long("not a date", DateUtil.FORMAT_TYPE_8));
        // These three checks cover a weekday and both weekend days, each named with the 周 prefix.
        assertEquals("周三", DateUtil.INSTANCE.dateToWeek("2024-05-15", DateUtil.FORMAT_TYPE_DATE));
        assertEquals("周日", DateUtil.INSTANCE.dateToWeek("2024-05-19", DateUtil.FORMAT_TYPE_DATE));
        assertEquals("周六", DateUtil.INSTANCE.dateToWeek("2024-05-18", DateUtil.FORMAT_TYPE_DATE));
        assertThrows(ParseException.class, () -> DateUtil.INSTANCE.dateToWeek("soon", DateUtil.FORMAT_TYPE_DATE));
        // Compares only the first 10 characters, leaving out the parts that can change between the
        // two clock reads.
        assertEquals(new SimpleDateFormat(DateUtil.FORMAT_TYPE_9).format(new Date()).substring(0, 10),
                DateUtil.getCurrentDateStr(DateUtil.FORMAT_TYPE_9).substring(0, 10));
    }

    @Test
    public void builderSharesOneRequest() {
        WebRequest.Builder builder = new WebRequest.Builder().setAppName("识别").setChannel("default");
        // build hands out one shared instance, so a setter called after build still changes the
        // request that was already returned.
        WebRequest first = builder.build();
        builder.setChannel("store");
        assertSame(first, builder.build());
        assertEquals("store", first.getChannel());
        // A new Builder yields a different instance.
        assertNotSame(first, new WebRequest.Builder().build());
    }

    @Test
    public void appManagerTracksTheLastActivity() {
        AppManager manager = AppManager.Companion.getInstance();
        Activity first = Robolectric.buildActivity(Activity.class).get();
        Activity second = Robolectric.buildActivity(Activity.class).get();
        manager.addActivity(first);
        manager.addActivity(second);
        // The current activity is the one added last.
        assertSame(second, manager.getCurrentActivity());
        // finishActivity finishes second and drops it, so first becomes current again.
        manager.finishActivity(second);
        assertTrue(second.isFinishing());
        assertSame(first, manager.getCurrentActivity());
        manager.finishAll();
        assertTrue(first.isFinishing());
        // With nothing left after finishAll, getCurrentActivity throws NoSuchElementException
        // instead of returning null.
        assertThrows(NoSuchElementException.class, manager::getCurrentActivity);
    }
}
