/*
 * Stands in for the app backend's game-welfare endpoints (gifts, vouchers, rebates, servers and the
 * user's roles in a game), read from the "gift" key of backend-data.json. What users received is
 * kept per user (uid) and role (tid) in BackendServer.users, so a second receive is refused and
 * what is left (surplus_sum) is counted from everyone's receipts.
 */
package backend;

import static backend.BackendServer.list;
import static backend.BackendServer.num;
import static backend.BackendServer.obj;
import static backend.BackendServer.ok;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class GiftEndpoints {
    /** Voucher states as the app shows them: 0 receive, 1 received, 2 used. */
    static final int RECEIVED = 1;
    static final int USED = 2;

    private GiftEndpoints() {
    }

    @SuppressWarnings("unchecked")
    static void register(BackendServer s) {
        Map<String, Object> gift = (Map<String, Object>) s.data.get("gift");

        s.routes.put("/user/getTrumpet", p -> {
            // Guests have no roles; a user has the game's roles.
            String uid = sessionUid(s, p);
            return ok(obj("list", uid == null ? List.of() : roles(gift, p.get("gameid"))));
        });
        s.routes.put("/game/giftList", p -> {
            String uid = sessionUid(s, p);
            String tid = p.getOrDefault("tid", "0");
            List<Object> out = new ArrayList<>();
            for (Object o : list(((Map<String, Object>) gift.get("gifts")).get(p.get("gameid")))) {
                Map<String, Object> g = (Map<String, Object>) o;
                int id = num(g.get("id"));
                String key = uid == null ? null : giftKeys(s, uid).get(tid + ":" + id);
                out.add(obj("id", id, "is_receive", key != null, "key", key == null ? "" : key,
                        "method", g.get("method"), "name", g.get("name"), "content", g.get("content"),
                        "surplus_sum", num(g.get("total")) - issued(s, "giftKeys", ":" + id)));
            }
            return ok(obj("list", out));
        });
        s.routes.put("/game/giftReceive", p -> {
            String uid = sessionUid(s, p);
            if (uid == null) return expired();
            String[] found = find(gift, "gifts", p.get("gid"));
            if (found == null) throw new BackendServer.Failure("礼包不存在");
            checkRole(gift, found[0], p.get("tid"));
            Map<String, Object> g = (Map<String, Object>) ((List<Object>) ((Map<String, Object>) gift.get("gifts")).get(found[0])).get(Integer.parseInt(found[1]));
            synchronized (s.users) {
                Map<String, String> keys = giftKeys(s, uid);
                String slot = p.get("tid") + ":" + num(g.get("id"));
                if (keys.containsKey(slot)) throw new BackendServer.Failure("该角色已领取过此礼包");
                if (issued(s, "giftKeys", ":" + num(g.get("id"))) >= num(g.get("total"))) throw new BackendServer.Failure("礼包已领完");
                String key = "GIFT-" + UUID.randomUUID().toString().substring(0, 8).toUpperCase();
                keys.put(slot, key);
                return ok(obj("key", key));
            }
        });
        s.routes.put("/game/voucherList", p -> {
            String uid = sessionUid(s, p);
            String tid = p.getOrDefault("tid", "0");
            List<Object> out = new ArrayList<>();
            for (Object o : list(((Map<String, Object>) gift.get("vouchers")).get(p.get("gameid")))) {
                Map<String, Object> v = (Map<String, Object>) o;
                int id = num(v.get("id"));
                Integer state = uid == null ? null : vouchers(s, uid).get(tid + ":" + id);
                // An unlimited voucher can be received again, so it stays in state 0.
                int shown = state == null || num(v.get("is_infinite")) == 1 ? 0 : state;
                out.add(obj("condition_money", v.get("condition_money"), "expire_time", v.get("expire_time"), "id", id,
                        "money", v.get("money"), "state", shown, "limit", v.get("limit"),
                        "is_infinite", num(v.get("is_infinite")),
                        "surplus_sum", num(v.get("total")) - issued(s, "vouchers", ":" + id)));
            }
            return ok(obj("list", out));
        });
        s.routes.put("/game/voucherReceive", p -> {
            String uid = sessionUid(s, p);
            if (uid == null) return expired();
            String[] found = find(gift, "vouchers", p.get("vid"));
            if (found == null) throw new BackendServer.Failure("代金券不存在");
            checkRole(gift, found[0], p.get("tid"));
            Map<String, Object> v = (Map<String, Object>) ((List<Object>) ((Map<String, Object>) gift.get("vouchers")).get(found[0])).get(Integer.parseInt(found[1]));
            int id = num(v.get("id"));
            synchronized (s.users) {
                Map<String, Integer> mine = vouchers(s, uid);
                String slot = p.get("tid") + ":" + id;
                if (mine.containsKey(slot) && num(v.get("is_infinite")) != 1) throw new BackendServer.Failure("该角色已领取过此代金券");
                if (issued(s, "vouchers", ":" + id) >= num(v.get("total"))) throw new BackendServer.Failure("代金券已领完");
                // Each receipt of an unlimited voucher is its own slot, so they all count.
                if (mine.containsKey(slot)) slot = slot + ":" + mine.size();
                mine.put(slot, RECEIVED);
                // The app takes a reply without data as a failure.
                return ok(obj("vid", id));
            }
        });
        s.routes.put("/game/getGameRebate", p -> {
            Map<String, Object> r = (Map<String, Object>) ((Map<String, Object>) gift.get("rebates")).getOrDefault(p.get("gameid"), Map.of());
            return ok(obj("oneRecharge", list(r.get("oneRecharge")), "oneAccrue", list(r.get("oneAccrue")),
                    "limitAccrue", list(r.get("limitAccrue")), "permanentAccrue", list(r.get("permanentAccrue")),
                    "qq", gift.get("qq")));
        });
        s.routes.put("/game/getGameServer", p -> {
            Map<String, Object> game = null;
            for (Object o : list(s.data.get("games"))) {
                Map<String, Object> g = (Map<String, Object>) o;
                if (String.valueOf(num(g.get("id"))).equals(p.get("gameid"))) game = g;
            }
            if (game == null) throw new BackendServer.Failure("游戏不存在");
            return ok(obj("list", list(((Map<String, Object>) gift.get("servers")).get(p.get("gameid"))), "server", game.get("server")));
        });
    }

    /**
     * Test hook standing in for an order paid with the voucher: a voucher the role received is
     * spent. False when it was not received.
     */
    public static boolean useVoucher(BackendServer s, String uid, int tid, int vid) {
        synchronized (s.users) {
            Map<String, Integer> mine = vouchers(s, uid);
            String slot = tid + ":" + vid;
            if (!Integer.valueOf(RECEIVED).equals(mine.get(slot))) return false;
            mine.put(slot, USED);
            return true;
        }
    }

    // ---- helpers ----

    /** The uid when the request's uid/userToken match a session (UserEndpoints), else null. */
    private static String sessionUid(BackendServer s, Map<String, String> p) {
        Map<String, Object> user = UserEndpoints.of(s).sessionUser(p);
        return user == null ? null : p.get("uid");
    }

    @SuppressWarnings("unchecked")
    private static List<Object> roles(Map<String, Object> gift, String gameId) {
        return list(((Map<String, Object>) gift.get("roles")).get(gameId));
    }

    /** A receive needs one of the user's roles in that game. */
    @SuppressWarnings("unchecked")
    private static void checkRole(Map<String, Object> gift, String gameId, String tid) {
        for (Object o : roles(gift, gameId)) {
            if (String.valueOf(num(((Map<String, Object>) o).get("id"))).equals(tid)) return;
        }
        throw new BackendServer.Failure("请先选择角色");
    }

    /** {gameId, index} of the item with this id under gift[kind], or null. */
    @SuppressWarnings("unchecked")
    private static String[] find(Map<String, Object> gift, String kind, String id) {
        for (Map.Entry<String, Object> e : ((Map<String, Object>) gift.get(kind)).entrySet()) {
            List<Object> items = list(e.getValue());
            for (int i = 0; i < items.size(); i++) {
                if (String.valueOf(num(((Map<String, Object>) items.get(i)).get("id"))).equals(id)) {
                    return new String[] {e.getKey(), String.valueOf(i)};
                }
            }
        }
        return null;
    }

    /** How many receipts all users hold whose slot ("tid:id[:n]") names this id. */
    @SuppressWarnings("unchecked")
    private static int issued(BackendServer s, String what, String idPart) {
        int n = 0;
        synchronized (s.users) {
            for (Map<String, Object> user : s.users.values()) {
                Map<String, Object> slots = (Map<String, Object>) user.get(what);
                if (slots == null) continue;
                for (String slot : slots.keySet()) {
                    String[] parts = slot.split(":");
                    if ((":" + parts[1]).equals(idPart)) n++;
                }
            }
        }
        return n;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, String> giftKeys(BackendServer s, String uid) {
        return (Map<String, String>) s.users.computeIfAbsent(uid, k -> new HashMap<>()).computeIfAbsent("giftKeys", k -> new HashMap<>());
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Integer> vouchers(BackendServer s, String uid) {
        return (Map<String, Integer>) s.users.computeIfAbsent(uid, k -> new HashMap<>()).computeIfAbsent("vouchers", k -> new HashMap<>());
    }

    private static BackendServer.Reply expired() {
        return new BackendServer.Reply(BackendServer.TOKEN_EXPIRED, 0, "登录已过期", null);
    }
}
