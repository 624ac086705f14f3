/*
 * Consent record serialized to JSON with a type, a version and a consentDate. Its constructor is
 * private, so instances are made only through Builder. Any field left unset on the builder stays
 * null.
 */
package com.fenvevik.reveal.models.networking;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public final class Consent {

    @JsonProperty("type")
    private String mType;

    @JsonProperty("version")
    private String mVersion;

    /**
     * Kept as text; no date format is applied or checked here.
     */
    @JsonProperty("consentDate")
    private String mConsentDate;

    private Consent(String type, String version, String consentDate) {
        this.mType = type;
        this.mVersion = version;
        this.mConsentDate = consentDate;
    }

    public static Builder builder() {
        return new Builder();
    }

    public final static class Builder {

        private String mType = null;

        private String mVersion = null;

        private String mConsentDate = null;

        /**
         * Each call makes a new Consent from the builder's current values, so one builder can
         * produce several instances.
         */
        public Consent build() {
            return new Consent(mType, mVersion, mConsentDate);
        }

        public Builder setConsentDate(String consentDate) {
            this.mConsentDate = consentDate;
            return this;
        }

        public Builder setType(String type) {
            this.mType = type;
            return this;
        }

        public Builder setVersion(String version) {
            this.mVersion = version;
            return this;
        }
    }
}
