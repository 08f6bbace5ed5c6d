package app.comment;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.belvitec.game.app.bean.CommentImageBean;
import com.belvitec.game.app.ui.comment.CommentActivity;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class CommentImageCallback implements OnResultCallbackListener<LocalMedia> {

    public final CommentActivity activity;

    public CommentImageCallback(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(ArrayList<LocalMedia> result) {
        List<CommentImageBean> list = new ArrayList();
        if (result != null) {
            for (LocalMedia localMedia : result) {
                String path = localMedia == null ? null : localMedia.getRealPath();
                // A null item, a null path or an empty path is skipped, so nothing is added for
                // it.
                boolean isEmpty = path == null || path.length() == 0;
                if (!isEmpty) {
                    list.add(new CommentImageBean(Intrinsics.stringPlus("file://", path), true));
                }
            }
        }
        // Inserting at size() - 1 requires the list to hold at least one entry; an empty list
        // makes the index -1 and addAll throws.
        CommentActivity commentActivity = this.activity;
        // insert before the last entry
        commentActivity.images.addAll(commentActivity.images.size() - 1, list);
        // For example, one photo plus addImage is two entries; adding two photos makes four, so
        // addImage is removed.
        if (this.activity.images.size() > 3) {
            this.activity.images.remove(this.activity.addImage);
        }
        RecyclerView.Adapter adapter = this.activity.adapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        } else {
            // This call always throws, so the throw null after it is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }

    }

    @Override
    public void onCancel() {
    }
}
