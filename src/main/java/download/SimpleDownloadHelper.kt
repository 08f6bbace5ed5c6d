package download

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.ConcurrentHashMap

/**
 * Runs the downloads of [DownloadHandler] in DownloadManager.scope: one job per task, an HTTP GET streamed
 * to filePath + fileName (with a Range header when resuming).
 */
class SimpleDownloadHelper {
    /** The running job of each task; pausing cancels it. */
    @JvmField
    val taskMap: MutableMap<DownloadTask, Job> = ConcurrentHashMap()

    private val client = OkHttpClient()

    fun start(task: DownloadTask) = launch(task, StartDownloadCoroutine(this, task, null))

    fun resume(task: DownloadTask) = launch(task, ResumeDownloadCoroutine(this, task, null))

    @Suppress("UNCHECKED_CAST")
    private fun launch(task: DownloadTask, body: Any) {
        taskMap[task]?.cancel()
        task.isCancel = false
        // Waits in the pool's queue while five downloads run.
        task.setStatus(DownloadStatus.WAIT)
        // Started lazily so the body finds its own job in taskMap.
        val job = DownloadManager.scope.launch(start = CoroutineStart.LAZY, block = body as suspend CoroutineScope.() -> Unit)
        taskMap[task] = job
        job.start()
    }

    /** A task stopped (paused, finished or failed): it leaves the running map. */
    fun onTaskStopped(task: DownloadTask) {
        taskMap.remove(task)
    }

    companion object {
        @JvmStatic
        fun download(helper: SimpleDownloadHelper, task: DownloadTask, path: String, resume: Boolean) {
            val job = helper.taskMap[task] ?: return
            val file = File(path)
            try {
                file.parentFile?.mkdirs()
                var offset = if (resume && file.exists()) file.length() else 0L
                task.setStatus(if (resume) DownloadStatus.RESUME else DownloadStatus.START)
                val request = Request.Builder().url(task.downloadUrl)
                if (offset > 0) request.header("Range", "bytes=$offset-")
                helper.client.newCall(request.build()).execute().use { response ->
                    if (!response.isSuccessful) throw java.io.IOException("HTTP ${response.code}")
                    if (offset > 0 && response.code != 206) {
                        // The server ignored the range: start over.
                        task.setStatus(DownloadStatus.RESUME_ERROR)
                        offset = 0L
                    }
                    val body = response.body ?: throw java.io.IOException("no body")
                    val length = body.contentLength()
                    task.progressCount = if (length < 0) -1 else offset + length
                    task.currentProgress = offset
                    task.setStatus(DownloadStatus.DOWNLOADING)
                    FileOutputStream(file, offset > 0).use { out ->
                        val input = body.byteStream()
                        val buffer = ByteArray(8192)
                        while (true) {
                            val n = input.read(buffer)
                            if (n < 0) break
                            // Paused (the button set PAUSE): a resumed run appends from here.
                            if (!job.isActive) return
                            out.write(buffer, 0, n)
                            task.currentProgress += n
                            if (task.progressCount > 0) task.setPercentage((task.currentProgress * 100 / task.progressCount).toInt())
                        }
                    }
                }
                if (!job.isActive) return
                task.progressCount = task.currentProgress
                task.setPercentage(100)
                task.setStatus(DownloadStatus.SUCCESS)
            } catch (e: Exception) {
                if (!job.isActive) return
                task.setStatus(DownloadStatus.FAILURE)
            }
            if (helper.taskMap[task] === job) helper.onTaskStopped(task)
        }
    }
}
