/*
 * Provides one shared one-argument Kotlin function that casts its argument to Number, reads the
 * int value and returns Unit with no other effect; reply-row image grids receive INSTANCE as their
 * click action.
 */
package app.detail;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * 带回复评论的图片点击事件（无实际操作）
 */
public final class ReplyImageNoOpAction extends Lambda implements Function1 {
    public static final ReplyImageNoOpAction INSTANCE = new ReplyImageNoOpAction();
    
    public ReplyImageNoOpAction() {
        super(1);
    }
    
    @Override
    public Object invoke(Object position) {
        ((Number) position).intValue();
        return Unit.INSTANCE;
    }
}
