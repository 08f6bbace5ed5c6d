/*
 * Stores three references given to the constructor and hands back the LinearLayout root through
 * getRoot; toolbar is itself a binding, so its views are reached through it.
 */
package app.binding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** The download manager page (game_activity_download_manager): the title bar and the task list. */
public final class DownloadManagerBinding implements ViewBinding {
    public final LinearLayout root;
    public final RecyclerView rvDownload;
    public final TitleBarBinding toolbar;

    public DownloadManagerBinding(@NonNull LinearLayout root, @NonNull RecyclerView rvDownload, @NonNull TitleBarBinding toolbar) {
        this.root = root;
        this.rvDownload = rvDownload;
        this.toolbar = toolbar;
    }

    @NonNull
    public LinearLayout getRoot() {
        return root;
    }
}
