/*
 * Turns an app URL into an Intent and starts it. canonical moves the URL onto HOST. intentFor runs
 * it through each interceptor in the order they were added, looks the path up in routes, loads
 * that class by name and copies query parameters and extras onto the intent. Every openUrl
 * overload ends in the four-argument one, while openGameServer skips routing. An interceptor takes
 * effect only for calls made after it is added.
 */
package app.router

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import java.io.Serializable
import web.UrlInterceptor

/**
 * The app's router: opens `https://<any host>/activity/...` URLs by their path, after the
 * registered interceptors (the login gate) had their say. The hosts in the code vary, so every
 * URL is first put on one host. A path without a route opens nothing.
 */
object Router {
    /**
     * Every routed URL is rebuilt on this scheme and host, so interceptors only ever see this
     * host.
     */
    const val HOST = "https://app.portal.example"

    /**
     * Keys must equal the URI path exactly, so "/activity/gift/" finds no route. A class missing
     * from the app makes intentFor return null rather than throw.
     */
    private val routes = mapOf(
        "/activity/main" to "com.belvitec.game.app.ui.main.MainActivity",
        "/activity/game/detail" to "com.belvitec.game.app.ui.detail.GameDetailActivity",
        "/activity/login" to "com.belvitec.game.app.ui.user.LoginActivity",
        "/activity/web" to "com.belvitec.game.app.ui.other.WebActivity",
        "/activity/usercenter" to "com.belvitec.game.app.ui.user.UserCenterActivity",
        "/activity/minegame2" to "com.belvitec.game.app.ui.user.MineGameActivity",
        "/activity/minecoin" to "com.belvitec.game.app.ui.user.MineCoinActivity",
        "/activity/minecoupon" to "com.belvitec.game.app.ui.user.MineCouponActivity",
        "/activity/minegift" to "com.belvitec.game.app.ui.user.MineGiftActivity",
        "/activity/minebill" to "com.belvitec.game.app.ui.user.MineBillActivity",
        "/activity/minemodifypwd" to "com.belvitec.game.app.ui.user.MineModifyPwdActivity",
        "/activity/minerebind" to "com.belvitec.game.app.ui.user.MineBindActivity",
        "/activity/mineidcard" to "com.belvitec.game.app.ui.user.AuthIdCardActivity",
        "/activity/mineabout" to "com.belvitec.game.app.ui.user.MineAboutActivity",
        "/activity/message/center" to "com.belvitec.game.app.ui.message.MessageActivity",
        "/activity/comment" to "com.belvitec.game.app.ui.comment.CommentActivity",
        "/activity/save/card" to "com.belvitec.game.app.ui.savecard.SaveCardActivity",
        "/activity/mall" to "com.belvitec.game.app.ui.mall.PointsMallActivity",
        "/activity/recover" to "com.belvitec.game.app.ui.recover.RecoverActivity",
        "/activity/search" to "com.belvitec.game.app.ui.search.SearchActivity",
        "/activity/downloadmanager" to "com.belvitec.game.app.ui.download.DownloadManagerActivity",
        "/activity/coupon" to "com.belvitec.game.app.ui.coupon.CouponActivity",
        "/activity/rebase" to "com.belvitec.game.app.ui.rebate.RebateActivity",
        "/activity/gift" to "com.belvitec.game.app.ui.gift.GiftActivity",
    )

    private val interceptors = ArrayList<UrlInterceptor>()

    @JvmStatic
    fun addInterceptor(interceptor: UrlInterceptor) {
        interceptors.add(interceptor)
    }

    /** The URL on the one host, with its query; null when it has no /activity/ path. */
    @JvmStatic
    fun canonical(url: String): String? {
        val uri = Uri.parse(url)
        val path = uri.path ?: return null
        // "/activity" alone, without the trailing slash, is not routable.
        if (!path.startsWith("/activity/")) return null
        return HOST + path + (uri.encodedQuery?.let { "?$it" } ?: "")
    }

    /** The intent that opens the URL, or null when no route takes it. */
    @JvmStatic
    fun intentFor(context: Context, url: String, extras: Map<String, Any?> = emptyMap()): Intent? {
        var target = canonical(url) ?: return null
        for (interceptor in interceptors) {
            // Any interceptor returning null stops routing. Otherwise the next interceptor, and
            // then the route lookup, see its rewritten URL.
            target = interceptor.rewriteUrl(target) ?: return null
        }
        val uri = Uri.parse(target)
        val className = routes[uri.path] ?: return null
        val cls = try {
            Class.forName(className)
        } catch (e: ClassNotFoundException) {
            return null
        }
        val intent = Intent(context, cls)
        // Each query parameter becomes a String extra, and a repeated name keeps only its first
        // value, so "?id=1&id=2" puts "1".
        for (name in uri.queryParameterNames) {
            intent.putExtra(name, uri.getQueryParameter(name))
        }
        // Caller extras go in after the query ones, so a key present in both ends up with the
        // caller's value.
        for ((key, value) in extras) {
            // Int and String are also Serializable, so their branches come first to keep them
            // readable with getIntExtra and getStringExtra.
            when (value) {
                is Int -> intent.putExtra(key, value)
                is Long -> intent.putExtra(key, value)
                is Boolean -> intent.putExtra(key, value)
                is String -> intent.putExtra(key, value)
                is Serializable -> intent.putExtra(key, value)
                null -> Unit
                else -> intent.putExtra(key, value.toString())
            }
        }
        // Starting an activity from a non-Activity context needs a new task.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return intent
    }

    /**
     * Returns false when intentFor gives null. A result is awaited only for a requestCode of 0 or
     * more on an Activity; the default -1 just starts it.
     */
    @JvmStatic
    @JvmOverloads
    fun openUrl(context: Context, url: String, extras: Map<String, Any?>, requestCode: Int = -1): Boolean {
        val intent = intentFor(context, url, extras) ?: return false
        if (requestCode >= 0 && context is Activity) {
            context.startActivityForResult(intent, requestCode)
        } else {
            context.startActivity(intent)
        }
        return true
    }

    @JvmStatic
    fun openUrl(context: Context, url: String, key: String, value: Int): Boolean =
        openUrl(context, url, mapOf(key to value))

    @JvmStatic
    fun openUrl(context: Context, url: String): Boolean = openUrl(context, url, emptyMap())

    /**
     * requireContext throws if the fragment is not attached.
     */
    @JvmStatic
    fun openUrl(fragment: Fragment, url: String): Boolean = openUrl(fragment.requireContext(), url)

    /**
     * Opens the server list of a game (ServerActivity, by class: it has no route) with the int
     * extra game_id. The server text is what the row showed; the page loads its own.
     */
    @JvmStatic
    fun openGameServer(context: Context, server: String?, gameId: Int) {
        // Started by class name, so no interceptor runs and only game_id is passed.
        val intent = Intent().setClassName(context, "com.belvitec.game.app.ui.server.ServerActivity")
            .putExtra("game_id", gameId)
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
