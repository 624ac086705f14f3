/*
 * Casts the argument to f_2 and returns what NameMapping.Lookup.resolve gives for it. An argument
 * of another type throws ClassCastException.
 */
package app.reflect.adapters;

import kotlin.jvm.functions.Function1;

class DescriptorNameMapper implements Function1 {
  public static final DescriptorNameMapper INSTANCE = new DescriptorNameMapper();

  public DescriptorNameMapper() {
  }

  @Override
  public Object invoke(Object value) {
    return NameMapping.Lookup.resolve((kotlin.reflect.jvm.internal.impl.name.f_2)value);
  }
}
