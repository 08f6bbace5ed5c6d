/*
 * Binds a list of download tasks to rows that show an icon, a name, status text, and either a
 * progress button or a delete icon. The public tasks list is the only data source.
 * TaskDiffCallback compares two task lists by id, download URL and progress for DiffUtil. Each
 * row's ProgressDownloadButton subscribes to its own task, so it can redraw as the task changes.
 * The selectionMode flag and the delete listener are read during each bind, so a change reaches
 * only rows bound afterwards.
 */
package app.download;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.DownloadItemBinding;
import androidx.viewbinding.ViewBindings;

import com.belvitec.game.app.R;
import com.belvitec.game.app.ui.widget.download.ProgressDownloadButton;

import com.bumptech.glide.Glide;

import download.DownloadTask;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class DownloadManagerAdapter extends RecyclerView.Adapter {

    /**
     * Mutated in place by callers. The RecyclerView sees changes only after a notify call or a
     * DiffUtil dispatch.
     */
    public final List<DownloadTask> tasks = new ArrayList<>();
    /**
     * When true, rows show the delete icon instead of the download button. The flag is read only
     * in onBindViewHolder.
     */
    public boolean selectionMode;

    /**
     * Receives delete taps and may be null, in which case taps do nothing.
     */
    public TaskActionListener deleteClickListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        int statusTextId;
        ViewHolder holder = (ViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        DownloadTask task = tasks.get(position);
        // Copied to a local so the click lambda keeps the listener that was set at bind time.
        TaskActionListener taskActionListener = deleteClickListener;
        Intrinsics.checkNotNullParameter(task, "task");
        ImageView imageView = holder.binding.ivIcon;
        Intrinsics.checkNotNullExpressionValue(imageView, "viewBinding.ivIcon");
        Glide.with(imageView).load(task.gameIcon).into(imageView);
        TextView textView = holder.binding.tvName;
        Intrinsics.checkNotNullExpressionValue(textView, "viewBinding.tvName");
        // Name and suffix are joined with no separator. "Game" and " HD" give "Game HD" only
        // because the suffix carries its own space.
        textView.setText(task.gameName + task.nameSuffix);
        ProgressDownloadButton progressDownloadButton = holder.binding.downloadButton;
        // A recycled button listens to its new task once (it draws only its own task).
        if (progressDownloadButton.getMDataBean() != task) {
            progressDownloadButton.setMDataBean(task);
            task.addListener(progressDownloadButton);
        }
        // These run on every bind, including rebinds of the same task, not only when the task
        // changes.
        progressDownloadButton.updateStatus();
        progressDownloadButton.refresh();
        // Each bind replaces the previous click listener. The position is looked up at tap time,
        // so it stays current after moves.
        holder.binding.ivDelete.setOnClickListener(v -> {
            if (taskActionListener != null) {
                taskActionListener.onDeleteClick(task, holder.getBindingAdapterPosition());
            }
        });
        Context context = holder.itemView.getContext();
        // status ordinals: 3 downloading, 4 paused, 8 succeeded, 9 failed
        switch (task.status.ordinal()) {
            case 4:
                statusTextId = R.string.download_manager_page_task_pause;
                break;
            case 3:
                statusTextId = R.string.download_manager_page_task_downloading;
                break;
            case 9:
                statusTextId = R.string.download_manager_page_task_fail;
                break;
            case 8:
                statusTextId = R.string.download_manager_page_task_success;
                break;
            // Any ordinal other than 3, 4, 8 or 9 falls back to the not-started text.
            default:
                statusTextId = R.string.download_manager_page_task_unstart;
                break;
        }
        String string = context.getString(statusTextId);
        Intrinsics.checkNotNullExpressionValue(string, "when (task.getDownloadSt…          }\n            }");
        holder.binding.tvStatus.setText(string);
        // Both views get their visibility set on every bind, because a recycled row may still
        // carry the other mode's state.
        if (this.selectionMode) {
            holder.binding.ivDelete.setVisibility(View.VISIBLE);
            holder.binding.downloadButton.setVisibility(View.GONE);
            return;
        }
        holder.binding.ivDelete.setVisibility(View.GONE);
        holder.binding.downloadButton.setVisibility(View.VISIBLE);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.game_download_manager_item_layput, parent, false);
        // Each required child is looked up in turn. missingId holds the id being searched, so the
        // exception names the first view that is absent.
        int missingId = R.id.download_button;
        ProgressDownloadButton progressDownloadButton = ViewBindings.findChildViewById(inflate, R.id.download_button);
        if (progressDownloadButton != null) {
            missingId = R.id.iv_delete;
            ImageView imageView = ViewBindings.findChildViewById(inflate, R.id.iv_delete);
            if (imageView != null) {
                missingId = R.id.iv_icon;
                ImageView imageView2 = ViewBindings.findChildViewById(inflate, R.id.iv_icon);
                if (imageView2 != null) {
                    missingId = R.id.tv_name;
                    TextView textView = ViewBindings.findChildViewById(inflate, R.id.tv_name);
                    if (textView != null) {
                        missingId = R.id.tv_status;
                        TextView textView2 = ViewBindings.findChildViewById(inflate, R.id.tv_status);
                        if (textView2 != null) {
                            // The root is cast to ConstraintLayout, so a layout with another root
                            // type throws ClassCastException.
                            return new ViewHolder(new DownloadItemBinding((ConstraintLayout) inflate, progressDownloadButton, imageView, imageView2, textView, textView2));
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    @Override
    public int getItemCount() {
        return this.tasks.size();
    }

    /**
     * DiffUtil callback over two task lists. Either list may be null, and a null list counts as
     * empty.
     */
    public static final class TaskDiffCallback extends DiffUtil.Callback {

        public final List<DownloadTask> oldTasks;
        public final List<DownloadTask> newTasks;

        public TaskDiffCallback(List<DownloadTask> oldTasks, List<DownloadTask> newTasks) {
            this.oldTasks = oldTasks;
            this.newTasks = newTasks;
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            List<DownloadTask> list = this.oldTasks;
            // getOrNull returns null for an out-of-range index instead of throwing, so a missing
            // entry compares as null.
            DownloadTask oldTask = list == null ? null : CollectionsKt.getOrNull(list, oldItemPosition);
            List<DownloadTask> list2 = this.newTasks;
            DownloadTask newTask = list2 == null ? null : CollectionsKt.getOrNull(list2, newItemPosition);
            // Contents match only when both the URL and the progress are equal. Two null tasks
            // also match, because null values compare equal here. The same URL with progress 40
            // versus 55 gives false, and the row is rebound.
            if (TextUtils.equals(oldTask == null ? null : oldTask.downloadUrl, newTask == null ? null : newTask.downloadUrl)) {
                if (Intrinsics.areEqual(oldTask != null ? Long.valueOf(oldTask.currentProgress) : null, newTask != null ? Long.valueOf(newTask.currentProgress) : null)) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            List<DownloadTask> list = this.oldTasks;
            DownloadTask oldTask = list == null ? null : CollectionsKt.getOrNull(list, oldItemPosition);
            List<DownloadTask> list2 = this.newTasks;
            DownloadTask newTask = list2 == null ? null : CollectionsKt.getOrNull(list2, newItemPosition);
            // Identity is the task id alone. Name or status changes do not make it a different
            // item.
            return Intrinsics.areEqual(oldTask != null ? Long.valueOf(oldTask.id) : null, newTask != null ? Long.valueOf(newTask.id) : null);
        }

        @Override
        public int getNewListSize() {
            // A null list reports 0 items.
            List<DownloadTask> list = this.newTasks;
            if (list == null) {
                return 0;
            }
            return list.size();
        }

        @Override
        public int getOldListSize() {
            List<DownloadTask> list = this.oldTasks;
            if (list == null) {
                return 0;
            }
            return list.size();
        }
    }

    /**
     * Keeps the row's binding, so binds reach the views without looking them up again.
     */
    public static final class ViewHolder extends RecyclerView.ViewHolder {

        public final DownloadItemBinding binding;

        public ViewHolder(DownloadItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
