/*
 * Describes a typed option identified by a non-empty key, with a default value and an Updater that
 * feeds the key bytes and a value into a MessageDigest. Options looks values up by the key, falls
 * back to value when nothing is stored, and calls updater with key bytes cached on this object. of
 * and withValue attach a shared no-op updater, so options made that way add nothing to a digest.
 */
package app.options;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.util.Objects;

public final class Option<T> {

    public final T value;
    // 存储键
    public final String key;
    // 摘要更新器
    public final Updater<T> updater;
    // 键字节数据缓存
    public volatile byte[] cachedKeyBytes;
    public static final Updater<Object> EMPTY_UPDATER = new Updater<Object>() {
        @Override
        public void update(byte[] keyBytes, Object value,
                           MessageDigest messageDigest) {
            // Do nothing
        }
    };

    /**
     * 创建无默认值的 Option
     *
     * @param key 存储键
     */
    public static <T> Option<T> of(String key) {
        return new Option<>(key, null, Option.<T>emptyUpdater());
    }

    /**
     * 创建带默认值的 Option
     *
     * @param key   存储键
     * @param value 默认值
     */
    public static <T> Option<T> withValue(String key, T value) {
        return new Option<>(key, value, Option.<T>emptyUpdater());
    }

    public Option(String key, T value, Updater<T> updater) {
        // isEmpty covers both null and an empty string, so either key is rejected before any field
        // is set.
        if (TextUtils.isEmpty(key)) {
            throw new IllegalArgumentException("Must not be null or empty");
        }
        this.key = key;
        this.value = value;
        Objects.requireNonNull(updater, "Argument must not be null");
        this.updater = updater;
    }

    // 空更新器
    @SuppressWarnings("unchecked")
    private static <T> Updater<T> emptyUpdater() {
        return (Updater<T>) EMPTY_UPDATER;
    }

    /**
     * 判断两个 Option 是否相等（基于 key 相等）
     */
    @Override
    public boolean equals(Object o) {
        // Only the key counts: two options with the same key but different defaults or updaters
        // are equal and share one slot in Options.
        if (o instanceof Option) {
            Option<?> other = (Option<?>) o;
            return key.equals(other.key);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    @Override
    public String toString() {
        return "Option{" +
                "key='" + key + '\'' +
                '}';
    }

    /**
     * 摘要更新接口
     * @param <T> 值类型
     */
    public interface Updater<T> {
        void update(byte[] keyBytes, T value,
                    MessageDigest messageDigest);
    }
}
