package backend;

import static backend.BackendServer.ok;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.IntFunction;

/**
 * What a user owns (games, gifts, coupons, bills) and the coin recharge. Rows are generated per user
 * from "mine" in backend-data.json; pages are 1-based (npi 0 = first page), the reply's npi is the
 * next page or 0. Payment is a billing service: orders stay unpaid until a test calls {@link #setPaid}.
 */
public final class MineEndpoints {
    private static final Map<BackendServer, MineEndpoints> BY_SERVER = new ConcurrentHashMap<>();

    private final BackendServer server;
    private final Map<String, Object> cfg;
    private final List<Object> games;
    /** Orders by id: uid, coin, paid. */
    private final Map<String, Map<String, Object>> orders = new ConcurrentHashMap<>();
    private int nextOrder = 1;

    @SuppressWarnings("unchecked")
    private MineEndpoints(BackendServer server) {
        this.server = server;
        this.cfg = (Map<String, Object>) server.data.get("mine");
        this.games = (List<Object>) server.data.get("games");
    }

    public static MineEndpoints of(BackendServer server) {
        return BY_SERVER.get(server);
    }

    static void register(BackendServer s) {
        MineEndpoints e = new MineEndpoints(s);
        BY_SERVER.put(s, e);
        UserEndpoints users = UserEndpoints.of(s);
        s.routes.put("/user/getMineGame", users.authed((u, p) -> e.page(p, e.num("games"), i -> e.game(u, i))));
        s.routes.put("/user/getMyGift", users.authed((u, p) -> e.page(p, e.num("gifts"), i -> e.gift(u, i))));
        s.routes.put("/user/getMyCoupon", users.authed((u, p) -> e.page(p, e.num("coupons"), i -> e.coupon(i))));
        s.routes.put("/user/getCoinBill", users.authed((u, p) -> e.page(p, e.num("coinBills"), i -> e.bill("coinBillTexts", i, false))));
        s.routes.put("/user/getIntegralBill", users.authed((u, p) -> e.page(p, e.num("integralBills"), i -> e.bill("integralBillTexts", i, true))));
        s.routes.put("/user/getMineCoin", users.authed((u, p) -> ok(0, e.coin(u))));
        s.routes.put("/user/pay", users.authed(e::pay));
    }

    /** Marks an order paid (the billing service's confirmation) and credits its coins. Test hook. */
    public synchronized void setPaid(String orderId) {
        Map<String, Object> o = orders.get(orderId);
        if (o == null || Boolean.TRUE.equals(o.get("paid"))) return;
        o.put("paid", true);
        Map<String, Object> u = server.users.get((String) o.get("uid"));
        u.put("coin", String.valueOf(Integer.parseInt(String.valueOf(u.getOrDefault("coin", "0"))) + (Integer) o.get("coin")));
    }

    /** The id of the user's last order, or null. */
    public String lastOrder(String uid) {
        String last = null;
        for (Map.Entry<String, Map<String, Object>> o : orders.entrySet()) {
            if (uid.equals(o.getValue().get("uid")) && (last == null || o.getKey().compareTo(last) > 0)) last = o.getKey();
        }
        return last;
    }

    private BackendServer.Reply page(Map<String, String> p, int total, IntFunction<Map<String, Object>> row) {
        int size = num("pageSize");
        int page = Math.max(1, intOf(p.getOrDefault("npi", "0")));
        List<Object> list = new ArrayList<>();
        for (int i = (page - 1) * size; i < Math.min(total, page * size); i++) list.add(row.apply(i));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", list);
        return ok(page * size < total ? page + 1 : 0, data);
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> gameOf(int i) {
        return (Map<String, Object>) games.get(i % games.size());
    }

    private Map<String, Object> game(Map<String, Object> u, int i) {
        Map<String, Object> g = gameOf(i);
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("id", String.valueOf(g.get("id")));
        r.put("name", g.get("name") + (i < games.size() ? "" : " " + (i / games.size() + 1)));
        r.put("icon", server.url((String) g.get("icon")));
        r.put("online_time", String.valueOf((i + 1) * 15 + Math.abs(String.valueOf(u.get("uid")).hashCode()) % 10));
        return r;
    }

    private Map<String, Object> gift(Map<String, Object> u, int i) {
        Map<String, Object> g = gameOf(i);
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("icon", server.url((String) g.get("icon")));
        r.put("code", "GC" + u.get("uid") + "-" + (i + 1));
        r.put("name", g.get("name") + " 礼包" + (i + 1));
        r.put("only", "0");
        r.put("time", String.format("2025-05-%02d", i % 28 + 1));
        return r;
    }

    private Map<String, Object> coupon(int i) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("money", String.valueOf(5 + i));
        r.put("condition_money", String.valueOf(50 + 10 * i));
        r.put("game_str", gameOf(i).get("name"));
        r.put("user_str", cfg.get("couponUser"));
        r.put("time", String.format("2025-06-%02d", i % 28 + 1));
        r.put("state", i % 3 == 2 ? 2 : 1);
        return r;
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> bill(String texts, int i, boolean integral) {
        List<Object> t = (List<Object>) cfg.get(texts);
        Map<String, Object> r = new LinkedHashMap<>();
        boolean gain = i % 2 == 0;
        r.put("time", String.format("2025-04-%02d 10:%02d", i % 28 + 1, i));
        r.put("value", (double) ((gain ? 1 : -1) * (10 + i)));
        r.put("describe", t.get(i % t.size()) + " #" + (i + 1));
        if (integral) {
            r.put("type", gain ? 1 : 2);
            r.put("value", (double) (10 + i));
        }
        return r;
    }

    private Map<String, Object> coin(Map<String, Object> u) {
        int coin = intOf(String.valueOf(u.getOrDefault("coin", "0")));
        int welfare = intOf(String.valueOf(u.getOrDefault("welfare_coin", "0")));
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("coin", String.valueOf(coin));
        r.put("welfareCoin", String.valueOf(welfare));
        r.put("sumCoin", String.valueOf(coin + welfare));
        r.put("prohibitGame", cfg.get("prohibitGames"));
        return r;
    }

    private synchronized BackendServer.Reply pay(Map<String, Object> u, Map<String, String> p) {
        String type = p.getOrDefault("type", "");
        if (!type.equals("1") && !type.equals("2")) throw new BackendServer.Failure("请选择支付方式");
        int coin = intOf(p.getOrDefault("coin", "0"));
        if (coin <= 0) throw new BackendServer.Failure("请输入充值金额");
        String id = String.format("P%06d", nextOrder++);
        Map<String, Object> o = new ConcurrentHashMap<>();
        o.put("uid", u.get("uid"));
        o.put("coin", coin);
        o.put("paid", false);
        orders.put(id, o);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("payLink", server.url("/pay/" + (type.equals("1") ? "alipay" : "wechat") + "?order=" + id));
        return ok(0, data);
    }

    private int num(String key) {
        return ((Number) cfg.get(key)).intValue();
    }

    private static int intOf(String s) {
        try {
            return Integer.parseInt(s == null ? "" : s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
