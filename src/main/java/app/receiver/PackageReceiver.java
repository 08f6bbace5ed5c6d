/*
 * Logs package install, replace and removal broadcasts. On install or replace it finds the first
 * task in the shared DownloadHandler task store whose gameKey equals the package name and deletes
 * that task's downloaded file; removal is only logged.
 */
package app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import download.DownloadHandler;
import download.DownloadTask;

import java.io.File;
import java.util.Iterator;
import java.util.Objects;

import app.log.AppLogger;

public final class PackageReceiver extends BroadcastReceiver {
  public final String tag;

  @Override
  public void onReceive(Context context, Intent intent) {
    if (intent != null) {
      Uri data = intent.getData();
      // For data "package:com.example.app" the scheme-specific part is com.example.app; an intent
      // with no data leaves an empty name.
      String packageName = data == null ? null : data.getSchemeSpecificPart();
      if (packageName == null) {
        packageName = "";
      }

      if (TextUtils.equals(intent.getAction(), "android.intent.action.PACKAGE_ADDED") || TextUtils.equals(intent.getAction(), "android.intent.action.PACKAGE_REPLACED")) {
        String tag = this.tag;
        String msg = "install success: " + intent.getDataString();
        AppLogger.Logger logger = AppLogger.logger;
        logger.setTag(tag);
        logger.info(msg);

        Iterator<DownloadTask> iterator = DownloadHandler.instance.getTaskStore().tasks.iterator();

        // Find the first download task for the installed package
        DownloadTask task;
        do {
          if (!iterator.hasNext())
            return;
          // The task stays in the store; only its file is removed.
          task = iterator.next();
        } while (!Objects.equals(task.gameKey, packageName));

        // The downloaded package file is no longer needed once installed
        String path = task.filePath + task.fileName;
        try {
          File file = new File(path);
          // The delete result is ignored and any exception is swallowed, so a failed delete ends
          // silently.
          file.delete();
        } catch (Exception ignore) {
        }
      } else if (TextUtils.equals(intent.getAction(), "android.intent.action.PACKAGE_REMOVED")) {
        String tag = this.tag;
        String msg = "uninstall success: " + intent.getDataString();
        AppLogger.Logger logger = AppLogger.logger;
        logger.setTag(tag);
        logger.info(msg);
      }
    }
  }

  public PackageReceiver() {
    this.tag = "PackageReceiver";
  }
}
