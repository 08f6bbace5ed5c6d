package dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.ProgressBar

/**
 * Shows a small spinner over the page while a request runs and returns it, so the caller can
 * dismiss it when the result arrives. The screens call it as showLoadingDialog(), showLoading()
 * and LoadingUtil.show(ctx); all point here.
 */
fun Context.showLoadingDialog(): Dialog = Dialog(this).apply {
    setContentView(ProgressBar(context))
    window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    setCancelable(false)
    show()
}
