/*
 * Holds process-wide routing state in static fields: registered route entries, a soft-reference
 * cache keyed by string, three lists of z5 handlers, a store and a dispatcher that callers can
 * replace. By default the dispatcher passes each route to its callback through dispatchRoute.
 */
package app.router;

import com.therouter.router.RouteItem;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import k8.m_2;

import u8.l_2;
import u8.p_2;

import v8.i_2;

public final class RouteRegistry {
    public final static LinkedList<RouteEntry> routes = new LinkedList();
    /**
     * Values are held through SoftReference, so the garbage collector may clear them under memory
     * pressure and a cache hit can still yield null.
     */
    public final static HashMap<String, SoftReference<Object>> cache = new HashMap();
    public final static List<z5.a_2> interceptors = new ArrayList();
    public final static List<z5.b> guards = new ArrayList();
    public final static List<z5.c_2> filters = new ArrayList();
    public static n1.c_2 store = new n1.c_2();
    // Default dispatcher: hands the route straight to its callback
    public static p_2<? super RouteItem, ? super l_2<? super RouteItem, m_2>, m_2> dispatcher = new p_2<RouteItem, l_2<? super RouteItem, m_2>, m_2>() {
        @Override
        public m_2 t(RouteItem route, l_2<? super RouteItem, m_2> callback) {
            return RouteRegistry.dispatchRoute(route, callback);
        }
    };

    /**
     * Invokes the callback directly before returning m_2.a, so the default dispatch completes
     * within the call.
     */
    private static m_2 dispatchRoute(RouteItem route, l_2<? super RouteItem, m_2> callback) {
        i_2.f(route, "route");
        i_2.f(callback, "callback");
        callback.y(route);
        return m_2.a;
    }

}
