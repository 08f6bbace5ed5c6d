/*
 * Stands in for the app backend's device endpoints (StoreService): /other/getOaidPem answers the
 * OAID certificate (key and sign) under "oaidPem" in backend-data.json; /other/reportDeviceInfo
 * keeps each device report (oaid, model, tune, clientTyp) in memory.
 */
package backend;

import static backend.BackendServer.obj;
import static backend.BackendServer.ok;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class DeviceEndpoints {
    private static final Map<BackendServer, List<Map<String, Object>>> REPORTS = new ConcurrentHashMap<>();

    private DeviceEndpoints() {
    }

    static void register(BackendServer s) {
        List<Map<String, Object>> reports = new CopyOnWriteArrayList<>();
        REPORTS.put(s, reports);
        s.routes.put("/other/getOaidPem", p -> ok(s.data.get("oaidPem")));
        s.routes.put("/other/reportDeviceInfo", p -> {
            reports.add(obj("oaid", p.getOrDefault("oaid", ""), "model", p.getOrDefault("model", ""),
                    "tune", p.getOrDefault("tune", ""), "clientTyp", p.getOrDefault("clientTyp", "")));
            return ok(obj());
        });
    }

    /** The device reports received so far. */
    public static List<Map<String, Object>> reports(BackendServer s) {
        return REPORTS.getOrDefault(s, List.of());
    }
}
