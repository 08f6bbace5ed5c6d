package app.options;

import a3.w_2;

import java.io.IOException;

/**
 * handles reports whether decode can take this source. Both methods may throw IOException, and
 * width and height are pixel targets.
 */
public interface ResourceDecoder<T, Z> {

    /**
     * 判断当前解码器是否能处理给定的源数据。
     *
     * @param source  待处理的源数据。
     * @param options 配置选项。
     * @return 若能处理该数据源则返回 true，否则返回 false。
     * @throws IOException 若判断过程中发生 I/O 异常。
     */
    boolean handles(T source, Options options) throws IOException;

    /**
     * 将源数据解码为资源对象。
     *
     * @param source  待解码的源数据。
     * @param width     目标宽度（像素）。
     * @param height    目标高度（像素）。
     * @param options 配置选项。
     * @return 解码后的资源对象。
     * @throws IOException 若解码过程中发生 I/O 异常。
     */
    w_2<Z> decode(T source, int width, int height, Options options)
            throws IOException;
}
