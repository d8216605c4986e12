// Replacement of the app's content backend: a small HTTP server on 127.0.0.1 that serves the files of a folder
// (stubs/content/: the content JSON, images, video, privacy and help pages) on the port named in stubs/remote-config.properties.
package contentserver;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Properties;

public final class ContentServer {
    public static final String CONTENT_DIR = "stubs/content";

    public static HttpServer start(File root) throws IOException {
        Properties settings = new Properties();
        try (InputStream in = new FileInputStream(FirebaseRemoteConfig.SETTINGS_FILE)) {
            settings.load(in);
        }
        int port = Integer.parseInt(settings.getProperty("port"));
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        String rootPath = root.getCanonicalPath() + File.separator;
        server.createContext("/", exchange -> {
            File file = new File(root, exchange.getRequestURI().getPath()).getCanonicalFile();
            if (!file.getPath().startsWith(rootPath) || !file.isFile()) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            exchange.getResponseHeaders().set("Content-Type", contentType(file.getName()));
            exchange.sendResponseHeaders(200, file.length());
            try (OutputStream out = exchange.getResponseBody()) {
                Files.copy(file.toPath(), out);
            }
        });
        server.start();
        return server;
    }

    private static String contentType(String name) {
        if (name.endsWith(".json")) return "application/json";
        if (name.endsWith(".png")) return "image/png";
        if (name.endsWith(".mp4")) return "video/mp4";
        if (name.endsWith(".html")) return "text/html; charset=utf-8";
        return "application/octet-stream";
    }

}
