// Stand-in for every server that the app and the SDK parts call (store API, ad, analytics, configuration and script
// endpoints): one small HTTP server on this machine (JDK com.sun.net.httpserver). start() points each endpoint's
// setting (a system property) at it.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public final class LocalServer
{
    private static HttpServer server;

    private LocalServer()
    {
    }

    /** Starts the server once (port: system property localserver.port, else a free one) and returns its base URL. */
    public static synchronized String start() throws IOException
    {
        if (server == null)
        {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.getInteger("localserver.port", 0)), 0);
            String url = "http://127.0.0.1:" + server.getAddress().getPort();
            route(url);
            server.setExecutor(Executors.newCachedThreadPool());
            server.start();
            System.setProperty("localserver.url", url);
            // A restart keeps the port, so endpoints read once stay valid.
            System.setProperty("localserver.port", String.valueOf(server.getAddress().getPort()));
        }
        return System.getProperty("localserver.url");
    }

    /** Each area's handler and the setting that points its endpoint here. */
    private static void route(String url)
    {
        server.createContext("/nornera", new NorneraHandler());
        System.setProperty("nornera.url", url + "/nornera");
        server.createContext("/melsadex/commander", new MelsadexCommanderHandler());
        System.setProperty("melsadex.commander.url", url + "/melsadex/commander");
        server.createContext("/insights", new InsightsHandler(url));
        System.setProperty("belbelix.insights.config.url", url + "/insights/config");
        server.createContext("/ad", new AdHandler(url));
        System.setProperty("belbelix.ad.url", url + "/ad");
        server.createContext("/store", new StoreApi());
        System.setProperty("store.api.url", url + "/store");
        server.createContext("/nativead", new NativeAdImageHandler());
        System.setProperty("nativead.images.url", url + "/nativead");
    }

    public static synchronized void stop()
    {
        if (server != null)
        {
            server.stop(0);
            server = null;
        }
    }

    public static byte[] body(HttpExchange exchange) throws IOException
    {
        InputStream in = exchange.getRequestBody();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; )
        {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    public static void respond(HttpExchange exchange, int code, String contentType, byte[] body) throws IOException
    {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    /** A plain picture: a square of side pixels in one solid colour, as PNG. */
    public static byte[] png(int side, int rgb) throws IOException
    {
        BufferedImage image = new BufferedImage(side, side, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < side; y++)
        {
            for (int x = 0; x < side; x++)
            {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }
}
