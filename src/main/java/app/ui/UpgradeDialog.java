/*
 * Offers an app upgrade described by a VersionBean and, if accepted, downloads the APK through the
 * shared DownloadHandler and installs it. The constructor fills the message and lays out the
 * buttons. For a forced upgrade it hides cancel and centers confirm. Confirm builds a task,
 * registers this dialog as its listener and posts it. Progress callbacks move the bar. Status
 * callbacks install on success or show a toast on failure, then dismiss.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.binding.UpgradeDialogBinding;
import app.extensions.ToastUtil;
import app.log.AppLogger;
import androidx.viewbinding.ViewBindings;

import com.belvitec.game.app.R;
import com.belvitec.game.app.bean.VersionBean;

import download.DownloadHandler;
import download.DownloadStatus;
import download.DownloadTask;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import util.DimensionUtils;

import java.util.Arrays;

public final class UpgradeDialog extends Dialog implements View.OnClickListener, DownloadTask.ProgressListener {

    public final VersionBean versionBean;
    public final Lazy<UpgradeDialogBinding> bindingLazy;
    /**
     * Null until confirm is tapped. Cancel and the success branch both allow for null.
     */
    public DownloadTask pendingTask;
    public final String tag = "AppUpgradeDialog";

    public UpgradeDialog(Context context, VersionBean versionBean) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        this.versionBean = versionBean;
        this.bindingLazy = LazyKt.lazy(new BindingLoader());
        // The width is 82% of the screen width, truncated to whole pixels.
        setContentView(getBinding().root, new android.view.ViewGroup.LayoutParams((int) (context.getResources().getDisplayMetrics().widthPixels * 0.82d), ViewGroup.LayoutParams.WRAP_CONTENT));
        setCancelable(false);
        TextView textView = getBinding().tvMessage;
        String string = context.getString(R.string.game_app_upgrade_dialog_message_text);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri…rade_dialog_message_text)");
        String versionName = "1.0.8";
        String version = versionBean.getAppInfo().getVersion();
        String content = versionBean.getAppInfo().getContent();
        // Arguments are filled in order: current version, new version, then release notes.
        // String.format throws if the format string refers to more than three arguments.
        String format = String.format(string, Arrays.copyOf(new Object[]{versionName, version, content}, 3));
        Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
        textView.setText(format);
        ViewGroup.LayoutParams layoutParams = getBinding().tvComplete.getLayoutParams();
        // Layout rules change only when tvComplete sits in a RelativeLayout; otherwise the null
        // checks skip them.
        RelativeLayout.LayoutParams layoutParams2 = layoutParams instanceof RelativeLayout.LayoutParams ? (RelativeLayout.LayoutParams) layoutParams : null;
        // Each branch removes the other branch's rule before adding its own, so the two rules
        // never apply together.
        if (versionBean.getAppInfo().isForce()) {
            getBinding().tvCancel.setVisibility(View.GONE);
            if (layoutParams2 != null) {
                layoutParams2.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            }
            if (layoutParams2 != null) {
                layoutParams2.addRule(RelativeLayout.CENTER_IN_PARENT);
            }
        } else {
            getBinding().tvCancel.setVisibility(View.VISIBLE);
            if (layoutParams2 != null) {
                layoutParams2.removeRule(RelativeLayout.CENTER_IN_PARENT);
            }
            if (layoutParams2 != null) {
                layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            }
        }
        getBinding().tvComplete.setOnClickListener(this);
        getBinding().tvCancel.setOnClickListener(this);
    }

    private final class BindingLoader extends Lambda implements Function0 {
        @Override
        public Object invoke() {
            // missingId names the first absent view in the exception, as in the other bindings.
            View inflate = UpgradeDialog.this.getLayoutInflater().inflate(R.layout.game_app_upgrade_dialog_layout, null, false);
            int missingId = R.id.progressbar;
            ProgressBar progressBar = ViewBindings.findChildViewById(inflate, R.id.progressbar);
            if (progressBar != null) {
                missingId = R.id.tv_cancel;
                TextView tvCancel = ViewBindings.findChildViewById(inflate, R.id.tv_cancel);
                if (tvCancel != null) {
                    missingId = R.id.tv_complete;
                    TextView tvComplete = ViewBindings.findChildViewById(inflate, R.id.tv_complete);
                    if (tvComplete != null) {
                        missingId = R.id.tv_message;
                        TextView tvMessage = ViewBindings.findChildViewById(inflate, R.id.tv_message);
                        if (tvMessage != null) {
                            missingId = R.id.tv_title;
                            TextView tvTitle = ViewBindings.findChildViewById(inflate, R.id.tv_title);
                            if (tvTitle != null) {
                                // The root is cast to LinearLayout.
                                return new UpgradeDialogBinding((LinearLayout) inflate, progressBar, tvCancel, tvComplete, tvMessage, tvTitle);
                            }
                        }
                    }
                }
            }
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
        }

        public BindingLoader() {
            super(0);
        }
    }

    public final UpgradeDialogBinding getBinding() {
        return this.bindingLazy.getValue();
    }

    @Override
    public void onProgress(int progress) {
        String tag = this.tag;
        String stringPlus = Intrinsics.stringPlus("onProgress: ", progress);
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(stringPlus, "msg");
        AppLogger.tag(tag);
        AppLogger.log(stringPlus);
        // The value is passed straight to the bar, which clamps it to its own range.
        getBinding().progressBar.setProgress(progress);
    }

    public void onClick(View v) {
        Integer id = v == null ? null : v.getId();
        if (id != null && id.intValue() == R.id.tv_complete) {
            // The handler acts as a shared builder. Fields are set, build() creates the task, and
            // then url, filePath and customFileName are reset for the next user.
            DownloadHandler builder = DownloadHandler.Companion.getInstance();
            String fileName = "upgrade.apk";
            if (!TextUtils.isEmpty("upgrade.apk")) {
                builder.customFileName = fileName;
                String url = this.versionBean.getAppInfo().getUrl();
                Intrinsics.checkNotNullParameter(url, "url");
                if (!TextUtils.isEmpty(url) && (StringsKt.startsWith(url, "http://", false) || StringsKt.startsWith(url, "https://", false))) {
                    builder.url = url;
                    // A filePath left by an earlier caller is kept; only an empty one gets the
                    // default.
                    if (TextUtils.isEmpty(builder.filePath)) {
                        builder.filePath = builder.getDefaultFilePath();
                    }
                    // Game fields are reset to empty and the size to -1 before build, so values
                    // left on the shared builder by a game download are not carried into this
                    // task.
                    builder.fileSize = -1L;
                    builder.gameKey = "";
                    builder.gameName = "";
                    builder.gameIcon = "";
                    builder.nameSuffix = "";
                    DownloadTask task = builder.build();
                    builder.url = null;
                    builder.filePath = null;
                    builder.customFileName = null;
                    // Set after build, so it applies to the next task built, not this one.
                    builder.startImmediately = true;
                    // A second confirm tap builds and posts another task and replaces this field.
                    // Cancel then clears only the newer task's listeners.
                    this.pendingTask = task;
                    task.needSaveToDatabase = false;
                    // The listener is added before postToHelper, so callbacks from the start of
                    // the download reach the dialog.
                    task.addListener(this);
                    DownloadTask downloadTask = this.pendingTask;
                    if (downloadTask != null) {
                        downloadTask.postToHelper();
                    }
                    // The bar stays hidden until a download has been posted.
                    getBinding().progressBar.setVisibility(View.VISIBLE);
                    return;
                }
                Log.e("SimpleDownloader", "url is null!");
                throw new IllegalArgumentException();
            }
            Log.e("SimpleDownloader", "fileName is null!");
            throw new IllegalArgumentException();
        } else if (id != null && id.intValue() == R.id.tv_cancel) {
            // A download already started goes on, but no longer calls back to this dialog.
            DownloadTask task = this.pendingTask;
            if (task != null) {
                synchronized (task.listeners) {
                    task.listeners.clear();
                }
            }
            dismiss();
        }
    }

    @Override
    public void onStatusChanged(DownloadStatus newStatus) {
        String tag = this.tag;
        String stringPlus = Intrinsics.stringPlus("onStatusChange: ", newStatus);
        Intrinsics.checkNotNullParameter(tag, "tag");
        Intrinsics.checkNotNullParameter(stringPlus, "msg");
        AppLogger.tag(tag);
        AppLogger.log(stringPlus);
        // A null status is only logged.
        if (newStatus != null) {
            // ordinal 9: failed, ordinal 8: succeeded
            int ordinal = newStatus.ordinal();
            if (ordinal == 9) {
                ToastUtil.show("更新失败");
            } else if (ordinal == 8) {
                Context context = getContext();
                Intrinsics.checkNotNullExpressionValue(context, "context");
                DownloadTask downloadTask = this.pendingTask;
                // The path is filePath followed by fileName. If pendingTask is null, both parts
                // become "null" and the path is "nullnull".
                DimensionUtils.installApk(context, Intrinsics.stringPlus(downloadTask == null ? null : downloadTask.filePath, downloadTask != null ? downloadTask.fileName : null));
            } else {
                return;
            }
            // Only failure and success dismiss the dialog. Every other status returns above and
            // leaves it open.
            dismiss();
        }
    }
}
