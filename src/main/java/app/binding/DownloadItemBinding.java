/*
 * Keeps the views of one download row together: the icon, name and status texts, a delete icon and
 * the ProgressDownloadButton, under a ConstraintLayout root. The constructor only stores them, so
 * the views are found elsewhere once and then reused from these fields.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.belvitec.game.app.ui.widget.download.ProgressDownloadButton;

/** A row of the download manager (game_download_manager_item_layput). */
public final class DownloadItemBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ProgressDownloadButton downloadButton;
    public final ImageView ivDelete;
    public final ImageView ivIcon;
    public final TextView tvName;
    public final TextView tvStatus;

    public DownloadItemBinding(@NonNull ConstraintLayout root, @NonNull ProgressDownloadButton downloadButton, @NonNull ImageView ivDelete,
                               @NonNull ImageView ivIcon, @NonNull TextView tvName, @NonNull TextView tvStatus) {
        this.root = root;
        this.downloadButton = downloadButton;
        this.ivDelete = ivDelete;
        this.ivIcon = ivIcon;
        this.tvName = tvName;
        this.tvStatus = tvStatus;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
