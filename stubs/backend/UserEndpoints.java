/*
 * The user module of the backend stand-in (UserService paths): sign-in by SMS code, password and
 * the carrier's one-click token, the codes it issues (it sends no SMS: tests read them with
 * issuedCode), sessions (uid + userToken; a request whose pair matches no session gets code 1000),
 * profile changes, the OSS upload token, the version check and the check of apps that borrow the
 * sign-in. Users and apps come from backend-data.json ("users", "apps", "oss", "appVersion");
 * what calls change is kept in memory.
 */
package backend;

import static backend.BackendServer.intOf;
import static backend.BackendServer.ok;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BiFunction;

/**
 * Keeps one instance per server in a static map, and each instance reads and writes only its own
 * server's users map and its own issued codes. A session is nothing more than the token field on
 * the stored user map: loginReply writes a fresh one, bindPhone and modifyPwd clear it, and
 * sessionUser (used directly and through authed) compares the request's userToken against it.
 * Codes are stored under phone + "#" + type and useCode removes a code on its first match, so each
 * issued code can be used only once.
 */
public final class UserEndpoints {
    private static final Map<BackendServer, UserEndpoints> BY_SERVER = new ConcurrentHashMap<>();

    private final BackendServer server;
    /** Issued codes by phone + "#" + type (1 login, 2 bind phone, 4 change password). */
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int nextUid = 20001;

    private UserEndpoints(BackendServer server) {
        this.server = server;
    }

    /** The user endpoints of that server (tests read issued codes through it). */
    public static UserEndpoints of(BackendServer server) {
        return BY_SERVER.get(server);
    }

    /** The code last issued to this phone for this type, or null. */
    public String issuedCode(String phone, int type) {
        return codes.get(phone + "#" + type);
    }

    /** Test hook: publishes a newer app version (the one /user/checkUpdate answers), forced or not. */
    @SuppressWarnings("unchecked")
    public void releaseVersion(int intVersion, String version, boolean force) {
        Map<String, Object> latest = new LinkedHashMap<>((Map<String, Object>) server.data.get("appVersion"));
        latest.put("int_version", intVersion);
        latest.put("version", version);
        latest.put("is_force", force);
        server.data.put("appVersion", latest);
    }

    /** The stored user with this uid (its fields as the app's UserBean, plus password), or null. */
    public Map<String, Object> user(String uid) {
        return server.users.get(uid);
    }

    @SuppressWarnings("unchecked")
    static void register(BackendServer s) {
        UserEndpoints e = new UserEndpoints(s);
        BY_SERVER.put(s, e);
        for (Object o : (List<Object>) s.data.getOrDefault("users", List.of())) {
            Map<String, Object> u = new ConcurrentHashMap<>((Map<String, Object>) o);
            u.put("token", "");
            s.users.put((String) u.get("uid"), u);
        }
        s.routes.put("/user/getCode", e::getCode);
        s.routes.put("/user/login", e::login);
        s.routes.put("/user/loginByMobile", e::loginByMobile);
        s.routes.put("/user/bindPhone", e.authed(e::bindPhone));
        s.routes.put("/user/modifyPwd", e.authed(e::modifyPwd));
        s.routes.put("/user/setNickName", e.authed(e::setNickName));
        s.routes.put("/user/setIdCard", e.authed(e::setIdCard));
        s.routes.put("/user/checkAppValidity", e.authed(e::checkAppValidity));
        s.routes.put("/other/getOssToken", e.authed(e::getOssToken));
        s.routes.put("/user/checkUpdate", e::checkUpdate);
    }

    /** The user of the request's session (uid + userToken), or null. */
    Map<String, Object> sessionUser(Map<String, String> p) {
        Map<String, Object> u = server.users.get(p.getOrDefault("uid", ""));
        String token = p.getOrDefault("userToken", "");
        if (u == null || token.isEmpty() || !token.equals(u.get("token"))) return null;
        return u;
    }

    /** A handler that needs a session: without one the reply is code 1000. */
    BackendServer.Handler authed(BiFunction<Map<String, Object>, Map<String, String>, BackendServer.Reply> h) {
        return p -> {
            Map<String, Object> u = sessionUser(p);
            if (u == null) return new BackendServer.Reply(BackendServer.TOKEN_EXPIRED, 0, "登录过期请重新登录", null);
            return h.apply(u, p);
        };
    }

    // ---- endpoints ----

    private BackendServer.Reply getCode(Map<String, String> p) {
        String phone = phone(p.get("phone"));
        int type = intOf(p.get("type"));
        Map<String, Object> u = sessionUser(p);
        switch (type) {
            case 1:
                break;
            case 2:
                if (u == null) return expired();
                Map<String, Object> owner = byPhone(phone);
                if (owner != null && owner != u) throw new BackendServer.Failure("该手机号已绑定其他账号");
                break;
            case 4:
                if (u == null) return expired();
                if (!phone.equals(u.get("cellphone"))) throw new BackendServer.Failure("手机号与账号不符");
                break;
            default:
                throw new BackendServer.Failure("bad type: " + p.get("type"));
        }
        // The six-digit code is only stored here and is never delivered to the phone. A new
        // request for the same phone and type overwrites the earlier code, so only the latest one
        // passes useCode.
        codes.put(phone + "#" + type, String.format("%06d", random.nextInt(1_000_000)));
        return ok(new LinkedHashMap<>());
    }

    private BackendServer.Reply login(Map<String, String> p) {
        String type = p.getOrDefault("type", "");
        if (type.equals("2")) {
            String phone = phone(p.get("phone"));
            useCode(phone, 1, p.get("code"));
            return signIn(phone);
        }
        if (type.equals("3")) {
            String account = p.getOrDefault("account", "").trim();
            String pwd = p.getOrDefault("pwd", "");
            if (account.isEmpty() || pwd.isEmpty()) throw new BackendServer.Failure("请输入账号和密码");
            for (Map<String, Object> u : server.users.values()) {
                if ((account.equals(u.get("username")) || account.equals(u.get("cellphone"))) && pwd.equals(u.get("password"))) {
                    return loginReply(u, false);
                }
            }
            throw new BackendServer.Failure("账号或密码错误");
        }
        throw new BackendServer.Failure("bad type: " + type);
    }

    /** The carrier's token names the SIM's number ("mobile-<phone>"), as the carrier would answer. */
    private BackendServer.Reply loginByMobile(Map<String, String> p) {
        String token = p.getOrDefault("aliMobileToken", "");
        if (!token.startsWith("mobile-")) throw new BackendServer.Failure("一键登录失败，请使用验证码登录");
        return signIn(phone(token.substring("mobile-".length())));
    }

    private BackendServer.Reply bindPhone(Map<String, Object> u, Map<String, String> p) {
        String phone = phone(p.get("phone"));
        useCode(phone, 2, p.get("code"));
        Map<String, Object> owner = byPhone(phone);
        if (owner != null && owner != u) throw new BackendServer.Failure("该手机号已绑定其他账号");
        u.put("cellphone", phone);
        u.put("token", ""); // the app signs in again
        return ok(new LinkedHashMap<>());
    }

    private BackendServer.Reply modifyPwd(Map<String, Object> u, Map<String, String> p) {
        String phone = Objects.toString(u.get("cellphone"), "");
        if (phone.isEmpty()) throw new BackendServer.Failure("请先绑定手机号");
        String pwd = p.getOrDefault("pwd", "");
        if (pwd.length() < 6) throw new BackendServer.Failure("密码至少6位");
        useCode(phone, 4, p.get("code"));
        u.put("password", pwd);
        u.put("token", ""); // the app signs in again
        return ok(new LinkedHashMap<>());
    }

    private BackendServer.Reply setNickName(Map<String, Object> u, Map<String, String> p) {
        String name = p.getOrDefault("name", "").trim();
        if (name.isEmpty() || name.length() > 16) throw new BackendServer.Failure("昵称需为1-16个字");
        u.put("nickname", name);
        return ok(new LinkedHashMap<>());
    }

    /** An 18-character mainland ID number; adult when born 18 or more years before today. */
    private BackendServer.Reply setIdCard(Map<String, Object> u, Map<String, String> p) {
        String name = p.getOrDefault("name", "").trim();
        String id = p.getOrDefault("idcard", "").trim().toUpperCase();
        if (name.isEmpty()) throw new BackendServer.Failure("请输入真实姓名");
        LocalDate birth;
        try {
            if (!id.matches("\\d{17}[\\dX]")) throw new DateTimeParseException("", id, 0);
            birth = LocalDate.parse(id.substring(6, 14), DateTimeFormatter.BASIC_ISO_DATE);
        } catch (DateTimeParseException e) {
            throw new BackendServer.Failure("身份证号码格式不正确");
        }
        boolean adult = !birth.plusYears(18).isAfter(LocalDate.now());
        u.put("realName", name);
        u.put("idcard", id);
        Map<String, Object> card = new LinkedHashMap<>();
        card.put("isReal", true);
        card.put("isAdult", adult);
        u.put("idCard", card);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("isAdult", adult);
        return ok(data);
    }

    @SuppressWarnings("unchecked")
    private BackendServer.Reply checkAppValidity(Map<String, Object> u, Map<String, String> p) {
        for (Object o : (List<Object>) server.data.getOrDefault("apps", List.of())) {
            Map<String, Object> app = (Map<String, Object>) o;
            if (Objects.equals(app.get("appid"), p.get("appid")) && Objects.equals(app.get("sha256"), p.get("sha256"))
                    && Objects.equals(app.get("packageName"), p.get("packageName"))) {
                return ok(new LinkedHashMap<>());
            }
        }
        throw new BackendServer.Failure("应用未获授权");
    }

    @SuppressWarnings("unchecked")
    private BackendServer.Reply getOssToken(Map<String, Object> u, Map<String, String> p) {
        if (!"1".equals(p.get("type"))) throw new BackendServer.Failure("bad type: " + p.get("type"));
        Map<String, Object> oss = (Map<String, Object>) server.data.get("oss");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("url", server.url("/oss/" + oss.get("bucket")));
        data.put("bucket", oss.get("bucket"));
        data.put("path", String.valueOf(oss.get("path")) + u.get("uid") + "/");
        data.put("callback", "");
        return ok(data);
    }

    @SuppressWarnings("unchecked")
    private BackendServer.Reply checkUpdate(Map<String, String> p) {
        Map<String, Object> latest = new LinkedHashMap<>((Map<String, Object>) server.data.get("appVersion"));
        latest.put("url", server.url((String) latest.get("url")));
        int current = intOf(p.get("intVersion"));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("is_update", ((Number) latest.get("int_version")).intValue() > current);
        data.put("app_info", latest);
        return ok(data);
    }

    // ---- helpers ----

    private BackendServer.Reply signIn(String phone) {
        Map<String, Object> u = byPhone(phone);
        boolean isNew = u == null;
        if (isNew) {
            u = new ConcurrentHashMap<>();
            String uid;
            synchronized (this) {
                uid = String.valueOf(nextUid++);
            }
            u.put("uid", uid);
            u.put("username", phone);
            u.put("password", "");
            u.put("nickname", "玩家" + phone.substring(phone.length() - 4));
            u.put("avatar", "");
            u.put("cellphone", phone);
            u.put("coin", "0");
            u.put("welfare_coin", "0");
            u.put("integral", "0");
            u.put("qq", server.users.values().stream().map(o -> Objects.toString(o.get("qq"), "")).filter(q -> !q.isEmpty()).findFirst().orElse(""));
            server.users.put(uid, u);
        }
        return loginReply(u, isNew);
    }

    private BackendServer.Reply loginReply(Map<String, Object> u, boolean isNew) {
        // Every sign-in replaces the token, so a session the same user opened earlier stops
        // matching in sessionUser.
        u.put("token", UUID.randomUUID().toString().replace("-", ""));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("info", userBean(u));
        data.put("qq", u.get("qq"));
        data.put("is_reg", isNew);
        return ok(data);
    }

    /** The UserBean fields of a stored user. */
    private static Map<String, Object> userBean(Map<String, Object> u) {
        Map<String, Object> bean = new LinkedHashMap<>();
        for (String key : new String[] {"uid", "username", "nickname", "avatar", "cellphone", "coin", "welfare_coin", "integral", "token", "idCard", "qq"}) {
            if (u.get(key) != null) bean.put(key, u.get(key));
        }
        return bean;
    }

    private void useCode(String phone, int type, String code) {
        String issued = codes.get(phone + "#" + type);
        if (issued == null || !issued.equals(code)) throw new BackendServer.Failure("验证码错误");
        codes.remove(phone + "#" + type);
    }

    private Map<String, Object> byPhone(String phone) {
        for (Map<String, Object> u : server.users.values()) {
            if (phone.equals(u.get("cellphone"))) return u;
        }
        return null;
    }

    private static String phone(String phone) {
        String p = phone == null ? "" : phone.trim();
        if (!p.matches("1\\d{10}")) throw new BackendServer.Failure("请输入正确的手机号");
        return p;
    }

    private static BackendServer.Reply expired() {
        return new BackendServer.Reply(BackendServer.TOKEN_EXPIRED, 0, "登录过期请重新登录", null);
    }
}
