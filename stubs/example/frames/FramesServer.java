// Stand-in for the frames server that FrameListActivity calls (http://frames.example, it can't be
// had here): a JDK-only HTTP server. /api_get_image_frame.php answers a JSON array of {"url": ...},
// one per image file in the folder it is given, each URL http://frames.example/frames/<name>;
// /frames/<name> serves that file. The app's URL stays: point the JVM at this server with
// -Dhttp.proxyHost=localhost -Dhttp.proxyPort=<port>.
// By hand: java stubs/example/frames/FramesServer.java <folder> <port>
package example.frames;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

public class FramesServer {
    private final HttpServer server;

    private FramesServer(File folder, int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/api_get_image_frame.php", exchange -> {
            StringBuilder json = new StringBuilder("[");
            for (String name : frameNames(folder)) {
                json.append(json.length() > 1 ? "," : "").append("{\"url\":\"http://frames.example/frames/").append(name).append("\"}");
            }
            send(exchange, 200, "application/json", json.append(']').toString().getBytes(StandardCharsets.UTF_8));
        });
        server.createContext("/frames/", exchange -> {
            String name = exchange.getRequestURI().getPath().substring("/frames/".length());
            if (frameNames(folder).contains(name)) {
                String type = name.substring(name.lastIndexOf('.') + 1).toLowerCase().replace("jpg", "jpeg");
                send(exchange, 200, "image/" + type, Files.readAllBytes(new File(folder, name).toPath()));
            } else {
                send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            }
        });
        server.start();
    }

    /** Serves the image files of folder on port (0: any free port) until stop(). */
    public static FramesServer start(File folder, int port) throws IOException {
        return new FramesServer(folder, port);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private static List<String> frameNames(File folder) {
        String[] names = folder.list((dir, name) -> name.toLowerCase().matches(".*\\.(png|jpe?g|webp)"));
        Arrays.sort(names);
        return Arrays.asList(names);
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        FramesServer server = start(new File(args[0]), Integer.parseInt(args[1]));
        System.out.println("Frames server on port " + server.getPort() + " serving " + args[0]);
    }
}
