// Stand-in for the app maker's search server.
package catalogue;

import com.sun.net.httpserver.*;

import java.awt.image.BufferedImage;
import java.io.*;
import java.net.*;
import java.nio.*;
import java.util.*;
import java.util.concurrent.*;
import javax.imageio.ImageIO;

public class SearchServer {
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final HttpServer server;

    private SearchServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(pool);
        server.start();
    }

    public static SearchServer start(int port) {
        try {
            return new SearchServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String base() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            Catalogue cat = Catalogue.get();
            String path = ex.getRequestURI().getPath();
            String id = path.replaceFirst("^/(ring|stream)/(\\d+)\\.mp3$", "$2");
            if (path.equals("/app/sc")) {
                search(ex, ex.getRequestURI().getRawQuery());
            } else if (path.equals("/app/list")) {
                List<String[]> all = cat.songsOf(cat.charts.get(0)[0]);
                reply(ex, "000000\t成功\t" + all.size(), Catalogue.page(all, 1, all.size()));
            } else if (cat.song(id) != null) {
                send(ex, 200, "audio/wav", wav(id.hashCode()));
            } else if (cat.songs.stream().anyMatch(s -> s[7].equals(path))) {
                BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
                for (int i = 0; i < 64 * 64; i++) img.setRGB(i % 64, i / 64, path.hashCode());
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                ImageIO.write(img, "png", png);
                send(ex, 200, "image/png", png.toByteArray());
            } else {
                send(ex, 404, "text/plain", "not found".getBytes());
            }
        } finally {
            ex.close();
        }
    }

    private void search(HttpExchange ex, String query) throws IOException {
        Map<String, String> q = new HashMap<>();
        for (String kv : String.valueOf(query).split("&")) {
            String[] p = kv.split("=", 2);
            if (p.length == 2) q.put(p[0], URLDecoder.decode(p[1], "UTF-8"));
        }
        List<String[]> hits = new ArrayList<>();
        String key = q.getOrDefault("key", "").toLowerCase(Locale.ROOT);
        for (String[] s : Catalogue.get().songs) {
            if (!key.isEmpty() && (s[2].toLowerCase(Locale.ROOT).contains(key)
                    || s[3].toLowerCase(Locale.ROOT).contains(key))) hits.add(s);
        }
        try {
            int page = Integer.parseInt(q.get("page"));
            int size = Integer.parseInt(q.get("size"));
            if (page > 0 && size > 0) {
                reply(ex, "000000\t成功\t" + hits.size(), Catalogue.page(hits, page, size));
                return;
            }
        } catch (NumberFormatException e) {
            // a parameter error
        }
        reply(ex, "999001\t参数错误\t0", new ArrayList<>());
    }

    private void reply(HttpExchange ex, String head, List<String[]> rows) throws IOException {
        StringBuilder b = new StringBuilder(head).append('\n');
        String base = base();
        for (String[] s : rows) {
            String p = s[7].equals("-") ? "-" : base + s[7];
            b.append(String.join("\t", s[1], s[2], s[3], s[4], s[5], p, base + s[8], base + s[9]));
            b.append('\n');
        }
        send(ex, 200, "text/plain; charset=UTF-8", b.toString().getBytes("UTF-8"));
    }

    // Half a second of 8 kHz mono 8-bit WAV, a sine whose pitch depends on the id.
    private static byte[] wav(int hash) {
        ByteBuffer b = ByteBuffer.allocate(4044).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(4036).put("WAVEfmt ".getBytes()).putInt(16).putInt(0x10001)
                .putInt(8000).putInt(8000).putInt(0x80001).put("data".getBytes()).putInt(4000);
        double step = (300 + Math.floorMod(hash, 400)) * 2 * Math.PI / 8000;
        for (int i = 0; i < 4000; i++) b.put((byte) (128 + 100 * Math.sin(i * step)));
        return b.array();
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body)
            throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        ex.getResponseBody().write(body);
    }
}
