/*
 * Kotlin one-argument function holding a target and a scope; each invoke casts its argument to f_2
 * and passes all three to m_2.c_2.f.
 */
package jaldarix;

import kotlin.jvm.functions.Function1;

class ProtoSiblingLookup implements Function1 {
   private final m_2.c_2 target;
   private final m_2 scope;

   public ProtoSiblingLookup(m_2.c_2 target, m_2 scope) {
      this.target = target;
      this.scope = scope;
   }

   @Override
   public Object invoke(Object name) {
      return m_2.c_2.f(this.target, this.scope, (kotlin.reflect.jvm.internal.impl.name.f_2) name);
   }
}
