// Stand-in for the Melsadex commander script host: HEAD /melsadex/commander answers the script file's
// Last-Modified, GET answers the script. The file is the setting "melsadex.commander.file" (default
// stubs/server/melsadex-commander.min.js beside this class).
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class MelsadexCommanderHandler implements HttpHandler {

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        File script = new File(System.getProperty("melsadex.commander.file", "stubs/server/melsadex-commander.min.js"));
        String method = exchange.getRequestMethod();
        if (!script.isFile() || !(method.equals("HEAD") || method.equals("GET"))) {
            LocalServer.respond(exchange, 404, "text/plain", new byte[0]);
            return;
        }
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        exchange.getResponseHeaders().set("Last-Modified", format.format(new Date(script.lastModified())));
        LocalServer.respond(exchange, 200, "application/javascript",
                method.equals("HEAD") ? new byte[0] : Files.readAllBytes(script.toPath()));
    }
}
