package app.download;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.oaid.ViewUtils;

import com.belvitec.game.app.bean.Message;

import download.DownloadTask;

import enums.EnumUtils;

import k8.Pair;

import l8.z;

import message.fragment.MessageAdapter;

import v8.Intrinsics;

public final class ActionClickListener implements android.view.View.OnClickListener {

    public final int caseId;
    public final Object first;
    public final Object second;
    public final Object third;

    public ActionClickListener(Object first, Object second, Object third, int caseId) {
        this.caseId = caseId;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void onClick(android.view.View view) {
        switch (this.caseId) {
            case 0:
                TaskActionListener taskActionListener = (TaskActionListener) this.first;
                DownloadTask downloadTask = (DownloadTask) this.second;
                RecyclerView.ViewHolder holder = (DownloadManagerAdapter.ViewHolder) this.third;
                Intrinsics.f(downloadTask, "$task");
                Intrinsics.f(holder, "this$0");
                if (taskActionListener != null) {
                    taskActionListener.onTaskClick(downloadTask, holder.getBindingAdapterPosition());
                }
                return;
            default:
                Message message = (Message) this.first;
                MessageAdapter.ViewHolder viewHolder = (MessageAdapter.ViewHolder) this.second;
                MessageAdapter messageAdapter = (MessageAdapter) this.third;
                Intrinsics.f(message, "$msg");
                Intrinsics.f(viewHolder, "$holder");
                Intrinsics.f(messageAdapter, "this$0");
                message.setRead(true);
                ((AppCompatImageView) viewHolder.binding.unreadDot).setVisibility(android.view.View.GONE);
                switch (EnumUtils.ordinal(messageAdapter.messageType)) {
                    case 0:
                        Context context = viewHolder.itemView.getContext();
                        Intrinsics.e(context, "holder.itemView.context");
                        ViewUtils.openWebPage(context, "https://app.zlhygame.cn/activity/web", z.L(new Pair[]{new Pair<>("title", "消息"), new Pair<>("url", message.getOperation())}));
                        return;
                    case 1:
                    case 2:
                        try {
                            Bundle bundle = new Bundle();
                            bundle.putInt("game_id", Integer.parseInt(message.getOperation()));
                            bundle.putString("detail_tab_key", "detail_tab_review");
                            Context context2 = viewHolder.itemView.getContext();
                            Intrinsics.e(context2, "holder.itemView.context");
                            ViewUtils.openPage(context2, "https://app.zlhygame.cn/activity/game/detail", bundle);
                            return;
                        } catch (Exception exc) {
                            String str = messageAdapter.tag;
                            String stringPlus = Intrinsics.stringPlus("open detail page error: ", exc.getMessage());
                            Intrinsics.f(str, "tag");
                            Intrinsics.f(stringPlus, "msg");
                            jc.a_2.a_3 logger = jc.a_2.a;
                            logger.d(str);
                            logger.b(stringPlus);
                            return;
                        }
                    default:
                        return;
                }
        }
    }
}
