/*
 * Supplies the functions with a given name, the constructors, the supertypes and the function
 * names of a class descriptor.
 */
package resolver

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.d_2
import kotlin.reflect.jvm.internal.impl.descriptors.g0_2
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.types.U_2

interface ClassMemberProvider
{
    fun getFunctions(name: Name, classDescriptor: ClassDescriptor): Collection<g0_2>
    fun getConstructors(classDescriptor: ClassDescriptor): Collection<d_2>
    fun getSupertypes(classDescriptor: ClassDescriptor): Collection<U_2>
    fun getFunctionNames(classDescriptor: ClassDescriptor): Collection<Name>

    // Reports no members at all. Every query returns an empty list whatever descriptor or name it
    // gets, so it fits where a class should contribute nothing.
    object EmptyClassMemberProvider : ClassMemberProvider
    {
        override fun getFunctions(name: Name, classDescriptor: ClassDescriptor): Collection<g0_2> = emptyList()
        override fun getConstructors(classDescriptor: ClassDescriptor): Collection<d_2> = emptyList()
        override fun getSupertypes(classDescriptor: ClassDescriptor): Collection<U_2> = emptyList()
        override fun getFunctionNames(classDescriptor: ClassDescriptor): Collection<Name> = emptyList()
    }
}
