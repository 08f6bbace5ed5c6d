package app.download;

import android.content.Context;

import app.util3.EventTracker;

import common.DimensionUtils;
import common.Flow;

import download.DownloadCallback;
import download.DownloadStatus;
import download.DownloadTask;

import k8.Pair;

import v8.Intrinsics;

public final class InstallCompleteCallback implements DownloadCallback {

    public static final InstallCompleteCallback instance = new InstallCompleteCallback();

    @Override
    public void onIdle() {
    }

    @Override
    public void onTaskEnqueued(DownloadTask task) {
        if (task.status == DownloadStatus.SUCCESS) {
            EventTracker.INSTANCE.trackEvent("detail_page_click_game_install", (int) task.gameId, Flow.mapOf(new Pair<>("type", "auto")));
            String stringPlus = Intrinsics.stringPlus(task.filePath, task.fileName);
            Context context = DimensionUtils.application;
            if (context != null) {
                DimensionUtils.installApk(context, stringPlus);
            } else {
                Intrinsics.m("application");
                throw null;
            }
        }
    }

    @Override
    public void onTaskRemoved(DownloadTask task) {
        Intrinsics.f(task, "task");
    }
}
