/*
 * Kotlin zero-argument function holding an m_2 target and a metadata g_2 value; each invoke passes
 * both to m_2.c_2.g and returns the result unchanged.
 */
package jaldarix;

import kotlin.jvm.functions.Function0;

class ProtoAnnotationLoader implements Function0 {
   private final m_2 target;
   private final kotlin.reflect.jvm.internal.impl.metadata.g_2 protoSource;

   public ProtoAnnotationLoader(m_2 target, kotlin.reflect.jvm.internal.impl.metadata.g_2 protoSource) {
      this.target = target;
      this.protoSource = protoSource;
   }

   @Override
   public Object invoke() {
      return m_2.c_2.g(this.target, this.protoSource);
   }
}
