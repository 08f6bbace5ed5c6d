/*
 * Carries List<? extends RouteItem> as the type argument of a concrete a_2 subclass.
 */
package app.router;

import com.therouter.router.RouteItem;

import java.util.List;

import typeref.a_2;

public final class RouteListType extends a_2<List<? extends RouteItem>> {
}
