// Stand-in for the app's config server (vars.php, redirect.php), which can't be had here. JDK only.
// Run from the project's root: java stubs/server/ConfigServer.java
// It listens on 127.0.0.1:18080, where string_hash and string_hash_1 point. A POST of vars.php or
// redirect.php answers the JSON file named after the "optional" package when that file changed
// after "last_updated" (milliseconds, as the app stores it), else {}. A GET answers the file of
// that name from this folder, or 404.
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

public class ConfigServer {
    static final File DIR = new File("stubs/server");

    public static void main(String[] args) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 18080), 0);
        server.createContext("/", ConfigServer::handle);
        server.start();
        System.out.println("Config server on http://127.0.0.1:18080/");
    }

    static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String name = path.substring(path.lastIndexOf('/') + 1);
        int status = 200;
        byte[] body;
        if (exchange.getRequestMethod().equals("POST") && name.matches("vars.php|redirect.php")) {
            Map<String, String> form = new HashMap<>();
            for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                String[] field = pair.split("=", 2);
                if (field.length == 2)
                    form.put(field[0], URLDecoder.decode(field[1], StandardCharsets.UTF_8));
            }
            File data = new File(DIR, form.getOrDefault("optional", "") + ".json");
            long lastUpdated = Long.parseLong(form.getOrDefault("last_updated", "0"));
            body = data.isFile() && data.lastModified() > lastUpdated
                    ? Files.readAllBytes(data.toPath()) : "{}".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
        } else if (new File(DIR, name).isFile()) {
            body = Files.readAllBytes(new File(DIR, name).toPath());
        } else {
            status = 404;
            body = "Not found".getBytes(StandardCharsets.UTF_8);
        }
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
