/*
 * Tells a list differ whether two ReviewItem entries are the same review and whether anything it
 * shows has changed. Both methods map a null review to null values, so two null reviews compare
 * equal.
 */
package app.detail;

import com.belvitec.game.app.bean.ReviewItem;

import app.diff.DelegateDiffer;

import kotlin.jvm.internal.Intrinsics;

/**
 * 评论项差异回调
 */
public final class ReviewDiffCallback implements DelegateDiffer.DiffUtilCallback {
    /**
     * Same review when the ids are equal; a null review counts as a null id, so it also matches a
     * review whose id is null.
     */
    @Override
    public boolean areItemsTheSame(Object oldData, Object newData) {
        final ReviewItem oldReview = (ReviewItem) oldData;
        final ReviewItem newReview = (ReviewItem) newData;
        return Intrinsics.areEqual(oldReview == null ? null : oldReview.getId(), newReview == null ? null : newReview.getId());
    }
    
    /**
     * Unchanged only when every compared field matches, and && stops at the first difference.
     * Strings use TextUtils.equals and the other values Intrinsics.areEqual, both null-safe;
     * areEqual calls equals, so boxed numbers, flags and the image lists compare by value rather
     * than by reference.
     */
    @Override
    public boolean areContentsTheSame(Object oldData, Object newData) {
        final ReviewItem oldReview = (ReviewItem) oldData;
        final ReviewItem newReview = (ReviewItem) newData;
        return android.text.TextUtils.equals(oldReview == null ? null : oldReview.getAvatar(), newReview == null ? null : newReview.getAvatar()) &&
                android.text.TextUtils.equals(oldReview == null ? null : oldReview.getEvaluate(), newReview == null ? null : newReview.getEvaluate()) &&
                android.text.TextUtils.equals(oldReview == null ? null : oldReview.getTime(), newReview == null ? null : newReview.getTime()) &&
                android.text.TextUtils.equals(oldReview == null ? null : oldReview.getUsername(), newReview == null ? null : newReview.getUsername()) &&
                Intrinsics.areEqual(oldReview == null ? null : oldReview.isFabulous(), newReview == null ? null : newReview.isFabulous()) &&
                Intrinsics.areEqual(oldReview == null ? null : oldReview.getFabulousNum(), newReview == null ? null : newReview.getFabulousNum()) &&
                Intrinsics.areEqual(oldReview == null ? null : oldReview.getReplyNum(), newReview == null ? null : newReview.getReplyNum()) &&
                Intrinsics.areEqual(oldReview == null ? null : oldReview.getScore(), newReview == null ? null : newReview.getScore()) &&
                Intrinsics.areEqual(oldReview == null ? null : oldReview.getUid(), newReview == null ? null : newReview.getUid()) &&
                Intrinsics.areEqual(oldReview == null ? null : oldReview.getEvaluateImg(), newReview == null ? null : newReview.getEvaluateImg());
    }
}
