/*
 * Serializes the profile section of a publish request: gender and a gender-confirmed flag nested
 * under "user", and a last-updated timestamp as a long. The constructor builds the nested User, so
 * a profile always has a non-null user object.
 */
package com.fenvevik.reveal.models.networking;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties( ignoreUnknown = true )
public class PublishProfile {

	@JsonProperty( "user" )
	User mUser;

	@JsonProperty( "lastUpdatedDate" )
	long mUpdatedDate;

	public PublishProfile( String gender, boolean genderConfirmed, long updatedDate  ) {

		mUser = new User( gender, genderConfirmed );
		mUpdatedDate = updatedDate;
	}

	/**
	 * Non-static private inner class; Jackson writes it through its annotated fields as the nested
	 * "user" object.
	 */
	private final class User {

		@JsonProperty( "gender" )
		String mGender;

		@JsonProperty( "genderConfirmed" )
		boolean mGenderConfirmed;

		public User( String gender, boolean genderConfirmed  ) {

			mGender = gender;
			mGenderConfirmed = genderConfirmed;
		}
	}

}
