package app.content

import android.content.Context
import com.fenvevik.reveal.R

/**
 * The insulin concentrations the bolus settings offer; the key is what the settings store and the
 * server receives.
 */
enum class InsulinConcentration(val key: String, private val labelRes: Int) {
    U100("BOLUS_CONCENTRATION_U100", R.string.insulin_concentration_u100),
    U200("BOLUS_CONCENTRATION_U200", R.string.insulin_concentration_u200);

    fun getLabel(context: Context): String = context.getString(labelRes)

    companion object {
        /** The concentration stored under this key; null for an unknown or null key. */
        @JvmStatic
        fun fromKey(key: String?): InsulinConcentration? = values().firstOrNull { it.key == key }

        /** The labels, in the order of [toRawArray]. */
        @JvmStatic
        fun toStringArray(context: Context): Array<CharSequence> =
            values().map { it.getLabel(context) as CharSequence }.toTypedArray()

        @JvmStatic
        fun toRawArray(): Array<String> = values().map { it.key }.toTypedArray()
    }
}
