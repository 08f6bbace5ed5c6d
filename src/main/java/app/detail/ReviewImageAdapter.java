/*
 * Binds one image string per cell of a review's nested image grid. createViewHolder inflates the
 * cell layout, requires its photo view and wraps both in a SimpleLayoutBinding inside a
 * ReviewImageViewHolder; bind casts the data to String, loads it with rounded corners and sets a
 * fresh click listener. The click callback is fixed at construction.
 */
package app.detail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import adapter.AdapterDelegate;
import app.binding.SimpleLayoutBinding;
import image.ImageLoaders;
import util.DimensionUtils;

import com.belvitec.game.app.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * 评论图片适配器委托类
 * 用于显示评论中的图片
 * 使用DimensionUtils进行尺寸计算和图片加载
 */
public final class ReviewImageAdapter implements AdapterDelegate {
    /**
     * Callback given at construction; both row holders in this package pass a no-op action.
     */
    public final Function1<Integer, Unit> onImageClick;
    
    public ReviewImageAdapter(Function1<? super Integer, Unit> onImageClick) {
        // The cast only narrows the generic type and is not checked at run time.
        this.onImageClick = (Function1<Integer, Unit>) onImageClick;
    }
    
    /**
     * Receives one image string and its holder; position and itemCount are not used.
     */
    @Override
    public void bind(Object data, RecyclerView.ViewHolder holder, int position, int itemCount) {
        final String imageUrl = (String) data;
        final ReviewImageViewHolder viewHolder = (ReviewImageViewHolder) holder;
        // A null entry binds nothing, leaving the image and listener from the holder's previous
        // use.
        if (imageUrl != null) {
            // Throws if onImageClick is null.
            Intrinsics.checkNotNullParameter(onImageClick, "clickAction");
            // child is the photo view that createViewHolder placed in the binding.
            ImageView ivPhoto = (ImageView) viewHolder.binding.child;
            Intrinsics.checkNotNullExpressionValue(ivPhoto, "viewBinding.ivPhoto");
            // Corner radius of 8 dp, converted to pixels.
            ImageLoaders.loadRounded(ivPhoto, imageUrl, DimensionUtils.dpToPx(8));
            ((ImageView) viewHolder.binding.child).setOnClickListener(new cn.jzvd.ClickDispatcher(viewHolder, imageUrl, 4));
        }
    }
    
    /**
     * viewType is not used; every cell has the same layout.
     */
    @Override
    public RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Intrinsics.checkNotNullParameter(parent, "parent");
        final View view = inflater.inflate(R.layout.game_review_page_image_item_layout, parent, false);
        final int viewId = R.id.iv_photo;
        final ImageView ivPhoto = ViewBindings.findChildViewById(view, R.id.iv_photo);
        // A layout without iv_photo fails here, with the resource name in the message.
        if (ivPhoto == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        }
        // The cell layout's root must be a ConstraintLayout, or this cast throws.
        final ConstraintLayout mConstraintLayout = (ConstraintLayout) view;
        SimpleLayoutBinding binding = new SimpleLayoutBinding(mConstraintLayout, ivPhoto, 0);
        return new ReviewImageViewHolder(binding);
    }
    
    /**
     * 评论图片ViewHolder
     */
    public static final class ReviewImageViewHolder extends RecyclerView.ViewHolder {
        public final SimpleLayoutBinding binding;
        /**
         * Context of the item view, captured once when the holder is made.
         */
        public final Context context;
        public static final int DEFAULT_POSITION = 0;
        
        public ReviewImageViewHolder(SimpleLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            this.context = itemView.getContext();
        }
    }
}
