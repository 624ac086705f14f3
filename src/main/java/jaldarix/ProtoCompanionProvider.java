/*
 * Kotlin zero-argument function whose invoke returns m_2.b_2.M applied to the target captured by
 * the constructor.
 */
package jaldarix;

import kotlin.jvm.functions.Function0;

class ProtoCompanionProvider implements Function0 {
   private final m_2 target;

   public ProtoCompanionProvider(m_2 target) {
      this.target = target;
   }

   @Override
   public Object invoke() {
      return m_2.b_2.M(this.target);
   }
}
