/*
 * Stand-in for the app's channel server (/LiveVideoCallAPI/) and ads-config server (/Ads/),
 * for runs and tests on this machine. JDK only, one file.
 *
 * Run:   java stubs/java/standin/StandInServer.java PORT DATA_DIR APP_ID
 * Tests: HttpServer s = StandInServer.start(0, "stubs/data", "test-app-id");
 *        int port = s.getAddress().getPort(); ... s.stop(0);
 *
 * GET /LiveVideoCallAPI/?method=getChannel[&channel=X]
 *     Leaves X first if given, then joins a channel with one waiting caller, or opens a new one.
 *     -> {"app_id":"..","ID":"1","channel_name":"channel_1","is_requested":"0","is_connected":"0"}
 * GET /LiveVideoCallAPI/?method=leave&channel=X   -> {"status":"ok"}   (unknown method: 400)
 * GET /Ads/Services/app_services.php?app_id=P     -> DATA_DIR/P.json, or 404
 * GET /Ads/<path>                                 -> DATA_DIR/<path>, or 404 (also outside DATA_DIR)
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class StandInServer {

    private final String appId;
    private final File dataDir;
    /** Open channels by name, oldest first. */
    private final Map<String, Channel> channels = new LinkedHashMap<String, Channel>();
    private int lastId = 0;

    private static class Channel {
        int id;
        int callers; // 1 = waiting for a partner, 2 = connected
    }

    private StandInServer(File dataDir, String appId) {
        this.dataDir = dataDir;
        this.appId = appId;
    }

    /** Starts the server on localhost; port 0 picks a free port (see getAddress().getPort()). */
    public static HttpServer start(int port, String dataDir, String appId) throws IOException {
        final StandInServer state = new StandInServer(new File(dataDir).getCanonicalFile(), appId);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/LiveVideoCallAPI", ex -> state.handleChannel(ex));
        server.createContext("/Ads/", ex -> state.handleAds(ex));
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        if (args.length != 3) {
            System.err.println("usage: java StandInServer.java PORT DATA_DIR APP_ID");
            System.exit(2);
        }
        HttpServer server = start(Integer.parseInt(args[0]), args[1], args[2]);
        System.out.println("StandInServer listening on http://localhost:" + server.getAddress().getPort() + "/");
    }

    // ---- channel API ----

    private void handleChannel(HttpExchange ex) throws IOException {
        Map<String, String> q = query(ex);
        String method = q.get("method");
        String channel = q.get("channel");
        String body;
        if ("getChannel".equals(method)) {
            body = getChannel(channel);
        } else if ("leave".equals(method)) {
            leave(channel);
            body = "{\"status\":\"ok\"}";
        } else {
            send(ex, 400, "application/json", "{\"status\":\"error\",\"message\":\"unknown method\"}".getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(ex, 200, "application/json", body.getBytes(StandardCharsets.UTF_8));
    }

    private synchronized String getChannel(String leaving) {
        leave(leaving);
        String name = null;
        for (Map.Entry<String, Channel> e : channels.entrySet()) {
            if (e.getValue().callers == 1) {
                name = e.getKey();
                break;
            }
        }
        boolean joined = name != null;
        if (joined) {
            channels.get(name).callers = 2;
        } else {
            Channel c = new Channel();
            c.id = ++lastId;
            c.callers = 1;
            name = "channel_" + c.id;
            channels.put(name, c);
        }
        return "{\"app_id\": \"" + esc(appId) + "\", \"ID\": \"" + channels.get(name).id
                + "\", \"channel_name\": \"" + esc(name)
                + "\", \"is_requested\": \"" + (joined ? "1" : "0")
                + "\", \"is_connected\": \"" + (joined ? "1" : "0") + "\"}";
    }

    private synchronized void leave(String channel) {
        if (channel != null && !channel.isEmpty()) {
            channels.remove(channel);
        }
    }

    // ---- ads server ----

    private void handleAds(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring("/Ads/".length());
        if (path.equals("Services/app_services.php")) {
            path = query(ex).get("app_id") + ".json";
        }
        File f = new File(dataDir, path).getCanonicalFile();
        if (!f.toPath().startsWith(dataDir.toPath()) || !f.isFile()) {
            send(ex, 404, "text/plain", "not found\n".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = "application/octet-stream";
        if (path.endsWith(".png")) {
            type = "image/png";
        } else if (path.endsWith(".json")) {
            type = "application/json";
        }
        send(ex, 200, type, Files.readAllBytes(f.toPath()));
    }

    // ---- helpers ----

    private static Map<String, String> query(HttpExchange ex) throws UnsupportedEncodingException {
        Map<String, String> map = new HashMap<String, String>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw == null) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return map;
    }

    private static String esc(String s) {
        return s.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }
}
