// Stand-in for the shop's backend server (test support only): answers the app's API hosts locally
// on 127.0.0.1 as an HTTP proxy (and HTTPS via CONNECT, with its own certificate) from an
// in-memory Store filled from seed.json. It never forwards anything to any other address.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

import okhttp3.internal.tls.OkHostnameVerifier;

public final class StubServer {
    public static final String OK = "000000";
    /** The live-room host answers success with this code instead. */
    public static final String LIVE_OK = "200";
    static final String PASS = "changeit";
    static final String[] HOSTS = {"www.pharmacy.example", "live.pharmacy.example", "www.mall.example",
            "www.shop.example", "www.shop-api.example"};

    /** One endpoint: returns the "content" of the answer, or throws Fail. */
    public interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** A refused call: answered as {"code":code,"message":message}. */
    public static final class Fail extends RuntimeException {
        final String code;
        final Object content;

        public Fail(String code, String message) {
            this(code, message, null);
        }

        public Fail(String code, String message, Object content) {
            super(message);
            this.code = code;
            this.content = content;
        }
    }

    final Store store;
    private final Map<String, Handler> routes = new HashMap<>();
    final Map<String, byte[]> images = new ConcurrentHashMap<>(); // path -> picture: uploaded, or a placeholder made on first ask
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "stub-server");
        t.setDaemon(true);
        return t;
    });
    private HttpServer http;
    private ServerSocket tlsProxy;
    private SSLContext tls;
    private Path trustStore;

    private StubServer(Store store) {
        this.store = store;
        AccountApi.register(this);
        ShopApi.register(this);
        OrderApi.register(this);
        LiveApi.register(this);
        AssetApi.register(this);
        PromoApi.register(this);
    }

    public static StubServer start() throws IOException {
        String seed = System.getProperty("stub.seed", "stubs/server/seed.json");
        StubServer s = new StubServer(Store.load(Paths.get(System.getProperty("user.dir")).resolve(seed)));
        InetAddress lo = InetAddress.getByName("127.0.0.1");
        s.http = HttpServer.create(new InetSocketAddress(lo, 0), 0);
        s.http.createContext("/", s::serve);
        s.http.setExecutor(s.pool);
        s.http.start();
        try {
            s.startTls(lo);
        } catch (Exception e) {
            System.err.println("stub-server: HTTPS (CONNECT) disabled: " + e);
        }
        return s;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** Port that takes CONNECT for the https hosts, or -1 if HTTPS could not be set up. */
    public int httpsPort() {
        return tlsProxy == null ? -1 : tlsProxy.getLocalPort();
    }

    /** PKCS12 file (password "changeit") holding the certificate the stand-in presents. */
    public String trustStorePath() {
        return trustStore == null ? null : trustStore.toString();
    }

    public void useAsProxy() {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port()));
        if (tlsProxy != null) {
            System.setProperty("https.proxyHost", "127.0.0.1");
            System.setProperty("https.proxyPort", String.valueOf(httpsPort()));
            System.setProperty("javax.net.ssl.trustStore", trustStore.toString());
            System.setProperty("javax.net.ssl.trustStorePassword", PASS);
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
            // The JVM's default verifier refuses every host name; Android's checks the certificate's names.
            HttpsURLConnection.setDefaultHostnameVerifier(OkHostnameVerifier.INSTANCE);
        }
    }

    public void stop() {
        http.stop(0);
        try {
            if (tlsProxy != null) tlsProxy.close();
        } catch (IOException ignored) {
        }
        pool.shutdownNow();
    }

    public void markPaid(String orderNo) {
        synchronized (store) {
            store.markPaid(orderNo);
        }
    }

    public String lastSmsCode(String phone) {
        synchronized (store) {
            return store.sms.get(phone);
        }
    }

    public static void main(String[] a) throws IOException {
        StubServer s = start();
        System.out.println("stub-server port " + s.port() + " https-port " + s.httpsPort()
                + " truststore " + s.trustStorePath());
    }

    /** Registers a handler; path is relative to /api/, matched case-insensitively. */
    void on(String path, Handler h) {
        routes.put(path.toLowerCase(), h);
    }

    // ---- HTTP ------------------------------------------------------------------------------

    private void serve(HttpExchange ex) throws IOException {
        try {
            URI uri = ex.getRequestURI();
            String host = uri.getHost();
            if (host == null) host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceAll(":\\d+$", "");
            String path = uri.getRawPath().replaceAll("/+", "/");
            if (path.startsWith("/img/") || path.startsWith("/upload/")) {
                byte[] png = images.computeIfAbsent(path, StubServer::placeholderPng);
                send(ex, 200, "image/png", png);
                return;
            }
            Req r = new Req(this, ex, host.toLowerCase(), path, uri.getRawQuery());
            Handler h = null;
            String key = path.toLowerCase();
            while (key.startsWith("/api/")) key = key.substring(4);
            key = key.replaceAll("^/|/$", "");
            if (isOurs(r.host)) {
                h = routes.get(key);
                if (h == null && key.lastIndexOf('/') > 0) { // trailing path parameter
                    h = routes.get(key.substring(0, key.lastIndexOf('/')) + "/*");
                    r.tail = path.substring(path.lastIndexOf('/') + 1);
                }
            }
            if (h == null) {
                send(ex, 404, "application/json;charset=utf-8", answer("100404", "no such endpoint: " + r.host + path, null));
                return;
            }
            byte[] out;
            try {
                Object content;
                synchronized (store) {
                    content = h.handle(r);
                }
                out = answer(r.host.startsWith("live.") ? LIVE_OK : OK, "success", content);
            } catch (Fail f) {
                out = answer(f.code, f.getMessage(), f.content);
            } catch (RuntimeException e) {
                out = answer("100001", "bad request: " + e, null);
            }
            send(ex, 200, "application/json;charset=utf-8", out);
        } catch (Exception e) {
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    static boolean isOurs(String host) {
        for (String h : HOSTS) if (h.equals(host)) return true;
        return false;
    }

    private static byte[] answer(String code, String message, Object content) {
        JSONObject o = new JSONObject(true);
        o.put("code", code);
        o.put("message", message);
        o.put("content", content);
        return JSON.toJSONString(o, SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    /** 64x64 PNG with one solid shape whose colour and kind come from the name. */
    static byte[] placeholderPng(String name) {
        int hash = name.hashCode();
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 64, 64);
        g.setColor(Color.getHSBColor((hash & 0xff) / 255f, 0.7f, 0.9f));
        if ((hash & 0x100) == 0) g.fillOval(8, 8, 48, 48);
        else g.fillRect(10, 10, 44, 44);
        g.dispose();
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", bos);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bos.toByteArray();
    }

    // ---- HTTPS through CONNECT ---------------------------------------------------------------

    private void startTls(InetAddress lo) throws Exception {
        // One key per JVM, so that every server a run starts is trusted by the same trust store.
        Path dir = Files.createDirectories(Paths.get(System.getProperty("java.io.tmpdir"),
                "stub-server-" + ProcessHandle.current().pid()));
        Path keys = dir.resolve("server.p12");
        StringBuilder san = new StringBuilder("SAN=");
        for (String h : HOSTS) san.append(san.length() > 4 ? "," : "").append("dns:").append(h);
        if (!Files.exists(keys)) {
            Process p = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString(),
                    "-genkeypair", "-alias", "stub", "-keyalg", "EC", "-groupname", "secp256r1", "-validity", "30",
                    "-dname", "CN=stub-server", "-ext", san.toString(), "-keystore", keys.toString(),
                    "-storetype", "PKCS12", "-storepass", PASS, "-keypass", PASS)
                    .redirectErrorStream(true).redirectOutput(dir.resolve("keytool.log").toFile()).start();
            if (p.waitFor() != 0) throw new IOException("keytool failed, see " + dir.resolve("keytool.log"));
        }
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(keys)) {
            ks.load(in, PASS.toCharArray());
        }
        KeyStore trust = KeyStore.getInstance("PKCS12");
        trust.load(null, null);
        trust.setCertificateEntry("stub", ks.getCertificate("stub"));
        trustStore = dir.resolve("trust.p12");
        try (OutputStream out = Files.newOutputStream(trustStore)) {
            trust.store(out, PASS.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, PASS.toCharArray());
        tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, null);
        tlsProxy = new ServerSocket(0, 50, lo);
        pool.execute(() -> {
            while (!tlsProxy.isClosed()) {
                try {
                    Socket c = tlsProxy.accept();
                    pool.execute(() -> tunnel(c));
                } catch (IOException ignored) {
                }
            }
        });
    }

    /** Answers CONNECT, ends TLS here and hands the plain requests to this server's own HTTP port. */
    private void tunnel(Socket client) {
        try (Socket c = client) {
            InputStream in = c.getInputStream();
            StringBuilder head = new StringBuilder();
            int b;
            while ((b = in.read()) != -1) {
                head.append((char) b);
                if (head.length() >= 4 && head.substring(head.length() - 4).equals("\r\n\r\n")) break;
            }
            String[] first = head.toString().split("\r\n")[0].split(" ");
            OutputStream out = c.getOutputStream();
            if (first.length < 2 || !first[0].equals("CONNECT")) {
                out.write("HTTP/1.1 405 Method Not Allowed\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                return;
            }
            out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            out.flush();
            String host = first[1].replaceAll(":\\d+$", "");
            SSLSocket s = (SSLSocket) tls.getSocketFactory().createSocket(c, host, c.getPort(), true);
            s.setUseClientMode(false);
            s.startHandshake();
            try (Socket local = new Socket(InetAddress.getByName("127.0.0.1"), port())) {
                Thread up = new Thread(() -> pump(s, local));
                up.setDaemon(true);
                up.start();
                pump(local, s);
                up.join(1000);
            }
        } catch (Exception ignored) {
        }
    }

    private static void pump(Socket from, Socket to) {
        try {
            InputStream in = from.getInputStream();
            OutputStream out = to.getOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
                out.flush();
            }
            to.shutdownOutput();
        } catch (Exception ignored) {
        }
    }

    // ---- request -------------------------------------------------------------------------------

    /** One call: query, form, multipart and JSON body values merged into params. */
    public static final class Req {
        final StubServer server;
        final String host;
        final String path;
        final String method;
        final Map<String, String> params = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        JSONObject json;
        String tail;
        String token;

        Req(StubServer server, HttpExchange ex, String host, String path, String query) throws IOException {
            this.server = server;
            this.host = host;
            this.path = path;
            this.method = ex.getRequestMethod();
            parseForm(query);
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).toLowerCase();
            if (body.length > 0) {
                if (type.contains("json")) {
                    Object o = JSON.parse(new String(body, StandardCharsets.UTF_8));
                    json = o instanceof JSONObject ? (JSONObject) o : new JSONObject();
                    for (Map.Entry<String, Object> e : json.entrySet()) {
                        if (e.getValue() != null) params.put(e.getKey(), String.valueOf(e.getValue()));
                    }
                } else if (type.contains("multipart/form-data")) {
                    parseMultipart(body, type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"));
                } else {
                    parseForm(new String(body, StandardCharsets.UTF_8));
                }
            }
            for (String k : new String[]{"token", "hesytoken"}) {
                if (token == null) token = ex.getRequestHeaders().getFirst(k);
            }
            if (token == null) token = params.get("token");
            String cookie = ex.getRequestHeaders().getFirst("Cookie");
            if (token == null && cookie != null) {
                Matcher m = Pattern.compile("(?:^|;\\s*)token=([^;]+)").matcher(cookie);
                if (m.find()) token = m.group(1);
            }
        }

        private void parseForm(String s) {
            if (s == null) return;
            for (String pair : s.split("&")) {
                if (pair.isEmpty()) continue;
                int i = pair.indexOf('=');
                String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8);
                params.put(k, i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
            }
        }

        private void parseMultipart(byte[] body, String boundary) {
            String all = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : all.split("--" + Pattern.quote(boundary))) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) continue;
                String head = part.substring(0, split);
                String value = part.substring(split + 4).replaceAll("\r\n$", "");
                Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
                if (!name.find()) continue;
                byte[] raw = value.getBytes(StandardCharsets.ISO_8859_1);
                if (head.contains("filename=")) files.put(name.group(1), raw);
                else params.put(name.group(1), new String(raw, StandardCharsets.UTF_8));
            }
        }

        public String str(String k) {
            String v = params.get(k);
            return v == null || v.equals("null") ? "" : v.trim();
        }

        /** Required text value. */
        public String need(String k) {
            String v = str(k);
            if (v.isEmpty()) throw new Fail("100001", "missing parameter: " + k);
            return v;
        }

        public int num(String k, int def) {
            String v = str(k);
            if (v.isEmpty()) return def;
            try {
                return (int) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                throw new Fail("100001", "not a number: " + k + "=" + v);
            }
        }

        /** The first of several parameter names that was sent, as a number. */
        public int num(int def, String... keys) {
            for (String k : keys) if (!str(k).isEmpty()) return num(k, def);
            return def;
        }

        /** A list value: a JSON array, or a form value such as "[1, 2]" or "[13800000000]". */
        public List<String> list(String k) {
            List<String> out = new ArrayList<>();
            if (json != null && json.get(k) instanceof JSONArray) {
                for (Object o : json.getJSONArray(k)) out.add(String.valueOf(o));
                return out;
            }
            String v = str(k);
            if (v.startsWith("[") && v.endsWith("]")) v = v.substring(1, v.length() - 1);
            for (String s : v.split(",")) if (!s.trim().isEmpty()) out.add(s.trim().replaceAll("^\"|\"$", ""));
            return out;
        }

        /** JSON objects sent under k (JSON body arrays, or a form value holding JSON). */
        public List<JSONObject> objects(String k) {
            Object v = json != null ? json.get(k) : null;
            if (v == null && str(k).startsWith("[")) {
                try {
                    v = JSON.parse(str(k));
                } catch (RuntimeException e) {
                    throw new Fail("100001", "not JSON: " + k);
                }
            }
            List<JSONObject> out = new ArrayList<>();
            if (v instanceof JSONArray) for (Object o : (JSONArray) v) if (o instanceof JSONObject) out.add((JSONObject) o);
            return out;
        }

        /** The logged-in user, or Fail "100401". */
        public JSONObject user() {
            JSONObject u = server.store.userByToken(token);
            if (u == null) throw new Fail("100401", token == null || token.isEmpty() ? "not logged in" : "login expired, please log in again");
            return u;
        }

        /** The logged-in user, or null. */
        public JSONObject userOrNull() {
            return server.store.userByToken(token);
        }

        /** A page of items by the page number and size the call sent (names vary by endpoint). */
        public JSONObject page(List<?> items) {
            return Store.page(items, num(1, "pageNumber", "page", "pageNum"), num(20, "pageSize", "per_page", "page_size", "rows"));
        }

        /** Just the items of that page. */
        public List<?> slice(List<?> items) {
            return (List<?>) page(items).get("list");
        }

        public String tail() {
            return tail == null ? "" : URLDecoder.decode(tail, StandardCharsets.UTF_8);
        }
    }
}
