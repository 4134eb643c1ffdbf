// Stand-in for the Flickr REST API (not reachable here). It answers flickr.groups.pools.getPhotos
// by listing the image files in the group's folder (stubs/flickr/<group id>/), titled by their file
// names, and serves those files. Alone: java stubs/java/flickr/FlickrServer.java PORT [FOLDER]
package flickr;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FlickrServer {

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), new File(args.length > 1 ? args[1] : "stubs/flickr"));
        System.out.println("Flickr stand-in on http://127.0.0.1:" + server.getAddress().getPort() + "/services/rest/");
    }

    /** Serves the folder on 127.0.0.1; port 0 takes a free one. */
    public static HttpServer start(int port, File root) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            try {
                String path = exchange.getRequestURI().getPath();
                if (path.startsWith("/services/rest")) {
                    String host = "http://" + exchange.getRequestHeaders().getFirst("Host");
                    String json = groupPhotos(root, query(exchange.getRequestURI().getRawQuery()), host);
                    reply(exchange, 200, "application/json", json.getBytes(StandardCharsets.UTF_8));
                } else {
                    File file = new File(root, path);
                    if (file.isFile()) {
                        reply(exchange, 200, URLConnection.guessContentTypeFromName(file.getName()), Files.readAllBytes(file.toPath()));
                    } else {
                        reply(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
                    }
                }
            } catch (Exception e) {
                reply(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            }
        });
        server.start();
        return server;
    }

    static String groupPhotos(File root, Map<String, String> query, String host) throws URISyntaxException {
        // This stub ignores any api_key and format parameter, unlike Flickr, which rejects calls
        // without a valid api_key and, for format=json, wraps the reply in jsonFlickrApi(...)
        // unless nojsoncallback=1 is sent.
        if (!"flickr.groups.pools.getPhotos".equals(query.get("method"))) {
            return "{\"stat\":\"fail\",\"code\":112,\"message\":\"Method not found\"}";
        }
        String groupId = query.getOrDefault("group_id", "");
        File[] files = new File(root, groupId).listFiles((dir, name) -> name.matches("(?i).+\\.(png|jpe?g|gif)"));
        if (groupId.isEmpty() || files == null) {
            return "{\"stat\":\"fail\",\"code\":1,\"message\":\"Group not found\"}";
        }
        Arrays.sort(files);
        List<String> extras = Arrays.asList(query.getOrDefault("extras", "").split(","));
        // Unlike Flickr, the reply has no page, pages, perpage or total fields, photos lack
        // secret, server and farm, every matching file comes back in one unpaged list, and owner
        // holds the group id rather than the uploader's user id.
        StringBuilder json = new StringBuilder("{\"photos\":{\"photo\":[");
        for (int i = 0; i < files.length; i++) {
            String name = files[i].getName();
            String url = new URI(null, null, "/" + groupId + "/" + name, null).toASCIIString();
            json.append(i == 0 ? "" : ",").append("{\"id\":\"").append(i + 1)
                    .append("\",\"owner\":").append(quote(groupId))
                    .append(",\"title\":").append(quote(name.substring(0, name.lastIndexOf('.'))));
            for (String size : new String[]{"url_n", "url_l"}) {
                if (extras.contains(size)) {
                    json.append(",\"").append(size).append("\":").append(quote(host + url));
                }
            }
            json.append('}');
        }
        return json.append("]},\"stat\":\"ok\"}").toString();
    }

    static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    static Map<String, String> query(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return query;
    }

    static void reply(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
