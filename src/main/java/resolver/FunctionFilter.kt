/*
 * Decides for each class and function pair whether the function is kept. As a fun interface, it
 * can be written as a lambda.
 */
package resolver

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.g0_2

fun interface FunctionFilter
{
    fun accepts(classDescriptor: ClassDescriptor, functionDescriptor: g0_2): Boolean

    object AcceptAll : FunctionFilter
    {
        override fun accepts(classDescriptor: ClassDescriptor, functionDescriptor: g0_2): Boolean = true
    }

    object ExcludeAnnotated : FunctionFilter
    {
        // Keeps a function unless annotations.K reports the excluded key.
        override fun accepts(classDescriptor: ClassDescriptor, functionDescriptor: g0_2): Boolean
                = !functionDescriptor.annotations.K(ExcludedAnnotation.excludedClassId)
    }
}
