/*
 * Keeps a static map from action routes to interceptor lists and answers whether an action's route
 * has an entry.
 */
package action;

import app.intercept.ActionInterceptor;
import app.router.Action;

import java.util.HashMap;
import java.util.List;

public final class ActionRegistry {
  public static final ActionRegistry instance = null;
  public static final HashMap<String, List<ActionInterceptor>> listeners = new HashMap<>();

  /**
   * An entry holding an empty list still counts as true.
   */
  public static final boolean hasListeners(Action action) {
    return listeners.get(action.getRoute()) != null;
  }
}
