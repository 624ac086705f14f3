/*
 * Reads a token reply made of a success flag and a nested Response. Response holds the bearer
 * token and refresh token with their expiration values, a message and a third-party app name.
 * Unknown keys are ignored at both levels. mSuccess is a boxed Boolean, so it is null when the key
 * is absent.
 */
package com.fenvevik.reveal.models.networking;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class TokenResponse {

    @JsonProperty("response")
    Response mResponse;
    @JsonProperty("success")
    Boolean mSuccess;

    public Response getResponse() {
        return mResponse;
    }

    public Boolean getSuccess() {
        return mSuccess;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public final class Response {
        /**
         * Both expiration fields are primitive longs, so they must arrive as JSON numbers and read
         * as 0 when absent.
         */
        @JsonProperty("bearerExpirationDate")
        long mBearerExpirationDate;
        @JsonProperty("bearerToken")
        String mBearerToken;
        @JsonProperty("message")
        String mMessage;
        @JsonProperty("refreshExpirationDate")
        long mRefreshExpirationDate;
        @JsonProperty("refreshToken")
        String mRefreshToken;
        @JsonProperty("thirdPartyAppsName")
        String mThirdPartyAppsName;

        public long getBearerExpirationDate() {
            return mBearerExpirationDate;
        }

        public String getBearerToken() {
            return mBearerToken;
        }

        public String getMessage() {
            return mMessage;
        }

        public long getRefreshExpirationDate() {
            return mRefreshExpirationDate;
        }

        public String getRefreshToken() {
            return mRefreshToken;
        }

        public String getThirdPartyAppsName() {
            return mThirdPartyAppsName;
        }

    }
}
