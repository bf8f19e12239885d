/*
 * Stand-in for the app's backends (BSP, MSP, SSO, OVI, the tracker API, the risk API, slim_services and the
 * others named in the code at placeholder hosts). It is a plain JDK HTTP server (com.sun.net.httpserver) on
 * this machine; the app reaches it when the setting com.pb.core.network.HostSetting ("app.backend.host")
 * points every base URL at it.
 *
 * One generic handler: it records each request, keeps what is posted under its path, and answers a path
 * from what it holds there (put there by an earlier request, by a test through answer(), or by the start
 * command's seed folder / a PUT to /_stand-in/answer/<path>). It has no reply of its own: a path that
 * holds nothing answers 404.
 *
 * Two rules of the real services are kept: SSO's customer/otp issues an OTP and oauth/authorize accepts
 * only that OTP (or a glss token it issued that has not expired; a Google/Facebook sign-in is answered as one
 * no customer is linked to, "customerNotExists"); visitor/ssoLogin exchanges an
 * authorization code it issued for an access token. A request that carries a token this server issued
 * after the token expired is refused with 401.
 *
 * Start: java stubs/server/java/standin/StandInServer.java [port] [seed-folder]
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

public final class StandInServer {

    /** One request as it arrived. */
    public static final class Recorded {
        public final String method;
        public final String path;
        public final String query;
        public final Map<String, List<String>> headers;
        public final String body;

        Recorded(String method, String path, String query, Map<String, List<String>> headers, String body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.headers = headers;
            this.body = body;
        }

        public String header(String name) {
            for (Map.Entry<String, List<String>> e : headers.entrySet()) {
                if (e.getKey() != null && e.getKey().equalsIgnoreCase(name) && !e.getValue().isEmpty()) {
                    return e.getValue().get(0);
                }
            }
            return null;
        }

        @Override
        public String toString() {
            return method + " " + path + (query == null ? "" : "?" + query) + " " + body;
        }
    }

    /** What a path holds: the status and body it answers with. */
    private static final class Held {
        final int status;
        final String contentType;
        final byte[] body;

        Held(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }
    }

    private static final DateTimeFormatter EXPIRY = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String CONTROL = "/_stand-in/";

    private final HttpServer server;
    private final List<Recorded> requests = new CopyOnWriteArrayList<>();
    private final Map<HttpExchange, Recorded> answering = new ConcurrentHashMap<>();
    private final Map<String, Held> held = new ConcurrentHashMap<>();
    private final Map<String, List<String>> posted = new ConcurrentHashMap<>();
    private final Map<String, String> otps = new ConcurrentHashMap<>();
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private final Map<String, LocalDateTime> tokens = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private volatile Duration tokenLifetime = Duration.ofMinutes(15);

    private StandInServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in");
            t.setDaemon(true);
            return t;
        }));
        server.start();
    }

    /** Starts on loopback; port 0 takes any free port. */
    public static StandInServer start(int port) throws IOException {
        return new StandInServer(port);
    }

    /** The base to give the app's setting, e.g. http://127.0.0.1:41234 */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Puts a body (JSON) under a path; requests to the path answer with it. */
    public void answer(String path, String body) {
        answer(path, 200, body);
    }

    public void answer(String path, int status, String body) {
        held.put(normalize(path), new Held(status, "application/json", body.getBytes(StandardCharsets.UTF_8)));
    }

    public List<Recorded> requests() {
        return new ArrayList<>(requests);
    }

    public List<Recorded> requestsTo(String path) {
        List<Recorded> out = new ArrayList<>();
        for (Recorded r : requests) {
            if (r.path.equals(normalize(path)) || r.path.endsWith(normalize(path))) {
                out.add(r);
            }
        }
        return out;
    }

    /** Bodies posted to a path, oldest first. */
    public List<String> posted(String path) {
        List<String> list = posted.get(normalize(path));
        return list == null ? Collections.emptyList() : new ArrayList<>(list);
    }

    /** The OTP last issued to a mobile number (what the SMS would carry), or null. */
    public String otpFor(String mobile) {
        return otps.get(mobile);
    }

    public void setTokenLifetime(Duration lifetime) {
        tokenLifetime = lifetime;
    }

    private static String normalize(String path) {
        return path.startsWith("/") ? path : "/" + path;
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod();
            String path = ex.getRequestURI().getRawPath();
            String query = ex.getRequestURI().getRawQuery();
            java.io.InputStream in = ex.getRequestBody();
            if ("gzip".equalsIgnoreCase(ex.getRequestHeaders().getFirst("Content-Encoding"))) {
                in = new java.util.zip.GZIPInputStream(in);
            }
            String body = new String(readAll(in), StandardCharsets.UTF_8);
            Recorded rec = new Recorded(method, path, query, new HashMap<>(ex.getRequestHeaders()), body);
            // recorded as its answer goes out (sendBytes): what the request made (an OTP, a held body) is kept by then;
            // held per exchange (an exchange's attributes are its context's, shared by requests at once)
            answering.put(ex, rec);

            if (path.startsWith(CONTROL)) {
                control(ex, rec);
                return;
            }
            if (carriesExpiredToken(rec)) {
                send(ex, 401, "{\"status\":false,\"statusCode\":\"401\",\"statusMessage\":\"token expired\"}");
                return;
            }
            if ("POST".equals(method) && path.endsWith("/customer/otp")) {
                issueOtp(ex, rec);
                return;
            }
            // (a test's held answer stands for an account SSO knows: a social or WhatsApp sign-in it accepts)
            if ("POST".equals(method) && path.endsWith("/oauth/authorize") && !held.containsKey(path)) {
                authorize(ex, rec);
                return;
            }
            if ("POST".equals(method) && path.endsWith("/visitor/ssoLogin")) {
                ssoLogin(ex, rec);
                return;
            }

            boolean writes = "POST".equals(method) || "PUT".equals(method) || "PATCH".equals(method);
            if (writes) {
                posted.computeIfAbsent(path, k -> new CopyOnWriteArrayList<>()).add(body);
            }
            Held h = held.get(path);
            if (h == null && writes) {
                // nothing was put here: the path now holds what was posted
                String type = ex.getRequestHeaders().getFirst("Content-Type");
                h = new Held(200, type == null ? "application/json" : type, body.getBytes(StandardCharsets.UTF_8));
                held.put(path, h);
            }
            if (h == null) {
                send(ex, 404, "");
                return;
            }
            ex.getResponseHeaders().set("Content-Type", h.contentType);
            sendBytes(ex, h.status, h.body);
        } catch (RuntimeException e) {
            send(ex, 500, String.valueOf(e));
        }
    }

    /** /_stand-in/answer/<path> (PUT: hold the body there), /_stand-in/requests, /_stand-in/otp?mobile= */
    private void control(HttpExchange ex, Recorded rec) throws IOException {
        String what = rec.path.substring(CONTROL.length());
        if (what.startsWith("answer/") && ("PUT".equals(rec.method) || "POST".equals(rec.method))) {
            answer(what.substring("answer".length()), rec.body);
            send(ex, 200, rec.body);
        } else if (what.equals("requests")) {
            StringBuilder sb = new StringBuilder();
            for (Recorded r : requests) {
                sb.append(r).append('\n');
            }
            send(ex, 200, sb.toString());
        } else if (what.equals("otp")) {
            String otp = otps.get(param(rec.query, "mobile"));
            send(ex, otp == null ? 404 : 200, otp == null ? "" : otp);
        } else {
            send(ex, 404, "");
        }
    }

    private void issueOtp(HttpExchange ex, Recorded rec) throws IOException {
        String mobile = field(rec.body, "mobileNo");
        if (mobile == null || mobile.isEmpty()) {
            send(ex, 400, "{\"status\":false,\"statusCode\":\"400\",\"statusMessage\":\"mobileNo missing\"}");
            return;
        }
        String otp = String.format("%04d", random.nextInt(10000));
        otps.put(mobile, otp);
        send(ex, 200, "{\"status\":true,\"statusCode\":\"200\",\"statusMessage\":\"OTP sent to " + mobile
                + "\",\"response\":{\"mobileNo\":\"" + mobile + "\",\"otpLength\":" + otp.length() + "}}");
    }

    private void authorize(HttpExchange ex, Recorded rec) throws IOException {
        String mobile = field(rec.body, "mobileNo");
        String otp = field(rec.body, "otp");
        String glss = field(rec.body, "glss_token");
        if (otp == null && glss == null && field(rec.body, "social_token") != null) {
            // Google/Facebook sign-in: the stand-in links no social account to a customer, so SSO
            // answers as for a first social sign-in (the app then asks for the mobile number)
            send(ex, 401, "{\"status\":\"failure\",\"statusCode\":\"customerNotExists\",\"statusMessage\":"
                    + "\"No customer is linked to this " + field(rec.body, "socialProvider") + " account\"}");
            return;
        }
        boolean ok;
        if (otp != null) {
            ok = mobile != null && otp.equals(otps.get(mobile));
            if (ok) {
                otps.remove(mobile);
            }
        } else if (glss != null) {
            ok = isLive(glss);
        } else {
            ok = false;
        }
        if (!ok) {
            send(ex, 401, "{\"status\":\"failure\",\"statusCode\":\"401\",\"statusMessage\":\""
                    + (otp != null ? "Invalid OTP" : "Invalid or expired token") + "\"}");
            return;
        }
        String code = token();
        codes.put(code, mobile == null ? "" : mobile);
        String glssToken = token();
        LocalDateTime expiry = LocalDateTime.now().plus(tokenLifetime);
        tokens.put(glssToken, expiry);
        String at = EXPIRY.format(expiry);
        String state = field(rec.body, "state");
        String redirect = field(rec.body, "redirect_uri");
        // the app reads "status" as a flag (VisitData) and statusCode "success" (the sign-in observers)
        send(ex, 200, "{\"status\":true,\"statusCode\":\"success\",\"statusMessage\":\"\",\"response\":{"
                + "\"authorizationCode\":\"" + code + "\",\"customerId\":\"" + Math.abs(mobile == null ? 0 : mobile.hashCode())
                + "\",\"glssToken\":\"" + glssToken + "\",\"visitorId\":null,\"pbCustomerId\":null,"
                + "\"mobileNo\":\"" + (mobile == null ? "" : mobile) + "\",\"expireAt\":\"" + at + "\",\"state\":\""
                + (state == null ? "" : state) + "\",\"glssTokenExpireAt\":\"" + at + "\",\"ssoPbKeyExpireAt\":\"" + at
                + "\",\"redirectUri\":\"" + (redirect == null ? "" : redirect) + "\"}}");
    }

    private void ssoLogin(HttpExchange ex, Recorded rec) throws IOException {
        String code = field(rec.body, "authorizationCode");
        String mobile = code == null ? null : codes.remove(code);
        if (mobile == null) {
            send(ex, 401, "{\"status\":false,\"statusCode\":\"401\",\"statusMessage\":\"Invalid authorization code\"}");
            return;
        }
        String access = token();
        LocalDateTime expiry = LocalDateTime.now().plus(tokenLifetime);
        tokens.put(access, expiry);
        send(ex, 200, "{\"status\":true,\"statusCode\":\"200\",\"statusMessage\":\"\",\"response\":{\"accessToken\":\""
                + access + "\",\"accessTokenExpiresAt\":\"" + EXPIRY.format(expiry) + "\",\"visitorId\":null,"
                + "\"customerId\":\"" + Math.abs(mobile.hashCode()) + "\",\"mobileNo\":\"" + mobile + "\"}}");
    }

    private boolean isLive(String token) {
        LocalDateTime expiry = tokens.get(token);
        return expiry != null && LocalDateTime.now().isBefore(expiry);
    }

    /** A token this server issued, sent after its expiry. Tokens it never issued are not judged. */
    private boolean carriesExpiredToken(Recorded rec) {
        for (String name : new String[] {"pb-access-token", "Authorization", "glss_token", "access-token"}) {
            String v = rec.header(name);
            if (v == null) {
                continue;
            }
            if (v.startsWith("Bearer ")) {
                v = v.substring(7);
            }
            if (tokens.containsKey(v) && !isLive(v)) {
                return true;
            }
        }
        return false;
    }

    private String token() {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    /** A string field of a JSON body, or a form field. */
    static String field(String body, String name) {
        Matcher m = Pattern.compile("\"" + Pattern.quote(name) + "\"\\s*:\\s*(\"((?:[^\"\\\\]|\\\\.)*)\"|(-?[0-9.]+))").matcher(body);
        if (m.find()) {
            return m.group(2) != null ? m.group(2) : m.group(3);
        }
        return param(body, name);
    }

    static String param(String form, String name) {
        if (form == null) {
            return null;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8).equals(name)) {
                return URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private void send(HttpExchange ex, int status, String body) throws IOException {
        if (!ex.getResponseHeaders().containsKey("Content-Type")) {
            ex.getResponseHeaders().set("Content-Type", "application/json");
        }
        sendBytes(ex, status, body.getBytes(StandardCharsets.UTF_8));
    }

    private void sendBytes(HttpExchange ex, int status, byte[] body) throws IOException {
        Recorded rec = answering.remove(ex);
        if (rec != null) {
            requests.add(rec);
        }
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    /** Loads each file under a seed folder as the answer at its relative path ("BSP/api/v1/x" → /BSP/api/v1/x). */
    public void seed(Path folder) throws IOException {
        try (Stream<Path> files = Files.walk(folder)) {
            for (Path f : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                String rel = folder.relativize(f).toString().replace('\\', '/');
                answer(rel, new String(Files.readAllBytes(f), StandardCharsets.UTF_8));
            }
        }
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        StandInServer s = start(port);
        if (args.length > 1) {
            s.seed(Paths.get(args[1]));
        }
        System.out.println("stand-in backend at " + s.url() + " (run the app with -Dapp.backend.host=" + s.url() + ")");
        Thread.currentThread().join();
    }
}
