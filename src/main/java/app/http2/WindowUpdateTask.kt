/*
 * Writes a WINDOW_UPDATE frame that grants increment bytes to streamId once; a failed write closes
 * the whole connection with PROTOCOL_ERROR.
 */
package app.http2

import app.taskrunner.Task
import java.io.IOException

class WindowUpdateTask(
    name: String,
    cancelable: Boolean,
    taskName: String,
    taskCancelable: Boolean,
    private val connection: Http2Connection,
    private val streamId: Int,
    private val increment: Long
) : Task(taskName, taskCancelable) {
    override fun runOnce(): Long {
        try {
            // Under HTTP/2, stream id 0 addresses the connection-level window.
            connection.writer.windowUpdate(streamId, increment)
        } catch (e: IOException) {
            connection.close(
                ErrorCode.PROTOCOL_ERROR,
                ErrorCode.PROTOCOL_ERROR,
                e
            )
        }
        return -1L
    }
}
