/*
 * Serializes a token refresh request: the bearer and refresh tokens, each with an expiration date
 * as a long, set once in the constructor. No getters are defined, so the values are read only
 * through Jackson.
 */
package com.fenvevik.reveal.models.networking;

import com.fasterxml.jackson.annotation.JsonProperty;

public final class RefreshTokenRequest {

	@JsonProperty( "bearerToken" )
	String mBearerToken;

	@JsonProperty( "bearerExpirationDate" )
	long mBearerExpirationDate;

	@JsonProperty( "refreshToken" )
	String mRefreshToken;

	@JsonProperty( "refreshExpirationDate" )
	long mRefreshExpirationDate;

	/**
	 * Parameter order is bearer token, bearer expiry, refresh token, refresh expiry.
	 */
	public RefreshTokenRequest( String bearerToken, long bearerExpDate, String refreshToken,
                                long refreshExpDate ) {
		mBearerToken = bearerToken;
		mBearerExpirationDate = bearerExpDate;
		mRefreshToken = refreshToken;
		mRefreshExpirationDate = refreshExpDate;
	}

}
