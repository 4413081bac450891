/*
 * Tests RecognizeResultActivity opened directly with the extras its callers send. It covers copy,
 * share, read aloud, back, the picture toggle, translation and save. Before each test, ItsServer
 * starts a local HTTP server on a free port, and that port is published as http.proxyPort for the
 * translation requests. translationErrorsToast swaps that server for one that answers with an
 * error code, and then for none at all. Saving goes through ReNameDialog, and the outcome is
 * checked in the database through Screens.dao.
 */
package com.minetra.smartrecognize;

import static com.minetra.smartrecognize.Screens.click;
import static com.minetra.smartrecognize.Screens.dao;
import static com.minetra.smartrecognize.Screens.idle;
import static com.minetra.smartrecognize.Screens.open;
import static com.minetra.smartrecognize.Screens.record;
import static com.minetra.smartrecognize.Screens.toasted;
import static com.minetra.smartrecognize.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.minetra.smartrecognize.bean.RecognizeDBBean;
import com.minetra.smartrecognize.ui.activity.MainActivity;
import com.minetra.smartrecognize.ui.activity.RecognizeResultActivity;
import com.minetra.smartrecognize.ui.view.LanguageDialog;
import com.minetra.smartrecognize.ui.view.ReNameDialog;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import its.ItsServer;

@RunWith(RobolectricTestRunner.class)
public class ResultScreenTest {
    private static final String TEXT = "Hello OCR World\n";
    private HttpServer server;

    @Before
    public void startTranslationService() throws Exception {
        // Port 0 lets the system choose a free port, which is then read back from the server's
        // address.
        server = ItsServer.start(0);
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    @After
    public void stopTranslationService() {
        // A delay of zero stops the server at once, without waiting for open exchanges.
        server.stop(0);
    }

    /** The result screen as MainActivity (camera_type 1) or MenuActivity opens it. */
    private static RecognizeResultActivity result(String text, String state, RecognizeDBBean bean) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RecognizeResultActivity.class);
        // A null picture path is sent as an empty string.
        intent.putExtra("outputFilePath", bean.getPicPath() == null ? "" : bean.getPicPath());
        intent.putExtra("recognize_string", text);
        intent.putExtra("camera_type", 1);
        intent.putExtra("from_state", state);
        // The record travels whole under the key "Serializable". Saving updates it when it came
        // from the database and inserts a new record otherwise.
        intent.putExtra("Serializable", bean);
        return open(RecognizeResultActivity.class, intent);
    }

    private static String clipboard(Activity activity) {
        CharSequence text = ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).getText();
        // An empty clipboard can give null, and the null is kept so that tests can assert nothing
        // was copied.
        return text == null ? null : text.toString();
    }

    private static EditText field(Activity activity, int id) {
        return activity.findViewById(id);
    }

    @Test
    public void copyShareReadAndBack() {
        RecognizeResultActivity screen = result(TEXT, "unsaved", new RecognizeDBBean());
        click(screen, R.id.iv_copy);
        assertEquals(TEXT, clipboard(screen));
        click(screen, R.id.iv_share);
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the share intent, whose EXTRA_TEXT is the result text.
        assertEquals(TEXT, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        click(screen, R.id.iv_read);
        // Robolectric's TextToSpeech shadow records the last text spoken.
        assertEquals(TEXT, ((ShadowTextToSpeech) Shadow.extract(screen.getTextToSpeech())).getLastSpokenText());
        click(screen, R.id.rl_top_left);
        assertTrue(screen.isFinishing());
        // Both the top-left button here and the hardware back key below finish with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());

        RecognizeResultActivity other = result(TEXT, "saved", new RecognizeDBBean());
        other.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(other.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(other).getResultCode());
    }

    @Test
    public void emptyTextIsNotCopied() {
        RecognizeResultActivity screen = result(TEXT, "unsaved", new RecognizeDBBean());
        // Copy reads the edit field, not the original extra, so clearing the field is enough to
        // make it refuse.
        field(screen, R.id.et_result).setText("");
        click(screen, R.id.iv_copy);
        assertTrue(toasted("内容不能为空！"));
        assertNull(clipboard(screen));
    }

    @Test
    public void pictureShowsAndHides() throws Exception {
        RecognizeDBBean bean = new RecognizeDBBean();
        // A real PNG is used so that the picture can be decoded into a drawable.
        bean.setPicPath(Screens.image("Page").getAbsolutePath());
        RecognizeResultActivity screen = result(TEXT, "saved", bean);
        View picture = screen.findViewById(R.id.ll_pic);
        // The first click on iv_pic shows ll_pic, and the second hides it again.
        click(screen, R.id.iv_pic);
        assertEquals(View.VISIBLE, picture.getVisibility());
        assertNotNull(((ImageView) screen.findViewById(R.id.iv_pic_top)).getDrawable());
        click(screen, R.id.iv_pic);
        assertEquals(View.GONE, picture.getVisibility());
    }

    private static void chooseLanguage(RecognizeResultActivity screen, int id, String language) {
        click(screen, id);
        LanguageDialog dialog = (LanguageDialog) ShadowDialog.getLatestDialog();
        ListView list = dialog.findViewById(R.id.lv_language);
        // The position comes from the screen's own list of titles, so the test follows whatever
        // order the dialog uses.
        int position = screen.getTitles().indexOf(language);
        list.performItemClick(null, position, position);
        // Idling lets the dialog's dismissal run before the assertion.
        idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void chosenLanguageTranslatesAndLongPressCopies() throws Exception {
        RecognizeResultActivity screen = result(TEXT, "unsaved", new RecognizeDBBean());
        EditText translation = field(screen, R.id.et_translate);
        chooseLanguage(screen, R.id.toLau_text, "日语");
        waitFor(() -> translation.getText().length() > 0);
        // The expected translation is the source text with "[ja] " in front of it.
        assertEquals("[ja] " + TEXT, translation.getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_translate).getVisibility());
        translation.performLongClick();
        // A long press copies the translation trimmed, which drops the trailing newline.
        assertEquals(("[ja] " + TEXT).trim(), clipboard(screen));

        chooseLanguage(screen, R.id.fy_title_text, "英文");
        // fy_title_text chooses the source language. The wait only ends once that language reads
        // "en" and the translation still equals the earlier one.
        waitFor(() -> translation.getText().toString().equals("[ja] " + TEXT) && screen.getFromLanguage().equals("en"));
    }

    @Test
    public void translationErrorsToast() throws Exception {
        RecognizeResultActivity screen = result(TEXT, "unsaved", new RecognizeDBBean());
        server.stop(0);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // Every path on the new server answers 200 with a JSON error code, and no translation
        // comes back.
        server.createContext("/", exchange -> {
            byte[] answer = "{\"code\":10019,\"message\":\"digest mismatch\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            exchange.getResponseBody().write(answer);
            exchange.close();
        });
        server.start();
        // The new server has a new free port, so the property is published again.
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        chooseLanguage(screen, R.id.toLau_text, "法语");
        waitFor(() -> toasted("翻译出错了,请重新尝试~"));

        // With no server at all the request fails, and a different toast is expected.
        server.stop(0);
        chooseLanguage(screen, R.id.toLau_text, "德语");
        waitFor(() -> toasted("翻译异常,请重新尝试~"));
        // Neither attempt produced text, so the translation field stays empty.
        assertEquals("", field(screen, R.id.et_translate).getText().toString());
    }

    private static void save(RecognizeResultActivity screen, String text, String name) {
        field(screen, R.id.et_result).setText(text);
        // tv_top_right opens the rename dialog; the text is set beforehand so that the save picks
        // it up.
        click(screen, R.id.tv_top_right);
        ReNameDialog dialog = (ReNameDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_name)).setText(name);
        dialog.findViewById(R.id.tv_confirm).performClick();
        // Idling lets the confirm handling post its work and start MainActivity.
        idle();
    }

    @Test
    public void saveUpdatesRecognizedRecordOrInsertsNewOne() throws Exception {
        RecognizeDBBean stored = record("未命名", TEXT, "/data/page.jpg");
        RecognizeResultActivity screen = result(TEXT, "unsaved", stored);
        assertEquals("保存", Screens.text(screen.getWindow().getDecorView(), R.id.tv_top_right));
        save(screen, "Edited text", "Invoice");
        // A successful save starts MainActivity with the extra save=ok.
        Intent main = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("ok", main.getStringExtra("save"));
        // The update reaches the database asynchronously, so the title is polled.
        waitFor(() -> "Invoice".equals(dao().load(stored.getId()).getTitle()));
        assertEquals("Edited text", dao().load(stored.getId()).getWordsResult());

        // An "un" screen with a fresh bean and an empty name inserts a new record titled with
        // R.string.noname.
        save(result("Merged", "un", new RecognizeDBBean()), "Merged", "");
        waitFor(() -> dao().count() == 2);
        // The inserted record is the second one, after the stored record.
        RecognizeDBBean inserted = dao().loadAll().get(1);
        assertEquals("Merged", inserted.getWordsResult());
        assertEquals(screen.getString(R.string.noname), inserted.getTitle());
    }

    @Test
    public void tooLongTextIsNotSaved() {
        RecognizeResultActivity screen = result(TEXT, "un", new RecognizeDBBean());
        // 1001 characters is over the save limit, so the screen only toasts, starting nothing and
        // storing nothing.
        save(screen, "x".repeat(1001), "Long");
        assertTrue(toasted("内容太大超出保存范围！"));
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals(0, dao().count());
    }
}
