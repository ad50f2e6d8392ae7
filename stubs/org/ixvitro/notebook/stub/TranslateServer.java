// Stand-in for the translate web service: a tiny HTTP server on loopback that answers
// /api/trans/vip/translate from a handful of English->Chinese words. The app keeps its URL;
// http.proxyHost/http.proxyPort point HttpURLConnection here (see startAsProxy).
package org.ixvitro.notebook.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class TranslateServer {
    public static final String PATH = "/api/trans/vip/translate";
    private static final Map<String, String> WORDS = new HashMap<>();

    static {
        WORDS.put("write", "写");
        WORDS.put("draw", "画");
        WORDS.put("one", "一");
        WORDS.put("two", "二");
        WORDS.put("ten", "十");
        WORDS.put("book", "书");
    }

    private final HttpServer server;

    /** Binds 127.0.0.1:port (0 = any free port); call start() to serve. */
    public TranslateServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext(PATH, new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                byte[] body = answer(exchange).getBytes("UTF-8");
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                exchange.sendResponseHeaders(200, body.length);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
        });
    }

    public TranslateServer start() {
        server.start();
        return this;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Starts on a free port and points the JVM's http.proxyHost/http.proxyPort at it. */
    public static TranslateServer startAsProxy() throws IOException {
        TranslateServer server = new TranslateServer(0).start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
        return server;
    }

    private static String answer(HttpExchange exchange) throws IOException {
        if (!PATH.equals(exchange.getRequestURI().getPath())) {
            return error("NOT_FOUND", "unknown path");
        }
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                        URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        // These parameters are only checked for presence. The sign is never compared with a hash
        // of appid, q, salt and the secret key, unlike the real translate service, which rejects a
        // request whose sign does not match.
        for (String key : new String[]{"q", "from", "to", "appid", "salt", "sign"}) {
            if (query.get(key) == null || query.get(key).isEmpty()) {
                return error("MISSING_PARAMETER", "missing " + key);
            }
        }
        String q = query.get("q").trim();
        // Only the six words in the table translate, and anything else gets UNKNOWN_WORD. The real
        // service translates arbitrary text and reports errors with numeric codes.
        String dst = WORDS.get(q.toLowerCase(Locale.ROOT));
        if (dst == null) {
            return error("UNKNOWN_WORD", "no translation");
        }
        // q is now one of the known words (letters only), so it needs no JSON escaping.
        return "{\"from\":\"en\",\"to\":\"zh\",\"trans_result\":[{\"src\":\"" + q
                + "\",\"dst\":\"" + dst + "\"}]}";
    }

    private static String error(String code, String message) {
        return "{\"error_code\":\"" + code + "\",\"error_msg\":\"" + message + "\"}";
    }
}
