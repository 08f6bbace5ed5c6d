/*
 * Serves as one click listener for two lists, picking its behavior from an integer case id fixed
 * at construction. Case 0 forwards a delete tap on a download row to a TaskActionListener, along
 * with the row's current adapter position. Any other id treats the three objects as a message, its
 * row holder and the message adapter. It marks the message read, hides the unread dot and, by the
 * adapter's message type, opens a web page or a game's review tab.
 */
package app.download;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.router.Router;

import com.belvitec.game.app.bean.Message;

import download.DownloadTask;

import kotlin.Pair;

import kotlin.collections.MapsKt;

import message.fragment.MessageAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class ActionClickListener implements android.view.View.OnClickListener {

    public final int caseId;
    /**
     * first, second and third are cast to different types per case, so they must be passed in the
     * order the chosen case expects; a mismatch throws ClassCastException on the click, not at
     * construction.
     */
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
                // A null task or holder throws here, before the listener is called.
                Intrinsics.checkNotNullParameter(downloadTask, "$task");
                Intrinsics.checkNotNullParameter(holder, "this$0");
                // With no listener set, the tap is ignored.
                if (taskActionListener != null) {
                    // The position is read at click time, so it reflects moves made since binding.
                    // It is RecyclerView.NO_POSITION (-1) if the holder is no longer bound.
                    taskActionListener.onDeleteClick(downloadTask, holder.getBindingAdapterPosition());
                }
                return;
            default:
                Message message = (Message) this.first;
                MessageAdapter.ViewHolder viewHolder = (MessageAdapter.ViewHolder) this.second;
                MessageAdapter messageAdapter = (MessageAdapter) this.third;
                Intrinsics.checkNotNullParameter(message, "$msg");
                Intrinsics.checkNotNullParameter(viewHolder, "$holder");
                Intrinsics.checkNotNullParameter(messageAdapter, "this$0");
                // The read flag is set on the message object and the dot is hidden directly, with
                // no adapter notify, so the change shows without a rebind.
                message.setRead(true);
                ((AppCompatImageView) viewHolder.binding.unreadDot).setVisibility(android.view.View.GONE);
                // Ordinal 0 uses the operation string as a page URL, and ordinals 1 and 2 use it
                // as a numeric game id. Any other type only marks the message read.
                switch (messageAdapter.messageType.ordinal()) {
                    case 0:
                        Context context = viewHolder.itemView.getContext();
                        Intrinsics.checkNotNullExpressionValue(context, "holder.itemView.context");
                        Router.openUrl(context, "https://app.zlhygame.cn/activity/web", MapsKt.mapOf(new Pair<>("title", "消息"), new Pair<>("url", message.getOperation())));
                        return;
                    case 1:
                    case 2:
                        try {
                            Bundle bundle = new Bundle();
                            // parseInt throws NumberFormatException for a non-numeric or empty
                            // operation, such as "abc". The catch below logs it, and nothing
                            // opens.
                            bundle.putInt("game_id", Integer.parseInt(message.getOperation()));
                            bundle.putString("detail_tab_key", "detail_tab_review");
                            Context context2 = viewHolder.itemView.getContext();
                            Intrinsics.checkNotNullExpressionValue(context2, "holder.itemView.context");
                            // The id and tab key go into a Bundle and are read back to build the
                            // route parameters. The tab key selects the review tab of the detail
                            // page.
                            Router.openUrl(context2, "https://app.zlhygame.cn/activity/game/detail", MapsKt.mapOf(new Pair<>("game_id", bundle.getInt("game_id")), new Pair<>("detail_tab_key", bundle.getString("detail_tab_key"))));
                            return;
                        } catch (Exception exc) {
                            // The failure is logged under the adapter's tag and swallowed, so a
                            // bad operation value does not crash the click handler.
                            String str = messageAdapter.tag;
                            String stringPlus = Intrinsics.stringPlus("open detail page error: ", exc.getMessage());
                            Intrinsics.checkNotNullParameter(str, "tag");
                            Intrinsics.checkNotNullParameter(stringPlus, "msg");
                            app.log.AppLogger.Logger logger = app.log.AppLogger.logger;
                            logger.setTag(str);
                            logger.error(stringPlus);
                            return;
                        }
                    default:
                        return;
                }
        }
    }
}
