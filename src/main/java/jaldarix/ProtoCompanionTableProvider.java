/*
 * Kotlin zero-argument function that defers a call to m_2.a_2.J on the stored target until invoke
 * runs.
 */
package jaldarix;

import kotlin.jvm.functions.Function0;

class ProtoCompanionTableProvider implements Function0 {
   private final m_2.a_2 target;

   public ProtoCompanionTableProvider(m_2.a_2 target) {
      this.target = target;
   }

   @Override
   public Object invoke() {
      return m_2.a_2.J(this.target);
   }
}
