/*
 * Stands in for the app backend's message and recovery endpoints (UserService: /user/getMessagePage,
 * /user/getRecover, /user/recoverTrumpet). The seed messages and sub-accounts come from the "msg" key
 * of backend-data.json; each user gets their own copy (messages with read flags, sub-accounts with
 * their state) on first use, kept in memory. The app has no read endpoint: a message is marked read
 * on the client. Calls need a session, checked by UserEndpoints.
 */
package backend;

import static backend.BackendServer.intOf;
import static backend.BackendServer.ok;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class MessageEndpoints {
    private final BackendServer server;
    private final UserEndpoints users;
    /** uid -> the user's messages (each with type and is_read). */
    private final Map<String, List<Map<String, Object>>> messages = new ConcurrentHashMap<>();
    /** uid -> the user's sub-accounts (RecoverBean fields). */
    private final Map<String, List<Map<String, Object>>> subAccounts = new ConcurrentHashMap<>();

    private MessageEndpoints(BackendServer server) {
        this.server = server;
        this.users = UserEndpoints.of(server);
    }

    static void register(BackendServer s) {
        MessageEndpoints e = new MessageEndpoints(s);
        s.routes.put("/user/getMessagePage", e.users.authed(e::getMessagePage));
        s.routes.put("/user/getRecover", e.users.authed(e::getRecover));
        s.routes.put("/user/recoverTrumpet", e.users.authed(e::recoverTrumpet));
    }

    /** Test hook: sets the int_version of the latest app (served by /user/checkUpdate); returns the old one. */
    @SuppressWarnings("unchecked")
    public static int setLatestVersion(BackendServer s, int intVersion) {
        Map<String, Object> latest = (Map<String, Object>) s.data.get("appVersion");
        int old = ((Number) latest.get("int_version")).intValue();
        latest.put("int_version", intVersion);
        return old;
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> seed() {
        return (Map<String, Object>) server.data.getOrDefault("msg", Map.of());
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> copy(Object list) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object o : list == null ? List.of() : (List<Object>) list) out.add(new ConcurrentHashMap<>((Map<String, Object>) o));
        return out;
    }

    private List<Map<String, Object>> messagesOf(String uid) {
        return messages.computeIfAbsent(uid, k -> {
            List<Map<String, Object>> list = copy(seed().get("messages"));
            list.forEach(m -> m.put("is_read", false));
            return list;
        });
    }

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> subAccountsOf(String uid) {
        return subAccounts.computeIfAbsent(uid, k -> copy(((Map<String, Object>) seed().getOrDefault("recover", Map.of())).get(uid)));
    }

    private BackendServer.Reply getMessagePage(Map<String, Object> u, Map<String, String> p) {
        int type = intOf(p.get("type"));
        if (type < 1 || type > 3) throw new BackendServer.Failure("消息类型错误");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> m : messagesOf((String) u.get("uid"))) {
            if (((Number) m.get("type")).intValue() == type) list.add(m);
        }
        return ok(Map.of("list", list));
    }

    private BackendServer.Reply getRecover(Map<String, Object> u, Map<String, String> p) {
        return ok(Map.of("list", subAccountsOf((String) u.get("uid"))));
    }

    /** type 0 recycles a sub-account (state 0) for its recovery_money; any other redeems a recycled one for the same coins. */
    private BackendServer.Reply recoverTrumpet(Map<String, Object> u, Map<String, String> p) {
        int tid = intOf(p.get("tid"));
        int type = intOf(p.get("type"));
        synchronized (u) {
            Map<String, Object> sub = null;
            for (Map<String, Object> s : subAccountsOf((String) u.get("uid"))) {
                if (((Number) s.get("id")).intValue() == tid) sub = s;
            }
            if (sub == null) throw new BackendServer.Failure("小号不存在");
            int state = ((Number) sub.get("state")).intValue();
            if ((type == 0) != (state == 0)) throw new BackendServer.Failure("小号状态已变化，请刷新");
            BigDecimal coin = new BigDecimal(String.valueOf(u.getOrDefault("coin", "0")));
            BigDecimal amount = new BigDecimal(String.valueOf(sub.get("recovery_money")));
            if (type == 0) {
                coin = coin.add(amount);
                sub.put("state", 1);
            } else {
                if (coin.compareTo(amount) < 0) throw new BackendServer.Failure("平台币不足");
                coin = coin.subtract(amount);
                sub.put("state", 0);
            }
            u.put("coin", coin.toPlainString());
            return ok(Map.of("coin", coin.toPlainString(), "state", sub.get("state")));
        }
    }
}
