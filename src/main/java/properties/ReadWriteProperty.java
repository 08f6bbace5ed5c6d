package properties;

import b9.k_2;

/**
 * setValue writes and getValue reads a value for a given owner and property.
 */
public interface ReadWriteProperty<T, V> {
  void setValue(T thisRef, k_2<?> property, V value);

  V getValue(T thisRef, k_2<?> property);
}
