// Stand-in for the NorneRa ads service: POST /nornera/install, /nornera/first-opening and /nornera/analytics store
// the JSON they receive and answer 200; any other path answers 404.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NorneraHandler implements HttpHandler {

    private static final List<String> PATHS = Arrays.asList("/nornera/install", "/nornera/first-opening", "/nornera/analytics");
    private static final Map<String, List<String>> received = new HashMap<String, List<String>>();

    /** The bodies received on a path, oldest first. */
    public static synchronized List<String> received(String path) {
        List<String> bodies = received.get(path);
        return bodies == null ? new ArrayList<String>() : new ArrayList<String>(bodies);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body = LocalServer.body(exchange);
        if (!exchange.getRequestMethod().equals("POST") || !PATHS.contains(path)) {
            LocalServer.respond(exchange, 404, "text/plain", new byte[0]);
            return;
        }
        synchronized (NorneraHandler.class) {
            List<String> bodies = received.get(path);
            if (bodies == null) {
                bodies = new ArrayList<String>();
                received.put(path, bodies);
            }
            bodies.add(new String(body, "UTF-8"));
        }
        LocalServer.respond(exchange, 200, "application/json", "{}".getBytes("UTF-8"));
    }
}
