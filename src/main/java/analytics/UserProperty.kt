/*
 * Models each analytics user dimension as a key plus a string value. Data-class variants take
 * their value in the constructor. The other variants keep one shared instance in their companion
 * object, and each factory overwrites that instance's value and returns it. Two calls therefore
 * return the same object, and the second value replaces the first for every holder. The values
 * come from the formatters and label maps in UserOptions.
 */
package analytics

import app.content.DiabetesType
import app.content.Gender
import java.util.Calendar
import org.joda.time.LocalDate
import org.joda.time.Period
import org.joda.time.format.DateTimeFormat

sealed class UserProperty(val key: String, userDimenValue: String = "") {

    /**
     * Only subclasses can set this, which lets the singleton factories change it after
     * construction while other code can only read it.
     */
    var userDimenValue: String = userDimenValue
        protected set

    class BuildTypeProperty private constructor() : UserProperty("build_type") {
        companion object {
            @JvmStatic
            fun forProductionBuild(): UserProperty = instance.apply {
                // Looks up the fixed key prod, so the current map yields PRODUCTION. NOT_SELECTED
                // appears only if that entry is missing.
                userDimenValue = UserOptions.appEnvironmentLabels.getOrDefault("prod", "NOT_SELECTED")
            }

            val instance = BuildTypeProperty()
        }
    }

    class DiagnosisYearProperty private constructor() : UserProperty("diagnosis_year") {
        companion object {
            @JvmStatic
            fun fromYear(value: Int): UserProperty = instance.apply {
                // A year outside 1900 to the current year is stored as NOT_SELECTED.
                this.userDimenValue = UserOptions.yearFormatter(value)
            }

            val instance = DiagnosisYearProperty()
        }
    }

    /**
     * The count is sent as its decimal string, so 3 is stored as "3".
     */
    data class NoOfMeters(val value: Int) :
        UserProperty("user_meter_count", value.toString())

    class RegistrationYearProperty private constructor() :
        UserProperty("registration_year", Calendar.getInstance().get(Calendar.YEAR).toString()) {
        companion object {
            val instance = RegistrationYearProperty()
        }
    }

    data class DataSharingWith(val value: String) : UserProperty("health_data_sharing", value)

    data class Role(val value: String) : UserProperty("user_role", value)

    class AgeProperty private constructor() : UserProperty("age") {
        companion object {
            @JvmStatic
            fun fromDateOfBirth(dateOfBirth: String?, format: String = "yyyy-MM-dd HH:mm:ss"): UserProperty =
                instance.apply {
                    // A null or empty birth date becomes -1, which the age formatter reports as
                    // Unknown. Any other date is parsed with the given pattern, and the time part
                    // is dropped. The whole years between that date and today then choose the
                    // group: someone born 40 years and a day ago counts as 40 and is reported as
                    // 35-44. A string that does not match the pattern makes the parse throw.
                    userDimenValue = if (dateOfBirth?.isNotEmpty() == true) {
                        val ageInYears = Period(
                            LocalDate.parse(dateOfBirth, DateTimeFormat.forPattern(format)),
                            LocalDate.now()
                        ).years

                        UserOptions.ageGroupFormatter(ageInYears)
                    } else {
                        UserOptions.ageGroupFormatter(-1)
                    }
                }

            val instance = AgeProperty()
        }
    }

    class GenderProperty private constructor() : UserProperty("gender") {
        companion object {
            @JvmStatic
            fun fromGender(gender: Gender): UserProperty = instance.apply {
                // A gender missing from genderLabels becomes an empty string, not NOT_SELECTED.
                this.userDimenValue = UserOptions.genderLabels.getOrDefault(gender, "")
            }

            val instance = GenderProperty()
        }
    }

    class DiabetesTypeProperty private constructor() : UserProperty("diabetes_type") {
        companion object {
            @JvmStatic
            fun fromDiabetesType(diabetesType: DiabetesType): UserProperty = instance.apply {
                // A type missing from diabetesTypeLabels becomes an empty string, unlike the
                // NOT_SELECTED label that NONE maps to.
                this.userDimenValue = UserOptions.diabetesTypeLabels.getOrDefault(diabetesType, "")
            }

            val instance = DiabetesTypeProperty()
        }
    }

    class LoginPreferenceProperty private constructor() : UserProperty("login_preference") {
        companion object {
            @JvmStatic
            fun fromValue(value: String): UserProperty = instance.apply {
                // The caller's string is stored as given, with no mapping or check.
                this.userDimenValue = value
            }

            val instance = LoginPreferenceProperty()
        }
    }

    data class InsulinMentorUser(val value: String) :
        UserProperty("is_insulin_mentor_user", value)

    data class ClinicConnection(val value: String) :
        UserProperty("clinic_connection", value)

    class CountryProperty private constructor() : UserProperty("user_country") {
        companion object {
            @JvmStatic
            fun fromCountry(value: String): UserProperty = instance.apply {
                this.userDimenValue = value
            }

            val instance = CountryProperty()
        }
    }
}
