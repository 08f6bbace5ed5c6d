package cn.jzvd

import analytics.EventTracker
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.fragment.app.FragmentActivity
import brief.BriefGameAdapter
import category.CategoryAdapter
import category.CategoryGameAdapter
import clickable.ClickableAdapter
import com.wgw.photo.preview.i_2
import com.belvitec.game.app.R
import com.belvitec.game.app.bean.BriefGameBean
import com.belvitec.game.app.bean.FindGameInfo
import com.belvitec.game.app.bean.GameDetailBean
import com.belvitec.game.app.bean.Gift
import com.belvitec.game.app.bean.LabelBean
import com.belvitec.game.app.bean.NewsItem
import com.belvitec.game.app.bean.RecoverBean
import com.belvitec.game.app.ui.detail.GameDetailActivity
import find.FindGameAdapter
import find.FindGameListAdapter
import gift.GiftAdapter
import guide.RegisterGuideDialog
import home.HomeGameAdapter
import java.util.Arrays
import k8.g_2
import l8.z
import navigation.Navigator
import news.ImageAdapter
import news.NewsAdapter
import recover.RecoverAdapter
import toast.ToastUtil

/**
 * One listener class serves many adapters, with kind choosing how target and payload are cast. A
 * kind paired with the wrong objects throws ClassCastException on click, not at construction. Any
 * kind outside 0 to 12 falls to the registration-guide branch.
 */
class ClickDispatcher(val target: Any?, val payload: Any?, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> JzvdStd.d(target as JzvdStd, payload as LinearLayout, v)
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val clickAction = target as (Int, Boolean) -> Any?
                val holder = payload as ClickableAdapter.ItemHolder
                // The position is read at click time, not bind time, so it follows moves made
                // after binding.
                clickAction(holder.bindingAdapterPosition, true)
            }
            2 -> {
                val activity = target as GameDetailActivity
                val gameDetail = payload as GameDetailBean
                // The server comes from the bean, but the game id comes from the activity.
                Navigator.openGame(activity, gameDetail.server, activity.gameId)
            }
            3 -> {
                val holder = target as NewsAdapter.NewsHolder
                val newsItem = payload as NewsItem
                Navigator.openWithParams(
                    holder.context,
                    "https://app.portal.example/activity/web",
                    z.v1(g_2("title", newsItem.title), g_2("url", newsItem.url))
                )
            }
            4 -> {
                val holder = target as ImageAdapter.ImageHolder
                val image = payload as String
                // This branch needs a FragmentActivity context. Any other context throws here.
                val activity = holder.context as FragmentActivity
                val builder = i_2.a_2(activity, null)
                builder.b.m = holder.position
                builder.b.l = Arrays.asList<Any>(image)
                i_2(builder).a(v)
            }
            5 -> {
                val holder = target as BriefGameAdapter.BriefGameHolder
                val game = payload as BriefGameBean
                Navigator.openWithParam(
                    holder.itemView.context,
                    "https://app.portal.example/activity/game/detail",
                    "game_id",
                    game.gameId
                )
            }
            6 -> {
                val holder = target as FindGameAdapter.FindGameHolder
                val data = payload as FindGameInfo
                Navigator.openGame(holder.context, data.server, data.gameid)
            }
            7 -> {
                val holder = target as FindGameListAdapter.FindGameListHolder
                val data = payload as FindGameInfo
                Navigator.openGame(holder.context, data.server, data.gameid)
            }
            8 -> {
                target as GiftAdapter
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
                val holder = target as HomeGameAdapter.HomeGameHolder
                val homeGame = payload as BriefGameBean
                Navigator.openGame(holder.context, homeGame.server, homeGame.gameId)
            }
            10 -> {
                // A null listener makes the click do nothing. A null payload still throws, because
                // its cast is non-null.
                val listener = target as RecoverAdapter.OnRecoverClickListener?
                val data = payload as RecoverBean
                listener?.onRecoverClick(data)
            }
            11 -> {
                val listener = target as CategoryAdapter.OnCategoryClickListener?
                val category = payload as LabelBean
                listener?.onCategoryClick(category)
            }
            12 -> {
                val holder = target as CategoryGameAdapter.CategoryGameHolder
                val game = payload as BriefGameBean
                Navigator.openGame(holder.context, game.server, game.gameId)
            }
            else -> {
                val context = target as Context
                val dialog = payload as RegisterGuideDialog
                // The event is logged before navigating, and the dialog is closed only after the
                // login screen is requested.
                EventTracker.instance.onEvent("main_page_click_registration_guide", null)
                val args = Bundle().apply { putBoolean("from_guide_dialog", true) }
                Navigator.openWithBundle(context, "https://app.portal.example/activity/login", args)
                dialog.dismiss()
            }
        }
    }
}
