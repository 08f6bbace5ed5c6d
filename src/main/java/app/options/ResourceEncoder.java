package app.options;

import a3.w_2;

/**
 * 资源编码器接口。
 * 扩展自 [Encoder]，专门用于编码资源对象，并附带编码策略 [EncodeStrategy]。
 *
 * @param <T> 泛型参数，表示该编码器处理的资源数据类型。
 */
public interface ResourceEncoder<T> extends Encoder<w_2<T>> {
    /**
     * 获取编码策略。
     *
     * @param options 配置选项。
     * @return 编码策略，指示当前编码器使用的编码方式。
     */
    EncodeStrategy getEncodeStrategy(Options options);
}
