/*
 * Kotlin zero-argument function that keeps a raw List and, when invoked, returns m_2.a_2.B applied
 * to that list.
 */
package jaldarix;

import java.util.List;

import kotlin.jvm.functions.Function0;

class ProtoTypeListProvider implements Function0 {
   private final List target;

   public ProtoTypeListProvider(List target) {
      this.target = target;
   }

   @Override
   public Object invoke() {
      return m_2.a_2.B(this.target);
   }
}
