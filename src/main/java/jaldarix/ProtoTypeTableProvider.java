/*
 * Kotlin zero-argument function that defers a call to m_2.a_2.F on the stored target until invoke
 * runs.
 */
package jaldarix;

import kotlin.jvm.functions.Function0;

class ProtoTypeTableProvider implements Function0 {
   private final m_2.a_2 target;

   public ProtoTypeTableProvider(m_2.a_2 target) {
      this.target = target;
   }

   @Override
   public Object invoke() {
      return m_2.a_2.F(this.target);
   }
}
