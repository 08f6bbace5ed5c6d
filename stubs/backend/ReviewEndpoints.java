/*
 * Stands in for the app backend's review actions (UserService likeClick, addReply, commitReview,
 * getMyReview). Likes, added replies and written reviews are kept in memory here; the read
 * endpoints of DetailEndpoints (appDetails, gameEvaluate, replyList) pass their reviews and reply
 * pages through decorate/moreReplies so they reflect that state.
 */
package backend;

import static backend.BackendServer.intOf;
import static backend.BackendServer.ok;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class ReviewEndpoints {
    private static final Map<BackendServer, ReviewEndpoints> BY_SERVER = new ConcurrentHashMap<>();

    private final BackendServer server;
    /** Uids that liked each review, by review id. */
    private final Map<Integer, Set<String>> likes = new ConcurrentHashMap<>();
    /** Replies added through addReply, by review id. */
    private final Map<Integer, List<Map<String, Object>>> replies = new ConcurrentHashMap<>();
    /** Written reviews by game id, then uid. */
    private final Map<String, Map<String, Map<String, Object>>> written = new ConcurrentHashMap<>();
    private int nextId = 1001;
    private int nextReplyId = 1001;

    private ReviewEndpoints(BackendServer server) {
        this.server = server;
    }

    static ReviewEndpoints of(BackendServer server) {
        return BY_SERVER.get(server);
    }

    static void register(BackendServer s) {
        ReviewEndpoints e = new ReviewEndpoints(s);
        BY_SERVER.put(s, e);
        UserEndpoints users = UserEndpoints.of(s);
        s.routes.put("/user/likeClick", users.authed(e::likeClick));
        s.routes.put("/user/addReply", users.authed(e::addReply));
        s.routes.put("/user/commitReview", users.authed(e::commitReview));
        s.routes.put("/user/getMyReview", users.authed(e::getMyReview));
    }

    // ---- endpoints ----

    /** A tap likes the review; a second tap by the same user takes the like back. */
    private BackendServer.Reply likeClick(Map<String, Object> u, Map<String, String> p) {
        int id = intOf(p.get("evaluate_id"));
        Set<String> set = likes.computeIfAbsent(id, k -> ConcurrentHashMap.newKeySet());
        String uid = (String) u.get("uid");
        if (!set.remove(uid)) set.add(uid);
        return ok(new LinkedHashMap<>());
    }

    private BackendServer.Reply addReply(Map<String, Object> u, Map<String, String> p) {
        int id = intOf(p.get("evaluate_id"));
        String text = p.getOrDefault("reply", "").trim();
        if (text.isEmpty()) throw new BackendServer.Failure("回复内容不能为空");
        Map<String, Object> r = new LinkedHashMap<>();
        synchronized (this) {
            r.put("reply_id", nextReplyId++);
        }
        r.put("uid", intOf((String) u.get("uid")));
        r.put("username", u.get("username"));
        r.put("be_reply_uid", intOf(p.get("be_reply_uid")));
        Map<String, Object> to = server.users.get(p.get("be_reply_uid"));
        r.put("be_reply_username", to == null ? "" : to.get("username"));
        r.put("reply", text);
        r.put("evaluate_id", id);
        replies.computeIfAbsent(id, k -> new java.util.concurrent.CopyOnWriteArrayList<>()).add(r);
        return ok(new LinkedHashMap<>());
    }

    private BackendServer.Reply commitReview(Map<String, Object> u, Map<String, String> p) {
        String game = String.valueOf(intOf(p.get("gameid")));
        int score = intOf(p.get("score"));
        String text = p.getOrDefault("evaluate", "").trim();
        if (text.isEmpty()) throw new BackendServer.Failure("请输入评价内容");
        if (score < 1 || score > 10) throw new BackendServer.Failure("请评分");
        List<Object> images = new ArrayList<>();
        for (String img : p.getOrDefault("evaluateImg", "").split(",")) if (!img.isBlank()) images.add(img.trim());
        Map<String, Map<String, Object>> byUser = written.computeIfAbsent(game, k -> new ConcurrentHashMap<>());
        String uid = (String) u.get("uid");
        Map<String, Object> old = byUser.get(uid);
        Map<String, Object> r = new LinkedHashMap<>();
        synchronized (this) {
            r.put("id", old != null ? old.get("id") : nextId++);
        }
        r.put("uid", intOf(uid));
        r.put("username", u.get("username"));
        r.put("avatar", server.baseUrl() + "static/avatar/" + uid + ".png");
        r.put("score", score);
        r.put("evaluate", text);
        r.put("evaluate_img", images);
        r.put("time", java.time.LocalDate.now().toString());
        r.put("fabulousNum", 0);
        r.put("isFabulous", false);
        r.put("replyNum", 0);
        r.put("reply", List.of());
        byUser.put(uid, r);
        return ok(new LinkedHashMap<>());
    }

    /** The user's review of the game; an empty object when there is none. */
    private BackendServer.Reply getMyReview(Map<String, Object> u, Map<String, String> p) {
        Map<String, Object> r = written.getOrDefault(String.valueOf(intOf(p.get("gameid"))), Map.of()).get((String) u.get("uid"));
        return ok(r == null ? new LinkedHashMap<>() : decorate(p, r));
    }

    // ---- hooks for DetailEndpoints ----

    /** Written reviews of the game (newest state), shown before the data's reviews. */
    List<Map<String, Object>> written(Map<String, String> p, String game) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : written.getOrDefault(game, Map.of()).values()) out.add(decorate(p, r));
        return out;
    }

    /** A review with this server's likes (for the request's user) and added replies applied. */
    @SuppressWarnings("unchecked")
    Map<String, Object> decorate(Map<String, String> p, Map<String, Object> review) {
        Map<String, Object> out = new LinkedHashMap<>(review);
        int id = ((Number) out.get("id")).intValue();
        Set<String> set = likes.getOrDefault(id, Set.of());
        Map<String, Object> user = UserEndpoints.of(server).sessionUser(p);
        out.put("isFabulous", user != null && set.contains((String) user.get("uid")));
        out.put("fabulousNum", ((Number) out.get("fabulousNum")).intValue() + set.size());
        List<Map<String, Object>> added = replies.getOrDefault(id, List.of());
        out.put("replyNum", ((Number) out.get("replyNum")).intValue() + added.size());
        List<Object> inline = new ArrayList<>((List<Object>) out.get("reply"));
        for (int i = 0; i < added.size() && inline.size() < DetailEndpoints.INLINE_REPLIES; i++) inline.add(added.get(i));
        out.put("reply", inline);
        return out;
    }

    /** Replies added to the review, shown after the data's last reply page. */
    List<Map<String, Object>> added(String reviewId) {
        return replies.getOrDefault(intOf(reviewId), List.of());
    }
}
