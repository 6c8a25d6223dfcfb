// Stand-in for the school's HTTP backend, which can't be had here: a small working replacement on the
// JDK's built-in HTTP server, written from the app's request layer (util/MyHttpUtil, api/RequestUtil,
// api/MyStringCallback). Every reply is the envelope {code, msg, data} (no data on a refusal); code 200 is success and 401 tells
// the app that its token is unknown or expired. State is kept in memory, seeded from seed.json.
package schoolserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public class SchoolServer {

    /** A request as the handlers see it: the JSON body and, for logged-in calls, the user. */
    public static final class Call {
        public final JsonObject body;
        public final Store.User user;
        final String token;

        Call(JsonObject body, Store.User user, String token) {
            this.body = body;
            this.user = user;
            this.token = token;
        }

        public String str(String key) {
            JsonElement e = body.get(key);
            return e == null || e.isJsonNull() ? "" : e.getAsString();
        }

        public int num(String key, int fallback) {
            JsonElement e = body.get(key);
            if (e == null || e.isJsonNull() || e.getAsString().isEmpty()) return fallback;
            return (int) Double.parseDouble(e.getAsString());
        }
    }

    /** A refusal: its code and message go into the envelope. */
    public static final class Failure extends RuntimeException {
        final int code;

        public Failure(int code, String msg) {
            super(msg);
            this.code = code;
        }

        public Failure(String msg) {
            this(500, msg);
        }
    }

    public interface Handler {
        Object handle(Call call);
    }

    /** A reply whose message differs from its data. */
    static final class Reply {
        final String msg;
        final Object data;

        Reply(String msg, Object data) {
            this.msg = msg;
            this.data = data;
        }
    }

    private final HttpServer http;
    private final Map<String, Handler> open = new HashMap<>();
    private final Map<String, Handler> authed = new HashMap<>();
    public final Store store;
    final Gson gson = new Gson();

    public SchoolServer(int port) throws IOException {
        store = Store.seeded();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.createContext("/", this::serve);
        http.createContext("/files/", this::file);
        Accounts.register(this);
        Home.register(this);
        Practice.register(this);
        Courses.register(this);
    }

    /** A path that needs no login. */
    void open(String path, Handler handler) {
        open.put(path, handler);
    }

    /** A path that needs the Authorization header of a live session. */
    void authed(String path, Handler handler) {
        authed.put(path, handler);
    }

    public SchoolServer start() {
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
        ((java.util.concurrent.ExecutorService) http.getExecutor()).shutdownNow();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The address the app's "urlSetting" points at. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    private void serve(HttpExchange exchange) throws IOException {
        JsonObject reply = new JsonObject();
        try {
            String path = exchange.getRequestURI().getPath();
            JsonObject body = readBody(exchange.getRequestBody());
            Object data;
            if (open.containsKey(path)) {
                data = open.get(path).handle(new Call(body, null, null));
            } else if (authed.containsKey(path)) {
                String token = Crypto.tokenOf(exchange.getRequestHeaders().getFirst("Authorization"));
                Store.User user = store.userOfToken(token);
                if (user == null) throw new Failure(401, "登录失效，请重新登录");
                data = authed.get(path).handle(new Call(body, user, token));
            } else {
                throw new Failure(404, "访问出错：" + path);
            }
            String msg = data instanceof String ? (String) data : "操作成功";
            if (data instanceof Reply) {
                msg = ((Reply) data).msg;
                data = ((Reply) data).data;
            }
            reply.addProperty("code", 200);
            reply.addProperty("msg", msg);
            if (data != null) {
                reply.add("data", data instanceof String ? new JsonPrimitive((String) data) : gson.toJsonTree(data));
            }
        } catch (Failure f) {
            reply.addProperty("code", f.code);
            reply.addProperty("msg", f.getMessage());
        } catch (RuntimeException e) {
            reply.addProperty("code", 500);
            reply.addProperty("msg", "服务器异常：" + e);
        }
        byte[] bytes = reply.toString().replace("{base}", baseUrl()).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Files the data names (images, the app update, materials): a small PNG for .png, else the name's bytes. */
    private void file(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/files/".length());
        byte[] bytes = name.endsWith(".png") || name.endsWith(".jpg") ? Files.png(name) : Files.content(name);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static JsonObject readBody(InputStream in) {
        JsonElement parsed = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8));
        return parsed != null && parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
    }

    /** Starts the server alone: args[0] is the port (default 8080). */
    public static void main(String[] args) throws IOException {
        SchoolServer server = new SchoolServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080).start();
        System.out.println("school server on " + server.baseUrl());
    }
}
