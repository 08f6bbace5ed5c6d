/*
 * Decides whether two entries of the reply-row image grid match: each is cast to String and
 * compared with Kotlin's null-safe equality, so the same string serves as both item key and
 * content.
 */
package app.detail;

import adapter.BaseRecyclerAdapter;

import kotlin.jvm.internal.Intrinsics;

/**
 * 带回复评论的图片项比较器
 */
public final class ReplyImageItemComparator implements BaseRecyclerAdapter.ItemComparator {
    
    @Override
    public boolean areItemsTheSame(Object oldItem, Object newItem) {
        return Intrinsics.areEqual((String) oldItem, (String) newItem);
    }
    
    @Override
    public boolean areContentsTheSame(Object oldItem, Object newItem) {
        return Intrinsics.areEqual((String) oldItem, (String) newItem);
    }
}
