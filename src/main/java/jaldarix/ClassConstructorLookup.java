/*
 * Kotlin zero-argument function holding a target and a scope; each invoke passes both to w_2.b_2.P
 * and returns its result.
 */
package jaldarix;

import kotlin.jvm.functions.Function0;

class ClassConstructorLookup implements Function0 {
   private final w_2.b_2 target;
   private final w_2 scope;

   public ClassConstructorLookup(w_2.b_2 target, w_2 scope) {
      this.target = target;
      this.scope = scope;
   }

   @Override
   public Object invoke() {
      return w_2.b_2.P(this.target, this.scope);
   }
}
