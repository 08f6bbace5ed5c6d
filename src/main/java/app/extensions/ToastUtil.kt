/*
 * Keeps the last toast it showed. show, showToast and showWithContext all cancel that toast before
 * making the next one, and cancel clears it.
 */
package app.extensions

import android.content.Context
import android.widget.Toast
import app.base.AppRuntime

/**
 * One toast at a time: a new message replaces the one showing.
 */
object ToastUtil {
    private var toast: Toast? = null

    @JvmStatic
    fun show(message: String?) = showWithContext(message, AppRuntime.application)

    @JvmStatic
    fun showToast(message: String?, context: Context) = showWithContext(message, context)

    @JvmStatic
    fun showWithContext(message: String?, context: Context) {
        // A null or empty message returns here and leaves the current toast showing.
        if (message.isNullOrEmpty()) return
        toast?.cancel()
        // The toast is built on applicationContext, so the toast kept in this object does not hold
        // an Activity.
        toast = Toast.makeText(context.applicationContext, message, Toast.LENGTH_SHORT).also { it.show() }
    }

    @JvmStatic
    fun cancel() {
        toast?.cancel()
        toast = null
    }
}
