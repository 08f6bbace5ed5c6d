/*
 * Turns a validation result into a reply. Only on true, and only if a requesting package was
 * recorded, it broadcasts an Intent restricted to that package, carrying the current token and uid
 * under the action "<own package>.login". The activity finishes in every case.
 */
package com.belvitec.game.app.ui.user

import android.content.Intent
import app.base.UserManager
import kotlinx.coroutines.flow.FlowCollector

class LoginResultCollector(private val activity:AuthLoginActivity):FlowCollector<Boolean> {
    override suspend fun  emit(value: Boolean){
        val targetPackage = activity.authPackageName
        if(value && targetPackage != null){
            val intent = Intent()
            intent.action = activity.application.packageName + ".login"
            intent.setPackage(targetPackage)
            intent.putExtra("token", UserManager.getToken())
            intent.putExtra("uid", UserManager.getUid())
            activity.sendBroadcast(intent)
        }
        activity.finish()
    }
}
