/*
 * Applies SETTINGS from the peer. Holding the writer lock and then the connection lock, it
 * replaces the peer settings or merges the new ones into them, works out the change in initial
 * window size, snapshots the open streams if that size changed, stores the result and queues a
 * listener task. It then writes the ack. Only after both locks are released does it add the change
 * to each snapshotted stream's window.
 */
package app.http2

import app.http2.Http2Connection.Reader
import app.taskrunner.Task
import java.io.IOException

class SettingsApplyTask(
    name: String,
    cancelable: Boolean,
    taskName: String,
    taskCancelable: Boolean,
    private val reader: Reader,
    private val clearPrevious: Boolean,
    private val settings: Settings
) : Task(taskName, taskCancelable) {
    override fun runOnce(): Long {
        val connection = reader.connection
        val writer = connection.writer
        val delta: Long
        var setTable: Array<Http2Stream>? = null
        // The writer lock is held through the ack, so other writes that synchronize on the writer
        // cannot come between storing the settings and acknowledging them.
        synchronized(writer) {
            val mergedSettings: Settings
            synchronized(connection) {
                val priorWriteWindowSize = connection.peerSettings.initialWindowSize
                mergedSettings =
                    if (clearPrevious) settings else Settings().apply {
                        merge(connection.peerSettings)
                        merge(settings)
                    }
                // For example, a prior size of 65535 and a new one of 131070 give a delta of
                // 65535; a smaller new size gives a negative delta.
                delta = mergedSettings.initialWindowSize.toLong() - priorWriteWindowSize
                // The snapshot is taken only when the size changed and streams exist; otherwise
                // setTable stays null.
                if (delta != 0L && !connection.streams.isEmpty()) {
                    val streamCollection = connection.streams.values
                    setTable = streamCollection.toTypedArray()
                }
                connection.peerSettings = mergedSettings
                val listenerName = connection.connectionName + " onSettings"
                connection.listenerQueue.execute(
                    SettingsListenerTask(
                        listenerName,
                        true,
                        listenerName,
                        true,
                        reader,
                        mergedSettings,
                        clearPrevious,
                        settings,
                        delta,
                        setTable
                    ),
                    0L
                )
            }
            try {
                writer.applyAndAckSettings(mergedSettings)
            } catch (e: IOException) {
                connection.close(ErrorCode.PROTOCOL_ERROR, ErrorCode.PROTOCOL_ERROR, e)
            }
        }
        // Applies the window size change to the streams that were open.
        val streams = setTable
        if (streams != null) {
            for (stream in streams) {
                synchronized(stream) {
                    // Each stream is locked on its own, and waiters are woken only when the window
                    // grew.
                    stream.windowSize += delta
                    if (delta > 0L) {
                        stream.notifyAll()
                    }
                }
            }
        }
        return -1L
    }
}
