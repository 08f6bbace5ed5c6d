/*
 * Shows a list of ReviewItem reviews as RecyclerView rows, each with avatar, rating, text, counts,
 * like state and a nested three-column image grid. onCreateViewHolder inflates the row layout,
 * looks up every required child view and wraps them in a ReviewItemBinding inside a
 * ReviewViewHolder, whose constructor builds the nested grid once. onBindViewHolder then reads the
 * public reviewItems list and clickHandler, fills the views and attaches new comment and like
 * listeners that carry the handler and the item. Nothing in this class refreshes rows when
 * reviewItems is reassigned.
 */
package app.detail;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import adapter.BaseRecyclerAdapter;
import app.binding.ReviewItemBinding;
import android.view.LayoutInflater;
import app.review.ReviewActionHandler;
import app.ui.GridSpacingDecoration;
import util.DimensionUtils;

import com.bumptech.glide.Glide;
import com.belvitec.game.app.R;
import com.belvitec.game.app.bean.ReviewItem;
import com.belvitec.game.app.ui.widget.RatingView;

import java.util.List;

public final class ReviewAdapter extends RecyclerView.Adapter {
    
    /**
     * Rows shown by the adapter; null counts as zero rows and is also tolerated in
     * onBindViewHolder, where it leaves the row untouched. Bound positions must be below its size.
     */
    public List<ReviewItem> reviewItems;
    /**
     * Handler passed into each row's comment and like listeners; it is read at bind time, so
     * replacing it affects only rows bound afterwards.
     */
    public ReviewActionHandler clickHandler;
    /**
     * Compares reviews by id and by their displayed fields, as defined in ReviewDiffCallback.
     */
    public final ReviewDiffCallback diffCallback = new ReviewDiffCallback();
    
    /**
     * Fills one row from reviewItems at position i; holders are reused, so every view that differs
     * between reviews is set again here.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // onCreateViewHolder only returns ReviewViewHolder, so this cast holds for holders this
        // adapter created.
        final ReviewViewHolder viewHolder = (ReviewViewHolder) holder;
        ReviewItem item;
        List<ReviewItem> mDataList = reviewItems;
        // With no list the item stays null and the row is left as it was.
        if (mDataList == null) {
            item = null;
        } else {
            item = mDataList.get(i);
        }
        if (item != null) {
            // Read once so both listeners below capture the same handler value.
            final ReviewActionHandler clickHandler = this.clickHandler;
            Glide.with(viewHolder.binding.ivUserAvatar).load(item.getAvatar()).into(viewHolder.binding.ivUserAvatar);
            // Hands this review's image list to the nested grid adapter built in the holder
            // constructor.
            viewHolder.imageAdapter.setItems(item.getEvaluateImg());
            viewHolder.binding.ratingView.setScore(item.getScore());
            viewHolder.binding.tvNick.setText(item.getUsername());
            viewHolder.binding.tvContent.setText(item.getEvaluate());
            viewHolder.binding.tvTime.setText(item.getTime());
            // Counts go through String.valueOf because TextView.setText with an int looks up a
            // string resource instead of printing the number.
            viewHolder.binding.tvComments.setText(String.valueOf(item.getReplyNum()));
            viewHolder.binding.tvLikes.setText(String.valueOf(item.getFabulousNum()));
            ImageView likesImage = viewHolder.binding.ivLikes;
            // Both branches set an icon, so a recycled row never keeps the previous review's like
            // state.
            if (item.isFabulous()) {
                likesImage.setImageResource(R.drawable.game_icon_game_detail_likes_sel);
            } else {
                likesImage.setImageResource(R.drawable.game_icon_game_detail_likes_unsel);
            }
            
            // New listeners are made on every bind, each holding the current handler and item, so
            // a recycled row does not act on the review it showed before.
            viewHolder.binding.ivComments.setOnClickListener(new ReviewClickListener(clickHandler, item, 0));
            viewHolder.binding.ivLikes.setOnClickListener(new ReviewAltClickListener(clickHandler, item, 0));
            
            // 仅第一条评论显示标题
            boolean isFirst = i == 0;
            // Setting GONE in the other case matters because a view first bound at position 0 can
            // be recycled to another position.
            viewHolder.binding.tvReviewTitle.setVisibility(isFirst ? View.VISIBLE : View.GONE);
        }
    }
    
    /**
     * Zero rows while reviewItems is null.
     */
    @Override
    public int getItemCount() {
        return reviewItems == null ? 0 : reviewItems.size();
    }
    
    /**
     * Inflates one row and resolves its child views in a fixed order; the first one absent from
     * the layout aborts with a NullPointerException naming its resource. viewType is not used,
     * since every row has the same layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent supplies layout parameters, while attachToRoot false leaves attaching the row
        // to RecyclerView.
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.game_detail_review_item_layout, parent, false);
        final int viewId = R.id.divider_bottom;
        // findChildViewById searches the inflated view's hierarchy and returns null when no view
        // carries the id.
        final View dividerBottom = ViewBindings.findChildViewById(view, R.id.divider_bottom);
        if (dividerBottom != null) {
            final int viewId1 = R.id.iv_comments;
            final ImageView ivComments = ViewBindings.findChildViewById(view, R.id.iv_comments);
            if (ivComments != null) {
                final int viewId2 = R.id.iv_likes;
                final ImageView ivLikes = ViewBindings.findChildViewById(view, R.id.iv_likes);
                if (ivLikes != null) {
                    final int viewId3 = R.id.iv_user_avatar;
                    final ImageView ivUserAvatar = ViewBindings.findChildViewById(view, R.id.iv_user_avatar);
                    if (ivUserAvatar != null) {
                        final int viewId4 = R.id.rating_view;
                        final RatingView ratingView = ViewBindings.findChildViewById(view, R.id.rating_view);
                        if (ratingView != null) {
                            final int viewId5 = R.id.rv_image;
                            final RecyclerView rvImage = ViewBindings.findChildViewById(view, R.id.rv_image);
                            if (rvImage != null) {
                                final int viewId6 = R.id.tv_comments;
                                final TextView tvComments = ViewBindings.findChildViewById(view, R.id.tv_comments);
                                if (tvComments != null) {
                                    final int viewId7 = R.id.tv_content;
                                    final TextView tvContent = ViewBindings.findChildViewById(view, R.id.tv_content);
                                    if (tvContent != null) {
                                        final int viewId8 = R.id.tv_likes;
                                        final TextView tvLikes = ViewBindings.findChildViewById(view, R.id.tv_likes);
                                        if (tvLikes != null) {
                                            final int viewId9 = R.id.tv_nick;
                                            final TextView tvNick = ViewBindings.findChildViewById(view, R.id.tv_nick);
                                            if (tvNick != null) {
                                                final int viewId10 = R.id.tv_review_title;
                                                final TextView tvReviewTitle = ViewBindings.findChildViewById(view, R.id.tv_review_title);
                                                if (tvReviewTitle != null) {
                                                    final int viewId11 = R.id.tv_time;
                                                    final TextView tvTime = ViewBindings.findChildViewById(view, R.id.tv_time);
                                                    if (tvTime != null) {
                                                        // The layout's root must be a LinearLayout, or this
                                                        // cast throws ClassCastException.
                                                        final LinearLayout mLinearLayout = (LinearLayout) view;
                                                        ReviewItemBinding binding = new ReviewItemBinding(mLinearLayout,
                                                                dividerBottom, ivComments, ivLikes, ivUserAvatar, ratingView,
                                                                rvImage, tvComments, tvContent, tvLikes, tvNick, tvReviewTitle, tvTime);
                                                        return new ReviewViewHolder(binding);
                                                    } else {
                                                        // getResourceName gives package:type/entry, so a
                                                        // missing time view reads as "Missing required view
                                                        // with ID: <package>:id/tv_time".
                                                        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId11)));
                                                    }
                                                } else {
                                                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId10)));
                                                }
                                            } else {
                                                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId9)));
                                            }
                                        } else {
                                            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId8)));
                                        }
                                    } else {
                                        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId7)));
                                    }
                                } else {
                                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId6)));
                                }
                            } else {
                                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId5)));
                            }
                        } else {
                            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId4)));
                        }
                    } else {
                        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId3)));
                    }
                } else {
                    throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId2)));
                }
            } else {
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId1)));
            }
        } else {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
        }
    }
    
    /**
     * Holds the row binding and a nested image grid that is configured once here, so binding a row
     * only needs to pass a new image list.
     */
    public static final class ReviewViewHolder extends RecyclerView.ViewHolder {
        /**
         * Adapter for the nested grid, typed to String image entries and ReviewImageViewHolder.
         */
        public final BaseRecyclerAdapter<String, ReviewImageAdapter.ReviewImageViewHolder> imageAdapter;
        public final ReviewItemBinding binding;
        
        public ReviewViewHolder(ReviewItemBinding binding) {
            super(binding.root);
            this.binding = binding;
            final Context mContext = this.itemView.getContext();
            // The image delegate gets the shared no-op action as its click callback.
            final ReviewImageAdapter imageAdapterDelegate = new ReviewImageAdapter(ReviewImageNoOpAction.INSTANCE);
            // Three columns, matching the span count passed to GridSpacingDecoration below.
            binding.rvImage.setLayoutManager(new GridLayoutManager(mContext, 3));
            // Spacing of 10 dp, converted to pixels for the decoration.
            final int space = DimensionUtils.dpToPx(10);
            // Added in the constructor because addItemDecoration appends; adding it on every bind
            // would stack spacing each time the holder is reused.
            binding.rvImage.addItemDecoration(new GridSpacingDecoration(3, space, false));
            // Starts with a null list until the first bind supplies images;
            // ReviewImageItemComparator matches entries by string equality.
            this.imageAdapter = new BaseRecyclerAdapter<>(null, imageAdapterDelegate, new ReviewImageItemComparator());
            binding.rvImage.setAdapter(imageAdapter);
        }
    }
}
