/*
 * Binds a review together with its inline replies as one list row, for use as an AdapterDelegate.
 * createViewHolder inflates the row layout, resolves each required child view and wraps them in a
 * ReviewWithReplyBinding inside a ReviewWithReplyViewHolder, whose constructor sets up the nested
 * image grid once. bind fills the review fields, then either hides the reply list or fills it: it
 * shows the load-more label only while fewer replies are loaded than the total, builds styled text
 * for the loaded replies and hooks a ReviewReplyListener to the public clickHandler. That handler
 * is read at every bind and captured by the row's listeners.
 */
package app.detail;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import adapter.AdapterDelegate;
import adapter.BaseRecyclerAdapter;
import databinding.GameDetailReplyListViewLayoutBinding;
import app.binding.ReviewWithReplyBinding;
import app.review.ReviewActionHandler;
import app.ui.GridSpacingDecoration;
import image.AvatarLoaderKt;
import util.DimensionUtils;

import com.belvitec.game.app.R;
import com.belvitec.game.app.bean.ReplyItem;
import com.belvitec.game.app.bean.ReviewItem;
import com.belvitec.game.app.ui.widget.RatingView;
import com.belvitec.game.app.ui.widget.reply.ReplyListView;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

public final class ReviewWithReplyAdapter implements AdapterDelegate {
    /**
     * Shared by all rows; bind copies it onto the holder and into each listener, so a new value
     * reaches only rows bound afterwards.
     */
    public ReviewActionHandler clickHandler;
    
    /**
     * Fills a recycled row for one review; every view that varies between reviews is set again,
     * including the reply list's visibility.
     */
    @Override
    public void bind(Object data, RecyclerView.ViewHolder holder, int position, int itemCount) {
        // data must be a ReviewItem or null; null leaves the row untouched.
        final ReviewItem item = (ReviewItem) data;
        final ReviewWithReplyViewHolder viewHolder = (ReviewWithReplyViewHolder) holder;
        if (item != null) {
            final ReviewActionHandler clickHandler = this.clickHandler;
            // The holder keeps the handler that was current at this bind.
            viewHolder.clickHandler = clickHandler;
            viewHolder.imageAdapter.setItems(item.getEvaluateImg());
            ImageView ivUserAvatar = viewHolder.binding.ivUserAvatar;
            Intrinsics.checkNotNullExpressionValue(ivUserAvatar, "viewBinding.ivUserAvatar");
            // The avatar goes through the shared avatar loader rather than calling Glide directly.
            AvatarLoaderKt.loadAvatar(ivUserAvatar, item.getAvatar());
            viewHolder.binding.ratingView.setScore(item.getScore());
            viewHolder.binding.tvNick.setText(item.getUsername());
            viewHolder.binding.tvContent.setText(item.getEvaluate());
            viewHolder.binding.tvTime.setText(item.getTime());
            // String.valueOf keeps setText from treating the count as a string resource id.
            viewHolder.binding.tvComments.setText(String.valueOf(item.getReplyNum()));
            viewHolder.binding.tvLikes.setText(String.valueOf(item.getFabulousNum()));
            ImageView likesImage = viewHolder.binding.ivLikes;
            // Both branches set an icon, so a reused row never shows the previous review's like
            // state.
            if (item.isFabulous()) {
                likesImage.setImageResource(R.drawable.game_icon_game_detail_likes_sel);
            } else {
                likesImage.setImageResource(R.drawable.game_icon_game_detail_likes_unsel);
            }
            
            // Listeners are rebuilt on each bind so they hold this item and the current handler.
            viewHolder.binding.ivComments.setOnClickListener(new ReviewAltClickListener(clickHandler, item, 1));
            viewHolder.binding.ivLikes.setOnClickListener(new ReviewClickListener(clickHandler, item, 1));
            
            // getReply must return a list, not null. Hiding the reply list when it is empty stops
            // a reused row from showing another review's replies.
            if (item.getReply().isEmpty()) {
                viewHolder.binding.replyListView.setVisibility(View.GONE);
            } else {
                viewHolder.binding.replyListView.setVisibility(View.VISIBLE);
                ReplyListView replyListView = viewHolder.binding.replyListView;
                // Throws NullPointerException if the binding lacks the reply list view, which
                // createViewHolder already rejects.
                Objects.requireNonNull(replyListView);
                // The label appears only while some replies are not loaded yet: with 2 loaded and
                // a reply count of 5 it shows; with 5 of 5 it hides.
                if (item.getReply().size() < item.getReplyNum()) {
                    GameDetailReplyListViewLayoutBinding replyListBinding = replyListView.binding;
                    // binding is a field of ReplyListView that can be unset; each such branch ends
                    // in an UninitializedPropertyAccessException for viewBinding.
                    if (replyListBinding != null) {
                        replyListBinding.tvMore.setVisibility(View.VISIBLE);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                        // Never reached, because the call above always throws.
                        throw null;
                    }
                } else {
                    GameDetailReplyListViewLayoutBinding replyListBinding2 = replyListView.binding;
                    if (replyListBinding2 != null) {
                        replyListBinding2.tvMore.setVisibility(View.GONE);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                        throw null;
                    }
                }
                GameDetailReplyListViewLayoutBinding replyListBinding3 = replyListView.binding;
                if (replyListBinding3 != null) {
                    // The label is a fixed prefix character, the total reply count and a fixed
                    // suffix ending in '>'; a count of 12 puts 12 between them.
                    replyListBinding3.tvMore.setText(new StringBuilder().append('\u5171').append(item.getReplyNum()).append("\u6761\u56de\u590d>").toString());
                    GameDetailReplyListViewLayoutBinding replyListBinding4 = replyListView.binding;
                    if (replyListBinding4 != null) {
                        // The tap handler asks replyListView for its load-more listener at tap
                        // time, so it uses the ReviewReplyListener set at the end of this bind.
                        // The next bind shows the label again if replies are still missing.
                        replyListBinding4.tvMore.setOnClickListener(v -> {
                            // Hides the label before notifying, so it cannot be tapped twice.
                            v.setVisibility(View.GONE);
                            if (replyListView.getLoadMoreClickListener() != null) {
                                replyListView.getLoadMoreClickListener().onLoadMoreClick(item);
                            }
                        });
                        GameDetailReplyListViewLayoutBinding replyListBinding5 = replyListView.binding;
                        if (replyListBinding5 != null) {
                            // This is the reply list's own content text, not the review's
                            // tvContent.
                            TextView textView = replyListBinding5.tvContent;
                                // #333333 for the two names, #999999 for the word between them.
                                int color = Color.parseColor("#333333");
                                int color2 = Color.parseColor("#999999");
                                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                                // Each reply adds four pieces in order: the replier's name in bold
                                // #333333, a connecting word in #999999, the replied-to name plus
                                // a newline in bold #333333, and the reply text plus a newline at
                                // 1.2 times size. Two replies give four lines, the last one ending
                                // in a newline.
                                for (ReplyItem replyItem : item.getReply()) {
                                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(color);
                                    // Each start offset is taken before its append, so the span
                                    // set afterwards covers exactly the new text; length and
                                    // length2 hold the same value.
                                    int length = spannableStringBuilder.length();
                                    StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
                                    int length2 = spannableStringBuilder.length();
                                    spannableStringBuilder.append(replyItem.getUsername());
                                    // With SPAN_INCLUSIVE_EXCLUSIVE, text
                                    // appended at a span's end is not covered by it. Later parts
                                    // therefore do not inherit bold or colour.
                                    spannableStringBuilder.setSpan(styleSpan, length2, spannableStringBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                    spannableStringBuilder.setSpan(foregroundColorSpan, length, spannableStringBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                    ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(color2);
                                    int length3 = spannableStringBuilder.length();
                                    spannableStringBuilder.append(" \u56de\u590d ");
                                    spannableStringBuilder.setSpan(foregroundColorSpan2, length3, spannableStringBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                    ForegroundColorSpan foregroundColorSpan3 = new ForegroundColorSpan(color);
                                    int length4 = spannableStringBuilder.length();
                                    StyleSpan styleSpan2 = new StyleSpan(Typeface.BOLD);
                                    int length5 = spannableStringBuilder.length();
                                    // stringPlus turns a null name into the text null before the
                                    // newline.
                                    spannableStringBuilder.append(Intrinsics.stringPlus(replyItem.getBeReplyUsername(), "\n"));
                                    spannableStringBuilder.setSpan(styleSpan2, length5, spannableStringBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                    spannableStringBuilder.setSpan(foregroundColorSpan3, length4, spannableStringBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                    // Reply text is drawn 20 percent larger than the surrounding
                                    // text size.
                                    RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(1.2f);
                                    int length6 = spannableStringBuilder.length();
                                    spannableStringBuilder.append(Intrinsics.stringPlus(replyItem.getReply(), "\n"));
                                    spannableStringBuilder.setSpan(relativeSizeSpan, length6, spannableStringBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                }
                            // Hands the view an immutable copy of the built text.
                            textView.setText(new SpannedString(spannableStringBuilder));
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("viewBinding");
                    throw null;
                }
                // Set only when replies exist; each such bind replaces the listener so it holds
                // the handler current at that bind. Rows without replies keep any earlier
                // listener, but their list is hidden.
                viewHolder.binding.replyListView.setLoadMoreClickListener(new ReviewReplyListener(clickHandler));
            }
        }
    }
    
    /**
     * Works like ReviewAdapter.onCreateViewHolder but for the reply layout, which adds
     * reply_list_view; child views are resolved in a fixed order and the first missing one throws
     * a NullPointerException naming its resource. viewType is not used.
     */
    @Override
    public RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView attaches the row itself.
        final View view = inflater.inflate(R.layout.game_detail_review_item_with_reply_layout, parent, false);
        final int viewId = R.id.divider_bottom;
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
                            final int viewId5 = R.id.reply_list_view;
                            // The reply list is a custom view whose own binding field is read in
                            // bind.
                            final ReplyListView replyListView = ViewBindings.findChildViewById(view, R.id.reply_list_view);
                            if (replyListView != null) {
                                final int viewId6 = R.id.rv_image;
                                final RecyclerView rvImage = ViewBindings.findChildViewById(view, R.id.rv_image);
                                if (rvImage != null) {
                                    final int viewId7 = R.id.tv_comments;
                                    final TextView tvComments = ViewBindings.findChildViewById(view, R.id.tv_comments);
                                    if (tvComments != null) {
                                        final int viewId8 = R.id.tv_content;
                                        final TextView tvContent = ViewBindings.findChildViewById(view, R.id.tv_content);
                                        if (tvContent != null) {
                                            final int viewId9 = R.id.tv_likes;
                                            final TextView tvLikes = ViewBindings.findChildViewById(view, R.id.tv_likes);
                                            if (tvLikes != null) {
                                                final int viewId10 = R.id.tv_nick;
                                                final TextView tvNick = ViewBindings.findChildViewById(view, R.id.tv_nick);
                                                if (tvNick != null) {
                                                    final int viewId11 = R.id.tv_review_title;
                                                    final TextView tvReviewTitle = ViewBindings.findChildViewById(view, R.id.tv_review_title);
                                                    if (tvReviewTitle != null) {
                                                        final int viewId12 = R.id.tv_time;
                                                        final TextView tvTime = ViewBindings.findChildViewById(view, R.id.tv_time);
                                                        if (tvTime != null) {
                                                            // The root must be a LinearLayout, or this cast
                                                            // throws.
                                                            final LinearLayout mLinearLayout = (LinearLayout) view;
                                                            ReviewWithReplyBinding binding = new ReviewWithReplyBinding(mLinearLayout,
                                                                    dividerBottom, ivComments, ivLikes, ivUserAvatar, ratingView, replyListView,
                                                                    rvImage, tvComments, tvContent, tvLikes, tvNick, tvReviewTitle, tvTime);
                                                            return new ReviewWithReplyViewHolder(binding);
                                                        } else {
                                                            // Message example: "Missing required view with ID:
                                                            // <package>:id/tv_time", since getResourceName
                                                            // returns package:type/entry.
                                                            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId12)));
                                                        }
                                                    } else {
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
     * Builds the row's nested three-column image grid once, so bind only swaps the image list.
     */
    public static final class ReviewWithReplyViewHolder extends RecyclerView.ViewHolder {
        public final ReviewWithReplyBinding binding;
        /**
         * Nested grid adapter fed from the review's image list in bind.
         */
        public final BaseRecyclerAdapter<String, ReviewImageAdapter.ReviewImageViewHolder> imageAdapter;
        public static final int DEFAULT_POSITION = 0;
        /**
         * Handler recorded by bind; it is not final because each rebind can change it.
         */
        public ReviewActionHandler clickHandler;
        
        public ReviewWithReplyViewHolder(ReviewWithReplyBinding binding) {
            super(binding.root);
            this.binding = binding;
            // Context for the grid's layout manager.
            Context mContext = this.itemView.getContext();
            // The image delegate receives the shared no-op action as its click callback.
            final ReviewImageAdapter imageAdapterDelegate = new ReviewImageAdapter(ReplyImageNoOpAction.INSTANCE);
            binding.rvImage.setLayoutManager(new GridLayoutManager(mContext, 3));
            // 10 dp of spacing between cells, converted to pixels.
            final int space = DimensionUtils.dpToPx(10);
            // Added here rather than in bind, since each addItemDecoration call appends another
            // decoration.
            binding.rvImage.addItemDecoration(new GridSpacingDecoration(3, space, false));
            // Starts with a null list; ReplyImageItemComparator matches image strings by equality.
            this.imageAdapter = new BaseRecyclerAdapter<>(null, imageAdapterDelegate, new ReplyImageItemComparator());
            binding.rvImage.setAdapter(imageAdapter);
        }
    }
}
