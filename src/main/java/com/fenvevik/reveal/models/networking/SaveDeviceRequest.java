/*
 * Jackson POJO for a device registration body with four named string properties. Null properties
 * are left out of the output, and the four named properties are written in the listed order. Any
 * JSON key that is not one of the four goes through the any-setter into additionalProperties, and
 * the any-getter writes those entries back as top-level properties, so unknown keys survive a read
 * and rewrite.
 */
package com.fenvevik.reveal.models.networking;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.HashMap;
import java.util.Map;

/**
 * With NON_NULL, a request whose locale was never set has no "locale" key at all, instead of
 * "locale": null.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "deviceId",
    "locale",
    "platform",
    "registrationToken"
})
public class SaveDeviceRequest {

    @JsonProperty("deviceId")
    private String deviceId;
    @JsonProperty("locale")
    private String locale;
    @JsonProperty("platform")
    private String platform;
    @JsonProperty("registrationToken")
    private String registrationToken;
    // JsonIgnore keeps the map from appearing as a property named additionalProperties; its
    // entries are written through the any-getter instead.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    // Returns the live map, so callers can add entries directly and Jackson writes them alongside
    // the named properties.
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonProperty("deviceId")
    public String getDeviceId() {
        return deviceId;
    }

    @JsonProperty("locale")
    public String getLocale() {
        return locale;
    }

    @JsonProperty("platform")
    public String getPlatform() {
        return platform;
    }

    @JsonProperty("registrationToken")
    public String getRegistrationToken() {
        return registrationToken;
    }

    // Jackson calls this for each unrecognised key when reading.
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        // It is a HashMap, so a repeated name keeps the last value and the extra keys have no
        // fixed order.
        this.additionalProperties.put(name, value);
    }

    @JsonProperty("deviceId")
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    @JsonProperty("locale")
    public void setLocale(String locale) {
        this.locale = locale;
    }

    @JsonProperty("platform")
    public void setPlatform(String platform) {
        this.platform = platform;
    }

    @JsonProperty("registrationToken")
    public void setRegistrationToken(String registrationToken) {
        this.registrationToken = registrationToken;
    }


}
