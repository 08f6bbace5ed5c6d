/*
 * Stands in for the app's backend server, which can't be had. A plain JDK HTTP server on 127.0.0.1
 * that answers the paths of the app's Retrofit services (so far HomeService and DiscoverService;
 * GiftEndpoints adds the game welfare paths of GameService and MallService)
 * with the BizResponse envelope {code,npi,msg,data}. Its data comes from backend/backend-data.json
 * on the class path; each reply is computed from the request. GET /static/....png answers a small
 * generated PNG, so the image URLs in the data load; GET /oss/BUCKET/KEY answers what the OSS
 * stand-in keeps under that bucket and key.
 */
package backend;

import com.alibaba.sdk.android.oss.OSSClient;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public final class BackendServer {
    /** Envelope codes: 200 ok, 1000 token expired (the app opens login), anything else carries msg. */
    public static final int OK = 200;
    public static final int TOKEN_EXPIRED = 1000;
    public static final int FAILED = 300;
    /** Games per page of /discover/getClassifyGame. */
    static final int PAGE_SIZE = 10;

    /** One endpoint: computes the reply from the merged query/form params. */
    interface Handler {
        Reply handle(Map<String, String> params);
    }

    /** The envelope of every reply. */
    static final class Reply {
        final int code;
        final int npi;
        final String msg;
        final Object data;

        Reply(int code, int npi, String msg, Object data) {
            this.code = code;
            this.npi = npi;
            this.msg = msg;
            this.data = data;
        }
    }

    /** Thrown by a handler for a bad request; answered as code FAILED with the message. */
    static final class Failure extends RuntimeException {
        Failure(String msg) {
            super(msg);
        }
    }

    private final JsonAdapter<Object> json = new Moshi.Builder().build().adapter(Object.class);
    final Map<String, Handler> routes = new HashMap<>();
    private final Map<Integer, Map<String, Object>> games = new LinkedHashMap<>();
    private final Map<Integer, String> categories = new LinkedHashMap<>();
    final Map<String, Object> data;
    /** Per-user state that calls change (keyed by uid), for the endpoints that need it. */
    final Map<String, Map<String, Object>> users = new ConcurrentHashMap<>();
    private final HttpServer http;
    private final ExecutorService executor;

    @SuppressWarnings("unchecked")
    private BackendServer(int port) throws IOException {
        try (InputStream in = BackendServer.class.getClassLoader().getResourceAsStream("backend/backend-data.json")) {
            if (in == null) throw new IOException("backend/backend-data.json is not on the class path");
            data = (Map<String, Object>) json.fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        for (Object c : list(data.get("categories"))) {
            Map<String, Object> cat = (Map<String, Object>) c;
            categories.put(num(cat.get("id")), (String) cat.get("name"));
        }
        for (Object g : list(data.get("games"))) {
            Map<String, Object> game = (Map<String, Object>) g;
            game.put("id", num(game.get("id")));
            games.put((Integer) game.get("id"), game);
        }
        addRoutes();
        SaveCardEndpoints.register(this);
        GiftEndpoints.register(this);
        UserEndpoints.register(this);
        HomeEndpoints.register(this);
        DetailEndpoints.register(this);
        MessageEndpoints.register(this);
        MineEndpoints.register(this);
        ReviewEndpoints.register(this);
        DeviceEndpoints.register(this);

        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::serve);
        DownloadEndpoints.register(this, http);
        http.start();
    }

    /**
     * Test hook: while set, each API reply waits (up to 2 s) until it answers true. A test makes it
     * say whether the app's main thread is parked, so that no reply can reach a screen between
     * its request and its subscription to the result, which a real network is too slow to do.
     */
    public static volatile BooleanSupplier replyGate;

    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port);
    }

    /** "http://127.0.0.1:PORT/" */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        BackendServer server = start(port);
        System.out.println("backend stand-in at " + server.baseUrl());
        Thread.currentThread().join(); // runs until the process is killed
    }

    // ---- endpoints ----

    @SuppressWarnings("unchecked")
    private void addRoutes() {
        Map<String, Object> home = (Map<String, Object>) data.get("home");
        Map<String, Object> hotSearch = (Map<String, Object>) data.get("hotSearch");

        // HomeService
        routes.put("/index/appFiring", p -> {
            List<Object> ads = new ArrayList<>();
            for (Object o : list(data.get("splashAds"))) {
                Map<String, Object> ad = (Map<String, Object>) o;
                ads.add(obj("gameid", num(ad.get("gameid")), "img", url((String) ad.get("img"))));
            }
            return ok(obj("list", ads));
        });
        routes.put("/index/appIndex", p -> {
            List<Object> banners = new ArrayList<>();
            for (Object o : list(home.get("banner"))) {
                Map<String, Object> b = (Map<String, Object>) o;
                Map<String, Object> game = game(num(b.get("gameid")));
                banners.add(obj("gameid", game.get("id"), "gamename", game.get("name"), "suffix", game.get("suffix"),
                        "img", url((String) b.get("img")), "label", labels(game, false), "privilege", game.get("privilege")));
            }
            return ok(obj("search", home.get("search"), "banner", banners,
                    "hotGame", briefGames(home.get("hot")), "newGame", briefGames(home.get("new"))));
        });
        routes.put("/index/index648", p -> ok(obj("list", briefGames(data.get("index648")))));
        routes.put("/index/indexFirstRecharge", p -> ok(obj("list", briefGames(data.get("firstRecharge")))));
        // The app asks for "/index/indexDiscountGame " (trailing space); serve() trims it.
        routes.put("/index/indexDiscountGame", p -> ok(obj("list", briefGames(data.get("lowDiscount")))));
        routes.put("/index/getHotSearch", p -> {
            List<Object> hot = new ArrayList<>();
            for (Object id : list(hotSearch.get("games"))) {
                Map<String, Object> game = game(num(id));
                hot.add(obj("icon", url((String) game.get("icon")), "name", game.get("name"), "id", game.get("id")));
            }
            List<Object> classify = new ArrayList<>();
            for (Object id : list(hotSearch.get("classify"))) {
                classify.add(label(num(id), false));
            }
            return ok(obj("game", hot, "classify", classify));
        });
        routes.put("/index/searchGame", p -> {
            String key = p.getOrDefault("key", "").trim().toLowerCase(Locale.ROOT);
            List<Object> found = new ArrayList<>();
            if (!key.isEmpty()) {
                for (Map<String, Object> game : games.values()) {
                    boolean byName = ((String) game.get("name")).toLowerCase(Locale.ROOT).contains(key);
                    boolean byCategory = false;
                    for (Object c : list(game.get("categories"))) {
                        byCategory |= categories.get(num(c)).toLowerCase(Locale.ROOT).equals(key);
                    }
                    if (byName || byCategory) found.add(briefGame(game));
                }
            }
            return ok(obj("list", found));
        });

        // DiscoverService
        routes.put("/discover/getClassify", p -> {
            List<Object> list = new ArrayList<>();
            for (Integer id : categories.keySet()) list.add(label(id, true));
            return ok(obj("list", list));
        });
        routes.put("/discover/getClassifyGame", p -> {
            // The app sends page 0 on refresh and then the npi it got back; load-more needs npi > 1,
            // so pages count from 1 and page 0 is the first page too.
            int page = intParam(p, "page", 0);
            if (page < 0) throw new Failure("bad page");
            int id = intParam(p, "id", -1);
            if (!categories.containsKey(id)) throw new Failure("no such classify: " + p.get("id"));
            List<Object> all = new ArrayList<>();
            for (Map<String, Object> game : games.values()) {
                for (Object c : list(game.get("categories"))) {
                    if (num(c) == id) all.add(findGame(game));
                }
            }
            int index = Math.max(page, 1);
            int from = Math.min((index - 1) * PAGE_SIZE, all.size());
            int to = Math.min(from + PAGE_SIZE, all.size());
            return new Reply(OK, to < all.size() ? index + 1 : 0, "", obj("list", new ArrayList<>(all.subList(from, to))));
        });
        routes.put("/discover/getHotGame", p -> {
            List<Object> list = new ArrayList<>();
            for (Object id : list(data.get("discoverHot"))) list.add(findGame(game(num(id))));
            return ok(obj("list", list));
        });
        routes.put("/discover/getNewGame", p -> {
            // Every game, newest first, grouped by its "online" date.
            List<Map<String, Object>> sorted = new ArrayList<>(games.values());
            sorted.sort(Comparator.comparing((Map<String, Object> g) -> (String) g.get("online")).reversed());
            Map<String, List<Object>> byDate = new LinkedHashMap<>();
            for (Map<String, Object> game : sorted) {
                byDate.computeIfAbsent((String) game.get("online"), k -> new ArrayList<>()).add(findGame(game));
            }
            List<Object> list = new ArrayList<>();
            byDate.forEach((time, group) -> list.add(obj("time", time, "game", group)));
            return ok(obj("list", list));
        });
    }

    // ---- bean shapes (JSON names as in com.belvitec.game.app.bean) ----

    /** BriefGameBean */
    private Map<String, Object> briefGame(Map<String, Object> game) {
        return obj("cover_img", url((String) game.get("cover")), "gameid", game.get("id"), "gamename", game.get("name"),
                "suffix", game.get("suffix"), "icon", url((String) game.get("icon")), "label", labels(game, false),
                "privilege", game.get("privilege"), "score", game.get("score"), "server", game.get("server"),
                "video_img", "", "video_url", game.containsKey("video") ? url((String) game.get("video")) : "");
    }

    private List<Object> briefGames(Object ids) {
        List<Object> out = new ArrayList<>();
        for (Object id : list(ids)) out.add(briefGame(game(num(id))));
        return out;
    }

    /** FindGameInfo (its label is FindClassifyItemBean, whose id is a string) */
    private Map<String, Object> findGame(Map<String, Object> game) {
        return obj("gameid", game.get("id"), "gamename", game.get("name"), "suffix", game.get("suffix"),
                "icon", url((String) game.get("icon")), "score", game.get("score"), "label", labels(game, true),
                "privilege", game.get("privilege"), "server", game.get("server"));
    }

    /** LabelBean {id:Int,name}, or FindClassifyItemBean {id:String,name} when idAsString. */
    private Map<String, Object> label(int id, boolean idAsString) {
        return obj("id", idAsString ? (Object) String.valueOf(id) : (Object) id, "name", categories.get(id));
    }

    private List<Object> labels(Map<String, Object> game, boolean idAsString) {
        List<Object> out = new ArrayList<>();
        for (Object c : list(game.get("categories"))) out.add(label(num(c), idAsString));
        return out;
    }

    // ---- plumbing ----

    private void serve(HttpExchange exchange) throws IOException {
        try {
            // getPath() is decoded, so "/index/indexDiscountGame%20" arrives with a trailing space.
            String path = exchange.getRequestURI().getPath().stripTrailing();
            if (path.startsWith("/static/") && path.endsWith(".png")) {
                send(exchange, 200, "image/png", png(64, 64, path.hashCode() & 0xffffff | 0x404040));
                return;
            }
            if (path.startsWith("/oss/")) {
                String[] parts = path.split("/", 4);
                byte[] object = parts.length < 4 ? null : OSSClient.getObject(parts[2], parts[3]);
                if (object == null) send(exchange, 404, "text/plain", new byte[0]);
                else send(exchange, 200, "image/jpeg", object);
                return;
            }
            Handler handler = routes.get(path);
            if (handler == null) {
                send(exchange, 404, "text/plain", ("no such path: " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Map<String, String> params = new HashMap<>();
            parseForm(exchange.getRequestURI().getRawQuery(), params);
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
            }
            Reply reply;
            try {
                reply = handler.handle(params);
            } catch (Failure e) {
                reply = new Reply(FAILED, 0, e.getMessage(), null);
            }
            BooleanSupplier gate = replyGate;
            try {
                for (long end = System.currentTimeMillis() + 2000; gate != null && !gate.getAsBoolean() && System.currentTimeMillis() < end; ) {
                    Thread.sleep(1);
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            String body = json.toJson(obj("code", reply.code, "npi", reply.npi, "msg", reply.msg, "data", reply.data));
            send(exchange, 200, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static void parseForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static int intParam(Map<String, String> params, String name, int missing) {
        String value = params.get(name);
        if (value == null || value.isEmpty()) return missing;
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            throw new Failure("bad " + name + ": " + value);
        }
    }

    private Map<String, Object> game(int id) {
        Map<String, Object> game = games.get(id);
        if (game == null) throw new IllegalStateException("backend-data.json names unknown game " + id);
        return game;
    }

    /** Data paths like "/static/icon/1.png" become URLs on this server. */
    String url(String path) {
        return path != null && path.startsWith("/") ? "http://127.0.0.1:" + http.getAddress().getPort() + path : path;
    }

    // ---- helpers of every *Endpoints class ----

    static Reply ok(Object data) {
        return ok(0, data);
    }

    static Reply ok(int npi, Object data) {
        return new Reply(OK, npi, "", data);
    }

    static int intOf(String s) {
        try {
            return Integer.parseInt(s == null ? "" : s.trim());
        } catch (NumberFormatException e) {
            throw new Failure("bad number: " + s);
        }
    }

    /** An ordered JSON object from name/value pairs. */
    static Map<String, Object> obj(Object... pairs) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) map.put((String) pairs[i], pairs[i + 1]);
        return map;
    }

    @SuppressWarnings("unchecked")
    static List<Object> list(Object o) {
        return o == null ? List.of() : (List<Object>) o;
    }

    /** Moshi reads JSON numbers as Double. */
    static int num(Object o) {
        return ((Number) o).intValue();
    }

    /** A w x h PNG of one colour. */
    static byte[] png(int w, int h, int rgb) throws IOException {
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(pixels)) {
            for (int y = 0; y < h; y++) {
                z.write(0); // filter: none
                for (int x = 0; x < w; x++) {
                    z.write(rgb >> 16);
                    z.write(rgb >> 8);
                    z.write(rgb);
                }
            }
        }
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        DataOutputStream ihdr = new DataOutputStream(header);
        ihdr.writeInt(w);
        ihdr.writeInt(h);
        ihdr.write(new byte[] {8, 2, 0, 0, 0}); // 8-bit RGB
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DataOutputStream png = new DataOutputStream(out);
        png.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(png, "IHDR", header.toByteArray());
        chunk(png, "IDAT", pixels.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(DataOutputStream out, String type, byte[] body) throws IOException {
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(body);
        out.writeInt(body.length);
        out.write(name);
        out.write(body);
        out.writeInt((int) crc.getValue());
    }
}
