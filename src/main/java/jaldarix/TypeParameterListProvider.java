/*
 * Kotlin zero-argument function whose invoke returns S_2.J0 applied to the target captured by the
 * constructor.
 */
package jaldarix;

import kotlin.jvm.functions.Function0;

class TypeParameterListProvider implements Function0 {
   private final S_2 target;

   public TypeParameterListProvider(S_2 target) {
      this.target = target;
   }

   @Override
   public Object invoke() {
      return S_2.J0(this.target);
   }
}
