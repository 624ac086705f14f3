/*
 * Serializes an account registration body: password, name, email, date of birth, gender, diabetes
 * type and diagnosis year and month. Every field is set once by the constructor.
 */
package com.fenvevik.reveal.models.networking;

import com.fasterxml.jackson.annotation.JsonProperty;

public final class RegisterAccountRequest {

	@JsonProperty("password")
	String mPassword;

	@JsonProperty("firstName")
	String mFirstName;

	@JsonProperty("lastName")
	String mLastName;

	@JsonProperty("emailAddress")
	String mEmail;

	/**
	 * Date of birth is a string, so its format is whatever the caller supplies.
	 */
	@JsonProperty("dateOfBirth")
	String mDateOfBirth;

	@JsonProperty("gender")
	String mGender;

    @JsonProperty( "diabetesType" )
    String mDiabetesType;

    /**
     * Year and month are boxed Integers, so either can be null when the diagnosis date is not
     * given.
     */
    @JsonProperty( "diabetesDiagnosisYear" )
    Integer mDiabetesDiagnosisYear;

    @JsonProperty( "diabetesDiagnosisMonth" )
    Integer mDiabetesDiagnosisMonth;

	public RegisterAccountRequest( String password, String firstName, String lastName,
                                   String email, String dateOfBirth, String gender,
                                   String diabetesType, Integer diabetesDiagnosisYear, Integer diabetesDiagnosisMonth ) {

		mPassword = password;
		mFirstName = firstName;
		mLastName = lastName;
		mEmail = email;
		mDateOfBirth = dateOfBirth;
		mGender = gender;
        mDiabetesType = diabetesType;
        mDiabetesDiagnosisYear = diabetesDiagnosisYear;
        mDiabetesDiagnosisMonth = diabetesDiagnosisMonth;
	}

}
