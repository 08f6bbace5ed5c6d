/*
 * Matches two cells of the review image grid by casting both to String and applying null-safe
 * equality for identity and contents alike, so a changed string counts as a new item.
 */
package app.detail;

import adapter.BaseRecyclerAdapter;

import kotlin.jvm.internal.Intrinsics;

/**
 * 评论图片项比较器
 */
public final class ReviewImageItemComparator implements BaseRecyclerAdapter.ItemComparator {
    
    @Override
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        return Intrinsics.areEqual((String) oldItem, (String) newItem);
    }
    
    @Override
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
        return Intrinsics.areEqual((String) oldItem, (String) newItem);
    }
}
