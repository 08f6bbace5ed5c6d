/*
 * Custom FrameLayout that inflates the reply list layout by hand and wraps its root and two text
 * views in a view binding object. It also exposes a nullable listener that receives the review
 * item when load more is clicked.
 */
package com.belvitec.game.app.ui.widget.reply

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.belvitec.game.app.R
import com.belvitec.game.app.bean.ReviewItem
import databinding.GameDetailReplyListViewLayoutBinding
import androidx.viewbinding.ViewBindings

class ReplyListView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, DEFAULT_STYLE_ATTR) {

    @JvmField
    val binding: GameDetailReplyListViewLayoutBinding

    init {
        // The layout is inflated with no parent and not attached, so the root is added to this
        // frame only once, at the end of init.
        val view = LayoutInflater.from(context).inflate(R.layout.game_detail_reply_list_view_layout, null, false)
        // 缺少必需的子 View 时抛出异常
        val tvContent = ViewBindings.findChildViewById<TextView>(view, R.id.tv_content)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_content))
        val tvMore = ViewBindings.findChildViewById<TextView>(view, R.id.tv_more)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_more))
        // The layout root must be a LinearLayout, or this cast throws ClassCastException.
        val root = view as LinearLayout
        binding = GameDetailReplyListViewLayoutBinding(root, tvContent, tvMore)
        addView(root)
    }

    /**
     * Being a fun interface, the listener can be assigned as a Kotlin lambda.
     */
    fun interface LoadMoreClickListener {

        fun onLoadMoreClick(item: ReviewItem)

    }

    /**
     * This stays null until a caller sets it.
     */
    var loadMoreClickListener: LoadMoreClickListener? = null

    companion object {
        private const val DEFAULT_STYLE_ATTR = 0
    }

}
