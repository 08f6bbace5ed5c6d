package core

/**
 * Touches a value so that its holder object starts (the statistics manager at main's start).
 */
object Dispatcher {
    @JvmStatic
    fun dispatch(value: Any?) {
        value.hashCode()
    }
}
