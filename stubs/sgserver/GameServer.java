/*
 * Stand-in for the game's account server (reg.php, login.php) and update server (indexMD5.ini,
 * index.html), on the host:port given (the settings sg.server and sg.update point the app at it).
 * Accounts live in memory; reg.php refuses a name twice, login.php wants a known name and
 * password; both answer {"u":{"t":TOKEN}} or {"e":REASON}. It serves the page held in `page`.
 */
package sgserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class GameServer {
    /** The update server's index.html; null serves nothing. */
    public static volatile String page = "<html><body>updated page</body></html>";
    private static final Map<String, String[]> accounts = new HashMap<>(); // name -> {pwd, token}
    private static HttpServer server;

    public static synchronized void start(String hostPort) throws IOException {
        if (server != null) {
            return;
        }
        String[] hp = hostPort.split(":");
        server = HttpServer.create(new InetSocketAddress(hp[0], Integer.parseInt(hp[1])), 0);
        server.createContext("/", GameServer::handle);
        server.start();
    }

    private static void handle(HttpExchange ex) throws IOException {
        Map<String, String> q = new HashMap<>();
        String query = ex.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            String[] kv = pair.split("=", 2);
            q.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        String path = ex.getRequestURI().getPath();
        System.out.println("GameServer " + ex.getLocalAddress() + ": " + ex.getRequestURI());
        String body = null;
        if (path.endsWith("/reg.php")) {
            body = reg(q.get("name"), q.get("pwd"));
        } else if (path.endsWith("/login.php")) {
            body = login(q.get("name"), q.get("pwd"));
        } else if (page != null && path.endsWith("/indexMD5.ini")) {
            body = md5(page);
        } else if (page != null && path.endsWith("/index.html")) {
            body = page;
        }
        byte[] bytes = (body == null ? "not found" : body).getBytes(StandardCharsets.UTF_8);
        ex.sendResponseHeaders(body == null ? 404 : 200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static synchronized String reg(String name, String pwd) {
        if (name == null || name.isEmpty() || accounts.containsKey(name)) {
            return "{\"e\":\"name taken\"}";
        }
        accounts.put(name, new String[] {pwd, UUID.randomUUID().toString()});
        return login(name, pwd);
    }

    private static synchronized String login(String name, String pwd) {
        String[] account = accounts.get(name);
        if (account == null || !account[0].equals(pwd)) {
            return "{\"e\":\"wrong name or password\"}";
        }
        return "{\"u\":{\"t\":\"" + account[1] + "\"}}";
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
