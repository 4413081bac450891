/*
 * Blocking HTTP POST helper: it sends a UTF-8 body with the caller's headers and returns the
 * response text in a map under "body". Success and error status codes both produce a map; only an
 * IOException produces null. Android forbids network calls on the main thread, so callers must run
 * it on another thread.
 */
package com.minetra.smartrecognize.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class HttpUtil {

    /**
     * POST body to url with the given headers.
     *
     * @return a map whose "body" is the answer, or null when the call fails
     */
    public static Map<String, String> doPost2(String url, Map<String, String> header, String body) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            // Allows 10 seconds each to connect and to read; a timeout is an IOException, so the
            // method returns null.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setDoOutput(true);
            // header must not be null; an empty map sends no extra headers.
            for (Map.Entry<String, String> entry : header.entrySet()) {
                connection.setRequestProperty(entry.getKey(), entry.getValue());
            }
            // The body stream is closed before getResponseCode, which then sends the request and
            // reads the status.
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            int code = connection.getResponseCode();
            Map<String, String> result = new HashMap<>();
            // Status 400 and above reads the error stream, e.g. 404 uses getErrorStream and 200
            // uses getInputStream. getErrorStream may return null, and the loop's null check turns
            // that into an empty body.
            try (InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; in != null && (n = in.read(buffer)) != -1; ) {
                    bytes.write(buffer, 0, n);
                }
                // Decoded as UTF-8 whatever charset the server declares.
                result.put("body", bytes.toString("UTF-8"));
            }
            return result;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // Runs on every path, including the null return after an IOException.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
