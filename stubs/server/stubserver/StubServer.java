// Stands in for the shop backend: JSON services by SERVICEID, image and log uploads, captcha images, contract pages and stored files.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static stubserver.Store.o;
import static stubserver.Store.s;

public class StubServer {
    /** One SERVICEID: reads the call's BODY, returns the answer's BODY (null = empty). */
    interface Service {
        JsonObject run(Call c) throws Exception;
    }

    /** A business error: answered with CODE "0" and this message. */
    static class Fail extends RuntimeException {
        Fail(String msg) {
            super(msg);
        }
    }

    /** One request as the services see it. */
    static class Call {
        final StubServer srv;
        final Store st;
        final JsonObject head;
        final JsonObject body;
        final String cookie;
        String msg = "操作成功";

        Call(StubServer srv, JsonObject head, JsonObject body, String cookie) {
            this.srv = srv;
            this.st = srv.store;
            this.head = head;
            this.body = body;
            this.cookie = cookie;
        }

        String s(String k) {
            return Store.s(body, k);
        }

        String need(String k, String failMsg) {
            String v = s(k);
            if (v.isEmpty()) {
                throw new Fail(failMsg);
            }
            return v;
        }

        JsonObject car(String id) {
            JsonObject car = st.obj("cars").getAsJsonObject(id);
            if (car == null) {
                throw new Fail("车辆不存在");
            }
            return car;
        }

        JsonObject order(String id) {
            JsonObject order = st.obj("orders").getAsJsonObject(id);
            if (order == null) {
                throw new Fail("订单不存在");
            }
            return order;
        }

        String url(String id) {
            return srv.fileUrl(id);
        }

        /** The AES field decrypted with the key taken from HEAD.DATE, as the app encrypts it. */
        String decrypt(String k) {
            try {
                String date = Store.s(head, "DATE");
                String key = date.substring(date.length() - 17, date.length() - 1);
                Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                        new IvParameterSpec(new byte[16]));
                return new String(cipher.doFinal(Base64.getMimeDecoder().decode(s(k))), StandardCharsets.UTF_8);
            } catch (Exception e) {
                throw new Fail("密码格式错误");
            }
        }
    }

    private static final Set<String> PRE_LOGIN = new HashSet<>(Arrays.asList(
            "AUTH_COMMON_LOGIN2", "AUTH_FAST_LOGIN", "MERCHANT_MODIFY_PASSWORD"));
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final SecureRandom RANDOM = new SecureRandom();
    static final String CODE_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";

    final Store store;
    private final HttpServer http;
    private final Map<String, Service> services = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final List<byte[]> logs = Collections.synchronizedList(new ArrayList<>());
    private volatile String lastCaptcha;

    private StubServer(int port) throws IOException {
        System.setProperty("java.awt.headless", "true");
        store = Store.load();
        AccountServices.register(services);
        CarServices.register(services);
        OrderServices.register(services);
        OtherServices.register(services);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
    }

    /** The SMS code last issued for the phone and type and not yet used, else null. */
    public String lastVerifyCode(String phone, String type) {
        synchronized (store) {
            String code = Store.s(store.obj("verifyCodes"), phone + "|" + type);
            return code.isEmpty() ? null : code;
        }
    }

    /** The login captcha for the JSESSIONID value (with or without "JSESSIONID="), null once used. */
    public String captchaFor(String cookieValue) {
        synchronized (store) {
            String sid = cookieValue.substring(cookieValue.indexOf('=') + 1);
            JsonElement code = store.obj("captchas").get(sid);
            return code == null ? null : code.getAsString();
        }
    }

    /** The last captcha drawn: the login image or the violation-query image. */
    public String lastCaptcha() {
        return lastCaptcha;
    }

    public List<byte[]> receivedLogs() {
        return logs;
    }

    public JsonObject store() {
        return store.root;
    }

    public static void main(String[] args) {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8088);
        System.out.println("Stub server at " + server.url());
    }

    String fileUrl(String id) {
        return id.isEmpty() || id.startsWith("http") ? id : url() + "/files/" + id;
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] in = readAll(ex.getRequestBody());
            if (ex.getRequestMethod().equals("POST")) {
                if (path.endsWith("/client/merchantInterface/") || path.endsWith("/client/merchantInterface")) {
                    api(ex, new String(in, StandardCharsets.UTF_8));
                } else if (path.endsWith("/uploadImg/doUploadMerchant")) {
                    uploadImage(ex, in);
                } else if (path.endsWith("/upload/errReport")) {
                    uploadLog(ex, in);
                } else {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8), null);
                }
            } else if (path.startsWith("/files/")) {
                String id = path.substring(7);
                byte[] bytes;
                synchronized (files) {
                    bytes = files.get(id);
                }
                send(ex, 200, bytes == null ? "image/png" : contentType(bytes), bytes == null ? placeholder(id) : bytes, null);
            } else if (path.startsWith("/pcode/")) {
                String code;
                synchronized (store) {
                    code = Store.s(store.obj("pecCodes"), path.substring(7));
                }
                send(ex, 200, "image/png", drawCode(code), null);
            } else if (path.startsWith("/contract/")) {
                String html;
                synchronized (store) {
                    html = OrderServices.contractPage(this, path.substring(10));
                }
                send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8), null);
            } else {
                String html = "<html><body><h3>" + path.substring(path.lastIndexOf('/') + 1) + "</h3></body></html>";
                send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8), null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8), null);
        }
    }

    private void api(HttpExchange ex, String text) throws IOException {
        JsonObject head, body;
        try {
            JsonObject request = new JsonParser().parse(text).getAsJsonObject().getAsJsonObject("REQUEST");
            head = request.getAsJsonObject("HEAD");
            JsonElement b = request.get("BODY");
            body = b != null && b.isJsonObject() ? b.getAsJsonObject() : new JsonObject();
        } catch (Exception e) {
            sendJson(ex, envelope("0", "请求格式错误", new JsonObject()));
            return;
        }
        String sid = Store.s(head, "SERVICEID");
        if (sid.equals("OTHER_IMAGE_CODE")) {
            captchaImage(ex);
            return;
        }
        Service service = services.get(sid);
        if (service == null) {
            sendJson(ex, envelope("0", "未知服务", new JsonObject()));
            return;
        }
        JsonObject answer;
        synchronized (store) {
            boolean preLogin = PRE_LOGIN.contains(sid)
                    || sid.equals("OTHER_VERIFY_CODE") && Store.s(body, "type").matches("2005|2002");
            String user = Store.s(store.obj("tokens"), Store.s(head, "TOKEN"));
            if (!preLogin && (user.isEmpty() || !user.equals(Store.s(head, "USERID")))) {
                answer = envelope("2", "登录已失效，请重新登录", new JsonObject());
            } else {
                Call call = new Call(this, head, body, ex.getRequestHeaders().getFirst("cookie"));
                try {
                    JsonObject out = service.run(call);
                    answer = envelope("1", call.msg, out == null ? new JsonObject() : out);
                } catch (Fail f) {
                    answer = envelope("0", f.getMessage(), new JsonObject());
                } catch (Exception e) {
                    e.printStackTrace();
                    answer = envelope("0", "服务器错误：" + e, new JsonObject());
                }
            }
        }
        sendJson(ex, answer);
    }

    static JsonObject envelope(String code, String msg, JsonObject body) {
        JsonObject response = new JsonObject();
        response.add("HEAD", o("CODE", code, "MSG", msg, "DATE", LocalDateTime.now().format(Store.SEC)));
        response.add("BODY", body);
        JsonObject out = new JsonObject();
        out.add("RESPONSE", response);
        return out;
    }

    private void captchaImage(HttpExchange ex) throws IOException {
        String sid = randomHex(16);
        String code = randomCode(4);
        synchronized (store) {
            store.obj("captchas").addProperty(sid, code);
        }
        lastCaptcha = code;
        send(ex, 200, "image/png", drawCode(code), "JSESSIONID=" + sid + "; Path=/");
    }

    /** A new captcha code for the violation query, keyed by the user; its image is served at /pcode/<userid>. */
    String newPeccancyCode(String userId) {
        String code = randomCode(4);
        store.obj("pecCodes").addProperty(userId, code);
        lastCaptcha = code;
        return url() + "/pcode/" + userId + "?t=" + randomHex(4);
    }

    private void uploadImage(HttpExchange ex, byte[] in) throws IOException {
        String[] name = new String[1];
        byte[] data = filePart(ex, in, name);
        if (data == null) {
            sendJson(ex, envelope("0", "未收到文件", new JsonObject()));
            return;
        }
        String id;
        synchronized (store) {
            id = store.nextId();
            store.obj("uploads").add(id, o("id", id, "name", name[0], "size", String.valueOf(data.length)));
        }
        synchronized (files) {
            files.put(id, data);
        }
        sendJson(ex, envelope("1", "上传成功", o("id", id, "path", fileUrl(id))));
    }

    private void uploadLog(HttpExchange ex, byte[] in) throws IOException {
        String[] name = new String[1];
        byte[] data = filePart(ex, in, name);
        JsonObject out = new JsonObject();
        if (data == null) {
            out.addProperty("id", 0);
            out.addProperty("info", "拒收");
            out.addProperty("status", "0");
        } else {
            logs.add(data);
            out.addProperty("id", logs.size());
            out.addProperty("info", "上传成功");
            out.addProperty("status", "1");
        }
        out.addProperty("filename", name[0] == null ? "" : name[0]);
        sendJson(ex, out);
    }

    /** The bytes of multipart part "fileImg", its file name in name[0]; null if absent. */
    private static byte[] filePart(HttpExchange ex, byte[] in, String[] name) {
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        int b = type.indexOf("boundary=");
        if (b < 0) {
            return null;
        }
        byte[] delim = ("--" + type.substring(b + 9).replace("\"", "").split(";")[0].trim()).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(in, delim, 0);
        while (at >= 0) {
            int start = at + delim.length + 2;
            int next = indexOf(in, delim, start);
            if (next < 0) {
                return null;
            }
            int headEnd = indexOf(in, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd > 0 && headEnd < next) {
                String heads = new String(in, start, headEnd - start, StandardCharsets.UTF_8);
                if (heads.contains("name=\"fileImg\"")) {
                    int f = heads.indexOf("filename=\"");
                    name[0] = f < 0 ? "" : heads.substring(f + 10, heads.indexOf('"', f + 10));
                    return Arrays.copyOfRange(in, headEnd + 4, next - 2);
                }
            }
            at = next;
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pat, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pat.length; i++) {
            for (int j = 0; j < pat.length; j++) {
                if (data[i + j] != pat[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void sendJson(HttpExchange ex, JsonObject json) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", GSON.toJson(json).getBytes(StandardCharsets.UTF_8), null);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data, String cookie) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        if (cookie != null) {
            ex.getResponseHeaders().add("Set-Cookie", cookie);
        }
        ex.sendResponseHeaders(status, data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }

    private static String contentType(byte[] b) {
        return b.length > 2 && (b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xd8 ? "image/jpeg" : "image/png";
    }

    // ---- images ----

    static String randomCode(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(CODE_CHARS.charAt(RANDOM.nextInt(CODE_CHARS.length())));
        }
        return sb.toString();
    }

    static String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    private static byte[] drawCode(String code) throws IOException {
        BufferedImage img = new BufferedImage(100, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(235, 240, 250));
        g.fillRect(0, 0, 100, 40);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 26));
        for (int i = 0; i < code.length(); i++) {
            g.setColor(new Color(RANDOM.nextInt(120), RANDOM.nextInt(120), 80 + RANDOM.nextInt(120)));
            g.drawString(code.substring(i, i + 1), 8 + i * 22, 30 + RANDOM.nextInt(5) - 2);
        }
        g.dispose();
        return png(img);
    }

    /** A plain coloured picture for a seeded image id that was never uploaded. */
    private static byte[] placeholder(String id) throws IOException {
        BufferedImage img = new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0x808080 | (id.hashCode() & 0x7f7f7f)));
        g.fillRect(0, 0, 160, 120);
        g.dispose();
        return png(img);
    }

    private static byte[] png(BufferedImage img) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
