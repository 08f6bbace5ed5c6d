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
import app.oaid.ViewBindings;

import com.belvitec.game.app.R;
import com.belvitec.game.app.ui.widget.download.ProgressDownloadButton;

import com.bumptech.glide.Glide;

import download.DownloadTask;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class DownloadManagerAdapter extends RecyclerView.Adapter {

    public final List<DownloadTask> tasks = new ArrayList<>();
    public boolean selectionMode;

    public TaskActionListener taskClickListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        int i;
        ViewHolder viewHolder2 = (ViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(viewHolder2, "holder");
        DownloadTask task = tasks.get(position);
        TaskActionListener taskActionListener = taskClickListener;
        Intrinsics.checkNotNullParameter(task, "task");
        ImageView imageView = (ImageView) viewHolder2.binding.ivIcon;
        Intrinsics.checkNotNullExpressionValue(imageView, "viewBinding.ivIcon");
        Glide.with(imageView).load(task.gameIcon).into(imageView);
        TextView textView = (TextView) viewHolder2.binding.tvName;
        Intrinsics.checkNotNullExpressionValue(textView, "viewBinding.tvName");
        textView.setText(task.gameName + task.nameSuffix);
        ProgressDownloadButton progressDownloadButton = (ProgressDownloadButton) viewHolder2.binding.downloadButton;
        // A recycled button listens to its new task once (it draws only its own task).
        if (progressDownloadButton.getMDataBean() != task) {
            progressDownloadButton.setMDataBean(task);
            task.addListener(progressDownloadButton);
        }
        progressDownloadButton.updateStatus();
        progressDownloadButton.refresh();
        viewHolder2.binding.ivDelete.setOnClickListener(v -> {
            if (taskActionListener != null) {
                taskActionListener.onTaskClick(task, viewHolder2.getBindingAdapterPosition());
            }
        });
        Context context = viewHolder2.itemView.getContext();
        // status ordinals: 3 downloading, 4 paused, 8 succeeded, 9 failed
        switch (task.status.ordinal()) {
            case 4:
                i = R.string.download_manager_page_task_pause;
                break;
            case 3:
                i = R.string.download_manager_page_task_downloading;
                break;
            case 9:
                i = R.string.download_manager_page_task_fail;
                break;
            case 8:
                i = R.string.download_manager_page_task_success;
                break;
            default:
                i = R.string.download_manager_page_task_unstart;
                break;
        }
        String string = context.getString(i);
        Intrinsics.checkNotNullExpressionValue(string, "when (task.getDownloadSt…          }\n            }");
        ((TextView) viewHolder2.binding.tvStatus).setText(string);
        if (this.selectionMode) {
            viewHolder2.binding.ivDelete.setVisibility(View.VISIBLE);
            viewHolder2.binding.downloadButton.setVisibility(View.GONE);
            return;
        }
        viewHolder2.binding.ivDelete.setVisibility(View.GONE);
        viewHolder2.binding.downloadButton.setVisibility(View.VISIBLE);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.game_download_manager_item_layput, viewGroup, false);
        int i2 = R.id.download_button;
        ProgressDownloadButton progressDownloadButton = (ProgressDownloadButton) ViewBindings.findChildViewById(inflate, R.id.download_button);
        if (progressDownloadButton != null) {
            i2 = R.id.iv_delete;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.iv_delete);
            if (imageView != null) {
                i2 = R.id.iv_icon;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.iv_icon);
                if (imageView2 != null) {
                    i2 = R.id.tv_name;
                    TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_name);
                    if (textView != null) {
                        i2 = R.id.tv_status;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_status);
                        if (textView2 != null) {
                            return new ViewHolder(new DownloadItemBinding((ConstraintLayout) inflate, progressDownloadButton, imageView, imageView2, textView, textView2));
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i2)));
    }

    @Override
    public int getItemCount() {
        return this.tasks.size();
    }

    public static final class TaskDiffCallback extends DiffUtil.Callback {

        public final List<DownloadTask> oldTasks;
        public final List<DownloadTask> newTasks;

        public TaskDiffCallback(List<DownloadTask> list, List<DownloadTask> list2) {
            this.oldTasks = list;
            this.newTasks = list2;
        }

        @Override
        public boolean areContentsTheSame(int i, int i2) {
            List<DownloadTask> list = this.oldTasks;
            DownloadTask orNull = list == null ? null : CollectionsKt.getOrNull(list, i);
            List<DownloadTask> list2 = this.newTasks;
            DownloadTask orNull2 = list2 == null ? null : CollectionsKt.getOrNull(list2, i2);
            if (TextUtils.equals(orNull == null ? null : orNull.downloadUrl, orNull2 == null ? null : orNull2.downloadUrl)) {
                if (Intrinsics.areEqual(orNull != null ? Long.valueOf(orNull.currentProgress) : null, orNull2 != null ? Long.valueOf(orNull2.currentProgress) : null)) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public boolean areItemsTheSame(int i, int i2) {
            List<DownloadTask> list = this.oldTasks;
            DownloadTask orNull = list == null ? null : CollectionsKt.getOrNull(list, i);
            List<DownloadTask> list2 = this.newTasks;
            DownloadTask orNull2 = list2 == null ? null : CollectionsKt.getOrNull(list2, i2);
            return Intrinsics.areEqual(orNull != null ? Long.valueOf(orNull.id) : null, orNull2 != null ? Long.valueOf(orNull2.id) : null);
        }

        @Override
        public int getNewListSize() {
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

    public static final class ViewHolder extends RecyclerView.ViewHolder {

        public final DownloadItemBinding binding;

        public ViewHolder(DownloadItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
