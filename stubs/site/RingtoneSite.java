/*
 * Stand-in for the ringtone web site that the app reads: a small HTTP server. Page N of
 * /ringtones?page=N lists the N-th slice of PAGE_SIZE audio files of the folder it is given as
 * div.mains>ul>li>div>audio>source elements with absolute src links (past the end, none), and
 * /files/<name> serves each file with its Content-Length.
 * Run: java stubs/site/RingtoneSite.java <folder> <port>
 */
package site;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

public class RingtoneSite {
    public static final int PAGE_SIZE = 10;

    public static HttpServer start(File folder, int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/ringtones", exchange -> {
            String query = exchange.getRequestURI().getQuery();
            int page = Integer.parseInt(query.substring(query.indexOf("page=") + 5));
            File[] files = folder.listFiles(File::isFile);
            Arrays.sort(files);
            StringBuilder html = new StringBuilder("<html><body><div class=\"mains\"><ul>");
            for (int i = (page - 1) * PAGE_SIZE; i >= 0 && i < Math.min(files.length, page * PAGE_SIZE); i++) {
                String name = URLEncoder.encode(files[i].getName(), "UTF-8").replace("+", "%20");
                html.append("<li><div><audio controls><source src=\"http://")
                        .append(exchange.getRequestHeaders().getFirst("Host"))
                        .append("/files/").append(name).append("\" type=\"audio/mpeg\"></audio></div></li>");
            }
            send(exchange, 200, html.append("</ul></div></body></html>").toString().getBytes(StandardCharsets.UTF_8));
        });
        server.createContext("/files/", exchange -> {
            File file = new File(folder, exchange.getRequestURI().getPath().substring("/files/".length()));
            if (file.isFile() && folder.equals(file.getParentFile())) {
                send(exchange, 200, Files.readAllBytes(file.toPath()));
            } else {
                send(exchange, 404, "Not found".getBytes(StandardCharsets.UTF_8));
            }
        });
        server.start();
        return server;
    }

    public static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        start(new File(args[0]), Integer.parseInt(args[1]));
        System.out.println("Ringtone site serving " + args[0] + " at http://localhost:" + args[1] + "/");
    }
}
