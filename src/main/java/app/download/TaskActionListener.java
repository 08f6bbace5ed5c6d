package app.download;

import download.DownloadTask;

public interface TaskActionListener {

    void onTaskClick(DownloadTask task, int position);
}
