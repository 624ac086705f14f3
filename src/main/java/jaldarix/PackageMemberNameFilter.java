/*
 * Kotlin one-argument function that casts its argument to f_2 and passes it with the stored target
 * to w_2.c_2.q.
 */
package jaldarix;

import kotlin.jvm.functions.Function1;

class PackageMemberNameFilter implements Function1 {
   private final w_2.c_2 target;

   public PackageMemberNameFilter(w_2.c_2 target) {
      this.target = target;
   }

   @Override
   public Object invoke(Object name) {
      return w_2.c_2.q(this.target, (kotlin.reflect.jvm.internal.impl.name.f_2) name);
   }
}
