/*
 * Holds feature switches and settings that Jackson deserializes from a JSON object, and exposes
 * them through read-only accessors. Boolean and integer fields are returned as stored. The nested
 * config objects, maps and lists are turned into plain string maps or device lists. An absent
 * collection value is replaced by a fresh empty collection, so callers never handle null. The
 * class has no setter functions, so values come only from deserialization or the field
 * initializers.
 */
package app.featureconfig

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.fenvevik.reveal.utils.JsonMapper

/**
 * Unknown JSON keys are ignored; a flag missing from the JSON keeps its default, which is false
 * unless set otherwise below.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class FeatureFlags {
    /**
     * Nested config that is read only through getEventTagsWithMeterDevices, which takes just its
     * supported-device list.
     */
    @JsonProperty("event_tags_with_meter")
    private var eventTagsWithMeter: EventTagsConfig? = null

    /**
     * Kept as the raw deserialized map; getMeterOnboardingLinks passes it through
     * JsonMapper.toStringMap before handing it out.
     */
    @JsonProperty("meter_onboarding_links")
    private var meterOnboardingLinks: Map<String, String>? = null

    @JsonProperty("chat_bot_otrm")
    private var chatBotOtrm: Map<String, String>? = null

    /**
     * Jackson writes this private field directly through the annotation; when the key is absent,
     * the initializer's false stays.
     */
    @JsonProperty("bgm_agp_report")
    private var bgmAgpReport = false

    @JsonProperty("clinic_code_connection")
    private var clinicCodeConnection = false

    @JsonProperty("delete_user_account")
    private var deleteUserAccount = false

    @JsonProperty("address_state")
    private var addressState = false

    @JsonProperty("marcom_opt_in")
    private var marcomOptIn = false

    @JsonProperty("show_a1c")
    private var showA1c = false

    @JsonProperty("first_use_overlay")
    private var firstUseOverlay = false

    @JsonProperty("goal_tracking")
    private var goalTracking = false

    @JsonProperty("recurring_pattern")
    private var recurringPattern = false

    @JsonProperty("bolus_calculator")
    private var bolusCalculator = false

    @JsonProperty("edit_bolus_setting")
    private var editBolusSetting = false

    @JsonProperty("food_database")
    private var foodDatabase = false

    @JsonProperty("pubnub_chat")
    private var pubnubChat = false

    @JsonProperty("guardian_emancipation")
    private var guardianEmancipation = false

    /**
     * Stays 0 when the key is absent.
     */
    @JsonProperty("patient_minimum_age")
    private var patientMinimumAge = 0

    @JsonProperty("allow_data_sharing_with_salesforce")
    private var allowDataSharingWithSalesforce = false

    @JsonProperty("fitbit_connection")
    private var fitbitConnection = false

    @JsonProperty("is_nhi_flow_enabled")
    private var isNhiFlowEnabled = false

    @JsonProperty("gender_value_other")
    private var genderValueOther = false

    /**
     * Never exposed as an object; getEcommerceStore flattens it to a string map.
     */
    @JsonProperty("ecommerce_store")
    private var ecommerceStore: StoreInfo? = null

    /**
     * getExternalMobileApps converts each element to its own map.
     */
    @JsonProperty("external_mobile_apps")
    private var externalMobileApps: List<ExternalMobileApp>? = null

    /**
     * Unlike the nested device lists, this top-level list is returned by getSupportedDevices as
     * the same instance when present.
     */
    @JsonProperty("supported_devices")
    private var supportedDevices: List<String>? = null

    @JsonProperty("patient_summary_email")
    private var patientSummaryEmail = false

    @JsonProperty("google_analytics")
    private var googleAnalytics = false

    /**
     * Only its supported-device list is read, by getBsmTipsSupportedDevices.
     */
    @JsonProperty("bsm_tips_with_meter")
    private var bsmTipsWithMeter: BsmTipsConfig? = null

    /**
     * Unlike the other boolean flags, this one defaults to true when the key is absent.
     */
    @JsonProperty("country_zipcode")
    private var countryZipcode = true

    /**
     * An empty string when the key is absent, never null.
     */
    @JsonProperty("onetouch_mobile_trademarking")
    private var onetouchMobileTrademarking = ""

    /**
     * The backing field of the same name is private, so this function is the only outside read of
     * the flag.
     */
    fun isNhiFlowEnabled(): Boolean {
        return this.isNhiFlowEnabled
    }

    fun isEditBolusSetting(): Boolean {
        return this.editBolusSetting
    }

    fun isPubnubChat(): Boolean {
        return this.pubnubChat
    }

    fun isRecurringPattern(): Boolean {
        return this.recurringPattern
    }

    fun isAllowDataSharingWithSalesforce(): Boolean {
        return this.allowDataSharingWithSalesforce
    }

    fun isBgmAgpReport(): Boolean {
        return this.bgmAgpReport
    }

    /**
     * An empty list is returned when either the config or its device list is missing, so callers
     * never see null.
     */
    fun getBsmTipsSupportedDevices(): List<String> {
        // getSupportedDevices is called twice, and the !! assertions rely on the second call
        // returning the non-null list the check saw. For example, a config with devices ["A"]
        // returns that list, while a missing config or a null list falls to the else branch.
        return if (this.bsmTipsWithMeter?.getSupportedDevices() != null) {
            this.bsmTipsWithMeter!!.getSupportedDevices()!!
        } else {
            // A new list is built on each call, so no empty list instance is shared between
            // callers.
            ArrayList()
        }
    }

    fun getChatBotOtrm(): Map<String, String> {
        // Converted through JsonMapper; a missing map gives a new empty LinkedHashMap instead of
        // null.
        return this.chatBotOtrm?.let { map -> JsonMapper.toStringMap(map) } ?: LinkedHashMap()
    }

    fun getEcommerceStore(): Map<String, String> {
        // The store info is flattened to a string map; a missing store gives an empty map.
        return this.ecommerceStore?.let { info -> JsonMapper.toStringMap(info) } ?: LinkedHashMap()
    }

    /**
     * Same null handling as getBsmTipsSupportedDevices, applied to the event-tags config instead.
     */
    fun getEventTagsWithMeterDevices(): List<String> {
        return if (this.eventTagsWithMeter?.getSupportedDevices() != null) {
            this.eventTagsWithMeter!!.getSupportedDevices()!!
        } else {
            ArrayList()
        }
    }

    fun isGoogleAnalytics(): Boolean {
        return this.googleAnalytics
    }

    fun isMarcomOptIn(): Boolean {
        return this.marcomOptIn
    }

    fun isAddressState(): Boolean {
        return this.addressState
    }

    fun isCountryZipcode(): Boolean {
        return this.countryZipcode
    }

    /**
     * Like getChatBotOtrm, the stored map goes through JsonMapper.toStringMap, and an absent map
     * yields a fresh empty LinkedHashMap.
     */
    fun getMeterOnboardingLinks(): Map<String, String> {
        return this.meterOnboardingLinks?.let { map -> JsonMapper.toStringMap(map) } ?: LinkedHashMap()
    }

    fun getExternalMobileApps(): List<Map<String, String>> {
        // Each app becomes its own string map; a missing list gives an empty list.
        return this.externalMobileApps?.let { apps -> JsonMapper.toMapList(apps) } ?: ArrayList()
    }

    /**
     * Returned as stored, so an empty result may mean the key was absent or was sent as an empty
     * string.
     */
    fun getOnetouchMobileTrademarking(): String {
        return this.onetouchMobileTrademarking
    }

    /**
     * Returns 0 both when the key is absent and when the JSON sets it to 0, so callers cannot tell
     * the two apart.
     */
    fun getPatientMinimumAge(): Int {
        return this.patientMinimumAge
    }

    fun isPatientSummaryEmail(): Boolean {
        return this.patientSummaryEmail
    }

    /**
     * A present list is returned without conversion, and an absent one gives a new empty
     * ArrayList.
     */
    fun getSupportedDevices(): List<String> {
        return this.supportedDevices ?: ArrayList()
    }

    fun isShowA1c(): Boolean {
        return this.showA1c
    }

    fun isDeleteUserAccount(): Boolean {
        return this.deleteUserAccount
    }

    fun isBolusCalculator(): Boolean {
        return this.bolusCalculator
    }

    fun isClinicCodeConnection(): Boolean {
        return this.clinicCodeConnection
    }

    fun isFirstUseOverlay(): Boolean {
        return this.firstUseOverlay
    }

    fun isFitbitConnection(): Boolean {
        return this.fitbitConnection
    }

    fun isFoodDatabase(): Boolean {
        return this.foodDatabase
    }

    fun isGenderValueOther(): Boolean {
        return this.genderValueOther
    }

    fun isGoalTracking(): Boolean {
        return this.goalTracking
    }

    fun isGuardianEmancipation(): Boolean {
        return this.guardianEmancipation
    }
}
