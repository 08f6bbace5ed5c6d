package x8;

import b9.k_2;

import v8.i_2;

public abstract class a_2<V> implements b<Object, V> {
  public V a;

  public a_2(V initialValue) {
    this.a = initialValue;
  }

  @Override
  public void a(Object thisRef, k_2<?> property, V value) {
    i_2.f(property, "property");
    V oldValue = this.a;
    // The new value is stored only when c returns true. Otherwise a keeps its old value.
    if (c(property, oldValue, value)) {
      this.a = value;
    }
  }

  @Override
  public V b(Object thisRef, k_2<?> property) {
    i_2.f(property, "property");
    return this.a;
  }

  // Decides whether a new value is stored; stores every value unless overridden.
  public boolean c(k_2<?> property, V oldValue, V newValue) {
    return true;
  }
}
