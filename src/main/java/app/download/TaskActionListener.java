/*
 * Callback for a delete tap on a download row, given the task and its adapter position.
 */
package app.download;

import download.DownloadTask;

public interface TaskActionListener {

    void onDeleteClick(DownloadTask task, int position);
}
