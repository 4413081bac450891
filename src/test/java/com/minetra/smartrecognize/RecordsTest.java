/*
 * Tests the screens that show saved records: the home list on MainActivity, HistoryActivity, and
 * MenuActivity opened for merging or deleting. Records are inserted straight through the DAO with
 * Screens.record, so all rows share one timestamp and their order follows insertion, newest first.
 * Rows are checked by setting their CheckBox after a forced layout. Merged text is read from the
 * intent MenuActivity starts. The result of MenuActivity is handed back to MainActivity by hand,
 * which is what triggers the home list refresh.
 */
package com.minetra.smartrecognize;

import static com.minetra.smartrecognize.Screens.click;
import static com.minetra.smartrecognize.Screens.dao;
import static com.minetra.smartrecognize.Screens.next;
import static com.minetra.smartrecognize.Screens.record;
import static com.minetra.smartrecognize.Screens.row;
import static com.minetra.smartrecognize.Screens.startMain;
import static com.minetra.smartrecognize.Screens.text;
import static com.minetra.smartrecognize.Screens.toasted;
import static com.minetra.smartrecognize.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.minetra.smartrecognize.bean.RecognizeDBBean;
import com.minetra.smartrecognize.ui.activity.HistoryActivity;
import com.minetra.smartrecognize.ui.activity.MainActivity;
import com.minetra.smartrecognize.ui.activity.MenuActivity;
import com.minetra.smartrecognize.ui.activity.RecognizeResultActivity;
import com.minetra.smartrecognize.ui.adapter.ListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class RecordsTest {

    private static RecyclerView homeList(MainActivity main) {
        return main.findViewById(R.id.rv_home);
    }

    /** The home tab's control opens MenuActivity; back on MainActivity its RESULT_OK refreshes the home list. */
    private static MenuActivity menu(MainActivity main, int control) {
        click(main, control);
        // next asserts that MenuActivity was started and opens it with that same intent, so the
        // mode chosen by the control reaches it.
        return next(main, MenuActivity.class);
    }

    private static void backTo(MainActivity main, MenuActivity menu) {
        // Back finishes MenuActivity with its result code. Sending that code with the menu's own
        // intent lets MainActivity pair the result with its request, and the home-list counts
        // after backTo depend on the refresh it causes.
        click(menu, R.id.back);
        shadowOf(main).receiveResult(menu.getIntent(), shadowOf(menu).getResultCode(), null);
    }

    /**
     * The row has to be laid out by row() first; the adapter is expected to copy the checkbox
     * state into the row's bean.
     */
    private static void check(Activity activity, int list, int position) {
        ((CheckBox) row(activity.findViewById(list), position).findViewById(R.id.checkbox)).setChecked(true);
    }

    private static String merge(MenuActivity menu) {
        click(menu, R.id.together);
        Intent merged = shadowOf(menu).getNextStartedActivity();
        assertEquals(RecognizeResultActivity.class.getName(), merged.getComponent().getClassName());
        // "un" marks merged text; ResultScreenTest shows that saving an "un" screen inserts a new
        // record instead of updating one.
        assertEquals("un", merged.getStringExtra("from_state"));
        return merged.getStringExtra("recognize_string");
    }

    @Test
    public void homeListShowsRecordsNewestFirstAndRefreshes() {
        // Inserted oldest first, so the home list is expected to show "New" on top.
        record("Old", "old words", "");
        record("New", "new words", "");
        MainActivity main = startMain();
        View first = row(homeList(main), 0);
        assertEquals("New", text(first, R.id.tv_title));
        // On the home list, tv_content shows the record's time, which is the fixed value that
        // record writes.
        assertEquals("2024-05-15 10:30", text(first, R.id.tv_content));
        record("Newest", "newest words", "");
        // Message 1 makes MainActivity reload the list from the database, and idle runs that
        // handling.
        main.getHandler().sendEmptyMessage(1);
        Screens.idle();
        assertEquals("Newest", text(row(homeList(main), 0), R.id.tv_title));
        assertEquals(3, homeList(main).getAdapter().getItemCount());
    }

    @Test
    public void historyOpensChecksAndDeletesRecords() {
        record("Old", "old words", "");
        RecognizeDBBean newest = record("New", "new words", "/data/new.jpg");
        MainActivity main = startMain();
        click(main, R.id.ll_history);
        HistoryActivity history = next(main, HistoryActivity.class);
        RecyclerView list = history.findViewById(R.id.rv_history);
        View first = row(list, 0);
        // In history the title appears in tv_content, not in tv_title as on the home list.
        assertEquals("New", text(first, R.id.tv_content));
        first.performClick();
        Intent open = shadowOf(history).getNextStartedActivity();
        assertEquals(RecognizeResultActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("new words", open.getStringExtra("recognize_string"));
        assertEquals("/data/new.jpg", open.getStringExtra("outputFilePath"));
        // A record opened from history carries its stored words and picture path and is marked
        // "saved".
        assertEquals("saved", open.getStringExtra("from_state"));

        check(history, R.id.rv_history, 0);
        // The checkbox writes through to the very object record returned, so the adapter holds
        // that instance.
        assertTrue(newest.getChecked());
        first.findViewById(R.id.rl_delete).performClick();
        // Deleting a single row asks for confirmation first, and tv_confirm removes the record
        // from both the database and the list.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        assertEquals(1, dao().count());
        assertEquals("Old", text(row(list, 0), R.id.tv_content));
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void mergeJoinsCheckedRowsInCheckOrderAndReloadsGrownList() {
        record("A", "first ", "");
        record("B", "second ", "");
        record("C", "third ", "");
        MainActivity main = startMain();
        MenuActivity menu = menu(main, R.id.tv_together);
        assertEquals(View.VISIBLE, menu.findViewById(R.id.together).getVisibility());
        // Newest first, rows 0 and 2 are C and A. Checked in that order, they join as "third " +
        // "first " with no separator, which shows the order of checking decides the order of the
        // text.
        check(menu, R.id.recycleView, 0);
        check(menu, R.id.recycleView, 2);
        assertEquals("third first ", merge(menu));

        record("D", "fourth ", "");
        // A RESULT_OK coming back from the result screen makes MenuActivity reload, giving four
        // rows with D on top, so A moves to row 3.
        shadowOf(menu).receiveResult(new Intent(menu, RecognizeResultActivity.class), Activity.RESULT_OK, null);
        check(menu, R.id.recycleView, 3);
        // Only "first " is merged, so the checks made before the reload no longer count.
        assertEquals("first ", merge(menu));
        backTo(main, menu);
        // MainActivity's list now counts D as well, after backTo delivers MenuActivity's result.
        assertEquals(4, homeList(main).getAdapter().getItemCount());
    }

    @Test
    public void allMergesARowCheckedBeforeOnce() {
        record("A", "first ", "");
        record("B", "second ", "");
        MenuActivity menu = menu(startMain(), R.id.tv_together);
        // Rows are B then A; A is checked before all is pressed.
        check(menu, R.id.recycleView, 1);
        click(menu, R.id.all);
        // Laying the list out again rebinds the rows after all. The merge then holds A once and
        // first, followed by B.
        row(menu.findViewById(R.id.recycleView), 0);
        assertEquals("first second ", merge(menu));
    }

    @Test
    public void listAdapterWithoutCheckboxesBindsRows() {
        record("A", "first ", "");
        MenuActivity menu = menu(startMain(), R.id.tv_delete);
        RecyclerView list = menu.findViewById(R.id.recycleView);
        // A ListAdapter built from just the context and the records still binds each row's title.
        list.setAdapter(new ListAdapter(menu, dao().loadAll()));
        assertEquals("A", text(row(list, 0), R.id.tv_title));
    }

    @Test
    public void mergeRefusesNoneCheckedAndTooLong() {
        // Each 600-character text may be small enough alone, but together they make 1200
        // characters, and the merge refuses that.
        record("A", "x".repeat(600), "");
        record("B", "y".repeat(600), "");
        MenuActivity menu = menu(startMain(), R.id.tv_together);
        // Nothing is checked yet, so the merge only toasts.
        click(menu, R.id.together);
        assertTrue(toasted("请选择条目"));
        click(menu, R.id.all);
        // The layout binds the rows after all, so both records count as checked for the next
        // merge.
        row(menu.findViewById(R.id.recycleView), 0);
        click(menu, R.id.together);
        assertTrue(toasted("内容太大超出保存范围！"));
        // Neither refusal may start the result screen.
        assertEquals(null, shadowOf(menu).getNextStartedActivity());
    }

    @Test
    public void deleteRemovesCheckedRowsAfterConfirm() throws Exception {
        record("A", "first ", "");
        record("B", "second ", "");
        MainActivity main = startMain();
        MenuActivity menu = menu(main, R.id.tv_delete);
        // Delete with nothing checked shows the same toast as an empty merge.
        click(menu, R.id.delete);
        assertTrue(toasted("请选择条目"));
        // Row 0 is B, the newest record.
        check(menu, R.id.recycleView, 0);
        click(menu, R.id.delete);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        RecyclerView list = menu.findViewById(R.id.recycleView);
        // Deletion finishes asynchronously; each poll advances the main looper clock by 500 ms so
        // that delayed list updates run.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return list.getAdapter().getItemCount() == 1;
        });
        // The record that remains is A, which confirms that row 0 was B.
        assertEquals("A", dao().loadAll().get(0).getTitle());
        backTo(main, menu);
        assertEquals(1, homeList(main).getAdapter().getItemCount());
    }
}
