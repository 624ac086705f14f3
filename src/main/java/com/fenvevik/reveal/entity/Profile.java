/*
 * Gson-mapped profile whose nested user holds a gender code; getGender maps "M" to MALE and "F" to
 * FEMALE, case-sensitively, and any other value, including empty or null, to NONE.
 */
package com.fenvevik.reveal.entity;

import com.google.gson.annotations.SerializedName;
import com.fenvevik.reveal.manager.parser.ParserSubscribeResponse.Gender;

import java.io.Serializable;

public class Profile
{
	@SerializedName("user")
	private User mUser = new User();

	public Gender getGender()
	{
		Gender gender = Gender.NONE;
		if ("M".equals(mUser.mGender))
		{
			gender = Gender.MALE;
		} else if ("F".equals(mUser.mGender))
		{
			gender = Gender.FEMALE;
		}
		return gender;
	}

	public static class User implements Serializable
	{

		@SerializedName("gender")
		public String mGender = "";

	}

}
