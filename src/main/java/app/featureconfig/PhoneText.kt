/*
 * Pairs a phone number with its description, exposed through getters.
 */
package app.featureconfig

data class PhoneText (
    private val phone : String,
    private val desc : String
) {
    fun getDesc(): String {
        return desc
    }

    fun getPhone(): String {
        return phone
    }
}
