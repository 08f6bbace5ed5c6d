package stats

/**
 * Events that the app reports by name.
 */
enum class StatisticsEvent(val eventId: String) {
    APP_EXIT("app_exit")
}
