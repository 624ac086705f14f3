package app.featureconfig;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

/**
 * This class is a POJO class to hold StoreInfo.
 *
 */
@SuppressWarnings("unused")
@JsonIgnoreProperties(ignoreUnknown = true)
public class StoreInfo {

    /** The store URL; its type is held in {@link #storeUrlType}. */
    @JsonProperty("storeURL")
    @SerializedName("storeURL")
    String storeUrl;

    @JsonProperty("storeURLType")
    @SerializedName("storeURLType")
    String storeUrlType;

    /**
     * Get store URL.
     *
     * @return String the store URL.
     */
    public String getStoreUrl() {
        return storeUrl;
    }

    /**
     * Check if URL is valid.
     *
     * @return  Boolean {@code true} if URL is valid.
     */
    public Boolean isStoreUrlValid() {
        return storeUrlType != null && storeUrl != null &&
                !storeUrlType.isEmpty() &&
                !storeUrl.isEmpty();
    }

    /**
     * Check if store is external.
     *
     * @return  Boolean {@code true} if store is external.
     */
    public Boolean isExternalStore() {
        return storeUrlType != null &&
                !storeUrlType.equalsIgnoreCase("INTERNAL");
    }
}
