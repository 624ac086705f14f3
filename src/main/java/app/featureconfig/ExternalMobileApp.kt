/*
 * Describes an external mobile app by its name key, iOS and Android package ids and both store
 * URLs, filled by Gson or Jackson through the same key names, with unknown keys skipped by
 * Jackson.
 */
package app.featureconfig

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.google.gson.annotations.SerializedName

@JsonIgnoreProperties(ignoreUnknown = true)
class ExternalMobileApp {

    /**
     * Each lateinit field whose key was missing from the input throws
     * UninitializedPropertyAccessException when read.
     */
    @SerializedName("app_name_key")
    @JsonProperty("app_name_key")
    lateinit var appNameKey: String

    @SerializedName("app_ios_package")
    @JsonProperty("app_ios_package")
    lateinit var appIosPackage: String

    @SerializedName("app_android_package")
    @JsonProperty("app_android_package")
    lateinit var appAndroidPackage: String

    @SerializedName("app_apple_store_url")
    @JsonProperty("app_apple_store_url")
    lateinit var appAppleStoreUrl: String

    @SerializedName("app_play_store_url")
    @JsonProperty("app_play_store_url")
    lateinit var appPlayStoreUrl: String
}
