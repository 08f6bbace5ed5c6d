package download

import android.os.Handler
import android.os.Looper
import android.os.Message

/**
 * The download engine's main-thread message handler: tasks post their status and progress here,
 * and it holds the tasks of this run.
 */
class AppState private constructor() : Handler(Looper.getMainLooper()) {
    private val downloadManager = TaskStore()

    fun getDownloadManager(): TaskStore = downloadManager

    /** Hands a task to the engine: it joins the store once. */
    fun dispatchTask(task: DownloadTask) {
        if (!downloadManager.tasks.contains(task)) downloadManager.tasks.add(task)
    }

    override fun handleMessage(msg: Message) {
        val task = msg.obj as? DownloadTask ?: return
        task.listeners.forEach { it.get()?.onProgress(task.percentage) }
    }

    /** The download tasks known to the app. */
    class TaskStore {
        @JvmField
        val tasks: MutableList<DownloadTask> = java.util.concurrent.CopyOnWriteArrayList()
    }

    companion object {
        @JvmField
        val instance = AppState()

        @JvmStatic
        fun getInstance() = instance
    }
}
