/*
 * Stand-in for the text translation web service that RecognizeResultActivity.LangTran posts to
 * (WebITS_URL, POST /v2/its). It runs on 127.0.0.1; the JVM's http.proxyHost/http.proxyPort point
 * the app's request at it. It checks the Digest header (SHA-256 of the body) and answers code 0
 * with data.result.trans_result {src, dst}, dst being the base64-decoded text marked with the
 * target language (no translation engine is served); a wrong digest answers a non-zero code.
 */
package its;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;

public class ItsServer {
    public static final int CODE_DIGEST_MISMATCH = 10019;

    /** Starts the service on 127.0.0.1:port (0 = any free port); stop it with stop(0). */
    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/v2/its", ItsServer::handle);
        server.start();
        return server;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        byte[] body = exchange.getRequestBody().readAllBytes();
        JsonObject answer = new JsonObject();
        answer.addProperty("sid", "its-stand-in-" + System.nanoTime());
        String digest = exchange.getRequestHeaders().getFirst("Digest");
        // Only the method and Digest are checked; the real service also verifies the Authorization
        // signature and the Date header, which any value passes here.
        if (!"POST".equals(exchange.getRequestMethod()) || !("SHA-256=" + sha256(body)).equals(digest)) {
            answer.addProperty("code", CODE_DIGEST_MISMATCH);
            answer.addProperty("message", "digest mismatch");
        } else {
            JsonObject request = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
            JsonObject business = request.getAsJsonObject("business");
            String to = business.get("to").getAsString();
            String src = new String(Base64.getDecoder().decode(
                    request.getAsJsonObject("data").get("text").getAsString()), StandardCharsets.UTF_8);
            JsonObject transResult = new JsonObject();
            transResult.addProperty("src", src);
            transResult.addProperty("dst", "[" + to + "] " + src);
            JsonObject result = new JsonObject();
            result.addProperty("from", business.get("from").getAsString());
            result.addProperty("to", to);
            result.add("trans_result", transResult);
            JsonObject data = new JsonObject();
            data.add("result", result);
            answer.addProperty("code", 0);
            answer.addProperty("message", "success");
            answer.add("data", data);
        }
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String sha256(byte[] body) {
        try {
            return Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-256").digest(body));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
