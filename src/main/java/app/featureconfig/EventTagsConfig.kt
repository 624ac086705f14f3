/*
 * Holds the device list that Jackson binds from the "supported_device" key; the getter returns
 * null if the input lacked it.
 */
package app.featureconfig

import com.fasterxml.jackson.annotation.JsonProperty

class EventTagsConfig {
    @JsonProperty("supported_device")
    private var supportedDevices: List<String>? = null

    fun getSupportedDevices(): List<String>? {
        return this.supportedDevices
    }
}
