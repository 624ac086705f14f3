/*
 * Lookup contract for class descriptors: list those under a package key, test whether a named
 * class is there, or resolve one by id with a nullable result.
 */
package resolver

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.name.b_2
import kotlin.reflect.jvm.internal.impl.name.c_2

interface ClassFinder
{
    fun getClassDescriptors(packageName: c_2): Collection<ClassDescriptor>
    fun containsClass(packageName: c_2, name: Name): Boolean
    fun resolveClass(classId: b_2): ClassDescriptor?
}
