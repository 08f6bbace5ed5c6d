/*
 * Stands in for the CDN that serves the game and app packages (GameDetailBean.pack.url, AppInfo.url):
 * GET /static/apk/<name>.apk answers APK-like bytes generated from the name (16 KB, the first bytes
 * a ZIP header), with Content-Length, and honours "Range: bytes=N-" with 206 for a resumed download.
 * The bytes are sent in 1 KB pieces with a pause between them (25 ms, or ?delay=<ms>), so a download
 * can be paused midway.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class DownloadEndpoints {
    static final int SIZE = 16 * 1024;
    private static final Pattern APK = Pattern.compile("/static/apk/([A-Za-z0-9._-]+)\\.apk");
    private static final Pattern DELAY = Pattern.compile("(?:^|&)delay=(\\d+)");
    private static final Pattern RANGE = Pattern.compile("bytes=(\\d+)-");

    private DownloadEndpoints() {
    }

    static void register(BackendServer s, HttpServer http) {
        http.createContext("/static/apk/", DownloadEndpoints::serve);
    }

    /** The package bytes of a name: the same on every request, so a resumed file matches. */
    static byte[] apk(String name) {
        byte[] bytes = new byte[SIZE];
        new Random(name.hashCode()).nextBytes(bytes);
        bytes[0] = 'P';
        bytes[1] = 'K';
        bytes[2] = 3;
        bytes[3] = 4;
        return bytes;
    }

    private static void serve(HttpExchange exchange) throws IOException {
        try {
            Matcher m = APK.matcher(exchange.getRequestURI().getPath());
            if (!m.matches()) {
                exchange.sendResponseHeaders(404, -1);
                return;
            }
            byte[] bytes = apk(m.group(1));
            String query = exchange.getRequestURI().getRawQuery();
            Matcher d = query == null ? null : DELAY.matcher(query);
            long delay = d != null && d.find() ? Long.parseLong(d.group(1)) : 25;
            int from = 0;
            String range = exchange.getRequestHeaders().getFirst("Range");
            Matcher r = range == null ? null : RANGE.matcher(range);
            if (r != null && r.matches()) {
                from = Integer.parseInt(r.group(1));
                if (from >= bytes.length) {
                    exchange.getResponseHeaders().set("Content-Range", "bytes */" + bytes.length);
                    exchange.sendResponseHeaders(416, -1);
                    return;
                }
                exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (bytes.length - 1) + "/" + bytes.length);
            }
            exchange.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
            exchange.getResponseHeaders().set("Accept-Ranges", "bytes");
            exchange.sendResponseHeaders(from > 0 ? 206 : 200, bytes.length - from);
            try (OutputStream out = exchange.getResponseBody()) {
                for (int i = from; i < bytes.length; i += 1024) {
                    out.write(bytes, i, Math.min(1024, bytes.length - i));
                    out.flush();
                    Thread.sleep(delay);
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        } finally {
            exchange.close();
        }
    }
}
