/*
 * Maps meter type strings as they appear in JSON to OneTouchDeviceType values, with each constant
 * pairing one string with one device type.
 */
package app.featureconfig

import com.fenvevik.devicesync.enumeration.OneTouchDeviceType

enum class MeterType(
    val jsonString: String,
    val deviceType: OneTouchDeviceType
) {

    METERTYPES_ONETOUCH_VERIO_FLEX(
        "METERTYPES_ONETOUCHVERIOFLEX",
        OneTouchDeviceType.VERIO_FLEX
    ), METERTYPES_ONETOUCH_SELECT_PLUS_FLEX(
        "METERTYPES_ONETOUCHSELECTPLUSFLEX",
        OneTouchDeviceType.SELECT_PLUS_FLEX
    ),
    METERTYPES_ONETOUCH_VERIO_REFLECT(
        "METERTYPES_ONETOUCHVERIOREFLECT",
        OneTouchDeviceType.VERIO_REFLECT
    ), METERTYPES_ONETOUCH_ULTRA_PLUS_FLEX(
        "METERTYPES_ONETOUCHULTRAPLUSFLEX",
        OneTouchDeviceType.ULTRA_PLUS_FLEX
    ),
    METERTYPES_ONETOUCH_ULTRA_PLUS_REFLECT(
        "METERTYPES_ONETOUCHULTRAPLUSREFLECT",
        OneTouchDeviceType.ULTRA_PLUS_REFLECT
    ), METERTYPES_ONETOUCH_VERIO_VUE(
        "METERTYPES_ONETOUCHVERIOVUE",
        OneTouchDeviceType.VERIO_VUE
    ),
    METERTYPES_ONETOUCH_SELECT_PLUS2("METERTYPES_ONETOUCHSELECTPLUS2", OneTouchDeviceType.SELECT_PLUS2);

    companion object {

        /**
         * Scans all constants for an exact, case-sensitive match on jsonString and returns null if
         * none matches; "METERTYPES_ONETOUCHVERIOVUE" gives VERIO_VUE, but the constant name
         * "METERTYPES_ONETOUCH_VERIO_VUE" gives null.
         */
        fun findByJsonString(key: String): OneTouchDeviceType? {
            for (type in values()) {
                if (type.jsonString == key) {
                    return type.deviceType
                }
            }
            return null
        }
    }
}
