/*
 * Holds the key that FunctionFilter.ExcludeAnnotated looks for in a function's annotations.
 */
package resolver

import C6.p_2
import kotlin.reflect.jvm.internal.impl.name.c_2

object ExcludedAnnotation
{
    val excludedClassId: c_2 = p_2.a_2.T
}
