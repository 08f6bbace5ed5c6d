package app.base

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** A day as "yyyy-MM-dd", the key of once-a-day checks. */
object DateUtil {
    @JvmStatic
    fun formatDate(date: Date): String = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date)
}
