/*
 * Answers a received ping once by writing an ack ping that echoes both payloads on the reader's
 * connection.
 */
package app.http2

import app.http2.Http2Connection.Reader
import app.taskrunner.Task

class PingReplyTask(
    name: String,
    cancelable: Boolean,
    taskName: String,
    taskCancelable: Boolean,
    private val reader: Reader,
    private val payload1: Int,
    private val payload2: Int
) : Task(taskName, taskCancelable) {
    override fun runOnce(): Long {
        // The true flag marks this ping as a reply.
        reader.connection.writePing(true, payload1, payload2)
        return -1L
    }
}
