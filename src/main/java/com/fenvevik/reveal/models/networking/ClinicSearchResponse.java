/*
 * Result of looking up a single clinic: a nested response holding the clinic's id, code, name and
 * raw and formatted phone. Each getter returns null when the response object is missing.
 */
package com.fenvevik.reveal.models.networking;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ClinicSearchResponse {

    /**
     * Public, so callers can read or replace it directly as well as through the getters.
     */
    @JsonProperty("response")
    public Response mResponse;

    public String getClinicCode() {
        String code = null;
        if (mResponse != null) {
            code = mResponse.clinicCode;
        }
        return code;
    }

    public String getClinicId() {
        String id = null;
        if (mResponse != null) {
            id = mResponse.clinicId;
        }
        return id;
    }

    public String getClinicName() {
        String name = null;
        if (mResponse != null) {
            name = mResponse.clinicName;
        }
        return name;
    }

    /**
     * Raw phone text; getClinicPhoneFormatted returns the separate formatted form.
     */
    public String getClinicPhone() {
        String phone = null;
        if (mResponse != null) {
            phone = mResponse.clinicPhone;
        }
        return phone;
    }

    public String getClinicPhoneFormatted() {
        String formattedPhone = null;
        if (mResponse != null) {
            formattedPhone = mResponse.clinicPhoneFormatted;
        }
        return formattedPhone;
    }

    /**
     * Field names match the JSON keys one to one; unknown keys are skipped.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static final class Response {

        @JsonProperty("clinicPhone")
        public String clinicPhone;

        @JsonProperty("clinicPhoneFormatted")
        public String clinicPhoneFormatted;

        @JsonProperty("clinicId")
        public String clinicId;

        @JsonProperty("clinicCode")
        public String clinicCode;

        @JsonProperty("clinicName")
        public String clinicName;
    }
}
