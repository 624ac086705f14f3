/*
 * Lets class descriptors supply member scopes refined by a KotlinTypeRefiner. Subclasses implement
 * the two abstract hooks; callers use the companion extensions on any ClassDescriptor, which ask
 * the hook when the receiver is a ScopedClassDescriptor and otherwise use the standard scope.
 */
package scope

import app.reflect.adapters.MemberScope
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitution
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner

abstract class ScopedClassDescriptor : ClassDescriptor {
  /**
   * Protected, so outside code reaches the hooks only through the companion extensions, which sit
   * inside this class and may call them.
   */
  protected abstract fun unsubstitutedScopeFor(kotlinTypeRefiner: KotlinTypeRefiner): MemberScope

  protected abstract fun memberScopeFor(typeSubstitution: TypeSubstitution, kotlinTypeRefiner: KotlinTypeRefiner): MemberScope

  companion object {
    // Descriptors that cannot refine their scope fall back to the plain member scope.
    fun ClassDescriptor.getRefinedMemberScope(
      typeSubstitution: TypeSubstitution,
      kotlinTypeRefiner: KotlinTypeRefiner,
    ): MemberScope {
      return if (this is ScopedClassDescriptor) {
        // The hook's result is held as nullable, so a null from it also leads to getMemberScope
        // with the same substitution.
        val scope: MemberScope? = memberScopeFor(typeSubstitution, kotlinTypeRefiner)
        scope ?: getMemberScope(typeSubstitution)
      } else {
        getMemberScope(typeSubstitution)
      }
    }

    fun ClassDescriptor.getRefinedUnsubstitutedMemberScope(
      kotlinTypeRefiner: KotlinTypeRefiner,
    ): MemberScope {
      return if (this is ScopedClassDescriptor) {
        val scope: MemberScope? = unsubstitutedScopeFor(kotlinTypeRefiner)
        scope ?: unsubstitutedMemberScope
      } else {
        unsubstitutedMemberScope
      }
    }
  }
}
