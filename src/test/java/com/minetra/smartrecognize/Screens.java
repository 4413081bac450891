/*
 * Shared helpers for the Robolectric tests. They start MainActivity the way SplashActivity does,
 * open activities with given intents, drive the main looper, draw test images and insert records.
 * They also lay lists out and read text and toasts. Every helper that changes UI state idles the
 * main looper afterwards, so posted work runs before the caller asserts. waitFor handles work done
 * off the main thread by polling with idles in between until a condition holds or a minute passes.
 */
package com.minetra.smartrecognize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.ocr.ui.camera.CameraActivity;
import com.minetra.smartrecognize.bean.RecognizeDBBean;
import com.minetra.smartrecognize.db.DBRepository;
import com.minetra.smartrecognize.greendao.gen.RecognizeDBBeanDao;
import com.minetra.smartrecognize.ui.activity.MainActivity;
import com.minetra.smartrecognize.ui.activity.SplashActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

/** Test helpers: the app as the launcher starts it, images, records, waiting. */
final class Screens {

    /** Launcher -> MainActivity, as the app joins itself. */
    static MainActivity startMain() {
        return mainController().get();
    }

    static ActivityController<MainActivity> mainController() {
        // Setting up the splash screen supplies the intent it starts, with whatever extras it
        // adds, and MainActivity is built from that intent.
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                shadowOf(splash).getNextStartedActivity()).setup();
        // Drains whatever MainActivity posted while starting.
        idle();
        return main;
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup takes the activity from creation through to resumed and visible.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** The activity that `from` started, opened with that intent. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        // This takes the next started intent off the queue, so each intent can be consumed only
        // once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(type, intent);
    }

    static void idle() {
        // idle runs only tasks due at the current looper time; tests with delayed work call
        // idleFor instead.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The deadline is 60 seconds, counted in nanoseconds.
        long end = System.nanoTime() + 60_000_000_000L;
        while (!condition.getAsBoolean()) {
            // The time is checked before each sleep, and a condition that never becomes true fails
            // here.
            assertTrue("timed out", System.nanoTime() < end);
            Thread.sleep(50);
            // Idling on each pass lets results posted from other threads be handled.
            idle();
        }
    }

    /** A white PNG with the lines in large black letters; no lines gives a blank image. */
    static File image(String... lines) throws IOException {
        // The height is 120 plus 90 per line, so two lines give a 900 by 300 image and no lines
        // give 900 by 120.
        BufferedImage image = new BufferedImage(900, 120 + 90 * lines.length, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.setColor(Color.BLACK);
        g.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, 56));
        for (int i = 0; i < lines.length; i++) {
            // Baselines sit 90 pixels apart, at 110, 200 and so on, matching the growth in height.
            g.drawString(lines[i], 40, 110 + 90 * i);
        }
        // Each call writes a new temp file, so tests never share an image.
        File file = File.createTempFile("page", ".png");
        ImageIO.write(image, "png", file);
        return file;
    }

    /** The camera stand-in, opened with the intent MainActivity sent, given the image the user chose. */
    static Intent camera(Intent cameraIntent, File image) {
        // CameraActivity is expected to ask for a picture with ACTION_GET_CONTENT. The file URI
        // given in reply must make it finish with RESULT_OK, and its result intent is what
        // MainActivity will receive.
        CameraActivity camera = open(CameraActivity.class, cameraIntent);
        ShadowActivity shadow = shadowOf(camera);
        Intent pick = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        return shadow.getResultIntent();
    }

    static RecognizeDBBeanDao dao() {
        // This uses the app's shared DAO session, so the tests read and write the same database as
        // the app.
        return DBRepository.getDaoSession().getRecognizeDBBeanDao();
    }

    static RecognizeDBBean record(String title, String words, String picPath) {
        // Every record gets the same fixed time string and starts unchecked; insert fills in the
        // bean's id, which tests later pass to dao().load.
        RecognizeDBBean bean = new RecognizeDBBean("2024-05-15 10:30", words, picPath, false, title, "");
        dao().insert(bean);
        return bean;
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling after the click runs whatever the click posted.
        idle();
    }

    /** Lays the list out and gives row `position`. */
    static View row(RecyclerView list, int position) {
        // The list is measured and laid out at 1080 by 1920 so that view holders exist. A position
        // outside the rows that fit returns no holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Whether the latest toast, plain or a custom view (blankj ToastUtils), shows text. */
    static boolean toasted(String text) {
        Toast toast = ShadowToast.getLatestToast();
        // ShadowToast gives the text of plain toasts, while custom-view toasts are searched
        // through their view tree.
        return toast != null && (text.equals(ShadowToast.getTextOfLatestToast())
                || toast.getView() != null && viewHas(toast.getView(), text));
    }

    private static boolean viewHas(View view, String text) {
        // The search is depth-first and stops at the first TextView whose text matches exactly.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (viewHas(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
