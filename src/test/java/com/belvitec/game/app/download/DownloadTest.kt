/*
 * Drives the game download flow end to end under Robolectric, against the HTTP backend that
 * AppTestSupport starts once for the class. A task built through DownloadHandler's builder is
 * bound to a ProgressDownloadButton, and clicks on the button walk it through download, pause,
 * resume, install, re-download and open. Other tests start tasks directly with postToHelper and
 * check four things: the package-added receiver removing a finished APK, the download manager's
 * edit-mode delete, an upgrade task kept out of the task store, and a failed fetch. Results are
 * read from the task's status, the file on disk, the button text and the intents queued on the
 * application.
 */
package com.belvitec.game.app.download

import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import app.receiver.PackageReceiver
import com.belvitec.game.app.AppTestSupport
import com.belvitec.game.app.AppTestSupport.waitUntil
import com.belvitec.game.app.R
import com.belvitec.game.app.ui.download.DownloadManagerActivity
import com.belvitec.game.app.ui.widget.download.ProgressDownloadButton
import com.umeng.analytics.MobclickAgent
import download.DownloadHandler
import download.DownloadStatus
import download.DownloadTask
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class DownloadTest {
    companion object {
        /**
         * Runs once before any test, so every URL that url() builds points at a backend that is
         * already up.
         */
        @BeforeClass
        @JvmStatic
        fun backend() {
            AppTestSupport.start()
        }
    }

    /** FileProvider keeps the roots of the first files dir it saw in a static map; each test has its own. */
    @Before
    fun freshFileProviderRoots() {
        // Makes the private static sCache field accessible and reads it with a null receiver; the
        // clear runs while holding the map object's own monitor.
        val cache = androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }
        synchronized(cache.get(null)!!) { (cache.get(null) as MutableMap<*, *>).clear() }
    }

    /**
     * Read on every use rather than stored, because Robolectric gives each test a new application.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * For example, url("com.example.g1") gives the backend base URL followed by
     * static/apk/com.example.g1.apk.
     */
    private fun url(name: String) = AppTestSupport.backend.baseUrl() + "static/apk/$name.apk"
    /**
     * filePath is joined to the name with no separator added, so the path the builder gives must
     * already end with one.
     */
    private fun file(task: DownloadTask) = File(task.filePath + task.fileName)

    /** Builds the task the way GameDetailActivity fills the shared builder. */
    private fun gameTask(pkg: String, url: String = url(pkg)): DownloadTask {
        val builder = DownloadHandler.getInstance()
        // Falls back to the default directory only when the builder has no path yet.
        if (TextUtils.isEmpty(builder.filePath)) builder.filePath = builder.defaultFilePath
        builder.gameId = 7
        builder.gameKey = pkg
        builder.gameName = "游戏$pkg"
        builder.nameSuffix = ""
        builder.gameIcon = ""
        builder.url = url
        builder.customFileName = "$pkg.apk"
        // The declared 16384 bytes is the full size that the pause check compares the partial file
        // against.
        builder.fileSize = 16384
        val task = builder.build()
        // After build, url, filePath and customFileName are cleared and startImmediately is set
        // back to true, so they do not carry into the next task built from the same instance;
        // gameId, gameKey, gameName and the rest stay until overwritten.
        builder.url = null
        builder.filePath = null
        builder.customFileName = null
        builder.startImmediately = true
        return task
    }

    private fun buttonFor(task: DownloadTask): ProgressDownloadButton {
        // A bare AppCompatActivity gives the button a themed window to live in.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val button = ProgressDownloadButton(activity, null)
        activity.setContentView(button)
        button.mDataBean = task
        // Registering the button as the task's listener is what makes its label follow status and
        // progress during the download.
        task.addListener(button)
        // updateStatus then refresh compute the first label from the task's current state; the
        // same pair is called again later, once the package is installed.
        button.updateStatus()
        button.refresh()
        return button
    }

    @Test
    fun buttonDownloadsPausesResumesInstallsRedownloadsAndOpens() {
        // 200 ms a KB, so the pause lands midway
        val task = gameTask("com.example.g1", url("com.example.g1") + "?delay=200")
        val button = buttonFor(task)
        assertEquals("下载", button.text)
        button.performClick()
        // The 10 s bound leaves room for the throttled transfer; a percentage from 1 to 60 means
        // some bytes have arrived but not most.
        assertTrue(waitUntil(10000) { task.percentage in 1..60 })
        assertTrue(button.text.endsWith("%"))
        button.performClick() // pause
        assertTrue(waitUntil { button.text == "继续" })
        val paused = file(task).length()
        // The partial file must be non-empty and shorter than the full 16384 bytes, which shows
        // the pause stopped the transfer partway.
        assertTrue(paused in 1 until 16384)
        button.performClick() // resume from the saved bytes
        assertTrue(waitUntil(15000) { button.text == "安装" })
        // Compares the finished file byte for byte with a fresh fetch of the same APK without
        // delay, so the resumed part must join the saved part with no gap or overlap.
        assertArrayEquals(URL(url("com.example.g1")).readBytes(), file(task).readBytes())
        // the finished task was handed to the package installer at once
        val auto = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, auto.action)
        assertEquals("application/vnd.android.package-archive", auto.type)
        button.performClick() // install by hand
        // Each nextStartedActivity call pops one intent, so this is the manual install intent,
        // separate from the automatic one popped above.
        assertEquals("application/vnd.android.package-archive", shadowOf(app).nextStartedActivity.type)
        // Analytics events are checked as name{params} strings: the download click with game_id 7
        // from gameTask, plus one install event of each type, manual and auto.
        val events = MobclickAgent.events()
        assertTrue(events.contains("detail_page_click_game_download{game_id=7}"))
        assertTrue(events.any { it.startsWith("detail_page_click_game_install") && it.contains("type=manual") })
        assertTrue(events.any { it.startsWith("detail_page_click_game_install") && it.contains("type=auto") })

        // the file is gone: a click tells so and downloads again
        file(task).delete()
        button.performClick()
        // With the file gone, the click shows the file-deleted toast and starts the download again
        // instead of launching the installer.
        assertEquals(app.getString(R.string.game_common_text_file_deleted), ShadowToast.getTextOfLatestToast())
        assertTrue(waitUntil(15000) { task.status == DownloadStatus.SUCCESS && button.text == "安装" })

        // the package is installed: the button opens it
        val pm = shadowOf(app.packageManager)
        pm.installPackage(PackageInfo().apply { packageName = "com.example.g1" })
        // Registering a launcher ResolveInfo for the package gives the launch intent a component;
        // the final assertion expects exactly com.example.g1.Main.
        pm.addResolveInfoForIntent(
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.example.g1"),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.example.g1"; name = "com.example.g1.Main" } })
        // Drops the installer intents still queued, so the next popped intent is the launch.
        shadowOf(app).clearNextStartedActivities()
        // updateStatus and refresh are called again so the label is recomputed against the package
        // that is now installed.
        button.updateStatus()
        button.refresh()
        assertEquals("打开", button.text)
        button.performClick()
        assertEquals(ComponentName("com.example.g1", "com.example.g1.Main"), shadowOf(app).nextStartedActivity.component)
    }

    @Test
    fun installedPackageDeletesItsDownloadedApk() {
        val task = gameTask("com.example.g2")
        // Starts the task with no button attached; completion is read from its status.
        task.postToHelper()
        assertTrue(waitUntil { task.status == DownloadStatus.SUCCESS })
        assertTrue(file(task).exists())
        // Delivers the package-added broadcast by hand, with a package: URI naming the same
        // package as the task's gameKey; the APK must be deleted as a result.
        PackageReceiver().onReceive(app, Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.g2")))
        assertFalse(file(task).exists())
    }

    @Test
    fun managerListsTasksAndEditModeDeletesTaskAndFile() {
        val done = gameTask("com.example.g3")
        done.postToHelper()
        assertTrue(waitUntil { done.status == DownloadStatus.SUCCESS })
        val page = Robolectric.buildActivity(DownloadManagerActivity::class.java).setup().get()
        val list = page.findViewById<RecyclerView>(R.id.rv_download)
        // The list fills asynchronously, so the test waits for at least one child before searching
        // the rows.
        assertTrue(waitUntil { list.childCount > 0 })
        val row = (0 until list.childCount).map { list.getChildAt(it) }
            .first { AppTestSupport.visibleTexts(it).contains("游戏com.example.g3") }
        // A finished task's row shows exactly three texts in this order: the name, the finished
        // status and the install label.
        assertEquals(listOf("游戏com.example.g3", "下载完成", "安装"), AppTestSupport.visibleTexts(row))
        // tv_right switches edit mode on, and its label changing confirms the switch.
        page.findViewById<View>(R.id.tv_right).performClick()
        assertEquals("完成", page.findViewById<android.widget.TextView>(R.id.tv_right).text)
        // Forces a measure and layout pass at 1080x1920, so the rows reflect edit mode before
        // their delete icon is read.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        val delete = (0 until list.childCount).map { list.getChildAt(it) }
            .first { AppTestSupport.visibleTexts(it).contains("游戏com.example.g3") }.findViewById<View>(R.id.iv_delete)
        assertEquals(View.VISIBLE, delete.visibility)
        delete.performClick()
        // Deletion is asynchronous and checked in three stages: the task leaves the store, its
        // file is gone, then its row disappears from the list.
        assertTrue(waitUntil { !DownloadHandler.instance.getTaskStore().tasks.contains(done) })
        assertFalse(file(done).exists())
        assertTrue(waitUntil { (0 until list.childCount).none { AppTestSupport.visibleTexts(list.getChildAt(it)).contains("游戏com.example.g3") } })
    }

    @Test
    fun upgradeTaskDownloadsOutsideTheStoreAndReportsToItsListener() {
        // as UpgradeDialog builds it
        val builder = DownloadHandler.Companion.getInstance()
        builder.customFileName = "upgrade.apk"
        builder.url = url("app-1.0.9")
        if (TextUtils.isEmpty(builder.filePath)) builder.filePath = builder.defaultFilePath
        // No size is given (-1), so the length check below depends only on the bytes the server
        // sent.
        builder.fileSize = -1L
        builder.gameKey = ""
        val task = builder.build()
        builder.url = null; builder.filePath = null; builder.customFileName = null; builder.startImmediately = true
        // With needSaveToDatabase off, the task stays out of the task store, which the later
        // assertion confirms.
        task.needSaveToDatabase = false
        // Statuses and progress values go into one list in arrival order; both SUCCESS and 100
        // must show up in it.
        val seen = ArrayList<Any>()
        val listener = object : DownloadTask.ProgressListener {
            override fun onStatusChanged(status: DownloadStatus) { seen.add(status) }
            override fun onProgress(progress: Int) { seen.add(progress) }
        }
        task.addListener(listener)
        // Clearing queued intents first means a null next intent afterwards shows that this task
        // started none.
        shadowOf(app).clearNextStartedActivities()
        task.postToHelper()
        assertTrue(waitUntil { DownloadStatus.SUCCESS in seen })
        assertTrue(seen.contains(100))
        assertEquals(16384L, file(task).length())
        assertFalse(DownloadHandler.instance.getTaskStore().tasks.contains(task))
        // only the dialog installs an upgrade, not the games' auto-install
        assertEquals(null, shadowOf(app).nextStartedActivity)
    }

    @Test
    fun missingPackageFailsAndOffersRetry() {
        // Unlike url(), this path has no .apk suffix; the button must end on its retry label and
        // the task on FAILURE.
        val task = gameTask("com.example.none", AppTestSupport.backend.baseUrl() + "static/apk/none")
        val button = buttonFor(task)
        button.performClick()
        assertTrue(waitUntil { button.text == "重试" })
        assertEquals(DownloadStatus.FAILURE, task.status)
    }
}
