/*
 * Kotlin zero-argument function whose invoke returns m_2.Y0 applied to the target given at
 * construction.
 */
package jaldarix;

import kotlin.jvm.functions.Function0;

class ProtoNestedProvider implements Function0 {
   private final m_2 target;

   public ProtoNestedProvider(m_2 target) {
      this.target = target;
   }

   @Override
   public Object invoke() {
      return m_2.Y0(this.target);
   }
}
