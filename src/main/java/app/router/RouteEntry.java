/*
 * Pairs a route request with its callback and gives entries identity by route alone.
 */
package app.router;

import k8.m_2;

import u8.a_2;

import v8.i_2;

public final class RouteEntry {

    public final RouteRequest route;
    public final a_2<m_2> callback;

    public RouteEntry(RouteRequest route, a_2<m_2> callback) {
        this.route = route;
        this.callback = callback;
    }

    @Override
    public boolean equals(Object obj) {
        // The callback plays no part in equality, so two entries for the same route are equal
        // whatever their callbacks.
        return obj instanceof RouteEntry ? i_2.a(((RouteEntry) obj).route, this.route) : super.equals(obj);
    }

    @Override
    public int hashCode() {
        return this.route.hashCode() + 1;
    }
}
