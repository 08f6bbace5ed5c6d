package app.review

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import app.base.BaseFragment
import com.belvitec.game.app.R
import com.belvitec.game.app.bean.ReviewItem

/** The reply box of a review: a text field and a send button that hands the text to [callback]. */
class ReviewDialog(context: Context, val item: ReviewItem) : Dialog(context) {
    var callback: ReplyCallback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.game_dialog_review_reply)
        val input = findViewById<EditText>(R.id.et_reply)
        input.hint = context.getString(R.string.review_reply_hint, item.username)
        findViewById<TextView>(R.id.tv_send).setOnClickListener {
            val text = input.text.toString().trim()
            // An empty reply is not sent; the dialog stays open.
            if (text.isNotEmpty()) {
                callback?.onReply(item, text)
                dismiss()
            }
        }
    }
}

/** Sends a reply to [item] through the fragment's GameDetailViewModel. */
class ReplyCallback(private val fragment: BaseFragment<*, GameDetailViewModel>) {
    fun onReply(item: ReviewItem, content: String) {
        fragment.viewModel.addReply(item.uid.toString(), item.id.toString(), content)
    }
}
