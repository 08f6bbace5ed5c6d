package dialog

import android.app.Activity
import android.app.Dialog
import android.widget.ProgressBar

/** Shows a small non-cancelable progress dialog over the activity and returns it for dismissal. */
fun Activity.showLoadingDialog(): Dialog = Dialog(this).apply {
    setContentView(ProgressBar(context))
    setCancelable(false)
    show()
}
