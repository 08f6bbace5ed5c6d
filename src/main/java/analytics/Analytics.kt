/*
 * Every tracking call ends in onEvent, which hands the event and its parameters (or an empty map)
 * to MobclickAgent, with the application as context.
 */
package analytics

import app.base.AppRuntime
import com.umeng.analytics.MobclickAgent
import stats.StatisticsEvent

/**
 * The app's event tracking, handed on to the analytics SDK.
 */
object Analytics {
    @JvmStatic
    fun track(event: String) = onEvent(event, null)

    @JvmStatic
    fun track(event: String, gameId: Int) = onEvent(event, mapOf("game_id" to gameId.toString()))

    @JvmStatic
    fun onEvent(event: String, params: Map<String, String>?) {
        MobclickAgent.onEvent(AppRuntime.application, event, params ?: emptyMap())
    }

    @JvmStatic
    fun report(event: StatisticsEvent) = onEvent(event.eventId, null)
}
