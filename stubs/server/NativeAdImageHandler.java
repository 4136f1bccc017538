// Stand-in for the ad networks' image CDN: GET /nativead/<name>.png answers a small solid PNG whose colour follows the name.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;

public class NativeAdImageHandler implements HttpHandler {

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring(exchange.getHttpContext().getPath().length());
        if (!name.matches("/[\\w-]+\\.png")) {
            LocalServer.respond(exchange, 404, "text/plain", new byte[0]);
            return;
        }
        LocalServer.respond(exchange, 200, "image/png", LocalServer.png(32, (name.hashCode() * 0x9E3779B1) & 0x7F7F7F));
    }
}
