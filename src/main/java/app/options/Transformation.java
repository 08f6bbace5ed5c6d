package app.options;

import a3.w_2;

import android.content.Context;

/**
 * 资源变换接口。
 * 定义对资源进行处理的操作。
 *
 * @param <T> 泛型参数，表示需要变换的资源类型。
 */
public interface Transformation<T> extends Key {

    /**
     * 对传入的资源进行变换处理。
     *
     * @param context 上下文。
     * @param resource 待变换的原始资源。
     * @param outputWidth 期望变换后资源的输出宽度，单位像素。
     * @param outputHeight 期望变换后资源的输出高度，单位像素。
     * @return 变换后的资源。
     */
    w_2<T> transform(Context context,
                     w_2<T> resource,
                     int outputWidth,
                     int outputHeight);
}
