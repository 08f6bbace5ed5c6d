/*
 * A repeating keep-alive ping. Each run checks that every earlier ping got its pong, then sends
 * another and runs again after awaitPong; an unanswered ping closes the connection.
 */
package app.http2

import app.taskrunner.Task

class PingTask(
    groupName: String,
    name: String,
    private val connection: Http2Connection,
    private val awaitPong: Long
) : Task(
    name,
    true
) {
    override fun runOnce(): Long {
        // Fails when the previous ping got no pong in reply.
        var failedPing = false
        // The counters are compared and bumped together under the connection lock.
        synchronized(connection) {
            if (connection.receivedPings < connection.sentPings) {
                failedPing = true
            } else {
                connection.sentPings++
            }
        }
        if (failedPing) {
            connection.close(
                ErrorCode.PROTOCOL_ERROR,
                ErrorCode.PROTOCOL_ERROR,
                null
            )
            return -1L
        } else {
            connection.writePing(false, 1, 0)
            // The next run, awaitPong later, is when this ping's pong is checked.
            return awaitPong
        }
    }
}
