/*
 * Stands in for the app backend's save card, save card order and points mall endpoints
 * (MallService: /economize/getEconomize, /order/createEconomizeOrder, /economize/receiveEconomize,
 * /exchange/getGoodsList, /exchange/exchangeGoods). Plans, banned games and goods come from the
 * "saveCard" and "mall" keys of backend-data.json; card days, make-up sign-ins, points and orders
 * are kept per user in the server's users map. Calls need a session (uid + userToken), checked by
 * UserEndpoints. Payment is a billing service that can't be had: an order gets a pay
 * link and stays unpaid; only a test's own call to payOrder sets it paid.
 */
package backend;

import static backend.BackendServer.num;
import static backend.BackendServer.obj;
import static backend.BackendServer.ok;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public final class SaveCardEndpoints {
    /** orderNo -> {uid, plan, way, paid, user (the user's state map)}, in creation order. */
    private static final Map<String, Map<String, Object>> orders = new LinkedHashMap<>();
    private static final AtomicInteger nextId = new AtomicInteger(1);
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("MM-dd");

    private SaveCardEndpoints() {
    }

    /** Test hook: the numbers of the user's orders, oldest first. */
    public static synchronized List<String> orders(String uid) {
        List<String> out = new ArrayList<>();
        orders.forEach((no, o) -> { if (uid.equals(o.get("uid"))) out.add(no); });
        return out;
    }

    /** Test hook standing in for the payment provider's notice: the order is paid today. */
    public static void payOrder(String orderNo) {
        payOrder(orderNo, LocalDate.now());
    }

    /**
     * Test hook: the order is paid on the given day. A card still open that day is extended after
     * its last day; otherwise a new card starts that day. The plan's make-up sign-ins are added.
     */
    @SuppressWarnings("unchecked")
    public static synchronized void payOrder(String orderNo, LocalDate paidOn) {
        Map<String, Object> order = orders.get(orderNo);
        if (order == null) throw new IllegalArgumentException("no such order: " + orderNo);
        if ((Boolean) order.get("paid")) return;
        order.put("paid", true);
        Map<String, Object> plan = (Map<String, Object>) order.get("plan");
        Map<String, Object> user = (Map<String, Object>) order.get("user");
        synchronized (user) {
            Map<String, Object> card = (Map<String, Object>) user.get("card");
            LocalDate start = paidOn;
            if (card != null && !((LocalDate) card.get("until")).isBefore(paidOn)) {
                start = ((LocalDate) card.get("until")).plusDays(1);
            } else {
                card = new HashMap<>();
                card.put("days", new ArrayList<Map<String, Object>>());
                card.put("makeUps", 0);
                user.put("card", card);
            }
            int days = num(plan.get("days"));
            List<Map<String, Object>> list = (List<Map<String, Object>>) card.get("days");
            for (int i = 0; i < days; i++) {
                Map<String, Object> day = new HashMap<>();
                day.put("id", nextId.getAndIncrement());
                day.put("date", start.plusDays(i));
                day.put("claimed", false);
                list.add(day);
            }
            card.put("until", start.plusDays(days - 1));
            card.put("makeUps", (Integer) card.get("makeUps") + num(plan.get("makeUps")));
        }
    }

    @SuppressWarnings("unchecked")
    static void register(BackendServer s) {
        Map<String, Object> saveCard = (Map<String, Object>) s.data.get("saveCard");
        Map<String, Object> mall = (Map<String, Object>) s.data.get("mall");

        s.routes.put("/economize/getEconomize", p -> session(s, p, user -> {
            Map<String, Object> card = openCard(user);
            List<Object> days = new ArrayList<>();
            if (card != null) {
                LocalDate today = LocalDate.now();
                for (Map<String, Object> day : (List<Map<String, Object>>) card.get("days")) {
                    days.add(obj("id", day.get("id"), "state", state(day, today), "time", ((LocalDate) day.get("date")).format(DAY)));
                }
            }
            return ok(obj("is_open", card != null, "economize", days,
                    "countersign", card == null ? 0 : card.get("makeUps"),
                    "limit_time", card == null ? "" : card.get("until").toString(),
                    "prohibitGame", saveCard.get("prohibitGame")));
        }));
        s.routes.put("/order/createEconomizeOrder", p -> session(s, p, user -> {
            int way = intParam(p, "type");
            if (way != 1 && way != 2) throw new BackendServer.Failure("不支持的支付方式");
            int goodsType = intParam(p, "goodsType");
            Map<String, Object> plan = null;
            for (Object o : (List<Object>) saveCard.get("plans")) {
                if (num(((Map<String, Object>) o).get("goodsType")) == goodsType) plan = (Map<String, Object>) o;
            }
            if (plan == null) throw new BackendServer.Failure("没有这个套餐");
            String orderNo;
            synchronized (SaveCardEndpoints.class) {
                orderNo = "E" + (orders.size() + 1);
                orders.put(orderNo, obj("uid", p.get("uid"), "plan", plan, "way", way, "paid", false, "user", user));
            }
            // The provider's H5 cashier would redirect to the wallet app's scheme from here.
            return ok(obj("payLink", s.baseUrl() + "cashier/" + (way == 1 ? "alipay" : "wechat") + "?order=" + orderNo));
        }));
        s.routes.put("/economize/receiveEconomize", p -> session(s, p, user -> {
            int id = intParam(p, "id");
            Map<String, Object> card = openCard(user);
            if (card == null) throw new BackendServer.Failure("省钱卡未开通");
            for (Map<String, Object> day : (List<Map<String, Object>>) card.get("days")) {
                if (num(day.get("id")) != id) continue;
                switch (state(day, LocalDate.now())) {
                    case 1: throw new BackendServer.Failure("已经领取过了");
                    case 3: throw new BackendServer.Failure("还没到领取时间");
                    case 2:
                        int left = (Integer) card.get("makeUps");
                        if (left <= 0) throw new BackendServer.Failure("补签次数已用完");
                        card.put("makeUps", left - 1);
                        break;
                    default:
                        break;
                }
                day.put("claimed", true);
                return ok(obj("id", id));
            }
            throw new BackendServer.Failure("没有这一天的省钱卡");
        }));
        s.routes.put("/exchange/getGoodsList", p -> session(s, p, user ->
                ok(obj("goods", mall.get("goods"), "integral", points(user, mall)))));
        s.routes.put("/exchange/exchangeGoods", p -> session(s, p, user -> {
            int id = intParam(p, "id");
            for (Object o : (List<Object>) mall.get("goods")) {
                Map<String, Object> good = (Map<String, Object>) o;
                if (num(good.get("id")) != id) continue;
                int cost = Integer.parseInt((String) good.get("consume"));
                int points = points(user, mall);
                if (points < cost) throw new BackendServer.Failure("积分不足");
                user.put("points", points - cost);
                return ok(obj("integral", points - cost));
            }
            throw new BackendServer.Failure("没有这个商品");
        }));
    }

    private interface UserHandler {
        BackendServer.Reply handle(Map<String, Object> user);
    }

    /** Runs the handler with the session user's state (locked), or answers token expired. */
    private static BackendServer.Reply session(BackendServer s, Map<String, String> p, UserHandler handler) {
        Map<String, Object> user = UserEndpoints.of(s).sessionUser(p);
        if (user == null) {
            return new BackendServer.Reply(BackendServer.TOKEN_EXPIRED, 0, "登录已过期", null);
        }
        synchronized (user) {
            return handler.handle(user);
        }
    }

    /** The user's card if it is open today, else null. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> openCard(Map<String, Object> user) {
        Map<String, Object> card = (Map<String, Object>) user.get("card");
        return card != null && !((LocalDate) card.get("until")).isBefore(LocalDate.now()) ? card : null;
    }

    /** Economize.state: 0 receive today, 1 received, 2 missed (make-up), 3 not yet. */
    private static int state(Map<String, Object> day, LocalDate today) {
        if ((Boolean) day.get("claimed")) return 1;
        int c = ((LocalDate) day.get("date")).compareTo(today);
        return c < 0 ? 2 : c == 0 ? 0 : 3;
    }

    private static int points(Map<String, Object> user, Map<String, Object> mall) {
        return (Integer) user.computeIfAbsent("points", k -> num(mall.get("startPoints")));
    }

    private static int intParam(Map<String, String> p, String name) {
        try {
            return Integer.parseInt(p.getOrDefault(name, "").trim());
        } catch (NumberFormatException e) {
            throw new BackendServer.Failure("bad " + name + ": " + p.get(name));
        }
    }
}
