/*
 * Holds a list of translators passed in at construction, exposed read-only.
 */
package translation

import kotlin.reflect.jvm.internal.impl.types.t0_2

class TranslatorList(val translators: List<t0_2>)
