package app.intercept;

import android.content.Context;
import android.os.Bundle;

/**
 * 拦截器抽象类
 */
public abstract class ActionInterceptor {

    /**
     * 判断是否拦截
     *
     * @return true=有拦截，false=无拦截
     */
    public abstract boolean onIntercept(Context context, Bundle extras);
}
