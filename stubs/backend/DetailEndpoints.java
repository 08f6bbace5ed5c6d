/*
 * Stands in for the app backend's game detail endpoints (GameService: appDetails, gameEvaluate,
 * replyList), read from the "detail" key of backend-data.json together with the game's row in
 * "games". Reviews and replies are paged; npi names the next page, 0 when there is none.
 */
package backend;

import static backend.BackendServer.list;
import static backend.BackendServer.num;
import static backend.BackendServer.obj;
import static backend.BackendServer.ok;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Adds three paged GameService routes to the server's routes map, reading detail, review and reply
 * rows from the loaded data and finding a game by comparing the requested string id with each
 * row's numeric id. Reviews and replies written through ReviewEndpoints are merged in: reviews go
 * ahead of the data's reviews on page 0 and on the detail tab, and replies follow the data's
 * replies on their last page. Pages count from 0; a missing page is 0, and a negative or
 * non-numeric page becomes a Failure.
 */
public final class DetailEndpoints {
    /** Reviews per page of /game/gameEvaluate. */
    static final int REVIEW_PAGE_SIZE = 3;
    /** Replies per page of /game/replyList. */
    static final int REPLY_PAGE_SIZE = 10;
    /** Replies shown under each review in a review list. */
    static final int INLINE_REPLIES = 2;
    /** Reviews shown on the detail tab. */
    static final int DETAIL_REVIEWS = 2;

    private DetailEndpoints() {
    }

    @SuppressWarnings("unchecked")
    static void register(BackendServer s) {
        Map<String, Object> detail = (Map<String, Object>) s.data.get("detail");
        Map<String, Object> details = (Map<String, Object>) detail.get("games");
        Map<String, Object> reviews = (Map<String, Object>) detail.get("reviews");
        Map<String, Object> replies = (Map<String, Object>) detail.get("replies");

        s.routes.put("/game/appDetails", p -> {
            String id = p.get("gameid");
            Map<String, Object> game = game(s, id);
            Map<String, Object> d = (Map<String, Object>) details.get(id);
            if (game == null || d == null) throw new BackendServer.Failure("游戏不存在");
            String base = s.baseUrl();
            List<Object> shots = new ArrayList<>();
            for (Object o : list(d.get("brief_img"))) shots.add(url(base, (String) o));
            List<Object> news = new ArrayList<>();
            for (Object o : list(d.get("news"))) {
                Map<String, Object> n = new LinkedHashMap<>((Map<String, Object>) o);
                n.put("cover_img", url(base, (String) n.get("cover_img")));
                news.add(n);
            }
            Map<String, Object> pack = new LinkedHashMap<>((Map<String, Object>) d.get("pack"));
            String pkg = (String) pack.get("pack");
            // The package is served by DownloadEndpoints under /static/apk/.
            pack.put("url", pkg == null || pkg.isEmpty() ? "" : base + "static/apk/" + pkg + ".apk");
            List<Object> all = list(reviews.get(id));
            List<Object> first = new ArrayList<>(ReviewEndpoints.of(s).written(p, id));
            for (int i = 0; i < Math.min(DETAIL_REVIEWS, all.size()); i++) first.add(ReviewEndpoints.of(s).decorate(p, review(base, (Map<String, Object>) all.get(i), replies)));
            return ok(0, obj("gameid", num(game.get("id")), "gamename", game.get("name"), "suffix", game.get("suffix"),
                    "icon", url(base, (String) game.get("icon")), "cover_img", url(base, (String) game.get("cover")),
                    "score", game.get("score"), "server", game.get("server"), "privilege", game.get("privilege"),
                    "label", labels(s, game), "brief", d.get("brief"), "brief_img", shots,
                    "brief_img_type", num(d.get("brief_img_type")), "video_url", d.get("video_url"), "video_img", "",
                    "voucher_money", num(d.get("voucher_money")), "pack", pack, "is_web", d.get("is_web"),
                    "web_url", d.get("web_url"), "web_url_details", d.get("web_url_details"), "news", news,
                    "evaluate", first, "publicity", ""));
        });
        s.routes.put("/game/gameEvaluate", p -> {
            String id = p.get("gameid");
            if (game(s, id) == null) throw new BackendServer.Failure("游戏不存在");
            int page = page(p.get("page"));
            List<Object> all = list(reviews.get(id));
            // Reviews written through ReviewEndpoints come first on page 0.
            List<Object> out = new ArrayList<>(page == 0 ? ReviewEndpoints.of(s).written(p, id) : List.of());
            int from = page * REVIEW_PAGE_SIZE;
            for (int i = from; i < Math.min(from + REVIEW_PAGE_SIZE, all.size()); i++) {
                out.add(ReviewEndpoints.of(s).decorate(p, review(s.baseUrl(), (Map<String, Object>) all.get(i), replies)));
            }
            return ok(from + REVIEW_PAGE_SIZE < all.size() ? page + 1 : 0, obj("list", out));
        });
        s.routes.put("/game/replyList", p -> {
            int page = page(p.get("page"));
            List<Object> all = list(replies.get(p.get("id")));
            List<Object> out = new ArrayList<>();
            int from = page * REPLY_PAGE_SIZE;
            for (int i = from; i < Math.min(from + REPLY_PAGE_SIZE, all.size()); i++) out.add(reply(p.get("id"), (Map<String, Object>) all.get(i)));
            boolean last = from + REPLY_PAGE_SIZE >= all.size();
            // Replies added through ReviewEndpoints follow the data's last page.
            if (last) out.addAll(ReviewEndpoints.of(s).added(p.get("id")));
            return ok(last ? 0 : page + 1, obj("list", out));
        });
    }

    /** A review as the app reads it, with the first replies inline and the reply count. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> review(String base, Map<String, Object> r, Map<String, Object> replies) {
        String id = String.valueOf(num(r.get("id")));
        List<Object> all = list(replies.get(id));
        List<Object> inline = new ArrayList<>();
        for (int i = 0; i < Math.min(INLINE_REPLIES, all.size()); i++) inline.add(reply(id, (Map<String, Object>) all.get(i)));
        List<Object> images = new ArrayList<>();
        for (Object o : list(r.get("evaluate_img"))) images.add(url(base, (String) o));
        return obj("id", num(r.get("id")), "uid", num(r.get("uid")), "username", r.get("username"),
                "avatar", base + "static/avatar/" + num(r.get("uid")) + ".png", "score", num(r.get("score")),
                "evaluate", r.get("evaluate"), "evaluate_img", images, "time", r.get("time"),
                "fabulousNum", num(r.get("fabulous_num")), "isFabulous", false,
                "replyNum", all.size(), "reply", inline);
    }

    private static Map<String, Object> reply(String reviewId, Map<String, Object> r) {
        Map<String, Object> out = new LinkedHashMap<>(r);
        out.put("evaluate_id", Integer.parseInt(reviewId));
        return out;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> game(BackendServer s, String id) {
        for (Object o : list(s.data.get("games"))) {
            Map<String, Object> g = (Map<String, Object>) o;
            if (String.valueOf(num(g.get("id"))).equals(id)) return g;
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static List<Object> labels(BackendServer s, Map<String, Object> game) {
        List<Object> out = new ArrayList<>();
        for (Object c : list(game.get("categories"))) {
            for (Object o : list(s.data.get("categories"))) {
                Map<String, Object> cat = (Map<String, Object>) o;
                if (num(cat.get("id")) == num(c)) out.add(obj("id", num(c), "name", cat.get("name")));
            }
        }
        return out;
    }

    private static int page(String value) {
        try {
            int page = value == null ? 0 : Integer.parseInt(value.trim());
            if (page < 0) throw new BackendServer.Failure("bad page: " + value);
            return page;
        } catch (NumberFormatException e) {
            throw new BackendServer.Failure("bad page: " + value);
        }
    }

    /** Data paths like "/static/shot/1.png" become URLs on this server. */
    private static String url(String base, String path) {
        return path != null && path.startsWith("/") ? base + path.substring(1) : path;
    }
}
