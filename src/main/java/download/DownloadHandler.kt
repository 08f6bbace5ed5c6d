package download

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import app.base.AppRuntime
import app.download.InstallCompleteCallback
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The download engine's main-thread message handler: tasks post their status (2979) and
 * percentage (2980) here, and it tells their listeners. It is also the shared task builder (set
 * the fields, then build()) and holds the helper that runs the downloads and the tasks of this run.
 */
class DownloadHandler private constructor() : Handler(Looper.getMainLooper()) {
    private val taskStore = TaskStore()

    @JvmField
    val helper = SimpleDownloadHelper()

    /** Told of the stored tasks' status changes (onTaskEnqueued) and removals. */
    @JvmField
    val callbacks: MutableList<DownloadCallback> = CopyOnWriteArrayList(listOf(InstallCompleteCallback.instance))

    // ---- builder: the caller sets these, calls build(), then clears them ----
    /** The folder to save into, ending with a separator. */
    @JvmField
    var filePath: String? = null

    // Read from the current application each time (tests start a new one per test).
    val defaultFilePath: String
        get() = File(AppRuntime.application.filesDir, "download").path + File.separator

    /** The name of the file in the folder. */
    @JvmField
    var customFileName: String? = null

    @JvmField
    var url: String? = null

    @JvmField
    var fileSize: Long = -1L

    @JvmField
    var gameId: Long = 0L

    @JvmField
    var gameKey: String = ""

    @JvmField
    var gameName: String = ""

    @JvmField
    var gameIcon: String = ""

    @JvmField
    var nameSuffix: String = ""

    /** Set by callers once they have cleared the builder. */
    @JvmField
    var startImmediately: Boolean = false

    private val announced = java.util.WeakHashMap<DownloadTask, DownloadStatus>()

    fun getTaskStore(): TaskStore = taskStore

    /** A task for the set URL and file; the stored task for the same file if there is one. */
    fun build(): DownloadTask {
        val url = url
        val name = customFileName
        require(!TextUtils.isEmpty(url) && !TextUtils.isEmpty(name)) { "url and file name are required" }
        val dir = if (TextUtils.isEmpty(filePath)) defaultFilePath else filePath!!
        taskStore.tasks.firstOrNull { it.downloadUrl == url && it.filePath == dir && it.fileName == name }?.let { return it }
        return DownloadTask(this, gameId, gameKey, gameName, nameSuffix, gameIcon, url, dir, name, fileSize.toString(), true)
    }

    /** Starts a task's download from the beginning; a task that needs saving joins the store once. */
    fun dispatchTask(task: DownloadTask) {
        if (task.needSaveToDatabase && !taskStore.tasks.contains(task)) {
            task.id = taskStore.nextId++
            taskStore.tasks.add(task)
        }
        helper.start(task)
    }

    /** Goes on with a paused task from the bytes already saved. */
    fun resume(task: DownloadTask) = helper.resume(task)

    /** Stops a task, drops it from the store and deletes its file. */
    fun delete(task: DownloadTask) {
        helper.taskMap.remove(task)?.cancel()
        task.isCancel = true
        taskStore.tasks.remove(task)
        File(task.filePath + task.fileName).delete()
        callbacks.forEach { it.onTaskRemoved(task) }
    }

    override fun handleMessage(msg: Message) {
        val task = msg.obj as? DownloadTask ?: return
        when (msg.what) {
            2980 -> task.notifyProgress(task.percentage)
            2979 -> {
                // Messages carry the live task: announce each status once, as it is when handled.
                if (announced.put(task, task.status) == task.status) return
                val listeners = synchronized(task.listeners) { task.listeners.mapNotNull { it.get() } }
                listeners.forEach { it.onStatusChanged(task.status) }
                if (taskStore.tasks.contains(task)) callbacks.forEach { it.onTaskEnqueued(task) }
            }
        }
    }

    /** The download tasks known to the app (kept in memory: the app has no task database). */
    class TaskStore {
        @JvmField
        val tasks: MutableList<DownloadTask> = CopyOnWriteArrayList()

        internal var nextId = 1L
    }

    companion object {
        @JvmField
        val instance = DownloadHandler()

        @JvmStatic
        fun getInstance() = instance
    }
}
