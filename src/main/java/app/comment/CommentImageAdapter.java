package app.comment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import ba.DimensionUtils;

import cn.jzvd.j_2;

import com.belvitec.game.app.R;
import com.belvitec.game.app.bean.CommentImageBean;

import app.binding.PayParams;
import app.charge.ItemClickListener;

import a8.AdapterDelegate;

import k8.m_2;

import u8.p_2;

import v8.i_2;

/**
 * An item with an empty URL is drawn as the add-photo tile rather than a photo.
 */
public final class CommentImageAdapter implements AdapterDelegate {
    public final p_2<Integer, Boolean, m_2> onItemAction;

    public CommentImageAdapter(p_2<? super Integer, ? super Boolean, m_2> onItemAction) {
        this.onItemAction = (p_2<Integer, Boolean, m_2>) onItemAction;
    }

    public static final class ImageViewHolder extends RecyclerView.ViewHolder {
        public static final int viewType = 0;
        public final PayParams binding;

        public ImageViewHolder(PayParams viewBinding) {
            super((ConstraintLayout) viewBinding.root);
            binding = viewBinding;
        }
    }

    @Override
    public void bind(Object item, RecyclerView.ViewHolder holder, int position, int payloads) {
        CommentImageBean imageBean = (CommentImageBean) item;
        ImageViewHolder realHolder = (ImageViewHolder) holder;
        i_2.f(realHolder, "holder");
        // A null item leaves the holder untouched, so a recycled view keeps its previous image and
        // listeners.
        if (imageBean != null) {
            p_2<Integer, Boolean, m_2> clickAction = this.onItemAction;
            i_2.f(clickAction, "clickAction");
            // getUrl() must not be null, or length() throws. An empty URL hides the delete icon
            // and shows the publish-photo icon.
            boolean flag = imageBean.getUrl().length() == 0;
            if (flag) {
                ((ImageView) (realHolder.binding.ivDelete)).setVisibility(View.GONE);
                ((ImageView) realHolder.binding.ivPhoto).setImageResource(R.drawable.game_icon_comment_publish_photo);
            } else {
                ((ImageView) realHolder.binding.ivDelete).setVisibility(View.VISIBLE);
                ImageView holder_iv_photo = (ImageView) realHolder.binding.ivPhoto;
                i_2.e(holder_iv_photo, "viewBinding.ivPhoto");
                DimensionUtils.loadImage(holder_iv_photo, imageBean.getUrl(), DimensionUtils.dp(8));
            }
            ((ImageView) realHolder.binding.ivDelete).setOnClickListener(new j_2(clickAction, realHolder, 1));
            ((ImageView) realHolder.binding.ivPhoto).setOnClickListener(new ItemClickListener(clickAction, realHolder, 1));
        }

    }

    @Override
    public RecyclerView.ViewHolder create(LayoutInflater inflater, ViewGroup parent, int viewType) {

        i_2.f(inflater, "inflater");
        i_2.f(parent, "parent");
        // Not attached to the parent here, because RecyclerView attaches item views itself.
        View rootView = inflater.inflate(R.layout.game_comment_page_image_item_layout, parent, false);
        // Records which lookup failed, so the exception names the first absent view. iv_delete is
        // checked before iv_photo.
        int missingId = R.id.iv_delete;
        ImageView ivDelete = (ImageView) n1.c_2.j(rootView, R.id.iv_delete);
        if(ivDelete != null) {
            missingId = R.id.iv_photo;
            ImageView ivPhoto = (ImageView) n1.c_2.j(rootView, R.id.iv_photo);
            if(ivPhoto != null) {
                // The layout root must be a ConstraintLayout, or this cast throws
                // ClassCastException.
                ConstraintLayout root = (ConstraintLayout) rootView;
                PayParams binding = new PayParams(
                        root,
                        ivDelete,
                        ivPhoto,
                        0);
                return new ImageViewHolder(binding);
            }
        }
        String name = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
