/*
 * Shows comment images in a RecyclerView. createViewHolder inflates the item layout, finds the
 * delete and photo ImageViews, and wraps them in a binding that ImageViewHolder holds. bind then
 * fills that holder from a CommentImageBean. An empty URL shows a fixed drawable with no delete
 * icon, and any other URL loads the image with rounded corners. Both views report clicks to
 * onItemAction with the holder's current adapter position, passing true for the delete icon and
 * false for the photo.
 */
package app.comment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

import image.ImageLoaders;
import util.DimensionUtils;

import com.belvitec.game.app.R;
import com.belvitec.game.app.bean.CommentImageBean;

import app.binding.CommentImageItemBinding;

import adapter.AdapterDelegate;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

public final class CommentImageAdapter implements AdapterDelegate {
    /**
     * Called with the adapter position and a flag that is true for a delete tap and false for a
     * photo tap.
     */
    public final Function2<Integer, Boolean, Unit> onItemAction;

    public CommentImageAdapter(Function2<? super Integer, ? super Boolean, Unit> onItemAction) {
        this.onItemAction = (Function2<Integer, Boolean, Unit>) onItemAction;
    }

    public static final class ImageViewHolder extends RecyclerView.ViewHolder {
        public static final int viewType = 0;
        public final CommentImageItemBinding binding;

        public ImageViewHolder(CommentImageItemBinding viewBinding) {
            super(viewBinding.root);
            binding = viewBinding;
        }
    }

    @Override
    public void bind(Object item, RecyclerView.ViewHolder holder, int position, int itemCount) {
        CommentImageBean imageBean = (CommentImageBean) item;
        ImageViewHolder realHolder = (ImageViewHolder) holder;
        Intrinsics.checkNotNullParameter(realHolder, "holder");
        // A null item is skipped, so the holder keeps the views and listeners it had from its
        // previous bind.
        if (imageBean != null) {
            Function2<Integer, Boolean, Unit> clickAction = this.onItemAction;
            Intrinsics.checkNotNullParameter(clickAction, "clickAction");
            boolean flag = imageBean.getUrl().length() == 0;
            // An empty URL also hides the delete icon, so that entry can only be tapped as a
            // photo.
            if (flag) {
                realHolder.binding.ivDelete.setVisibility(View.GONE);
                realHolder.binding.ivPhoto.setImageResource(R.drawable.game_icon_comment_publish_photo);
            } else {
                realHolder.binding.ivDelete.setVisibility(View.VISIBLE);
                ImageView ivPhoto = realHolder.binding.ivPhoto;
                Intrinsics.checkNotNullExpressionValue(ivPhoto, "viewBinding.ivPhoto");
                // The corner radius is 8 dp converted to pixels, so it scales with screen density.
                ImageLoaders.loadRounded(ivPhoto, imageBean.getUrl(), DimensionUtils.INSTANCE.dpToPx(8));
            }
            // The position is read when the click happens rather than at bind time, so the
            // callback gets the item's current index even if the list has shifted since binding.
            realHolder.binding.ivDelete.setOnClickListener(v -> clickAction.invoke(realHolder.getAdapterPosition(), true));
            realHolder.binding.ivPhoto.setOnClickListener(v -> clickAction.invoke(realHolder.getAdapterPosition(), false));
        }

    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {

        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Intrinsics.checkNotNullParameter(parent, "parent");
        View rootView = inflater.inflate(R.layout.game_comment_page_image_item_layout, parent, false);
        // missingId tracks the lookup in progress, so the exception names the first view not
        // found: if iv_delete is present but iv_photo is not, the message names iv_photo.
        int missingId = R.id.iv_delete;
        ImageView ivDelete = ViewBindings.findChildViewById(rootView, R.id.iv_delete);
        if(ivDelete != null) {
            missingId = R.id.iv_photo;
            ImageView ivPhoto = ViewBindings.findChildViewById(rootView, R.id.iv_photo);
            if(ivPhoto != null) {
                // The cast requires the layout's root view to be a ConstraintLayout.
                ConstraintLayout root = (ConstraintLayout) rootView;
                CommentImageItemBinding binding = new CommentImageItemBinding(
                        root,
                        ivDelete,
                        ivPhoto);
                return new ImageViewHolder(binding);
            }
        }
        String name = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
