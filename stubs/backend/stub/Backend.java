// Stand-in for the app's own backend server (ApiHttpClient.API_URL, service.example), which can't be
// had here. It listens on loopback at a free port, keeps its state in memory (seeded from
// stubs/backend/seed.json), and answers the paths the app calls with the envelopes the app parses:
// V1 {"status":[{"code":..,"msg":..}],"content":..} and V2 {"code":200,"msg":..,"content":..}.
// The app is pointed at it by the system property jbp.api.url. SMS and picture codes are made,
// logged and checked here (they stand in for the sign-in services).
package stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontFormatException;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

public class Backend {

    /** A failed request: answered with this code and message in the envelope. */
    public static class Fail extends RuntimeException {
        public final int code;

        public Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One request as a route sees it. */
    public static class Req {
        public String path;
        public Map<String, String> query = new HashMap<>();
        public JSONObject body = new JSONObject();
        /** Multipart files by field name. */
        public Map<String, List<byte[]>> files = new HashMap<>();
        public JSONObject user;

        public String str(String key) {
            return body.getString(key);
        }

        public JSONObject me() {
            if (user == null) {
                throw new Fail(60012, "token expired");
            }
            return user;
        }
    }

    public interface Route {
        Object handle(Req req) throws Exception;
    }

    enum Kind { V1, V2, RAW }

    private static class Entry {
        final Kind kind;
        final boolean auth;
        final Route route;

        Entry(Kind kind, boolean auth, Route route) {
            this.kind = kind;
            this.auth = auth;
            this.route = route;
        }
    }

    private final Map<String, Entry> routes = new ConcurrentHashMap<>();
    private HttpServer server;
    private final Random random = new Random();

    /** State: users by phone number, tokens to phone numbers, and one collection per kind of thing. */
    public final Map<String, JSONObject> users = new LinkedHashMap<>();
    public final Map<String, String> tokens = new ConcurrentHashMap<>();
    public final Map<String, JSONObject> stores = new LinkedHashMap<>();
    public final Map<String, String> pictureCodes = new ConcurrentHashMap<>();
    public final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    public final JSONObject seed;
    public final List<String> log = new ArrayList<>();
    private int nextId = 1000;
    private static Font cjk;

    public Backend() {
        try {
            seed = JSON.parseObject(new String(Files.readAllBytes(Paths.get(seedPath())), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        for (Object o : seed.getJSONArray("stores")) {
            JSONObject s = (JSONObject) o;
            stores.put(s.getString("id"), s);
        }
        for (Object o : seed.getJSONArray("users")) {
            JSONObject u = (JSONObject) o;
            users.put(u.getString("phonenum"), u);
        }
        AccountRoutes.register(this);
        MainRoutes.register(this);
        MoreRoutes.register(this);
    }

    private static String seedPath() {
        String dir = System.getProperty("jbp.stubs.dir", "stubs");
        return dir + "/backend/seed.json";
    }

    public synchronized String newId() {
        return String.valueOf(nextId++);
    }

    public String randomDigits(int n) {
        return randomCode(n, "0123456789");
    }

    public String randomCode(int n, String alphabet) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(alphabet.charAt(random.nextInt(alphabet.length())));
        }
        return sb.toString();
    }

    public void v1(String path, boolean auth, Route route) {
        routes.put(path, new Entry(Kind.V1, auth, route));
    }

    public void v2(String path, boolean auth, Route route) {
        routes.put(path, new Entry(Kind.V2, auth, route));
    }

    /** A route that writes its own reply body: the route returns a byte[] or a String. */
    public void raw(String path, Route route) {
        routes.put(path, new Entry(Kind.RAW, false, route));
    }

    /** Starts on 127.0.0.1 at a free port and points the app at it under the app's own host name (stubs/backend/hosts maps it here). */
    public Backend start() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::serve);
        server.start();
        System.setProperty("jbp.api.url", baseUrl() + "%s");
        return this;
    }

    public String baseUrl() {
        return "http://" + MainRoutes.appString("mJbpHost", "127.0.0.1") + ":" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    public synchronized void log(String line) {
        log.add(line);
        System.out.println("[backend] " + line);
    }

    /** The last SMS code sent to the phone number, as the SMS service would deliver it. */
    public String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** The picture code shown to the phone number. */
    public String pictureCode(String phone) {
        return pictureCodes.get(phone);
    }

    /** A PNG that shows the text, Base64-encoded, as picture codes carry it. */
    public static String pngBase64(String text) throws IOException {
        return Base64.getEncoder().encodeToString(png(120, 40, text));
    }

    /** A w x h PNG that shows the text (pictures the replies link to). */
    static byte[] png(int w, int h, String text) throws IOException {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, w, h);
        g.setColor(Color.DARK_GRAY);
        g.setFont(font(text).deriveFont(Font.BOLD, Math.max(24, h / 6)));
        g.drawString(text, w / 12, h * 7 / 10);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /**
     * A font that holds the text's glyphs: monospaced where it can, else for Chinese the fallback font
     * Robolectric's native graphics bring on the class path (the machine has no system font for it).
     */
    private static synchronized Font font(String text) throws IOException {
        Font mono = new Font(Font.MONOSPACED, Font.BOLD, 1);
        if (mono.canDisplayUpTo(text) < 0) {
            return mono;
        }
        if (cjk == null) {
            try (InputStream in = Backend.class.getResourceAsStream("/fonts/DroidSansFallback.ttf")) {
                cjk = Font.createFont(Font.TRUETYPE_FONT, in);
            } catch (FontFormatException e) {
                throw new IOException(e);
            }
        }
        return cjk;
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        Req req = new Req();
        req.path = path;
        String rawQuery = ex.getRequestURI().getRawQuery();
        if (rawQuery != null) {
            for (String kv : rawQuery.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) {
                    req.query.put(kv.substring(0, i), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
                }
            }
        }
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            Multipart.parse(body, type, req);
        } else if (body.length > 0) {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (text.startsWith("{")) {
                req.body = JSON.parseObject(text);
            }
            if (text.startsWith("[")) req.body.put("_array", JSON.parseArray(text)); // a bare JSON array body (api/bi/sendbi)
        }
        Entry entry = routes.get(path);
        log(ex.getRequestMethod() + " " + path + " " + req.body.toJSONString());
        byte[] reply;
        int httpStatus = 200;
        if (entry == null) {
            httpStatus = 404;
            reply = ("no such path: " + path).getBytes(StandardCharsets.UTF_8);
        } else {
            Object content = null;
            int code = entry.kind == Kind.V2 ? 200 : 0;
            String msg = "ok";
            try {
                String token = req.query.get("accesstoken");
                String phone = token == null ? null : tokens.get(token);
                req.user = phone == null ? null : users.get(phone);
                if (entry.auth && req.user == null) {
                    throw new Fail(60012, "token expired");
                }
                synchronized (this) {
                    content = entry.route.handle(req);
                }
            } catch (Fail f) {
                code = f.code;
                msg = f.getMessage();
            } catch (Exception e) {
                code = 2;
                msg = String.valueOf(e);
                e.printStackTrace();
            }
            if (entry.kind == Kind.RAW) {
                reply = content instanceof byte[] ? (byte[]) content : String.valueOf(content).getBytes(StandardCharsets.UTF_8);
            } else {
                JSONObject envelope = new JSONObject(true);
                if (entry.kind == Kind.V2) {
                    envelope.put("code", code);
                    envelope.put("msg", msg);
                } else {
                    JSONObject status = new JSONObject(true);
                    status.put("code", code);
                    status.put("msg", msg);
                    JSONArray statusList = new JSONArray();
                    statusList.add(status);
                    envelope.put("status", statusList);
                }
                envelope.put("content", content == null ? new JSONObject() : content);
                reply = envelope.toJSONString().getBytes(StandardCharsets.UTF_8);
            }
        }
        ex.getResponseHeaders().add("Content-Type", entry != null && entry.kind == Kind.RAW ? "application/octet-stream" : "application/json; charset=utf-8");
        ex.sendResponseHeaders(httpStatus, reply.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(reply);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
