package app.util

import app.base.AppRuntime
import com.belvitec.game.base.bean.UserBean
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure

/** The analytics SDK's settings: its app key and the channel. */
class UmengConfig(val appKey: String, val channel: String) {
    companion object {
        val config: UmengConfig get() = UmengConfig("", AppRuntime.channel)
    }
}

object UmengManager {
    fun init(config: UmengConfig) {
        UMConfigure.init(AppRuntime.application, config.appKey, config.channel, UMConfigure.DEVICE_TYPE_PHONE, "")
    }
}

/** Follows the signed-in user in the analytics profile. */
fun umengUserCollector(user: UserBean) {
    if (user.token.isNotEmpty()) MobclickAgent.onProfileSignIn(user.uid) else MobclickAgent.onProfileSignOff()
}
