package app.options;

import a3.w_2;

import android.content.Context;

import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Collection;

/**
 * 支持将多个 [Transformation] 链式串联应用的复合变换实现。
 *
 * [MultiTransformation] 允许将多个 [Transformation] 链式串联应用，
 * 每个变换依次处理资源的输出结果，输出作为下一个变换的输入，
 * 最终返回最后一个变换的处理结果。
 *
 * @param <T> 泛型参数，表示变换操作处理的资源数据类型。
 */
public class MultiTransformation<T> implements Transformation<T> {

    // 存储需要串联的所有 Transformation 集合（支持任意数量）
    public final Collection<? extends Transformation<T>> transformations;

    /**
     * 初始化 [MultiTransformation]，传入多个需要串联的 [Transformation]。
     *
     * @param transformations 需要串联的 [Transformation] 集合，至少需要提供一个。
     */
    @SafeVarargs
    public MultiTransformation(Transformation<T>... transformations) {
        // An empty list is rejected here because transform starts from null and would return null
        // if there were no steps.
        if (transformations.length == 0) {
            throw new IllegalArgumentException("MultiTransformation must contain at least "
                    + "one Transformation");
        }
        // 将可变参数转换为 Collection 存储
        this.transformations = Arrays.asList(transformations);
    }

    /**
     * 更新消息摘要（MessageDigest），将所有串联的 [Transformation] 的摘要信息依次注入。
     *
     * @param messageDigest 用于更新摘要的 MessageDigest 实例。
     */
    @Override
    public void updateDigest(MessageDigest messageDigest) {
        // 遍历所有 Transformation，将它们的摘要依次注入
        for (Transformation<T> transformation : transformations) {
            // Steps feed the digest in list order, so the same transformations in another order
            // give a different key.
            transformation.updateDigest(messageDigest);
        }
    }

    /**
     * 应用串联的 [Transformation] 对资源进行链式变换。
     * 执行流程：
     * 1. 初始输入为原始资源，依次遍历每个 [Transformation]；
     * 2. 上一个 [Transformation] 的输出作为下一个的输入；
     * 3. 处理完成后回收中间资源，仅返回最终结果；
     * 4. 若没有变化（如 [Transformation] 直接返回原资源），则不回收初始资源。
     *
     * @param context       上下文。
     * @param resource      待变换的原始资源。
     * @param outputWidth   输出目标的宽度（像素），供 [Transformation] 参考尺寸要求。
     * @param outputHeight  输出目标的高度（像素），供 [Transformation] 参考尺寸要求。
     * @return 经过所有串联 [Transformation] 处理后的最终结果。
     */
    @Override
    public w_2<T> transform(Context context, w_2<T> resource, int outputWidth, int outputHeight) {
        w_2<T> previous = resource;
        // This null is only ever returned for an empty list, which the constructor forbids.
        w_2<T> transformed = null;
        // 遍历所有 Transformation，依次处理资源
        for (Transformation<T> transformation : transformations) {
            // 应用当前 Transformation，输入为上一个变换的输出，或初始资源
            transformed = transformation.transform(context, previous, outputWidth, outputHeight);
            // 回收中间结果：
            // - 当前输入不为空
            if (previous != null
                    // - 排除初始资源
                    && !previous.equals(resource)
                    // - 排除 transform 直接返回原资源的情况
                    && !previous.equals(transformed)) {
                // Only results made by earlier steps are released. The caller's input and any
                // result a step passed straight through are kept. For steps A, B and C, where B
                // returns its input: A's output a survives B, then is released once C returns a
                // new c, and c is returned.
                previous.d();
            }
            // 下一次循环的输入为当前输出
            previous = transformed;
        }
        // 返回最终处理结果
        return transformed;
    }

    /**
     * 判断当前 [MultiTransformation] 与另一个对象是否相等。
     * 仅当对象类型相同且存储的 Transformation 集合相等时，才视为相等。
     *
     * @param other 待比较的其他对象。
     * @return 若相等则返回 true，否则 false。
     */
    @Override
    public boolean equals(Object other) {
        // The list is compared in order, element by element, so the same steps in another order
        // are not equal.
        if (other instanceof MultiTransformation) {
            // 将比较对象转换为 MultiTransformation 类型
            MultiTransformation<?> that = (MultiTransformation<?>) other;
            // 比较内部 Transformation 集合（依赖 Collection 的 equals 方法）
            return transformations.equals(that.transformations);
        }
        // 类型不匹配（如与普通 Transformation 或其他对象比较）则不相等
        return false;
    }

    /**
     * 生成 [MultiTransformation] 的哈希值。
     * 哈希值由内部 Transformation 集合的哈希值决定。
     *
     * @return 基于所有串联 Transformation 生成的哈希值。
     */
    @Override
    public int hashCode() {
        // Matches equals: both follow the ordered list.
        return transformations.hashCode();
    }

}
