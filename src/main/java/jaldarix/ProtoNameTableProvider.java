/*
 * Kotlin zero-argument function whose invoke returns m_2.c_2.h applied to the target captured by
 * the constructor.
 */
package jaldarix;

import kotlin.jvm.functions.Function0;

class ProtoNameTableProvider implements Function0 {
   private final m_2.c_2 target;

   public ProtoNameTableProvider(m_2.c_2 target) {
      this.target = target;
   }

   @Override
   public Object invoke() {
      return m_2.c_2.h(this.target);
   }
}
