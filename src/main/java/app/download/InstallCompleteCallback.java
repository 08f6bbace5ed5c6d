/*
 * Installs a finished download automatically. When the engine reports an enqueued task that
 * already has SUCCESS status, it logs an auto-install analytics event and passes the APK path to
 * the installer. A single shared instance is used. The idle and removal callbacks do nothing.
 */
package app.download;

import android.content.Context;

import analytics.Analytics;

import app.base.AppRuntime;

import util.DimensionUtils;

import download.DownloadCallback;
import download.DownloadStatus;
import download.DownloadTask;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class InstallCompleteCallback implements DownloadCallback {

    public static final InstallCompleteCallback instance = new InstallCompleteCallback();

    @Override
    public void onIdle() {
    }

    @Override
    public void onTaskEnqueued(DownloadTask task) {
        if (task.status == DownloadStatus.SUCCESS) {
            Analytics.onEvent("detail_page_click_game_install", MapsKt.mapOf(new Pair<>("game_id", String.valueOf(task.gameId)), new Pair<>("type", "auto")));
            // The path is filePath and fileName joined directly, so filePath needs a trailing
            // separator. For example, "/dl/" plus "game.apk" gives "/dl/game.apk".
            String apkPath = Intrinsics.stringPlus(task.filePath, task.fileName);
            Context context = AppRuntime.getApplication();
            DimensionUtils.installApk(context, apkPath);
        }
    }

    @Override
    public void onTaskRemoved(DownloadTask task) {
        Intrinsics.checkNotNullParameter(task, "task");
    }
}
