/*
 * A one-shot task that writes a GOAWAY frame carrying the last good stream id and error code; if
 * the write fails, it closes the connection with PROTOCOL_ERROR for both codes, passing the
 * exception.
 */
package app.http2

import app.taskrunner.Task
import java.io.IOException

class GoAwayTask(
    name: String,
    cancelable: Boolean,
    taskName: String,
    taskCancelable: Boolean,
    private val connection: Http2Connection,
    private val lastGoodStreamId: Int,
    private val statusCode: ErrorCode
) : Task(taskName, taskCancelable) {
    override fun runOnce(): Long {
        try {
            connection.writer.goAway(lastGoodStreamId, statusCode)
        } catch (e: IOException) {
            connection.close(
                ErrorCode.PROTOCOL_ERROR,
                ErrorCode.PROTOCOL_ERROR,
                e
            )
        }
        // Returning -1 asks for no further run, unlike PingTask, which returns a delay.
        return -1L
    }
}
