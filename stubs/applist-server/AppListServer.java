// Stand-in for the cross-promotion app-list server, which can't be had here: serves the JSON files
// beside this file for the paths the app asks for (app_link/...), and the images under it (app/images/
// *.png) as they are, on this machine.
// Run: java stubs/applist-server/AppListServer.java [port]   (the port of R.string.app_list_base_url: 8975)

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class AppListServer {
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8975;
        Path root = Paths.get(System.getProperty("applist.root", "stubs/applist-server")).toAbsolutePath().normalize();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath().substring(1);
            boolean image = path.endsWith(".png");
            Path file = root.resolve(image ? path : path + ".json").normalize();
            boolean found = file.startsWith(root) && Files.isRegularFile(file);
            byte[] body = found ? Files.readAllBytes(file) : "{\"status\": false}".getBytes();
            exchange.getResponseHeaders().set("Content-Type", image ? "image/png" : "application/json");
            exchange.sendResponseHeaders(found ? 200 : 404, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.out.println("App-list server on http://localhost:" + port + "/ serving " + root);
    }
}
