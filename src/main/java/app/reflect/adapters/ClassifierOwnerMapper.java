/*
 * Casts the argument to Z_2 and returns AppComponent.ownerOfClassifier for it. An argument of
 * another type throws ClassCastException. INSTANCE is a shared object.
 */
package app.reflect.adapters;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.descriptors.Z_2;

class ClassifierOwnerMapper implements Function1 {
  public static final ClassifierOwnerMapper INSTANCE = new ClassifierOwnerMapper();

  public ClassifierOwnerMapper() {
  }

  @Override
  public Object invoke(Object value) {
    return AppComponent.ownerOfClassifier((Z_2)value);
  }

}
