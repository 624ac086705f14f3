/*
 * Pairs the two care roles with upper-case type names; fromTypeName matches case-sensitively, so
 * "patient", an unknown key or a null key all yield null.
 */
package app.model

enum class CareRole(
    val typeName: String
) {
    Patient("PATIENT"),
    Guardian("GUARDIAN");

    companion object {
        @JvmStatic
        fun fromTypeName(key: String?): CareRole? {
            var careRole: CareRole? = null
            if (key != null) {
                for (value in values()) {
                    if (value.typeName == key) {
                        careRole = value
                        break
                    }
                }
            }
            return careRole
        }
    }
}
