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

import app.binding.GiftItemBinding;
import app.oaid.ViewUtils;

import com.belvitec.game.app.R;
import com.belvitec.game.app.ui.widget.download.ProgressDownloadButton;

import common.DimensionUtils;

import download.DownloadTask;

import java.util.ArrayList;
import java.util.List;

import l8.p_2;

import v8.Intrinsics;

public final class DownloadManagerAdapter extends RecyclerView.Adapter {

    public final List<DownloadTask> tasks = new ArrayList<>();
    public boolean selectionMode;

    public TaskActionListener taskClickListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        int i;
        ViewHolder viewHolder2 = (ViewHolder) viewHolder;
        Intrinsics.f(viewHolder2, "holder");
        DownloadTask task = tasks.get(position);
        TaskActionListener taskActionListener = taskClickListener;
        Intrinsics.f(task, "task");
        ImageView imageView = (ImageView) viewHolder2.binding.ivIcon;
        Intrinsics.e(imageView, "viewBinding.ivIcon");
        DimensionUtils.loadImage(imageView, task.gameIcon);
        TextView textView = (TextView) viewHolder2.binding.tvName;
        Intrinsics.e(textView, "viewBinding.tvName");
        androidx.activity.i_2.m(textView, task.gameName, task.nameSuffix, null, 4);
        ProgressDownloadButton progressDownloadButton = (ProgressDownloadButton) viewHolder2.binding.downloadButton;
        progressDownloadButton.task = task;
        task.addListener(progressDownloadButton);
        progressDownloadButton.refreshState();
        progressDownloadButton.refreshProgress();
        viewHolder2.binding.ivDelete.setOnClickListener(new ActionClickListener(taskActionListener, task, viewHolder2, 0));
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
        Intrinsics.e(string, "when (task.getDownloadSt…          }\n            }");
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
        Intrinsics.f(viewGroup, "parent");
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.game_download_manager_item_layput, viewGroup, false);
        int i2 = R.id.download_button;
        ProgressDownloadButton progressDownloadButton = (ProgressDownloadButton) ViewUtils.findChildViewById(inflate, R.id.download_button);
        if (progressDownloadButton != null) {
            i2 = R.id.iv_delete;
            ImageView imageView = (ImageView) ViewUtils.findChildViewById(inflate, R.id.iv_delete);
            if (imageView != null) {
                i2 = R.id.iv_icon;
                ImageView imageView2 = (ImageView) ViewUtils.findChildViewById(inflate, R.id.iv_icon);
                if (imageView2 != null) {
                    i2 = R.id.tv_name;
                    TextView textView = (TextView) ViewUtils.findChildViewById(inflate, R.id.tv_name);
                    if (textView != null) {
                        i2 = R.id.tv_status;
                        TextView textView2 = (TextView) ViewUtils.findChildViewById(inflate, R.id.tv_status);
                        if (textView2 != null) {
                            return new ViewHolder(new GiftItemBinding((ConstraintLayout) inflate, progressDownloadButton, imageView, imageView2, textView, textView2));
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
        public boolean a(int i, int i2) {
            List<DownloadTask> list = this.oldTasks;
            DownloadTask orNull = list == null ? null : p_2.Z(list, i);
            List<DownloadTask> list2 = this.newTasks;
            DownloadTask orNull2 = list2 == null ? null : p_2.Z(list2, i2);
            if (TextUtils.equals(orNull == null ? null : orNull.downloadUrl, orNull2 == null ? null : orNull2.downloadUrl)) {
                if (Intrinsics.areEqual(orNull != null ? Long.valueOf(orNull.currentProgress) : null, orNull2 != null ? Long.valueOf(orNull2.currentProgress) : null)) {
                    return true;
                }
            }
            return false;
        }

        @Override
        public boolean b(int i, int i2) {
            List<DownloadTask> list = this.oldTasks;
            DownloadTask orNull = list == null ? null : p_2.Z(list, i);
            List<DownloadTask> list2 = this.newTasks;
            DownloadTask orNull2 = list2 == null ? null : p_2.Z(list2, i2);
            return Intrinsics.areEqual(orNull != null ? Long.valueOf(orNull.id) : null, orNull2 != null ? Long.valueOf(orNull2.id) : null);
        }

        @Override
        public int c() {
            List<DownloadTask> list = this.newTasks;
            if (list == null) {
                return 0;
            }
            return list.size();
        }

        @Override
        public int d() {
            List<DownloadTask> list = this.oldTasks;
            if (list == null) {
                return 0;
            }
            return list.size();
        }
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {

        public final GiftItemBinding binding;

        public ViewHolder(GiftItemBinding giftItemBinding) {
            super(giftItemBinding.getRoot());
            this.binding = giftItemBinding;
        }
    }
}
