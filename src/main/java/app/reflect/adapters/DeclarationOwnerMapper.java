/*
 * Casts the argument to a_2 and returns AppComponent.ownerOfDeclaration for it. An argument of
 * another type throws ClassCastException.
 */
package app.reflect.adapters;

import kotlin.jvm.functions.Function1;

class DeclarationOwnerMapper implements Function1 {
  public static final DeclarationOwnerMapper INSTANCE = new DeclarationOwnerMapper();

  public DeclarationOwnerMapper() {
  }

  @Override
  public Object invoke(Object value) {
    return AppComponent.ownerOfDeclaration((kotlin.reflect.jvm.internal.impl.descriptors.a_2)value);
  }

}
