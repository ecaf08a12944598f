/*
 * Stand-in for the organiser's REST server, in plain JDK: it answers the app's six Info_event
 * paths and its images from the JSON and image files of a data folder, on 127.0.0.1 only.
 *
 *   java stubs/server/EventsServer.java [port] [data folder]      (default 8089 and stubs/data)
 *
 * The data folder holds events.json (the event list) and, for each event id N, a folder event-N
 * with program.json, speakers.json, sponsors.json (lists) and guide.json, convention.json
 * (objects); images/ holds the image files. An image path "/images/..." in the data is answered
 * as a full address of this server.
 */
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;

public class EventsServer {

    /** Each of an event's paths, with the file that answers it; a file holding a list answers as objects. */
    private static final Map<String, String> FILES = Map.of(
            "list_day_activity", "program.json",
            "list_lecture", "speakers.json",
            "list_sponsor", "sponsors.json",
            "informative_guide", "guide.json",
            "introduction_event", "convention.json");

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        Path data = Paths.get(args.length > 1 ? args[1] : "stubs/data");
        HttpServer server = start(port, data);
        System.out.println("Events server on http://127.0.0.1:" + server.getAddress().getPort() + "/ with " + data);
    }

    /** Starts the server on 127.0.0.1; port 0 takes a free one. */
    public static HttpServer start(int port, Path data) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            try {
                answer(exchange, data);
            } finally {
                exchange.close();
            }
        });
        server.start();
        return server;
    }

    private static void answer(HttpExchange exchange, Path data) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith("/images/")) {
            Path image = data.resolve("images").resolve(path.substring("/images/".length())).normalize();
            if (image.startsWith(data.resolve("images")) && Files.isRegularFile(image)) {
                send(exchange, 200, "image/png", Files.readAllBytes(image));
            } else {
                notFound(exchange);
            }
            return;
        }
        String name = path.contains("Info_event/") ? path.substring(path.lastIndexOf('/') + 1) : "";
        String body;
        if (name.equals("list_events")) {
            body = "{\"success\":true,\"objects\":" + read(data.resolve("events.json")) + "}";
        } else if (FILES.containsKey(name)) {
            Path file = eventFolder(exchange, data).resolve(FILES.get(name));
            if (!Files.isRegularFile(file)) {
                body = "{\"success\":false}";
            } else {
                String json = read(file);
                body = "{\"success\":true,\"" + (json.startsWith("[") ? "objects" : "object") + "\":" + json + "}";
            }
        } else {
            notFound(exchange);
            return;
        }
        String host = exchange.getRequestHeaders().getFirst("Host");
        body = body.replace("\"/images/", "\"http://" + host + "/images/");
        send(exchange, 200, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    /** The folder of the event named by the query's id_event, or a folder that doesn't exist. */
    private static Path eventFolder(HttpExchange exchange, Path data) {
        String query = exchange.getRequestURI().getQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.startsWith("id_event=") && pair.substring(9).matches("\\d+")) {
                    return data.resolve("event-" + Integer.parseInt(pair.substring(9)));
                }
            }
        }
        return data.resolve("event-none");
    }

    private static String read(Path file) throws IOException {
        return new String(Files.readAllBytes(file), StandardCharsets.UTF_8).trim();
    }

    private static void notFound(HttpExchange exchange) throws IOException {
        send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
