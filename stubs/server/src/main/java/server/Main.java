// stubs/server: a small stand-in for the lender's servers, which can't be had. The app's URLs stay
// as they are: stubs/hosts maps every host the app names to 127.0.0.1, where this one program
// answers over http (port 80) and https (port 443, self-signed certificate made by start.sh).
// Start/stop it with stubs/server/start.sh and stop.sh; its log is target/server/server.log.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Usage: java -jar melmevio-server.jar [--bind 127.0.0.1] [--http-port 80] [--https-port 443]
 * [--keystore target/server/keystore.jks] [--storepass changeit] [--hosts stubs/hosts]
 * [--package target/resources.ap_] [--release-keystore target/server/release.p12]
 * [--cities src/main/assets/city.txt]
 * (--https-port 0 or no keystore: http only; the package, signed with the release key of the second
 * store, is the update /user/appUpdate offers; the cities, the app's own list, name the bank
 * branches). Settings of the state: see {@link State}.
 */
public final class Main {

    public static void main(String[] args) throws Exception {
        String bind = "127.0.0.1";
        int httpPort = 80;
        int httpsPort = 443;
        String keystore = null;
        String storepass = "changeit";
        String hostsFile = null;
        State state = new State();
        for (int i = 0; i < args.length; i++) {
            String value = i + 1 < args.length ? args[i + 1] : null;
            switch (args[i]) {
                case "--bind": bind = value; i++; break;
                case "--http-port": httpPort = Integer.parseInt(value); i++; break;
                case "--https-port": httpsPort = Integer.parseInt(value); i++; break;
                case "--keystore": keystore = value; i++; break;
                case "--storepass": storepass = value; i++; break;
                case "--hosts": hostsFile = value; i++; break;
                case "--package": state.appPackage = Path.of(value); i++; break;
                case "--release-keystore": state.releaseKeystore = Path.of(value); i++; break;
                case "--cities": RepayApi.readCities(Path.of(value)); i++; break;
                default: throw new IllegalArgumentException("unknown argument " + args[i]);
            }
        }

        state.bindAddress = bind;
        state.storepass = storepass;
        if (hostsFile != null) {
            readHosts(Path.of(hostsFile), state);
        }

        Routes routes = new Routes();
        // One line per area; each area's class registers its paths and keeps its data in State.
        InitApi.register(routes, state);
        HomeApi.register(routes, state);
        AccountApi.register(routes, state);
        PictureApi.register(routes, state);
        HpfApi.register(routes, state);
        RepayApi.register(routes, state);
        NormalApi.register(routes, state);
        StatusApi.register(routes, state);
        FastApi.register(routes, state);
        ScanApi.register(routes, state);
        PhoneDataApi.register(routes, state);

        HttpHandler dispatcher = exchange -> dispatch(exchange, routes);
        ExecutorService pool = Executors.newCachedThreadPool();

        HttpServer http = HttpServer.create(new InetSocketAddress(bind, httpPort), 50);
        http.createContext("/", dispatcher);
        http.setExecutor(pool);
        http.start();
        Log.info("stand-in for the lender's servers: http://%s:%d", bind, httpPort);

        if (httpsPort > 0 && keystore != null) {
            HttpsServer https = HttpsServer.create(new InetSocketAddress(bind, httpsPort), 50);
            https.setHttpsConfigurator(new HttpsConfigurator(sslContext(Path.of(keystore), storepass.toCharArray())));
            https.createContext("/", dispatcher);
            https.setExecutor(pool);
            https.start();
            Log.info("stand-in for the lender's servers: https://%s:%d (certificate from %s)", bind, httpsPort, keystore);
        }
        Log.info("%d paths handled, %d host names known; settings: latestVersionCode=%d forceUpdate=%b stopNotice='%s' modules=%s",
                routes.size(), state.hosts.size(), state.latestVersionCode, state.forceUpdate, state.stopNotice, state.modules);
        Runtime.getRuntime().addShutdownHook(new Thread(() -> Log.info("stopped")));
    }

    private static void dispatch(HttpExchange exchange, Routes routes) throws IOException {
        Reply reply;
        String what = exchange.getRequestMethod() + " " + exchange.getRequestURI();
        try {
            Req req = new Req(exchange);
            what = req.method + " " + req.scheme + "://" + req.host + req.path + req.describeParams();
            Handler handler = routes.find(req.path);
            if (handler == null) {
                reply = Reply.error(404, "stand-in server: no handler for " + req.path);
                what = "UNHANDLED " + what;
            } else {
                reply = handler.handle(req);
            }
        } catch (Exception e) {
            Log.error(what, e);
            reply = Reply.error(500, "stand-in server: " + e);
        }
        Log.info("%s -> %d %s", what, reply.status, reply.preview());
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.getResponseHeaders().set("X-Stand-In", "melmevio-server");
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    /** stubs/hosts (format of /etc/hosts): the names HTTP-DNS answers, with their address. */
    private static void readHosts(Path file, State state) throws IOException {
        for (String line : Files.readAllLines(file)) {
            String[] words = line.replaceFirst("#.*", "").trim().split("\\s+");
            for (int i = 1; i < words.length; i++) {
                state.hosts.put(words[i].toLowerCase(Locale.ROOT), words[0]);
            }
        }
    }

    private static SSLContext sslContext(Path keystore, char[] password) throws Exception {
        KeyStore ks = KeyStore.getInstance(KeyStore.getDefaultType());
        try (InputStream in = Files.newInputStream(keystore)) {
            ks.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, password);
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }
}
