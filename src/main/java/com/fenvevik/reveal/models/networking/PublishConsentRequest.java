/*
 * Holds the consent-publishing request body: platform, app version, a registration-flow flag and a
 * list of Consent entries, which Jackson writes under the annotated JSON names. The constructor is
 * private, so callers build instances through the nested Builder, which starts every field at
 * null, false or an empty list. Unknown JSON properties are ignored when reading.
 */
package com.fenvevik.reveal.models.networking;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties( ignoreUnknown = true )
public class PublishConsentRequest {

	@JsonProperty( "platform" )
	private String mPlatform;

	@JsonProperty( "appVersion" )
	private String mAppVersion;

	@JsonProperty( "registrationFlow" )
	private boolean mRegistrationFlow;

	@JsonProperty( "consent" )
	private List<Consent> mConsent = new ArrayList<Consent>();

	public static Builder builder() {
		return new Builder();
	}

	private PublishConsentRequest( String platform, String appVersion,
	                               boolean registrationFlow,
	                               List<Consent> mConsents ) {

		mPlatform = platform;
		mAppVersion = appVersion;
		mRegistrationFlow = registrationFlow;
		// Stores the caller's list reference rather than a copy, so later changes to that list
		// show up in this request.
		mConsent = mConsents;
	}

	/**
	 * Setters return the same builder, so calls can be chained in any order before build.
	 */
	public static final class Builder {

		private String mPlatform = null;
		private String mAppVersion = null;
		private boolean mRegistrationFlow = false;
		private List<Consent> mConsent = new ArrayList<Consent>();

		public Builder() {

		}

		public PublishConsentRequest build() {

			// Every build from the same builder shares that builder's current consent list.
			return new PublishConsentRequest( mPlatform, mAppVersion, mRegistrationFlow, mConsent );
		}

		public Builder setPlatform(String platform ) {

			mPlatform = platform;
			return this;
		}

		public Builder setAppVersion(String appVersion ) {

			mAppVersion = appVersion;
			return this;
		}

		public Builder setConsentList(List<Consent> consents ) {

			mConsent = consents;
			return this;
		}

		public Builder setRegistrationFlow(boolean registrationFlow ) {

			mRegistrationFlow = registrationFlow;
			return this;
		}

	}

}
