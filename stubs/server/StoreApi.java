// Stand-in for the store API server (WebClient's endpoint, setting store.api.url): users and tokens, the magazine's
// catalogue, owned issues, purchases, device registration and recipe-pack zips, on the data in stubs/server/store.json.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.awt.Color;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class StoreApi implements HttpHandler
{
    private static final File DIR = new File("stubs/server");

    /** Registered push tokens and the account each belongs to ("" for none). */
    public static final Map<String, String> DEVICES = new ConcurrentHashMap<>();

    private final List<JsonObject> issues = new ArrayList<>();
    private final Map<String, String> passwords = new HashMap<>();
    private final Map<String, Set<Long>> owned = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, Long> receipts = new HashMap<>();

    public StoreApi()
    {
        DEVICES.clear();
        JsonObject data;
        try
        {
            data = JsonParser.parseString(new String(Files.readAllBytes(new File(DIR, "store.json").toPath()),
                    StandardCharsets.UTF_8)).getAsJsonObject();
        }
        catch (IOException e)
        {
            throw new IllegalStateException(e);
        }
        for (JsonElement issue : data.getAsJsonArray("issues"))
        {
            issues.add(issue.getAsJsonObject());
        }
        for (JsonElement element : data.getAsJsonArray("users"))
        {
            JsonObject user = element.getAsJsonObject();
            String email = user.get("email").getAsString();
            passwords.put(email, user.get("pass").getAsString());
            owned.put(email, new HashSet<Long>());
            for (JsonElement id : user.getAsJsonArray("owned"))
            {
                owned.get(email).add(id.getAsLong());
            }
        }
    }

    @Override
    public synchronized void handle(HttpExchange exchange) throws IOException
    {
        String path = exchange.getRequestURI().getPath().substring("/store".length());
        Map<String, List<String>> q = query(exchange.getRequestURI().getRawQuery());
        String user = tokens.get(one(q, "Token"));
        JsonObject answer = new JsonObject();
        if (path.equals("/login"))
        {
            String email = one(q, "User");
            String pass = passwords.get(email);
            if (pass == null || !pass.equals(one(q, "Pass")))
            {
                error(exchange, 401, "Wrong user or password");
                return;
            }
            String token = UUID.randomUUID().toString();
            tokens.put(token, email);
            answer.addProperty("Token", token);
        }
        else if (path.equals("/signup"))
        {
            String email = one(q, "Email");
            String pass = one(q, "Pass");
            if (email == null || email.isEmpty() || pass == null || pass.isEmpty() || passwords.containsKey(email))
            {
                error(exchange, 400, "Email missing or taken, or password missing");
                return;
            }
            passwords.put(email, pass);
            owned.put(email, new HashSet<Long>());
        }
        else if (path.equals("/editions"))
        {
            String text = one(q, "Text") == null ? "" : one(q, "Text").toLowerCase();
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject issue : issues)
            {
                if (issue.get("IdMagazine").getAsString().equals(one(q, "Magazine"))
                        && issue.get("Name").getAsString().toLowerCase().contains(text))
                {
                    found.add(issue);
                }
            }
            int from = Math.min(found.size(), Integer.parseInt(one(q, "From")));
            int to = Math.min(found.size(), from + Integer.parseInt(one(q, "Quantity")));
            answer.add("Issues", list(exchange, found.subList(from, to), Collections.<Long>emptySet(), Collections.<Long>emptySet()));
        }
        else if (path.equals("/ownedIssues"))
        {
            Set<Long> byReceipt = new HashSet<>();
            for (String receipt : all(q, "StorePurchaseReceipts"))
            {
                if (receipts.containsKey(receipt)) byReceipt.add(receipts.get(receipt));
            }
            if (user == null && byReceipt.isEmpty())
            {
                error(exchange, 401, "No account and no receipts");
                return;
            }
            Set<Long> byUser = user == null ? Collections.<Long>emptySet() : owned.get(user);
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject issue : issues)
            {
                long id = issue.get("Id").getAsLong();
                if (byUser.contains(id) || byReceipt.contains(id)) found.add(issue);
            }
            answer.add("Issues", list(exchange, found, byUser, byReceipt));
        }
        else if (path.equals("/registerDevice") || path.equals("/deregisterDevice"))
        {
            String device = one(q, path.equals("/registerDevice") ? "DeviceToken" : "Device");
            if (device == null)
            {
                error(exchange, 400, "No device token");
                return;
            }
            if (path.equals("/registerDevice")) DEVICES.put(device, user == null ? "" : user);
            else DEVICES.remove(device);
        }
        else if (path.equals("/buyIssue"))
        {
            List<String> ids = all(q, "Issue");
            List<String> paid = all(q, "Receipt");
            if (ids.isEmpty() || paid.size() != ids.size())
            {
                error(exchange, 400, "Each issue needs its receipt");
                return;
            }
            for (int i = 0; i < ids.size(); i++)
            {
                receipts.put(paid.get(i), Long.parseLong(ids.get(i)));
                if (user != null) owned.get(user).add(Long.parseLong(ids.get(i)));
            }
        }
        else if (path.startsWith("/ePubx/"))
        {
            JsonObject issue = issue(path.substring("/ePubx/".length()));
            if (issue == null || user == null
                    || (issue.get("Price").getAsDouble() > 0 && !owned.get(user).contains(issue.get("Id").getAsLong())))
            {
                error(exchange, issue == null ? 404 : 403, "Unknown issue, or not owned by this account");
                return;
            }
            String link = base(exchange) + "/pack/" + issue.get("Id").getAsString() + ".zip";
            answer.addProperty("DownloadLink", link);
            answer.addProperty("JavaDownloadLink", link);
        }
        else if (path.startsWith("/pack/") && path.endsWith(".zip"))
        {
            JsonObject issue = issue(path.substring("/pack/".length(), path.length() - 4));
            File folder = issue == null ? null : new File(DIR, issue.get("pack").getAsString());
            if (folder == null || !folder.isDirectory())
            {
                error(exchange, 404, "No such pack");
                return;
            }
            LocalServer.respond(exchange, 200, "application/zip", zip(folder));
            return;
        }
        else if (path.startsWith("/thumb/") && path.endsWith(".png"))
        {
            // A plain thumbnail: one solid colour picked from the path.
            int rgb = Color.HSBtoRGB((path.hashCode() & 0xff) / 255f, 0.5f, 0.8f);
            LocalServer.respond(exchange, 200, "image/png", LocalServer.png(96, rgb));
            return;
        }
        else
        {
            error(exchange, 404, "No such call");
            return;
        }
        LocalServer.respond(exchange, 200, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    private JsonObject issue(String id)
    {
        for (JsonObject issue : issues)
        {
            if (issue.get("Id").getAsString().equals(id)) return issue;
        }
        return null;
    }

    /** The issues as the API shows them: with their owner and thumbnail, without the pack folder. */
    private JsonArray list(HttpExchange exchange, List<JsonObject> found, Set<Long> byUser, Set<Long> byReceipt)
    {
        JsonArray array = new JsonArray();
        for (JsonObject issue : found)
        {
            JsonObject shown = issue.deepCopy();
            shown.remove("pack");
            long id = issue.get("Id").getAsLong();
            shown.addProperty("Owner", byUser.contains(id) ? (byReceipt.contains(id) ? "Both" : "LoginUser")
                    : byReceipt.contains(id) ? "DeviceUser" : "None");
            shown.addProperty("UrlThumb", base(exchange) + "/thumb/" + id + ".png");
            array.add(shown);
        }
        return array;
    }

    private static String base(HttpExchange exchange)
    {
        return "http://" + exchange.getRequestHeaders().getFirst("Host") + "/store";
    }

    private static void error(HttpExchange exchange, int code, String message) throws IOException
    {
        JsonObject status = new JsonObject();
        status.addProperty("ErrorCode", Integer.toString(code));
        status.addProperty("Message", message);
        JsonObject answer = new JsonObject();
        answer.add("ResponseStatus", status);
        LocalServer.respond(exchange, code, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static Map<String, List<String>> query(String raw) throws IOException
    {
        Map<String, List<String>> q = new HashMap<>();
        for (String pair : raw == null ? new String[0] : raw.split("&"))
        {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            if (!q.containsKey(name)) q.put(name, new ArrayList<String>());
            q.get(name).add(eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return q;
    }

    private static List<String> all(Map<String, List<String>> q, String name)
    {
        return q.containsKey(name) ? q.get(name) : Collections.<String>emptyList();
    }

    private static String one(Map<String, List<String>> q, String name)
    {
        return q.containsKey(name) ? q.get(name).get(0) : null;
    }

    private static byte[] zip(File folder) throws IOException
    {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ZipOutputStream zip = new ZipOutputStream(bytes);
        for (File file : folder.listFiles())
        {
            zip.putNextEntry(new ZipEntry(file.getName()));
            zip.write(Files.readAllBytes(file.toPath()));
            zip.closeEntry();
        }
        zip.close();
        return bytes.toByteArray();
    }
}
