/*
 * Serializable user profile holding name parts, postal and contact details, gender, diabetes type,
 * body metrics, language, consent flags and identity numbers, each behind a getter and setter.
 * Several fields carry data other than their names suggest, which the NHI helpers read. Validation
 * is handed to a UserProfileData built from this profile.
 */
package com.fenvevik.reveal.entities;

import android.text.TextUtils;

import com.fenvevik.reveal.utils.MonthUtils;
import com.fenvevik.reveal.utils.UserProfileData;

import app.content.DiabetesType;
import app.content.Gender;

import java.io.Serializable;

public class UserProfile implements  Serializable {

	private String lastName;
	private String firstName;
	private String middleName;
	private String nickname;
	private String honorific;
	private String company;
	private String address;
	private String line1;
	private String line2;
	private String city;
	private String region;
	private String country;
	private String zip;
	private String email;
	private String phone;
	private String fax;
	private String website;
	private Gender gender;
	private String school;
	/**
	 * Despite its name, unit holds a DiabetesType; getUnitLabel returns that type's key.
	 */
	private DiabetesType unit;
	private int height;
	private int weight;
	private String photoUrl;

	private String language;

	private boolean termsAccepted;

	private boolean notificationsEnabled;

	private String passport;

	/**
	 * phoneNumber is separate from phone, and only phoneNumber feeds getPhoneDigits.
	 */
	private String phoneNumber;

	public String getEmail() {
		return this.email;
	}

	public String getPhotoUrl() {
		return this.photoUrl;
	}


	public void setGenderCode(int code) {
		// Starts from NONE, so any code other than 0 (MALE), 1 (FEMALE) or 2 (OTHER), such as -1
		// or 3, leaves the gender as NONE.
		this.gender = Gender.NONE;
		if(code == 0) {
			this.gender = Gender.MALE;
		} else if(code == 1) {
			this.gender = Gender.FEMALE;
		} else if(code == 2) {
			this.gender = Gender.OTHER;
		}
	}


	public boolean isValid() {
		return this.getValidator().isProfileIncomplete();
	}

	public boolean isTermsAccepted() {
		return termsAccepted;
	}
	public boolean hasValidMetrics() {
		return MonthUtils.isRecentYear(weight) && height != 0;
	}

	public boolean isNotificationsEnabled() {
		return notificationsEnabled;
	}

	public void setLine1(String line1) {
		this.line1 = line1;
	}

	public void setLine2(String line2) {
		this.line2 = line2;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setZip(String zip) {
		this.zip = zip;
	}

	public void setHonorific(String honorific) {
		this.honorific = honorific;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public void setRegion(String region) {
		this.region = region;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public void setWeight(int weight) {
		this.weight = weight;
	}

	public void setUnit(DiabetesType unit) {
		this.unit = unit;
	}

	public void setMiddleName(String middleName) {
		this.middleName = middleName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public void setGender(Gender gender) {
		this.gender = gender;
	}

	public void setNotificationsEnabled(boolean notificationsEnabled) {
		this.notificationsEnabled = notificationsEnabled;
	}

	public void setTermsAccepted(boolean termsAccepted) {
		this.termsAccepted = termsAccepted;
	}

	public void setWebsite(String website) {
		this.website = website;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public void setSchool(String school) {
		this.school = school;
	}

	public String getLine1() {
		return line1;
	}

	public void setCountry(String country) { this.country = country; }

	public String getLine2() {
		return line2;
	}

	public void setFax(String fax) {
		this.fax = fax;
	}

	public String getCompany() {
		return company;
	}

	public void setPassport(String passport) {
		this.passport = passport;
	}

	public String getCity() {
		return city;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getZip() {
		return zip;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}
	public String getHonorific() {
		return honorific;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public String getLanguage() { return this.language; }

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getRegion() {
		return this.region;
	}
	public void setEmail(String email) { this.email = email; }

	public int getHeight() {
		return height;
	}

	public void setPhotoUrl(String photoUrl) {
		this.photoUrl = photoUrl;
	}

	public int getWeight() {
		return weight;
	}

	public UserProfileData getValidator() {
		// Each call wraps this profile in a new UserProfileData, so no validator state is kept
		// between calls.
		return new UserProfileData(this);
	}

	public DiabetesType getUnit() {
		return this.unit;
	}

	public String getUnitLabel() {
		// Throws NullPointerException if unit was never set, because the field starts null.
		return this.unit.getKey();
	}

	public String getMiddleName() {
		return middleName;
	}
	public String getFirstName() {
		return firstName;
	}
	public Gender getGender() {
		return this.gender;
	}
	public String getGenderLabel() {
		// The same holds for gender: it starts null and gets a value only from setGender or
		// setGenderCode, and setGenderCode never leaves it null.
		return this.gender.getLabel();
	}
	public String getWebsite() {
		return this.website;
	}

	public String getLastName() {
		return lastName;
	}

	public String getSchool() {
		return this.school;
	}
	public String getCountry() {
		return this.country;
	}

	public String getFax() {
		return fax;
	}

	public String getPassport() {
		return passport;
	}

	public String getAddress() {
		return address;
	}

	public String getPhoneDigits() {
		
		if(!TextUtils.isEmpty(phoneNumber)) {
			// Removes every non-digit character, e.g. "(02) 123-45" becomes "0212345"; a null or
			// empty phoneNumber gives an empty string.
			return phoneNumber.replaceAll("[^\\d]", "");
		}
		return "";
	}

	public String getNickname() {
		return this.nickname;
	}
	public String getPhone() {
		return this.phone;
	}

	/**
	 * The beneficiary's legal first name and birth last name, which UserProfileStore keeps in the
	 * school and honorific fields; empty when neither is known.
	 */
	public String getNhiBeneficiaryName() {
		String first = school != null ? school : "";
		String last = honorific != null ? honorific : "";
		// trim drops the joining space when one part is empty, e.g. school "Ana" with no honorific
		// gives "Ana".
		return (first + " " + last).trim();
	}

	/** The NHI number, which UserProfileStore keeps in the fax field. */
	public String getNhiCardNumber() {
		return fax;
	}
}
