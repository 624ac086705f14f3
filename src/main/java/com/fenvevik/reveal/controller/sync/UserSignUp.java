package com.fenvevik.reveal.controller.sync;

import com.fenvevik.reveal.infrastructure.RLog;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class to handle the business logic of sign up/registration process regarding to the application's backend
 */
public class UserSignUp {

  // JSON Keys to parsing
  public static final String TAG_EMAIL = "emailAddress";

  public static final String TAG_FIRST_NAME = "firstName";
  public static final String TAG_LAST_NAME = "lastName";
  public static final String TAG_LOGIN_NAME = "loginName";
  public static final String TAG_PASSWORD = "password";
  public static final String TAG_CLINIC_CODE = "clinicCode";

  private String mLoginName;
  private String mFirstName;
  private String mLastName;
  private String mPassword;
  private String mEmailAddress;
  private Boolean mOptIn;
  private String mClinicCode;

  /**
   * Constructor method
   *
   * @param loginName    the login name string
   * @param firstName    the first name string
   * @param lastName     the last name string
   * @param password     the password string
   * @param emailAddress the email string
   * @param optIn        the Alert checkbox selected
   * @param clinicCode   the clinic code
   */
  public UserSignUp(String loginName, String firstName, String lastName, String password,
      String emailAddress, Boolean optIn, String clinicCode) {
    mLoginName = loginName;
    mFirstName = firstName;
    mLastName = lastName;
    mPassword = password;
    mEmailAddress = emailAddress;
    mClinicCode = clinicCode;
    setOptIn(optIn);
  }

  /**
   * Constructor method
   *
   * @param emailAddress the email string
   * @param password     the password
   * @param optIn        the Alert checkbox selected
   */
  public UserSignUp(String emailAddress, String password, Boolean optIn) {
    mPassword = password;
    mEmailAddress = emailAddress;
    setOptIn(optIn);
  }

  /**
   * Gets login name.
   *
   * @return the login name
   */
  public String getLoginName() {
    return mLoginName;
  }

  /**
   * Gets password.
   *
   * @return the password
   */
  public String getPassword() {
    return mPassword;
  }

  /**
   * Sets password.
   *
   * @param Password the password
   */
  public void setPassword(String Password) {
    mPassword = Password;
  }

  /**
   * Gets opt in.
   *
   * @return the opt in
   */
  public Boolean getOptIn() {
    return mOptIn;
  }

  /**
   * Sets opt in.
   *
   * @param optIn the opt in
   */
  public void setOptIn(Boolean optIn) {
    mOptIn = optIn;
  }

  /**
   * Gets clinic code.
   *
   * @return the clinic code
   */
  public String getClinicCode() {
    return mClinicCode;
  }

  /**
   * Generates the request token from the email address
   *
   * @return the request token string
   */
  public String generateRequestToken() {
    StringBuffer int_token = new StringBuffer();
    int_token.append(sha1(mEmailAddress));
    int_token.append(mEmailAddress);
    return sha1(int_token.toString());
  }

  /**
   * Generate json content
   *
   * @param isHcp in the case of a Healthcare Professional, the backend doesn't require some of these fields
   * @return the json content
   */
  public String generateJSONContent(boolean isHcp) {
    String jsonReturn = null;

    JSONObject jData = new JSONObject();

    try {
      if (!isHcp) {
        jData.put(TAG_PASSWORD, mPassword);
        jData.put(TAG_LAST_NAME, mLastName);
        jData.put(TAG_FIRST_NAME, mFirstName);
        jData.put(TAG_LOGIN_NAME, mLoginName);
        jData.put(TAG_EMAIL, mEmailAddress);
      } else {
        jData.put(TAG_EMAIL, mEmailAddress);
        jData.put(TAG_PASSWORD, mPassword);
      }
      jsonReturn = jData.toString();
    } catch (JSONException e) {
      RLog.e(e.toString());
      e.printStackTrace();
    }

    return jsonReturn;
  }

  /**
   * Method to generate a sha1 for the user and email validation.
   *
   * @param input the string value
   * @return String the sha1 string
   */
  private String sha1(String input) {
    StringBuffer sb = new StringBuffer();
    try {
      MessageDigest mDigest = MessageDigest.getInstance("SHA1");
      byte[] result = mDigest.digest(input.getBytes());
      for (int i = 0; i < result.length; i++) {
        sb.append(Integer.toString((result[i] & 0xff) + 0x100, 16).substring(1));
      }
    } catch (NoSuchAlgorithmException e) {
      RLog.e(e.getMessage());
      e.printStackTrace();
    }
    return sb.toString();
  }
}
