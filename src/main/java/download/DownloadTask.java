/*
 * Mutable record of one download, from game metadata to file location and progress counters.
 * setStatus and setPercentage store a new value and, when it differs and a handler is attached,
 * post a message carrying the task to that handler, each with its own what code. Progress
 * listeners are held through weak references, and notifyProgress drops any that were collected.
 * postToHelper hands the task to the same handler's dispatchTask.
 */
package download;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class DownloadTask {
    //应用id，数据唯一id
    public long id = -1;

    public String gameKey = "";

    public String gameName = "";

    public String nameSuffix = "";

    public String gameIcon = "";

    public long gameId;

    public String downloadUrl;

    /**
     * Starts as UN_START; the second constructor leaves it there, while the first takes the stored
     * status directly without notifying anyone.
     */
    public DownloadStatus status = DownloadStatus.UN_START;

    public String filePath;

    public String fileName;

    public String fileSize;
    //下载总进度
    public long progressCount;
    //当前进度
    public long currentProgress;
    //下载进度百分比
    public int percentage;

    public boolean isCancel;
    //是否需要存入数据库
    public boolean needSaveToDatabase = true;

    public long lastTime;
    public long lastCount;
    public int speed;

    public final List<WeakReference<ProgressListener>> listeners = new ArrayList<>();

    public final List<WeakReference<ProgressListener>> secondaryListeners = new ArrayList<>();

    /**
     * When null, status and percentage changes are stored silently and postToHelper does nothing.
     */
    public DownloadHandler handler;

    public void setStatus(DownloadStatus status) {
        // Setting the same status again posts nothing, so observers see each change once.
        if (status != this.status) {
            this.status = status;
            // 通知下载状态变化
            Handler handler = this.handler;
            if (handler != null) {
                // obtainMessage ties the message to this handler, and obj carries the task itself,
                // so the receiver reads the task's fields as they are at handling time rather than
                // a snapshot.
                Message message = handler.obtainMessage();
                message.what = 2979;
                message.obj = this;
                handler.sendMessage(message);
            }
        }
    }

    public void setPercentage(int percentage) {
        // Moving from 41 to 42, for example, posts one message; setting 42 again posts none.
        if (this.percentage != percentage) {
            this.percentage = percentage;
            // 通知下载进度变化
            Handler handler = this.handler;
            if (handler != null) {
                Message message = handler.obtainMessage();
                message.what = 2980;
                message.obj = this;
                handler.sendMessage(message);
            }
        }
    }

    /**
     * Restores a task with its stored id, status and progress; the handler stays null until it is
     * assigned.
     */
    public DownloadTask(long id, long gameId,String gameKey,String gameName,String nameSuffix ,String gameIcon,String downloadUrl, DownloadStatus downloadStatus, String filePath, String fileName, String fileSize, long progressCount, long currentProgress, int percentage) {
        this.id = id;
        this.gameId = gameId;
        this.gameKey = gameKey;
        this.gameName = gameName;
        this.nameSuffix = nameSuffix;
        this.gameIcon = gameIcon;
        this.downloadUrl = downloadUrl;
        this.status = downloadStatus;
        this.filePath = filePath;
        this.fileName = fileName;
        this.fileSize = fileSize;
        this.progressCount = progressCount;
        this.currentProgress = currentProgress;
        this.percentage = percentage;
    }

    /**
     * Creates a new task: id stays -1, status stays UN_START and all progress counters stay 0.
     */
    public DownloadTask( DownloadHandler handler, long gameId,String gameKey,String gameName,String nameSuffix ,String gameIcon,String downloadUrl,String filePath, String fileName, String fileSize, boolean needSaveToDatabase) {
        this.handler = handler;
        this.gameId = gameId;
        this.gameKey = gameKey;
        this.gameName = gameName;
        this.nameSuffix = nameSuffix;
        this.gameIcon = gameIcon;
        this.downloadUrl = downloadUrl;
        this.filePath = filePath;
        this.fileName = fileName;
        this.fileSize = fileSize;
        this.needSaveToDatabase = needSaveToDatabase;
    }

    /**
     * Only a weak reference is kept, so the caller must hold the listener strongly or it silently
     * drops out.
     */
    public void addListener(ProgressListener listener) {
        synchronized (listeners) {
            WeakReference<ProgressListener> mWeakRefListener = new WeakReference<>(listener);
            listeners.add(mWeakRefListener);
        }
    }

    public void notifyProgress(int progress) {
        synchronized (listeners) {
            // Cleared references are removed in place; stepping i back keeps the element that
            // shifts into slot i from being skipped. With [collected, B], index 0 is removed, i
            // returns to 0 and B is notified.
            for (int i = 0; i < listeners.size(); i++) {
                ProgressListener listener = listeners.get(i).get();
                if (listener == null) {
                    listeners.remove(i);
                    i--;
                } else {
                    listener.onProgress(progress);
                }
            }
        }
    }

    public void postToHelper() {
        DownloadHandler handler = this.handler;
        if (handler != null) {
            handler.dispatchTask(this);
        }
    }

    public interface ProgressListener {
        void onStatusChanged(DownloadStatus status);

        void onProgress(int progress);
    }

    @Override
    public String toString() {
        return "DownloadTask{" +
                "id=" + id +
                ", gameId='" + gameId + '\'' +
                ", gameId='" + gameKey + '\'' +
                ", gameName='" + gameName + '\'' +
                ", nameSuffix='" + nameSuffix + '\'' +
                ", gameIcon='" + gameIcon + '\'' +
                ", downloadUrl='" + downloadUrl + '\'' +
                ", downloadStatus=" + status +
                ", filePath='" + filePath + '\'' +
                ", fileName='" + fileName + '\'' +
                ", fileSize='" + fileSize + '\'' +
                ", progressCount=" + progressCount +
                ", currentProgress=" + currentProgress +
                ", percentage=" + percentage +
                ", isCancel=" + isCancel +
                ", isNeedSaveIntoDataBase=" + needSaveToDatabase +
                ", lastTime=" + lastTime +
                ", lastCount=" + lastCount +
                ", speed=" + speed +
                '}';
    }
}
