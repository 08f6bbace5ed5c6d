/*
 * Hooks notified when a task is enqueued or removed, and on going idle.
 */
package download;

public interface DownloadCallback {
    void onTaskEnqueued(DownloadTask task);

    void onTaskRemoved(DownloadTask task);

    void onIdle();
}
