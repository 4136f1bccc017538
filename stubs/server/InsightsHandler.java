// Stand-in for the Belbelix insights server: POST /insights/config answers a configuration with the signals URL
// and one encryption key per visitor (signals due in 15 minutes); PUT /insights/signals decodes and stores the
// uploaded signals (2xx): 422 for an unknown key or an undecodable body, else 503 for a key it was told to refuse.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class InsightsHandler implements HttpHandler {

    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final Map<String, String> keysByVisitor = new HashMap<String, String>();
    private static final Map<String, List<String>> signalsByKey = new HashMap<String, List<String>>();
    private static final Set<String> refusedKeys = new HashSet<String>();

    private final String url;

    public InsightsHandler(String url) {
        this.url = url;
    }

    /** Uploads for this key are answered 503 from now on. */
    public static synchronized void refuse(String key) {
        refusedKeys.add(key);
    }

    /** The decoded signal batches stored for a key (JSON arrays), oldest first. */
    public static synchronized List<String> signals(String key) {
        List<String> signals = signalsByKey.get(key);
        return signals == null ? new ArrayList<String>() : new ArrayList<String>(signals);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String method = exchange.getRequestMethod();
        byte[] body = LocalServer.body(exchange);
        if (path.equals("/insights/config") && method.equals("POST")) {
            String visitor = exchange.getRequestHeaders().getFirst("Ampiri-Visitor-Id");
            if (visitor == null) {
                LocalServer.respond(exchange, 400, "text/plain", new byte[0]);
                return;
            }
            String key = keyFor(visitor);
            String config = "{\"signalsUrl\":\"" + url + "/insights/signals\",\"retryInterval\":60000,"
                    + "\"updateInterval\":3600000,\"encryptionKeys\":[{\"key\":\"" + key + "\",\"fileName\":\"" + key
                    + ".signals\",\"expiresAt\":" + (System.currentTimeMillis() + 7 * 24 * 3600 * 1000L)
                    + ",\"sendAfter\":900000,\"retryInterval\":60000}]}";
            LocalServer.respond(exchange, 200, "application/json", config.getBytes(UTF8));
        } else if (path.equals("/insights/signals") && method.equals("PUT")) {
            LocalServer.respond(exchange, store(exchange.getRequestHeaders().getFirst("Ampiri-Signals-Encryption-Key"),
                    body), "text/plain", new byte[0]);
        } else {
            LocalServer.respond(exchange, 404, "text/plain", new byte[0]);
        }
    }

    private static synchronized String keyFor(String visitor) {
        String key = keysByVisitor.get(visitor);
        if (key == null) {
            key = UUID.randomUUID().toString();
            keysByVisitor.put(visitor, key);
        }
        return key;
    }

    private static synchronized int store(String key, byte[] body) {
        if (key == null || !keysByVisitor.containsValue(key)) {
            return 422;
        }
        byte[] keyBytes = key.getBytes(UTF8);
        List<String> batches = new ArrayList<String>();
        try {
            for (String line : new String(body, UTF8).split("\n")) {
                byte[] bytes = Base64.getDecoder().decode(line.trim());
                for (int i = 0; i < bytes.length; i++) {
                    bytes[i] ^= keyBytes[i % keyBytes.length];
                }
                batches.add(new JSONArray(new String(bytes, UTF8)).toString());
            }
        } catch (IllegalArgumentException e) {
            return 422;
        } catch (JSONException e) {
            return 422;
        }
        if (refusedKeys.contains(key)) {
            return 503;
        }
        List<String> stored = signalsByKey.get(key);
        if (stored == null) {
            stored = new ArrayList<String>();
            signalsByKey.put(key, stored);
        }
        stored.addAll(batches);
        return 200;
    }
}
