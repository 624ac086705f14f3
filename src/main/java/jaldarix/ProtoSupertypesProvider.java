/*
 * Kotlin zero-argument function whose invoke returns m_2.R0 applied to the target captured by the
 * constructor.
 */
package jaldarix;

import kotlin.jvm.functions.Function0;

class ProtoSupertypesProvider implements Function0 {
   private final m_2 target;

   public ProtoSupertypesProvider(m_2 target) {
      this.target = target;
   }

   @Override
   public Object invoke() {
      return m_2.R0(this.target);
   }
}
