/*
 * Stand-in for the cloud OCR service's SDK (not served by any registry). General basic recognition
 * hands the image to Debian's tesseract (tesseract-ocr, -eng, -chi-sim) and answers the service's
 * JSON, one words_result item per non-empty line. The token calls are a plain stand-in that answers
 * a token. Callbacks run on the main thread.
 */
package com.baidu.ocr.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.GeneralBasicParams;
import com.baidu.ocr.sdk.model.GeneralResult;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class OCR {
    private static OCR instance;
    private AccessToken accessToken;

    public static synchronized OCR getInstance(Context context) {
        if (instance == null) {
            instance = new OCR();
        }
        return instance;
    }

    public void initAccessToken(OnResultListener<AccessToken> listener, Context context) {
        answerToken(listener);
    }

    public void initAccessTokenWithAkSk(OnResultListener<AccessToken> listener, Context context, String ak, String sk) {
        // ak and sk are never checked or sent anywhere, so any pair gets a fresh random token,
        // where the real SDK asks the service and reports bad keys through onError.
        answerToken(listener);
    }

    private void answerToken(final OnResultListener<AccessToken> listener) {
        accessToken = new AccessToken(UUID.randomUUID().toString());
        final AccessToken token = accessToken;
        new Handler(Looper.getMainLooper()).post(() -> listener.onResult(token));
    }

    public void recognizeGeneralBasic(final GeneralBasicParams params, final OnResultListener<GeneralResult> listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                final GeneralResult result = new GeneralResult(recognize(params.getImageFile()));
                main.post(() -> listener.onResult(result));
            } catch (final OCRError error) {
                main.post(() -> listener.onError(error));
            }
        }).start();
    }

    private static String recognize(File image) throws OCRError {
        if (image == null || !image.isFile()) {
            throw new OCRError("image file not found: " + image);
        }
        String text;
        try {
            Process process = new ProcessBuilder("tesseract", image.getAbsolutePath(), "stdout", "-l", "chi_sim+eng")
                    .redirectError(ProcessBuilder.Redirect.DISCARD)
                    .start();
            text = read(process.getInputStream());
            if (process.waitFor() != 0) {
                throw new OCRError("image could not be recognized");
            }
        } catch (IOException | InterruptedException e) {
            throw new OCRError("recognition failed: " + e.getMessage());
        }
        JsonArray words = new JsonArray();
        for (String line : text.split("\n")) {
            if (!line.trim().isEmpty()) {
                JsonObject item = new JsonObject();
                item.addProperty("words", line.trim());
                words.add(item);
            }
        }
        JsonObject json = new JsonObject();
        json.addProperty("log_id", System.currentTimeMillis());
        json.addProperty("words_result_num", words.size());
        json.add("words_result", words);
        return json.toString();
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toString(StandardCharsets.UTF_8);
    }

    public void release() {
        accessToken = null;
    }
}
