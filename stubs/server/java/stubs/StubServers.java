// Stand-in for the outside hosts the app calls (AniList GraphQL, the Supabase project, the stream and
// subtitle providers, ani.zip, kitsu, aniskip, the update JSON, the legacy REST back end). One HTTPS
// server on port 443 of a loopback address answers every host by its Host header, from the data set
// in stubs/server/data.
// The test JVM is pointed at it by a hosts file (-Djdk.net.hosts.file) and a trust store holding its
// self-signed certificate (-Djavax.net.ssl.trustStore); pom.xml's surefire argLine sets both.
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StubServers {

    private static HttpsServer server;

    private StubServers() {}

    /**
     * Starts the stub server once per JVM and returns its address. Binds 127.0.0.1:443; when another
     * process on this machine holds that port, the next free 127.0.0.N is taken and the hosts file is
     * rewritten to name it.
     */
    public static synchronized String start() {
        // Paths that no handler knows get a 404 JSON body on every host, and handler exceptions
        // get a 500 JSON body, whatever error format the imitated service itself uses.
        String running = System.getProperty("evderen.stubs.address");
        if (running != null) return running;
        File dir = new File(System.getProperty("evderen.stubs.dir", "target/stubs"));
        try {
            Catalog.load(new File(System.getProperty("evderen.stubs.data", "stubs/server/data/titles.json")));
            SSLContext tls = SSLContext.getInstance("TLS");
            KeyStore ks = KeyStore.getInstance("PKCS12");
            char[] pass = "changeit".toCharArray();
            try (InputStream in = new FileInputStream(new File(dir, "stubs.p12"))) { ks.load(in, pass); }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, pass);
            tls.init(kmf.getKeyManagers(), null, null);
            String address = null;
            for (int n = 1; n < 64 && address == null; n++) {
                try {
                    server = HttpsServer.create(new InetSocketAddress("127.0.0." + n, 443), 64);
                    address = "127.0.0." + n;
                } catch (BindException taken) {
                    // port 443 of this address belongs to another JVM's stub: try the next address
                }
            }
            if (address == null) throw new IOException("no free loopback address for port 443");
            server.setHttpsConfigurator(new HttpsConfigurator(tls));
            server.createContext("/", StubServers::handle);
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stub-server");
                t.setDaemon(true);
                return t;
            }));
            server.start();
            writeHosts(address);
            System.setProperty("evderen.stubs.address", address);
            return address;
        } catch (Exception e) {
            throw new IllegalStateException("stub servers could not start", e);
        }
    }

    /** Points the hosts file's names (stubs/server/hosts, copied by the build) at the bound address. */
    private static void writeHosts(String address) throws IOException {
        String path = System.getProperty("jdk.net.hosts.file");
        if (path == null || address.equals("127.0.0.1")) return;
        StringBuilder sb = new StringBuilder();
        for (String line : Files.readAllLines(new File(path).toPath(), StandardCharsets.UTF_8)) {
            sb.append(line.endsWith(" localhost") ? line : line.replaceFirst("^127\\.0\\.0\\.1 ", address + " ")).append('\n');
        }
        Files.write(new File(path).toPath(), sb.toString().getBytes(StandardCharsets.UTF_8));
    }

    // ─── one request and its answer ───────────────────────────────────────────

    /** A request as the handlers see it. */
    public static final class Req {
        public final String method, host, path, rawQuery, body;
        public final Map<String, List<String>> query = new LinkedHashMap<>();
        final HttpExchange ex;

        Req(HttpExchange ex) throws IOException {
            this.ex = ex;
            method = ex.getRequestMethod();
            String h = ex.getRequestHeaders().getFirst("Host");
            host = h == null ? "" : h.replaceFirst(":\\d+$", "").toLowerCase(Locale.ROOT);
            path = ex.getRequestURI().getRawPath();
            rawQuery = ex.getRequestURI().getRawQuery();
            if (rawQuery != null) {
                for (String part : rawQuery.split("&")) {
                    if (part.isEmpty()) continue;
                    int eq = part.indexOf('=');
                    String k = decode(eq < 0 ? part : part.substring(0, eq));
                    String v = eq < 0 ? "" : decode(part.substring(eq + 1));
                    query.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = ex.getRequestBody()) { in.transferTo(out); }
            body = out.toString(StandardCharsets.UTF_8);
        }

        public String q(String key) {
            List<String> v = query.get(key);
            return v == null || v.isEmpty() ? null : v.get(0);
        }

        public String header(String name) { return ex.getRequestHeaders().getFirst(name); }
    }

    /** An answer: status, content type, bytes. */
    public static final class Resp {
        final int code;
        final String type;
        final byte[] bytes;
        final Map<String, String> headers = new LinkedHashMap<>();

        public Resp(int code, String type, byte[] bytes) { this.code = code; this.type = type; this.bytes = bytes; }

        public static Resp json(int code, Object json) {
            return new Resp(code, "application/json; charset=utf-8", String.valueOf(json).getBytes(StandardCharsets.UTF_8));
        }

        public static Resp text(int code, String type, String text) {
            return new Resp(code, type, text.getBytes(StandardCharsets.UTF_8));
        }

        public static Resp empty(int code) { return new Resp(code, null, new byte[0]); }

        public Resp header(String k, String v) { headers.put(k, v); return this; }
    }

    static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private static void handle(HttpExchange ex) throws IOException {
        Resp r;
        try {
            Req req = new Req(ex);
            r = route(req);
            if (r == null) r = Resp.json(404, "{\"error\":\"not found\",\"path\":\"" + req.path + "\"}");
        } catch (Exception e) {
            r = Resp.json(500, "{\"error\":\"" + String.valueOf(e).replace("\"", "'") + "\"}");
        }
        if (r.type != null) ex.getResponseHeaders().set("Content-Type", r.type);
        for (Map.Entry<String, String> h : r.headers.entrySet()) ex.getResponseHeaders().set(h.getKey(), h.getValue());
        boolean noBody = r.bytes.length == 0 || "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(r.code, noBody ? -1 : r.bytes.length);
        if (!noBody) {
            try (OutputStream os = ex.getResponseBody()) { os.write(r.bytes); }
        }
        ex.close();
    }

    private static Resp route(Req req) throws Exception {
        switch (req.host) {
            case "graphql.anilist.co": return AniList.handle(req);
            case "s4.anilist.co": return Media.image(req);
            case "reanime.to": return Providers.reanime(req);
            case "kaa.lt": return Providers.kaa(req);
            case "krussdomi.com": return req.path.startsWith("/player/") ? Providers.krussPlayer(req) : Media.stream(req);
            case "flixcloud.cc": case "megaplay.buzz": return Media.stream(req);
            case "anikototv.to": return Providers.anikoto(req);
            case "aniwaves.ru": return Providers.aniwaves(req);
            case "play.echovideo.ru": return Providers.echovideo(req);
            case "api.ani.zip": return Providers.aniZip(req);
            case "kitsu.app": return Providers.kitsu(req);
            case "api.aniskip.com": return Providers.aniSkip(req);
            case "app-updates.example": return Providers.update(req);
            case Supabase.HOST: return Supabase.handle(req);
            case Legacy.HOST: return Legacy.handle(req);
            default: return null;
        }
    }
}
