package x8;

import b9.k_2;

/**
 * a writes and b reads a value for a given owner and property.
 */
public interface b<T, V> {
  void a(T thisRef, k_2<?> property, V value);

  V b(T thisRef, k_2<?> property);
}
