/* Stand-in for the translation web service at translate.googleapis.com (not to be had here): an
 * HTTPS server on 127.0.0.1:443 that translates q with Debian's apertium. The tests and the start
 * example run it in-process; the JVM's hosts file (stubs/hosts) points the name here, and its
 * trust store, made by aapt.sh, holds the server's key. */
package translate;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONObject;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class TranslateServer {
    private static HttpsServer server;

    public static synchronized void start() throws Exception {
        if (server != null) {
            return;
        }
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/translate_a/single", TranslateServer::translate);
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** Answers [[["translation","q",null,null,1]],null,"sl"], or 400 for a pair apertium lacks. */
    private static void translate(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        for (String pair : exchange.getRequestURI().getRawQuery().split("&")) {
            String[] nameAndValue = pair.split("=", 2);
            query.put(nameAndValue[0], URLDecoder.decode(nameAndValue[1], StandardCharsets.UTF_8));
        }
        String source = query.get("sl");
        String text = query.get("q");
        int status = 400;
        byte[] body = "Unsupported language pair".getBytes(StandardCharsets.UTF_8);
        try {
            // With sl=en and tl=es the mode is "eng-spa". A code that Locale can't map, such as
            // auto, throws and the answer is 400, while the real service takes auto to mean detect
            // the language.
            String mode = new Locale(source).getISO3Language() + "-" + new Locale(query.get("tl")).getISO3Language();
            Process apertium = new ProcessBuilder("apertium", "-u", mode).start();
            try (OutputStream in = apertium.getOutputStream()) {
                in.write(text.getBytes(StandardCharsets.UTF_8));
            }
            String translation = new String(apertium.getInputStream().readAllBytes(), StandardCharsets.UTF_8).trim();
            // A failed apertium run keeps the 400 set above.
            if (apertium.waitFor() == 0) {
                status = 200;
                // Only one sentence entry and the source language are sent, where the real answer
                // has more fields after them.
                body = ("[[[" + JSONObject.quote(translation) + "," + JSONObject.quote(text) + ",null,null,1]],null,"
                        + JSONObject.quote(source) + "]").getBytes(StandardCharsets.UTF_8);
            }
        } catch (RuntimeException | InterruptedException e) {
            // An unknown language code: no apertium mode to run.
        }
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
