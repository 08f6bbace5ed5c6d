// Stand-in for the Umeng analytics SDK (an outside analytics service): it keeps the events and the
// signed-in profile in memory instead of sending them. Only the members that the app calls.
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class MobclickAgent {
    private static final List<String> events = Collections.synchronizedList(new ArrayList<>());
    private static String profile;

    private MobclickAgent() {
    }

    public static void onEvent(Context context, String eventId, Map<String, String> params) {
        events.add(params == null || params.isEmpty() ? eventId : eventId + params);
    }

    public static void onKillProcess(Context context) {
        events.add("kill_process");
    }

    public static void onProfileSignIn(String uid) {
        profile = uid;
    }

    public static void onProfileSignOff() {
        profile = null;
    }

    /** What was tracked so far, oldest first. */
    public static List<String> events() {
        return new ArrayList<>(events);
    }

    public static String profile() {
        return profile;
    }
}
