// Stand-in for the remote-config server (the app's home.php, which cannot be had): a small HTTP
// server on this machine. It answers the app's form POST whose field "soqlwkdp2od8xj26hdj16" holds
// the request parameters (JSON, encoded as app.crypto.StringCipher does) with "req":"get_parameter",
// by sending {"data": <the JSON object in the file given at start>, "status": {"current_time": <now>}}
// encoded the same way. The file is read again on each request. It also answers the install-referrer
// report (field "wgakdneedhshhw", "req":"get_source") with the channel the referrer names:
// {"data": {"source": <utm_source>, "source2": <utm_medium>}, "status": {...}} (a key is left out
// when the referrer has no such parameter). Anything else gets 400.
// Start: java stubs/configserver/ConfigServer.java PORT FILE.json   (the app then needs
// -Dconfig.server.url=http://127.0.0.1:PORT/home.php). Uses the JDK only.
package configserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ConfigServer {
    public static final String FIELD = "soqlwkdp2od8xj26hdj16";
    public static final String REFERRER_FIELD = "wgakdneedhshhw";
    static final Pattern REQ = Pattern.compile("\"req\"\\s*:\\s*\"([^\"]*)\"");

    /** Starts serving the file on 127.0.0.1:port (0 picks a free port: see getAddress()). */
    public static HttpServer start(int port, final Path file) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            try {
                handle(exchange, file);
            } finally {
                exchange.close();
            }
        });
        server.start();
        return server;
    }

    static void handle(HttpExchange exchange, Path file) throws IOException {
        String payload = null;
        if ("POST".equals(exchange.getRequestMethod())) {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            for (String pair : body.split("&")) {
                int eq = pair.indexOf('=');
                String name = eq > 0 ? URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8) : "";
                if (FIELD.equals(name) || REFERRER_FIELD.equals(name)) {
                    payload = URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                }
            }
        }
        String request = null;
        try {
            request = payload == null ? null : new String(Base64.getUrlDecoder().decode(payload.trim()), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException ignored) {
        }
        Matcher m = request == null ? null : REQ.matcher(request);
        if (m != null && m.find() && "get_source".equals(m.group(1))) {
            String reply = "{\"data\":" + channelOf(jsonString(request, "referrer_str")) + ",\"status\":{\"current_time\":"
                    + System.currentTimeMillis() + "}}";
            send(exchange, 200, Base64.getUrlEncoder().encodeToString(reply.getBytes(StandardCharsets.UTF_8)));
            System.out.println("answered get_source with " + reply);
            return;
        }
        m = request == null ? null : REQ.matcher(request);
        if (m == null || !m.find() || !"get_parameter".equals(m.group(1))) {
            send(exchange, 400, "bad request");
            return;
        }
        String data = new String(Files.readAllBytes(file), StandardCharsets.UTF_8).trim();
        if (!data.startsWith("{")) {
            send(exchange, 500, "config file is not a JSON object");
            return;
        }
        String reply = "{\"data\":" + data + ",\"status\":{\"current_time\":" + System.currentTimeMillis() + "}}";
        send(exchange, 200, Base64.getUrlEncoder().encodeToString(reply.getBytes(StandardCharsets.UTF_8)));
        System.out.println("answered get_parameter with " + file);
    }

    /** The channel object for an install referrer such as "utm_source=x&utm_medium=y". */
    static String channelOf(String referrer) {
        StringBuilder data = new StringBuilder("{");
        for (String pair : referrer == null ? new String[0] : referrer.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq > 0 ? URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8) : "";
            String out = "utm_source".equals(key) ? "source" : "utm_medium".equals(key) ? "source2" : null;
            if (out != null) {
                String value = URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                data.append(data.length() > 1 ? "," : "").append('"').append(out).append("\":\"")
                        .append(value.replace("\\", "\\\\").replace("\"", "\\\"")).append('"');
            }
        }
        return data.append('}').toString();
    }

    /** The string value of a top-level key of the request JSON (escapes undone), or null. */
    static String jsonString(String json, String key) {
        Matcher m = Pattern.compile("\"" + Pattern.quote(key) + "\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"").matcher(json);
        if (!m.find()) {
            return null;
        }
        StringBuilder out = new StringBuilder();
        String s = m.group(1);
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c != '\\') {
                out.append(c);
                continue;
            }
            char e = s.charAt(++i);
            if (e == 'u') {
                out.append((char) Integer.parseInt(s.substring(i + 1, i + 5), 16));
                i += 4;
            } else {
                out.append(e == 'n' ? '\n' : e == 't' ? '\t' : e == 'r' ? '\r' : e == 'b' ? '\b' : e == 'f' ? '\f' : e);
            }
        }
        return out.toString();
    }

    static void send(HttpExchange exchange, int code, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        if (args.length != 2) {
            System.err.println("usage: ConfigServer PORT FILE.json");
            System.exit(2);
        }
        HttpServer server = start(Integer.parseInt(args[0]), Paths.get(args[1]));
        System.out.println("config server on http://127.0.0.1:" + server.getAddress().getPort() + "/home.php serving " + args[1]);
    }
}
