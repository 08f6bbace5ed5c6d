/*
 * Base class for text buttons that show and act on one DownloadTask. updateStatus turns the task's
 * URL, whether its package is installed, and its download status ordinal into a single button
 * state. onStatusChanged calls updateStatus and then the subclass's refresh to redraw. onClick
 * reads the stored state to decide whether to pause, resume, install, launch or post the task. The
 * task has to be set through setMDataBean before clicks or status updates can do anything.
 */
package download;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.LifecycleOwner;

import com.belvitec.game.app.R;
import com.belvitec.game.app.ui.widget.download.BaseDownloadButtonLifecycleObserver;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import app.extensions.ToastUtil;

import kotlinx.coroutines.Job;

import analytics.Analytics;

import app.base.AppRuntime;

import util.DimensionUtils;

import java.io.File;

/**
 * 下载按钮的父类
 */
public abstract class BaseDownloadButton extends AppCompatTextView implements View.OnClickListener, DownloadTask.ProgressListener {

    public final String TAG = "BaseDownloadButton";
    /**
     * The task shown by this button. When it is null, updateStatus reports UNABLE and onClick
     * returns at once.
     */
    public DownloadTask mDataBean;

    /**
     * The last state worked out by updateStatus. onClick switches on its ordinal, so the order of
     * the enum constants below matters.
     */
    public DownloadStatus mStatus = DownloadStatus.NORMAL;

    /**
     * onClick's case labels refer to ordinals 0 to 7 in this order; for example, INSTALL is 4 and
     * WAIT is 7.
     */
    public enum DownloadStatus {
        UNABLE, // 不可用状态
        NORMAL, // 普通状态
        DOWNLOADING, // 下载中
        PAUSE, // 暂停
        INSTALL, // 待安装
        INSTALLED, // 已安装
        FAILURE, // 下载失败
        WAIT // 排队中
    }

    public BaseDownloadButton(final Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);
        setClickable(true);
        setOnClickListener(this);

        // Only a context that has a lifecycle gets the observer; a plain context gets none.
        if (context instanceof LifecycleOwner) {
            LifecycleOwner owner = (LifecycleOwner) context;
            owner.getLifecycle().addObserver(new BaseDownloadButtonLifecycleObserver(this));
        }
    }

    public abstract void refresh();

    /**
     * The result is only stored in mStatus, so callers must call refresh afterwards to redraw, as
     * onStatusChanged does.
     */
    public final void updateStatus() {
        DownloadStatus status = DownloadStatus.NORMAL;
        // A missing task or an empty download URL makes the button UNABLE before any install check
        // runs.
        if (TextUtils.isEmpty(mDataBean == null ? null : mDataBean.downloadUrl)) {
            status = DownloadStatus.UNABLE;
        } else {
            // 判断游戏是否已经安装
            boolean installed = false;
            if (mDataBean != null) {
                String gameKey = mDataBean.gameKey;
                if (gameKey.length() > 0) {
                    try {
                        // getPackageInfo throws when the package is absent, so reaching the next
                        // line means the game is installed. Any exception leaves installed false.
                        AppRuntime.getApplication().getPackageManager().getPackageInfo(gameKey, 0);
                        installed = true;
                    } catch (Exception e) {
                        // 未安装
                    }
                }
            }
            // An installed package takes priority over any download status, so a finished download
            // still shows INSTALLED.
            if (installed) {
                status = DownloadStatus.INSTALLED;
            } else if (mDataBean != null) {
                // 按下载状态的序号映射按钮状态
                switch (mDataBean.status == null ? -1 : mDataBean.status.ordinal()) {
                    case 1:
                        status = DownloadStatus.WAIT;
                        break;
                    case 9:
                        status = DownloadStatus.FAILURE;
                        break;
                    case 2:
                    case 3:
                    case 5:
                    case 6:
                        status = DownloadStatus.DOWNLOADING;
                        break;
                    case 4:
                        status = DownloadStatus.PAUSE;
                        break;
                    case 8:
                        status = DownloadStatus.INSTALL;
                        break;
                    default:
                        status = DownloadStatus.NORMAL;
                        break;
                }
            }
        }
        setMStatus(status);
    }

    @Override
    public void onClick(View v) {
        DownloadTask downloadTask = mDataBean;
        if (downloadTask == null) {
            return;
        }
        // The cases use the button state's ordinal: 0 UNABLE, 1 NORMAL, 2 DOWNLOADING, 3 PAUSE, 4
        // INSTALL, 5 INSTALLED, 6 FAILURE, 7 WAIT. Cases that break go on to postToHelper; cases
        // that return do not.
        switch (getMStatus().ordinal()) {
            case 0:
            case 7: // 不可用和排队中的，是无法交互的，直接中断
                return;
            case 1:
            case 6: // 普通和下载失败的，可以点击下载
                Analytics.track("detail_page_click_game_download", (int) downloadTask.gameId);
                break;

            case 2: // 如果正在下载，则进行暂停操作
                DownloadHandler handler = downloadTask.handler;
                if (handler == null) {
                    return;
                }
                SimpleDownloadHelper helper = handler.helper;
                Log.d("SimpleDownloadHelper", downloadTask.downloadUrl + "---DOWNLOAD_PAUSE");
                // Pausing needs a job in the helper's task map that is not cancelled; otherwise
                // the click does nothing.
                if (helper.taskMap.containsKey(downloadTask)) {
                    Job job = helper.taskMap.get(downloadTask);
                    if (job != null && !job.isCancelled()) {
                        // The isCancel flag is set before the job is cancelled, then the status
                        // becomes PAUSE and the helper is told the task stopped.
                        downloadTask.isCancel = true;
                        job.cancel(null);
                        downloadTask.setStatus(download.DownloadStatus.PAUSE);
                        helper.onTaskStopped(downloadTask);
                        return;
                    }
                }
                return;
            case 3: // 如果已暂停，则进行重新下载
                DownloadHandler handler2 = downloadTask.handler;
                if (handler2 == null) {
                    return;
                }
                handler2.resume(downloadTask);
                return;
            case 4: // 如果已下载好了，则进行安装操作
                Analytics.onEvent("detail_page_click_game_install", MapsKt.mapOf(new Pair<>("game_id", String.valueOf(downloadTask.gameId)), new Pair<>("type", "manual")));
                // The path is a plain concatenation, so filePath must end with a separator, for
                // example a directory ending in a slash followed by game.apk.
                String filePath = downloadTask.filePath + downloadTask.fileName;
                boolean fileExists = false;
                try {
                    fileExists = new File(filePath).exists();
                } catch (Exception e) {
                    // 视为文件不存在
                }
                if (fileExists) {
                    Context context = getContext();
                    DimensionUtils.installApk(context, filePath);
                    return;
                } else {
                    // When the file is missing, the user sees a toast and the break sends the task
                    // to postToHelper again.
                    String string = getContext().getString(com.belvitec.game.app.R.string.game_common_text_file_deleted);
                    ToastUtil.show(string);
                    // 文件已被删除，重新下载
                    break;
                }
            case 5: // 已安装了的，就打开游戏吧
                try {
                    // getLaunchIntentForPackage returns null for a package with no launcher
                    // activity, and in that case nothing opens.
                    Intent launchIntent = AppRuntime.getApplication().getPackageManager().getLaunchIntentForPackage(downloadTask.gameKey);
                    if (launchIntent == null) {
                        return;
                    }
                    // Starting an activity from the application context, outside any activity,
                    // requires FLAG_ACTIVITY_NEW_TASK.
                    launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    AppRuntime.getApplication().startActivity(launchIntent);
                } catch (Exception e) {
                    // 无法打开时忽略
                }
                return;
            // With eight constants, a non-null state never reaches this case; it tracks the click
            // the same way NORMAL does.
            default:
                Analytics.track("detail_page_click_game_download", (int) downloadTask.gameId);
                break;
        }
        // Reached from NORMAL, FAILURE, the default case, and INSTALL when the file is missing.
        downloadTask.postToHelper();
    }

    @Override
    public void onStatusChanged(download.DownloadStatus downloadState) {
        // The passed state is ignored and the status is recomputed from mDataBean, so the task's
        // own status must already be updated.
        updateStatus();
        refresh();
    }

    public final DownloadTask getMDataBean() {
        return mDataBean;
    }

    public final DownloadStatus getMStatus() {
        return mStatus;
    }

    public final void setMDataBean(DownloadTask dataBean) {
        mDataBean = dataBean;
    }

    public final void setMStatus(DownloadStatus status) {
        mStatus = status;
    }
}
