/*
 * Stores chosen option values in a map keyed by Option and feeds each entry into a MessageDigest
 * through that option's updater. Equality, hashing and the string form all follow the map alone.
 */
package app.options;

import app.collection.SimpleMap;
import app.util.LinkedMap;

import java.security.MessageDigest;

public final class Options implements Key{

    // 集合
    public final SimpleMap<Option<?>, Object> values = new LinkedMap<>();

    public void putAll(Options other) {
        values.putAll(other.values);
    }

    public <T> T get(Option<T> option) {
        // 使用 indexOfKey 判断是否包含该 Option
        boolean containsKey = values.indexOfKey(option) >= 0;
        // 包含则返回已设置的值，否则返回 Option 的默认值
        return containsKey ? (T) values.getOrDefault(option, null) : option.value;
    }

    @Override
    public void updateDigest(MessageDigest messageDigest) {
        // 按索引遍历键值对
        for (int i = 0; i < values.size; i++) {
            // 直接通过索引获取键
            Option<Object> option = (Option<Object>) values.keyAt(i);
            // 直接通过索引获取值
            Object value = values.valueAt(i);
            // 首次使用时缓存键的字节数据
            if (option.cachedKeyBytes == null) {
                // The bytes are cached on the Option itself, so every Options that holds it reuses
                // them; a race between threads only recomputes identical bytes.
                option.cachedKeyBytes = option.key.getBytes(Key.CHARSET);
            }
            // 注入 Option 的 Updater 到摘要
            option.updater.update(
                    option.cachedKeyBytes,
                    value,
                    messageDigest
            );
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Options) {
            Options other = (Options) o;
            return values.equals(other.values);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {
        return "Options{" +
                "values=" + values +
                '}';
    }
}
