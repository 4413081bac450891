/*
 * Tests the recognition path end to end under Robolectric. A tap on a capture control starts
 * CameraActivity, and Screens.camera answers it with a generated PNG. The returned intent goes
 * back to MainActivity, which is expected to start RecognizeResultActivity with the recognized
 * text and to store a record. The cases cover the photo and album controls, a result that arrives
 * after the screen is recreated, the no-network path, and pictures that yield no text or cannot be
 * decoded.
 */
package com.minetra.smartrecognize;

import static com.minetra.smartrecognize.Screens.camera;
import static com.minetra.smartrecognize.Screens.click;
import static com.minetra.smartrecognize.Screens.dao;
import static com.minetra.smartrecognize.Screens.image;
import static com.minetra.smartrecognize.Screens.startMain;
import static com.minetra.smartrecognize.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.ocr.ui.camera.CameraActivity;
import com.minetra.smartrecognize.bean.RecognizeDBBean;
import com.minetra.smartrecognize.ui.activity.MainActivity;
import com.minetra.smartrecognize.ui.activity.RecognizeResultActivity;
import com.minetra.smartrecognize.ui.view.RecognizedFailDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RecognizeTest {

    /** Taps `id`, answers the camera stand-in with the image, and hands its result to MainActivity. */
    private static void recognize(MainActivity main, int id, File image, boolean pickImage) {
        // click idles the main looper, so the camera intent is already queued when it is read on
        // the next line.
        click(main, id);
        Intent cameraIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), cameraIntent.getComponent().getClassName());
        // Only the album control (ll_xiangce, see albumPictureIsRecognized) is expected to add the
        // PICK_IMAGE extra; the photo control must not add it.
        assertEquals(pickImage, cameraIntent.hasExtra("PICK_IMAGE"));
        // The result goes back to the instance that started the camera, paired with that same
        // intent.
        shadowOf(main).receiveResult(cameraIntent, Activity.RESULT_OK, camera(cameraIntent, image));
    }

    @Test
    public void photoIsRecognizedShownStoredAndListed() throws Exception {
        MainActivity main = startMain();
        recognize(main, R.id.photo, image("Hello OCR World", "Second line 42"), false);
        // The loop polls every 50 ms and idles the main looper each time until the result screen
        // is started, keeping the longest single idle pass.
        long longestIdle = 0;
        while (shadowOf(main).peekNextStartedActivity() == null) {
            Thread.sleep(50);
            long start = System.nanoTime();
            Screens.idle();
            longestIdle = Math.max(longestIdle, System.nanoTime() - start);
        }
        // A single idle pass of one second or more means the result handling ran on the main
        // thread instead of posting back from other work.
        assertTrue("the result handler blocks the main thread", longestIdle < 1_000_000_000L);
        Intent result = shadowOf(main).getNextStartedActivity();
        assertEquals(RecognizeResultActivity.class.getName(), result.getComponent().getClassName());
        // Every recognized line, the last one included, ends with a newline.
        assertEquals("Hello OCR World\nSecond line 42\n", result.getStringExtra("recognize_string"));
        // A fresh recognition is marked "unsaved", while history opens records as "saved" and a
        // merge uses "un".
        assertEquals("unsaved", result.getStringExtra("from_state"));

        // The record is stored after the result screen has started, so the count is polled rather
        // than read once.
        waitFor(() -> dao().count() == 1);
        // Advancing the main looper clock by two seconds lets delayed main-thread work run,
        // including whatever refreshes the home list checked below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        List<RecognizeDBBean> stored = dao().loadAll();
        assertEquals(1, stored.size());
        // The stored picture path must equal the path handed to the result screen.
        assertEquals(result.getStringExtra("outputFilePath"), stored.get(0).getPicPath());
        assertEquals(main.getString(R.string.noname), stored.get(0).getTitle());
        // The time is kept to the minute, in the form yyyy-MM-dd HH:mm.
        assertTrue(stored.get(0).getTime().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        assertEquals(1, ((RecyclerView) main.findViewById(R.id.rv_home)).getAdapter().getItemCount());
    }

    @Test
    public void photoReturnedToARecreatedScreenIsRecognized() throws Exception {
        // The controller is kept so that the screen can be recreated between starting the camera
        // and receiving its answer.
        ActivityController<MainActivity> controller = Screens.mainController();
        click(controller.get(), R.id.photo);
        Intent cameraIntent = shadowOf(controller.get()).getNextStartedActivity();
        Intent photo = camera(cameraIntent, image("Turned page"));
        // The answer reaches only the recreated instance, so its handling must not rely on state
        // held by the instance that started the camera.
        MainActivity main = controller.recreate().get();
        shadowOf(main).receiveResult(cameraIntent, Activity.RESULT_OK, photo);
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals("Turned page\n", shadowOf(main).getNextStartedActivity().getStringExtra("recognize_string"));
    }

    @Test
    public void albumPictureIsRecognized() throws Exception {
        MainActivity main = startMain();
        recognize(main, R.id.ll_xiangce, image("Album page"), true);
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals("Album page\n", shadowOf(main).getNextStartedActivity().getStringExtra("recognize_string"));
    }

    @Test
    public void noNetworkStartsNoCamera() {
        MainActivity main = startMain();
        ConnectivityManager manager = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
        click(main, R.id.ll_paishe);
        // Each toast is checked straight after its click, because toasted only looks at the latest
        // toast.
        assertTrue(Screens.toasted("无网络连接！"));
        click(main, R.id.photo);
        assertTrue(Screens.toasted("请检查网络"));
        // Null means neither click started any activity, the camera included.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void nothingRecognizedOrUnreadableShowsFailDialog() throws Exception {
        // The first file is a blank image with no text; the second is an empty file with a .png
        // name that cannot be decoded. Both must end in the failure dialog.
        for (File file : new File[]{image(), File.createTempFile("broken", ".png")}) {
            MainActivity main = startMain();
            recognize(main, R.id.photo, file, false);
            waitFor(() -> ShadowDialog.getLatestDialog() instanceof RecognizedFailDialog);
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            assertNull(shadowOf(main).getNextStartedActivity());
            // Resetting forgets this dialog, so the next pass cannot match it in its own wait.
            ShadowDialog.reset();
        }
    }
}
