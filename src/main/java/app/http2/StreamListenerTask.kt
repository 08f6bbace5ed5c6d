/*
 * Hands a newly opened inbound stream to the connection's listener once. If the listener throws
 * IOException, the failure is logged with the connection name and the stream is closed with
 * PROTOCOL_ERROR.
 */
package app.http2

import app.http2.Http2Connection.Reader
import app.platform.Platform
import app.taskrunner.Task
import java.io.IOException

class StreamListenerTask(
    name: String,
    cancelable: Boolean,
    taskName: String,
    taskCancelable: Boolean,
    private val newStream: Http2Stream,
    private val reader: Reader,
    existingStream: Http2Stream?,
    streamId: Int,
    private val headerBlock: List<Header>,
    inFinished: Boolean
) : Task(taskName, taskCancelable) {
    override fun runOnce(): Long {
        try {
            reader.connection.listener.onStream(newStream)
        } catch (e: IOException) {
            Platform.get().log(
                "Http2Connection.Listener failure for " + reader.connection.connectionName,
                4,
                e
            )
            // The nested try means an IOException from this close is dropped and does not escape
            // the task.
            try {
                newStream.close(ErrorCode.PROTOCOL_ERROR, e)
            } catch (ignored: IOException) {
            }
        }
        return -1L
    }
}
