/*
 * Kotlin zero-argument function holding a target and a scope; each invoke passes both to w_2.c_2.p
 * and returns the result.
 */
package jaldarix;

import kotlin.jvm.functions.Function0;

class ModuleClassLookup implements Function0 {
   private final w_2.c_2 target;
   private final w_2 scope;

   public ModuleClassLookup(w_2.c_2 target, w_2 scope) {
      this.target = target;
      this.scope = scope;
   }

   @Override
   public Object invoke() {
      return w_2.c_2.p(this.target, this.scope);
   }
}
