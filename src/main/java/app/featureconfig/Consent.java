package app.featureconfig;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The "consent" node of a country config: the versions of the privacy policy, terms of use and
 * marketing consent that the consent log records.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public final class Consent {
    @JsonProperty("privacyVersion")
    String privacyVersion;

    @JsonProperty("termsVersion")
    String termsVersion;

    @JsonProperty("marketingVersion")
    String marketingVersion;

    public String getPrivacyVersion() {
        return privacyVersion;
    }

    public String getTermsVersion() {
        return termsVersion;
    }

    public String getMarketingVersion() {
        return marketingVersion;
    }
}
