/*
 * The stub server: a stand-in for the app's backend, which can't be had, written from the
 * requests the app sends (http/HttpConnection.java and the lecture file downloads) and the replies
 * its code parses. JDK only (com.sun.net.httpserver) plus sqlite-jdbc to read uploaded DB files.
 *
 * It answers on 127.0.0.1 for every host the app names (map them with stubs/server/hosts through
 * -Djdk.net.hosts.file): routing is by path only, since no two hosts serve one path differently.
 * HTTP on one port, HTTPS (for the app's https addresses) on another with a keystore made by
 * stubs/server/make-keystore.sh. Facts come from the data directory (default stubs/server/data,
 * or -Dstubserver.data), what the app sends is kept in the work directory (events.jsonl, uploads/,
 * requests.log).
 *
 *   StubServer s = StubServer.start(new File("target/stub-server"), 18080, 18443, keystore, pass);
 *   ... s.httpPort(), s.httpsPort() ...
 *   s.close();
 *
 * or: java -cp <classes>:sqlite-jdbc.jar:slf4j-api.jar net.quavator.stubserver.StubServer
 *       [--data dir] [--work dir] [--http port] [--https port] [--keystore file] [--storepass pw]
 */
package net.quavator.stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StubServer implements Closeable {

    /** /service/app/Academy/api/x.php (HttpConnection) and /service/app/Lecture/api/x.php (QuavaTorUrl). */
    private static final Pattern API = Pattern.compile("/service/app/[^/]+/api/([a-z_]+\\.php)");

    private final Api api;
    private final Data data;
    private final File requestLog;
    private final boolean verbose = Boolean.getBoolean("stubserver.verbose");
    private final ExecutorService executor;
    private HttpServer http;
    private HttpsServer https;

    private StubServer(Data data, State state) {
        this.data = data;
        this.api = new Api(data, state);
        this.requestLog = new File(state.workDir, "requests.log");
        AtomicInteger n = new AtomicInteger();
        this.executor = Executors.newFixedThreadPool(8, r -> {
            Thread t = new Thread(r, "stub-server-" + n.incrementAndGet());
            t.setDaemon(true);
            return t;
        });
    }

    /**
     * Starts the stub with the data directory named by -Dstubserver.data, else stubs/server/data
     * under the current directory. A port of 0 picks a free port; a negative port, or no keystore
     * for HTTPS, leaves that side off.
     */
    public static StubServer start(File workDir, int httpPort, int httpsPort, File keystore, char[] password) throws IOException {
        return start(defaultDataDir(), workDir, httpPort, httpsPort, keystore, password);
    }

    public static StubServer start(File dataDir, File workDir, int httpPort, int httpsPort, File keystore, char[] password) throws IOException {
        if (!workDir.isDirectory() && !workDir.mkdirs()) {
            throw new IOException("cannot create " + workDir);
        }
        StubServer s = new StubServer(new Data(dataDir), new State(workDir));
        try {
            if (httpPort >= 0) {
                s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", httpPort), 50);
                s.http.createContext("/", s::handle);
                s.http.setExecutor(s.executor);
                s.http.start();
            }
            if (httpsPort >= 0 && keystore != null) {
                s.https = HttpsServer.create(new InetSocketAddress("127.0.0.1", httpsPort), 50);
                s.https.setHttpsConfigurator(new HttpsConfigurator(sslContext(keystore, password)));
                s.https.createContext("/", s::handle);
                s.https.setExecutor(s.executor);
                s.https.start();
            }
        } catch (IOException | RuntimeException e) {
            s.close();
            throw e;
        }
        return s;
    }

    static File defaultDataDir() {
        String dir = System.getProperty("stubserver.data");
        return dir != null ? new File(dir) : new File("stubs/server/data");
    }

    private static SSLContext sslContext(File keystore, char[] password) throws IOException {
        try {
            KeyStore ks = KeyStore.getInstance(keystore, password);
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, password);
            SSLContext ctx = SSLContext.getInstance("TLS");
            ctx.init(kmf.getKeyManagers(), null, null);
            return ctx;
        } catch (GeneralSecurityException e) {
            throw new IOException("keystore " + keystore + ": " + e.getMessage(), e);
        }
    }

    /** The bound HTTP port, -1 if HTTP is off. */
    public int httpPort() {
        return http == null ? -1 : http.getAddress().getPort();
    }

    /** The bound HTTPS port, -1 if HTTPS is off. */
    public int httpsPort() {
        return https == null ? -1 : https.getAddress().getPort();
    }

    @Override
    public void close() {
        if (http != null) {
            http.stop(0);
            http = null;
        }
        if (https != null) {
            https.stop(0);
            https = null;
        }
        executor.shutdownNow();
        try {
            executor.awaitTermination(5, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    // ------------------------------------------------------------------ dispatch

    private void handle(HttpExchange ex) throws IOException {
        String line = ex.getRequestMethod() + " " + ex.getRequestHeaders().getFirst("Host") + ex.getRequestURI();
        int status;
        try {
            Request r = new Request(ex);
            String path = r.path.toLowerCase(Locale.ROOT);
            if (r.path.startsWith("/mobile/") || r.path.startsWith("/banner/")) {
                status = sendFile(ex, r);
            } else {
                Api.Reply reply;
                // One API call at a time, so check-then-store steps (device places, basket) stay whole.
                synchronized (api) {
                    reply = route(r, path);
                }
                status = send(ex, reply);
            }
            if (!r.params.isEmpty() || !r.files.isEmpty()) {
                line += " fields=" + r.params.keySet() + (r.files.isEmpty() ? "" : " files=" + r.files.keySet());
            }
        } catch (Exception e) {
            StringWriter sw = new StringWriter();
            e.printStackTrace(new PrintWriter(sw));
            status = send(ex, new Api.Reply(500, Api.TEXT, "stub server error: " + sw));
        } finally {
            ex.close();
        }
        logRequest(line + " -> " + status);
    }

    private Api.Reply route(Request r, String path) throws IOException {
        Matcher m = API.matcher(path);
        if (m.matches()) {
            switch (m.group(1)) {
                case "login.php":
                    return api.login(r);
                case "myclassroom.php":
                    return api.myclassroom(r);
                case "lecture.php":
                    return api.lecture(r);
                case "dbupload.php":
                    return api.dbupload(r);
                case "userpic_upload.php":
                    return api.userpicUpload(r);
                case "banner.php":
                    return api.banner(r);
                case "hardstudy.php":
                    return api.hardstudy(r);
                default:
                    break;
            }
        }
        switch (path) {
            case "/app/menu.aspx":
                return api.menu(r);
            case "/service/app/version.php":
                return api.version(r);
            case "/app/push/registration.aspx":
                return api.pushRegistration(r);
            case "/app/event/hardstudy/savepoint.aspx":
                return api.savePoint(r);
            case "/app/file/popfileup.aspx":
                return api.popFileUp(r);
            case "/device/logindeviceapp.asp":
                return api.loginDevice(r);
            case "/device/canceldeviceapp.asp":
                return api.cancelDevice(r);
            case "/device/selectdeviceapp.asp":
                return api.selectDevice(r);
            default:
                return new Api.Reply(404, Api.TEXT, "not found: " + r.path);
        }
    }

    private static int send(HttpExchange ex, Api.Reply reply) throws IOException {
        ex.getResponseHeaders().set("Content-Type", reply.type);
        if ("HEAD".equals(ex.getRequestMethod())) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(reply.body.length));
            ex.sendResponseHeaders(reply.status, -1);
            return reply.status;
        }
        ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.body);
        }
        return reply.status;
    }

    /** GET/HEAD of a lecture file under data/mobile, with Content-Length and single byte ranges. */
    private int sendFile(HttpExchange ex, Request r) throws IOException {
        File f = data.mobileFile(r.path);
        if (f == null || !("GET".equals(r.method) || "HEAD".equals(r.method))) {
            return send(ex, new Api.Reply(404, Api.TEXT, "not found: " + r.path));
        }
        long length = f.length();
        long start = 0;
        long end = length - 1;
        int status = 200;
        String range = ex.getRequestHeaders().getFirst("Range");
        if (range != null && range.startsWith("bytes=") && !range.contains(",")) {
            String[] se = range.substring(6).split("-", -1);
            try {
                if (se[0].isEmpty()) {
                    start = Math.max(0, length - Long.parseLong(se[1]));
                } else {
                    start = Long.parseLong(se[0]);
                    if (!se[1].isEmpty()) {
                        end = Math.min(end, Long.parseLong(se[1]));
                    }
                }
            } catch (NumberFormatException e) {
                start = 0;
                end = length - 1;
            }
            if (start >= length || start > end) {
                ex.getResponseHeaders().set("Content-Range", "bytes */" + length);
                return send(ex, new Api.Reply(416, Api.TEXT, ""));
            }
            status = 206;
            ex.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + end + "/" + length);
        }
        long count = end - start + 1;
        ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        if ("HEAD".equals(r.method)) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(count));
            ex.sendResponseHeaders(status, -1);
            return status;
        }
        ex.sendResponseHeaders(status, count == 0 ? -1 : count);
        try (InputStream in = new FileInputStream(f); OutputStream out = ex.getResponseBody()) {
            in.skipNBytes(start);
            byte[] buf = new byte[32768];
            long left = count;
            int n;
            while (left > 0 && (n = in.read(buf, 0, (int) Math.min(buf.length, left))) != -1) {
                out.write(buf, 0, n);
                left -= n;
            }
        }
        return status;
    }

    private synchronized void logRequest(String line) {
        String entry = Text.now() + " " + line;
        if (verbose) {
            System.out.println("[stub-server] " + entry);
        }
        try (Writer w = new OutputStreamWriter(new FileOutputStream(requestLog, true), StandardCharsets.UTF_8)) {
            w.write(entry + "\n");
        } catch (IOException e) {
            System.err.println("[stub-server] cannot write " + requestLog + ": " + e.getMessage());
        }
    }

    // ------------------------------------------------------------------ command line

    public static void main(String[] args) throws Exception {
        File dataDir = defaultDataDir();
        File workDir = new File("target/stub-server");
        int httpPort = 80;
        int httpsPort = 443;
        File keystore = null;
        String storepass = "changeit";
        for (int i = 0; i + 1 < args.length; i += 2) {
            switch (args[i]) {
                case "--data": dataDir = new File(args[i + 1]); break;
                case "--work": workDir = new File(args[i + 1]); break;
                case "--http": httpPort = Integer.parseInt(args[i + 1]); break;
                case "--https": httpsPort = Integer.parseInt(args[i + 1]); break;
                case "--keystore": keystore = new File(args[i + 1]); break;
                case "--storepass": storepass = args[i + 1]; break;
                default: throw new IllegalArgumentException("unknown option " + args[i]);
            }
        }
        if (args.length % 2 != 0) {
            throw new IllegalArgumentException("options come in pairs: --data --work --http --https --keystore --storepass");
        }
        if (keystore != null && !keystore.isFile()) {
            throw new IllegalArgumentException("no keystore " + keystore + " (make one with stubs/server/make-keystore.sh)");
        }
        System.setProperty("stubserver.verbose", System.getProperty("stubserver.verbose", "true"));
        StubServer s = start(dataDir, workDir, httpPort, httpsPort, keystore, storepass.toCharArray());
        Runtime.getRuntime().addShutdownHook(new Thread(s::close));
        System.out.println("stub server: data " + dataDir.getAbsolutePath() + ", work " + workDir.getAbsolutePath());
        System.out.println("stub server: http port " + s.httpPort() + ", https port " + s.httpsPort());
        Thread.currentThread().join();
    }
}
