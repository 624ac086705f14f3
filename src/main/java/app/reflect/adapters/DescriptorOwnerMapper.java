/*
 * Casts the argument to g0_2 and returns AppComponent.ownerOfDescriptor for it. An argument of
 * another type throws ClassCastException.
 */
package app.reflect.adapters;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.descriptors.g0_2;

class DescriptorOwnerMapper implements Function1 {
  public static final DescriptorOwnerMapper INSTANCE = new DescriptorOwnerMapper();

  public DescriptorOwnerMapper() {
  }

  @Override
  public Object invoke(Object value) {
    return AppComponent.ownerOfDescriptor((g0_2)value);
  }

}
