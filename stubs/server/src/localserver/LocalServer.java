package localserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * The local stand-in of the app's backend (see stubs/server/README.md). Tests and the start
 * harness call {@link #start()} in their own JVM; the JVM's settings point the app at it:
 * -Djdk.net.hosts.file (every host name the app calls, mapped to the server's loopback address)
 * and -Djavax.net.ssl.trustStore (trusts the server's self-signed certificate). It listens on the
 * ports the app's URLs use: 443 over TLS, 80 and 8080.
 * <p>
 * Settings (system properties, all optional):
 * localserver.home (the folder with data/ and hosts; default ./stubs/server),
 * localserver.keystore (default: server.p12 beside the trust store), localserver.storepass,
 * localserver.quiet (true: no line per request).
 */
public final class LocalServer {
    /** System property holding the running server's control function, shared by every class loader. */
    private static final String CONTROL = "localserver.control";
    private static final int[] TLS_PORTS = {443};
    private static final int[] PLAIN_PORTS = {80, 8080};

    private static Store store;
    private static Router router;
    private static String address;

    private LocalServer() {
    }

    /**
     * Starts the server once per JVM; later calls (from any thread, or from another Robolectric
     * sandbox's copy of this class) return at once.
     */
    public static void start() {
        synchronized (System.getProperties()) {
            if (System.getProperties().get(CONTROL) != null) {
                return;
            }
            try {
                startHere();
            } catch (IOException | RuntimeException e) {
                throw new IllegalStateException("local server did not start: " + e, e);
            } catch (Exception e) {
                throw new IllegalStateException("local server did not start: " + e, e);
            }
        }
    }

    /** Puts every area's state back to its seed (tests call it between cases). */
    public static void reset() {
        control("reset");
    }

    /** The SMS code last issued to the phone (still valid), or null. */
    public static String smsCode(String phone) {
        return control("sms:" + phone);
    }

    /** Makes every issued access token expired: the next Bearer call answers respCode 10007. */
    public static void expireTokens() {
        control("expireTokens");
    }

    /**
     * Changes an area's state: merges the JSON object text into data/&lt;area&gt;'s live state
     * (e.g. patch("start", "{\"appVersion\":{\"versionCode\":99}}") makes an update available).
     */
    public static void patch(String area, String json) {
        control("patch:" + area + "\n" + json);
    }

    /** An area's live state, as JSON text (for a test's assertions). */
    public static String state(String area) {
        return control("state:" + area);
    }

    /** The loopback address the server listens on (the one the hosts file maps the names to). */
    public static String address() {
        return control("address");
    }

    /** Runs the server by itself until the process is stopped. */
    public static void main(String[] args) throws InterruptedException {
        start();
        new CountDownLatch(1).await();
    }

    @SuppressWarnings("unchecked")
    private static String control(String command) {
        start();
        Object f = System.getProperties().get(CONTROL);
        return ((Function<String, String>) f).apply(command);
    }

    static void log(String message) {
        System.out.println("[localserver] " + message);
    }

    // ---- start-up ----

    private static void startHere() throws Exception {
        Path home = home();
        store = new Store(home.resolve("data"));
        router = new Router();
        router.fallback(LocalServer::catchAll);
        router.prefix("/img/", Media::image);
        router.prefix("/media/", req -> Reply.bytes(200, Media.mediaType(req.path) != null
                ? Media.mediaType(req.path) : "application/octet-stream", new byte[0]));
        List<String> areas = new ArrayList<>();
        for (String name : store.names()) {
            Class<?> c;
            try {
                c = Class.forName("localserver.areas." + className(name), true, LocalServer.class.getClassLoader());
            } catch (ClassNotFoundException e) {
                continue; // a seed file read by other areas only
            }
            Area area = (Area) c.getDeclaredConstructor().newInstance();
            area.attach(name, store);
            router.owner(name);
            area.register(router);
            areas.add(name);
        }
        SSLContext ssl = sslContext();
        Path hostsTemplate = home.resolve("hosts");
        List<HttpServer> servers = bind(ssl, hostsTemplate);
        ExecutorService pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "localserver");
            t.setDaemon(true);
            return t;
        });
        for (HttpServer s : servers) {
            s.createContext("/", LocalServer::exchange);
            s.setExecutor(pool);
            s.start();
        }
        Store running = store;
        Function<String, String> control = command -> {
            synchronized (running) {
                if (command.equals("reset")) {
                    running.reset();
                    return "ok";
                } else if (command.startsWith("sms:")) {
                    return Session.smsCode(running, command.substring(4));
                } else if (command.equals("expireTokens")) {
                    Session.expireAccessTokens(running);
                    return "ok";
                } else if (command.equals("address")) {
                    return address;
                } else if (command.startsWith("patch:")) {
                    int nl = command.indexOf('\n');
                    running.patch(command.substring(6, nl), Json.parse(command.substring(nl + 1)).getAsJsonObject());
                    return "ok";
                } else if (command.startsWith("state:")) {
                    return Json.write(running.area(command.substring(6)));
                }
                throw new IllegalArgumentException(command);
            }
        };
        System.getProperties().put(CONTROL, control);
        log("listening on " + address + " (443 TLS, 80, 8080): " + router.size() + " routes, areas " + areas
                + ", data " + home.resolve("data"));
    }

    static String className(String area) {
        StringBuilder sb = new StringBuilder();
        for (String part : area.split("[_\\-]")) {
            if (!part.isEmpty()) {
                sb.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
            }
        }
        return sb.append("Area").toString();
    }

    private static Path home() {
        String prop = System.getProperty("localserver.home");
        Path home = prop != null ? Paths.get(prop) : Paths.get(System.getProperty("user.dir"), "stubs", "server");
        if (!Files.isDirectory(home.resolve("data")) && prop == null
                && Files.isDirectory(Paths.get(System.getProperty("user.dir"), "data"))) {
            home = Paths.get(System.getProperty("user.dir"));
        }
        if (!Files.isDirectory(home.resolve("data"))) {
            throw new IllegalStateException("no seed data in " + home.resolve("data") + " (set -Dlocalserver.home)");
        }
        return home.toAbsolutePath();
    }

    private static SSLContext sslContext() throws Exception {
        String pass = System.getProperty("localserver.storepass", "localserver");
        String keystore = System.getProperty("localserver.keystore");
        if (keystore == null) {
            String trust = System.getProperty("javax.net.ssl.trustStore");
            if (trust == null) {
                throw new IllegalStateException("no -Djavax.net.ssl.trustStore (nor -Dlocalserver.keystore): "
                        + "build the stores first (mvn test-compile) and use surefire's argLine settings");
            }
            keystore = new File(new File(trust).getAbsoluteFile().getParentFile(), "server.p12").getPath();
        }
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(Paths.get(keystore))) {
            ks.load(in, pass.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        kmf.init(ks, pass.toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS", "SunJSSE");
        ssl.init(kmf.getKeyManagers(), null, null);
        initJdkTls(ssl);
        return ssl;
    }

    /**
     * Lets the JDK's TLS classes initialise with the JDK's own crypto providers. Robolectric puts
     * Conscrypt first in the provider list; the JDK's TLS engine, initialised after that, fails
     * (Conscrypt refuses some of the JDK's EC curves). The providers not loaded by the JDK are
     * taken out for that moment and put back at their places.
     */
    private static void initJdkTls(SSLContext ssl) {
        Provider[] all = Security.getProviders();
        List<Integer> moved = new ArrayList<>();
        for (int i = 0; i < all.length; i++) {
            ClassLoader cl = all[i].getClass().getClassLoader();
            if (cl != null && cl != ClassLoader.getPlatformClassLoader()) {
                moved.add(i);
            }
        }
        for (int i : moved) {
            Security.removeProvider(all[i].getName());
        }
        try {
            ssl.createSSLEngine().getSupportedCipherSuites();
        } finally {
            for (int i : moved) {
                Security.insertProviderAt(all[i], i + 1);
            }
        }
    }

    /**
     * Binds every port on the first free loopback address: 127.0.0.1, or, when another JVM holds
     * that one (a second test run at the same time), 127.0.0.2 and on. The JVM's hosts file
     * (-Djdk.net.hosts.file, a copy of stubs/server/hosts in the build folder) is then rewritten
     * to map the names there; the committed template itself is never rewritten.
     */
    private static List<HttpServer> bind(SSLContext ssl, Path template) throws IOException {
        String hostsProp = System.getProperty("jdk.net.hosts.file");
        Path hostsFile = hostsProp == null ? null : Paths.get(hostsProp).toAbsolutePath();
        boolean canMove = hostsFile != null && !(Files.exists(hostsFile) && Files.isSameFile(template, hostsFile));
        int last = canMove ? 254 : 1;
        BindException failure = null;
        for (int n = 1; n <= last; n++) {
            String a = "127.0.0." + n;
            List<HttpServer> servers = new ArrayList<>();
            try {
                InetAddress ip = InetAddress.getByAddress(new byte[]{127, 0, 0, (byte) n});
                for (int port : TLS_PORTS) {
                    HttpsServer s = HttpsServer.create(new InetSocketAddress(ip, port), 64);
                    s.setHttpsConfigurator(new HttpsConfigurator(ssl));
                    servers.add(s);
                }
                for (int port : PLAIN_PORTS) {
                    servers.add(HttpServer.create(new InetSocketAddress(ip, port), 64));
                }
            } catch (BindException e) {
                for (HttpServer s : servers) {
                    s.stop(0);
                }
                failure = e;
                continue;
            }
            address = a;
            if (hostsFile != null && canMove) {
                writeHosts(template, hostsFile, a);
            }
            return servers;
        }
        throw new BindException("ports 443/80/8080 busy on every loopback address tried (" + failure + ")");
    }

    private static void writeHosts(Path template, Path target, String address) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (String line : Files.readAllLines(template, StandardCharsets.UTF_8)) {
            String t = line.trim();
            if (t.isEmpty() || t.startsWith("#") || (" " + t + " ").matches(".*\\slocalhost\\s.*")) {
                sb.append(line).append('\n');
            } else {
                sb.append(address).append(t.substring(t.split("\\s+")[0].length())).append('\n');
            }
        }
        String text = sb.toString();
        if (!Files.exists(target) || !text.equals(new String(Files.readAllBytes(target), StandardCharsets.UTF_8))) {
            Files.createDirectories(target.getParent());
            Files.write(target, text.getBytes(StandardCharsets.UTF_8));
        }
    }

    // ---- requests ----

    private static void exchange(HttpExchange ex) throws IOException {
        Reply reply;
        Req req = null;
        try {
            byte[] body;
            try (InputStream in = ex.getRequestBody()) {
                body = Req.readAll(in);
            }
            req = new Req(ex.getRequestMethod(), ex.getRequestHeaders().getFirst("Host"),
                    ex.getRequestURI().getRawPath(), ex.getRequestURI().getRawQuery(), ex.getRequestHeaders(), body);
            synchronized (store) {
                reply = router.dispatch(req);
            }
        } catch (Exception e) {
            log("error in " + req + ": " + e);
            e.printStackTrace(System.out);
            reply = Reply.status(500, String.valueOf(e));
        }
        byte[] out = reply.body();
        if (!Boolean.getBoolean("localserver.quiet")) {
            String q = req == null || req.query.isEmpty() ? "" : "?" + req.query;
            log((req == null ? ex.getRequestMethod() + " " + ex.getRequestURI() : req.method + " " + req.host + req.path
                    + (q.length() > 100 ? q.substring(0, 100) + "..." : q))
                    + " -> " + reply.status + " (" + (out == null ? 0 : out.length) + " B)"
                    + (req != null && !router.routed(req.path) ? " catch-all" : ""));
        }
        ex.getResponseHeaders().set("Content-Type", reply.contentType);
        for (Map.Entry<String, String> h : reply.headers.entrySet()) {
            ex.getResponseHeaders().set(h.getKey(), h.getValue());
        }
        boolean noBody = out == null || out.length == 0 || "HEAD".equalsIgnoreCase(ex.getRequestMethod());
        ex.sendResponseHeaders(reply.status, noBody ? -1 : out.length);
        if (!noBody) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(out);
            }
        }
        ex.close();
    }

    /**
     * What no route claims: placeholders for image/media/animation URLs, "not published" for the
     * static-JSON host's snapshots (the app then asks the API), and an empty success for the rest,
     * e.g. the analytics and telemetry calls.
     */
    private static Reply catchAll(Req req) {
        String path = req.path.toLowerCase(Locale.ROOT);
        if (Media.isImagePath(path)) {
            return Media.image(req);
        }
        if (req.str("attname", "").endsWith(".json")) {
            return Media.lottie();
        }
        if (Media.mediaType(path) != null) {
            return Reply.bytes(200, Media.mediaType(path), new byte[0]);
        }
        if (path.matches("/[^/]+/[a-z0-9]+(_\\d+)*\\.json")) {
            return Reply.status(404, "no static snapshot");
        }
        return Reply.ok();
    }
}
