// Stand-in for the Belbelix ad server: GET /ad?adUnitId=X answers a blank HTML creative (a grey page with the word
// "Ad" linking to /ad/landing) with impression and click URLs on this server; empty HTML for an empty ad unit.
// Tracking and landing hits (/ad/...) get a blank page.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.net.URLDecoder;
import java.net.URLEncoder;

public class AdHandler implements HttpHandler {

    private final String url;

    public AdHandler(String url) {
        this.url = url;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        LocalServer.body(exchange);
        String path = exchange.getRequestURI().getPath();
        if (!path.equals("/ad")) {
            LocalServer.respond(exchange, path.startsWith("/ad/") ? 200 : 404, "text/html",
                    "<html><body></body></html>".getBytes("UTF-8"));
            return;
        }
        String adUnitId = "";
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith("adUnitId=")) {
                adUnitId = URLDecoder.decode(pair.substring("adUnitId=".length()), "UTF-8");
            }
        }
        String unit = "?adUnitId=" + URLEncoder.encode(adUnitId, "UTF-8");
        String html = adUnitId.isEmpty() ? "" : "<html><body style='margin:0;background:#9E9E9E;text-align:center'>"
                + "<a href='" + url + "/ad/landing" + unit + "' style='color:#FFFFFF;font-size:32px'>Ad</a></body></html>";
        String answer = "{\"html\":\"" + html + "\",\"impressionUrls\":[\"" + url + "/ad/impression" + unit
                + "\"],\"clickUrls\":[\"" + url + "/ad/click" + unit + "\"]}";
        LocalServer.respond(exchange, 200, "application/json", answer.getBytes("UTF-8"));
    }
}
