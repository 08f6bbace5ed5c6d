package properties;

import b9.k_2;

import v8.i_2;

public abstract class ObservableProperty<V> implements ReadWriteProperty<Object, V> {
  public V value;

  public ObservableProperty(V initialValue) {
    this.value = initialValue;
  }

  @Override
  public void setValue(Object thisRef, k_2<?> property, V value) {
    i_2.f(property, "property");
    V oldValue = this.value;
    // The new value is stored only when beforeChange returns true. Otherwise value keeps its old
    // value.
    if (beforeChange(property, oldValue, value)) {
      this.value = value;
    }
  }

  @Override
  public V getValue(Object thisRef, k_2<?> property) {
    i_2.f(property, "property");
    return this.value;
  }

  // Decides whether a new value is stored; stores every value unless overridden.
  public boolean beforeChange(k_2<?> property, V oldValue, V newValue) {
    return true;
  }
}
