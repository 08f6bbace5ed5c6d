/*
 * Holds the fixed set of page addresses that need a signed-in user, built once when the class
 * loads.
 */
package app.base;

import java.util.HashSet;

import kotlin.collections.ArraysKt;
import kotlin.collections.MapsKt;

public final class MineUrlWhitelist {
  // Pages that require a signed-in user
  public static final HashSet<String> MINE_URLS;

  public static final MineUrlWhitelist instance = null;

  public MineUrlWhitelist() {
  }

  static {
    String[] urls = {
        "https://app.portal.example/activity/message/center",
        "https://app.portal.example/activity/usercenter",
        "https://app.portal.example/activity/minegame2",
        "https://app.portal.example/activity/minecoin",
        "https://app.portal.example/activity/minecoupon",
        "https://app.portal.example/activity/minegift",
        "https://app.portal.example/activity/minebill",
        "https://app.portal.example/activity/minemodifypwd",
        "https://app.portal.example/activity/minerebind",
        "https://app.portal.example/activity/mineidcard",
        "https://app.portal.example/activity/comment",
        "https://app.portal.example/activity/mineabout",
        "https://app.portal.example/activity/save/card",
        "https://app.portal.example/activity/mall"
    };
    // Sized for the 14 entries in urls so that filling it causes no resize; keep this count in
    // step with the array.
    HashSet<String> set = new HashSet<>(MapsKt.mapCapacity(14));
    // Adds each address as a whole string, so lookups must match scheme, host and path exactly,
    // with no query or trailing slash.
    ArraysKt.toCollection(urls, set);
    MINE_URLS = set;
  }
}
