/*
 * Holds one shared one-argument function for review-row image grids that casts its argument to
 * Number, reads its int value and returns Unit with no other effect.
 */
package app.detail;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * 评论图片点击事件（无实际操作）
 */
public final class ReviewImageNoOpAction extends Lambda implements Function1 {
    public static final ReviewImageNoOpAction INSTANCE = new ReviewImageNoOpAction();
    
    public ReviewImageNoOpAction() {
        super(1);
    }
    
    @Override
    public Object invoke(Object position) {
        ((Number) position).intValue();
        return Unit.INSTANCE;
    }
}
