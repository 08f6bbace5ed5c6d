package com.belvitec.game.app

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.base.UserManager
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.robolectric.TestLifecycleApplication
import java.lang.reflect.Method

/**
 * Each test gets a new Application, but the app's singletons live on in the test JVM: a user
 * logged in by one test is logged out before the next one starts, and the screens a test left
 * open stop collecting (their main looper never runs again, and would hold up the app-wide flows).
 */
class TestGameApplication : GameApplication(), TestLifecycleApplication {
    private val activities = ArrayList<Activity>()

    override fun onCreate() {
        super.onCreate()
        UserManager.logout()
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) { activities.add(activity) }
            override fun onActivityDestroyed(activity: Activity) { activities.remove(activity) }
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        })
    }

    override fun beforeTest(method: Method) {}

    override fun prepareTest(test: Any) {}

    override fun afterTest(method: Method) {
        for (activity in activities.toList()) {
            if (activity !is FragmentActivity) continue
            activity.supportFragmentManager.fragments.forEach(::stop)
            activity.lifecycleScope.cancel()
            activity.viewModelStore.clear()
        }
        // Login events that waited for those screens are taken now, not by the next test's screens.
        runBlocking { withTimeoutOrNull(300) { UserManager.loginFlow.collect {} } }
    }

    private fun stop(fragment: Fragment) {
        fragment.childFragmentManager.fragments.forEach(::stop)
        fragment.viewLifecycleOwnerLiveData.value?.lifecycleScope?.cancel()
        fragment.lifecycleScope.cancel()
        fragment.viewModelStore.clear()
    }
}
