package cn.jzvd

import analytics.Analytics
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.banner.GameRecommendAdapter
import app.detail.NewsAdapter
import app.detail.ReviewImageAdapter
import app.extensions.ToastUtil
import app.find.adapter.HotGameAdapter
import app.find.adapter.NewGameAdapter
import app.guide.GuideDialog
import app.router.Router
import com.belvitec.game.app.R
import com.belvitec.game.app.bean.BriefGameBean
import com.belvitec.game.app.bean.FindGameInfo
import com.belvitec.game.app.bean.GameDetailBean
import com.belvitec.game.app.bean.Gift
import com.belvitec.game.app.bean.NewsItem
import com.belvitec.game.app.ui.detail.GameDetailActivity
import com.wgw.photo.preview.PhotoPreview
import gift.GiftItemBinder

/**
 * One listener class serves many adapters, with kind choosing how target and payload are cast. A
 * kind paired with the wrong objects throws ClassCastException on click, not at construction. Any
 * kind outside 1 to 9 falls to the registration-guide branch (its callers pass 13).
 * Kinds 0 (JzvdStd's clarity popup, handled inside the player library), 10 (recover list: its
 * activity sets the row listener itself), 11 (category tap: SearchCategoryDelegate calls its
 * listener inline) and 12 (category game server) have no caller and are left out.
 */
class ClickDispatcher(val target: Any?, val payload: Any?, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val clickAction = target as (Int, Boolean) -> Any?
                val holder = payload as RecyclerView.ViewHolder
                // The position is read at click time, not bind time, so it follows moves made
                // after binding.
                clickAction(holder.bindingAdapterPosition, true)
            }
            2 -> {
                val activity = target as GameDetailActivity
                val gameDetail = payload as GameDetailBean
                // The server comes from the bean, but the game id comes from the activity.
                Router.openGameServer(activity, gameDetail.server, activity.gameId)
            }
            3 -> {
                val holder = target as NewsAdapter.NewsViewHolder
                val newsItem = payload as NewsItem
                Router.openUrl(
                    holder.context,
                    "https://app.portal.example/activity/web",
                    mapOf("title" to newsItem.title, "url" to newsItem.url)
                )
            }
            4 -> {
                val holder = target as ReviewImageAdapter.ReviewImageViewHolder
                val image = payload as String
                // This branch needs a FragmentActivity context. Any other context throws here.
                val activity = holder.context as FragmentActivity
                // All images of the review, opened at the tapped one.
                val images = (holder.bindingAdapter as? adapter.BaseRecyclerAdapter<*, *>)?.items
                PhotoPreview.with(activity)
                    .sources(images ?: listOf(image))
                    .defaultShowPosition(if (images == null) 0 else holder.bindingAdapterPosition)
                    .build()
                    .show(v)
            }
            5 -> {
                // app.game.ui.GameListAdapter's holder; only its item view is read.
                val holder = target as RecyclerView.ViewHolder
                val game = payload as BriefGameBean
                Router.openUrl(
                    holder.itemView.context,
                    "https://app.portal.example/activity/game/detail",
                    "game_id",
                    game.gameId
                )
            }
            6 -> {
                val holder = target as HotGameAdapter.HotGameViewHolder
                val data = payload as FindGameInfo
                Router.openGameServer(holder.context, data.server, data.gameid)
            }
            7 -> {
                val holder = target as NewGameAdapter.NewGameViewHolder
                val data = payload as FindGameInfo
                Router.openGameServer(holder.context, data.server, data.gameid)
            }
            8 -> {
                target as GiftItemBinder
                val gift = payload as Gift
                val context = v.context
                val key = gift.key
                // Copy the gift key to the clipboard; failures are ignored
                try {
                    // This key is the same value as Context.CLIPBOARD_SERVICE.
                    val clipboard = context.getSystemService("clipboard") as ClipboardManager
                    clipboard.setPrimaryClip(ClipData.newPlainText(null, key))
                    // The toast shows only after setPrimaryClip returns. A failed copy shows
                    // nothing.
                    ToastUtil.show(context.getString(R.string.game_gift_page_copy_success_text))
                } catch (e: Exception) {
                }
            }
            9 -> {
                val holder = target as GameRecommendAdapter.ViewHolder
                val homeGame = payload as BriefGameBean
                Router.openGameServer(holder.context, homeGame.server, homeGame.gameId)
            }
            else -> {
                val context = target as Context
                val dialog = payload as GuideDialog
                // The event is logged before navigating, and the dialog is closed only after the
                // login screen is requested.
                Analytics.onEvent("main_page_click_registration_guide", null)
                Router.openUrl(context, "https://app.portal.example/activity/login", mapOf("from_guide_dialog" to true))
                dialog.dismiss()
            }
        }
    }
}
