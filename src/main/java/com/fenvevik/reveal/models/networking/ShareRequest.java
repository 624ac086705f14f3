/*
 * Models the JSON body of a share upload, built once through its constructor and then written by
 * Jackson under the key named in each JsonProperty. The top-level class gathers the date window,
 * unit text, meta, profile, target ranges, detected patterns, devices and four reading lists taken
 * from a ReadingsHolder, and the nested classes describe the parts. Profile wraps a User, Pattern
 * holds PatternResult rows, and Attributes holds Attribute entries. No class in the file has
 * getters or setters: fields are package-private and are only written by constructors or field
 * initializers.
 */
package com.fenvevik.reveal.models.networking;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public final class ShareRequest {

   @JsonProperty("patterns")
   List<Pattern> mPatterns;
   @JsonProperty("devices")
   List<Device> mDevices;
   @JsonProperty("bgReadings")
   List<BGReading> mBloodGlucoseReadings;
   @JsonProperty("bolusReadings")
   List<InsulinReading> mBolusReadings;
   @JsonProperty("foodRecords")
   List<CarbReading> mFoodRecords;
   @JsonProperty("healthAttributes")
   List<ActivityReading> mHealthAttributes;

   @JsonProperty("profile")
   Profile mProfile;

   @JsonProperty("meta")
   Meta mMeta;
   @JsonProperty("targetRanges")
   TargetRanges mTargetRanges;
   @JsonProperty("uom")
   String mUnitOfMeasure;
   /**
    * Both dates are written as text: year-month-day, then 24-hour hours, minutes and seconds, with
    * no zone or milliseconds. No timezone is given here, so the zone comes from the ObjectMapper's
    * configuration.
    */
   @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd HH:mm:ss")
   @JsonProperty("startDate")
   Date mStartDate;

   @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd HH:mm:ss")
   @JsonProperty("endDate")
   Date mEndDate;

    /**
     * readingsHolder must be non-null because its four getters are called directly. Every other
     * argument is stored by reference without checks, so a list the caller changes after
     * construction changes what gets serialized.
     */
    public ShareRequest(Meta meta, Date start, Date end, String unitOfMeasure, Profile profile, List<Pattern> patternFromAnalysis, List<Device> devices, ReadingsHolder readingsHolder, TargetRanges targetRanges) {
        this.mPatterns = new ArrayList<>();
        this.mDevices = new ArrayList<>();

        this.mBloodGlucoseReadings = new ArrayList<>();
        this.mBolusReadings = new ArrayList<>();
        this.mFoodRecords = new ArrayList<>();
        this.mHealthAttributes = new ArrayList<>();

       this.mMeta = meta;
        this.mStartDate = start;
        this.mEndDate = end;
        this.mUnitOfMeasure = unitOfMeasure;
        this.mProfile = profile;
        this.mPatterns = patternFromAnalysis;
        this.mDevices = devices;

        // Each reading list is whatever the holder's getter returns at this moment. A null from a
        // getter leaves that field null.
        this.mBloodGlucoseReadings = readingsHolder.getBGReadings();
        this.mBolusReadings = readingsHolder.getInsulinReadings();
        this.mFoodRecords = readingsHolder.getCarbReadings();
        this.mHealthAttributes = readingsHolder.getActivityReadings();
        this.mTargetRanges = targetRanges;
    }

    /**
     * Serializes as a user object plus a birthDate string. The one-argument form leaves birthDate
     * null.
     */
    public final static class Profile {
      @JsonProperty("user")
      User mUser;
      @JsonProperty("birthDate")
      String mBirthDate;

        /**
         * Constructor with the user's gender only.
         * @param loginGender - The user's gender
         */
      public Profile(String loginGender) {
         // Uses the single-argument User constructor, so gender is kept as given, even when null.
         // Every other User string stays null and genderConfirmed stays false.
         mUser = new User(loginGender);
      }

        /**
         * Arguments constructor with details related to the user.
         * @param loginGender - The user's gender
         * @param isGenderConfirmed - Whether the gender is confirmed
         * @param firstName - First name of the user
         * @param lastName - Last name of the user
         * @param middleName - Middle name of the user
         * @param suffix - Suffix for the user's name
         * @param email - User's email address
         * @param address1 - Dwelling address of the user
         * @param address2 - Dwelling address of the user
         * @param address3 - Dwelling address of the user
         * @param city - City of the user's dwelling
         * @param zipCode - Zip code of the city of the user's dwelling
         * @param primaryPhoneNumber - User's phone number
         * @param state - State of the user's dwelling
         * @param dateOfBirth - Date of birth of the user
         */
      public Profile(
              String loginGender,
            boolean isGenderConfirmed,
            String firstName,
            String lastName,
            String middleName,
            String suffix,
            String email,
            String address1,
            String address2,
            String address3,
            String city,
            String zipCode,
            String primaryPhoneNumber,
            String state,
            String dateOfBirth)
      {
         // Arguments pass straight through in User's parameter order. That constructor turns each
         // null string into an empty string, while mBirthDate below keeps a null as given.
         mUser = new User(
             loginGender,
             isGenderConfirmed,
             firstName,
             lastName,
             middleName,
             suffix,
             email,
             address1,
             address2,
             address3,
             city,
             zipCode,
             primaryPhoneNumber,
             state
         );
         mBirthDate = dateOfBirth;
      }
   }

    /**
     * Target limits for the share body. The four limits are primitive floats and cannot be null,
     * while the two Boolean flags accept null.
     */
    public final static class TargetRanges {
        @JsonProperty("postMealHigh")
        float mPostMealHigh;
        @JsonProperty("postMealLow")
        float mPostMealLow;
        @JsonProperty("preMealHigh")
        float mPreMealHigh;
        @JsonProperty("preMealLow")
        float mPreMealLow;
        @JsonProperty("active")
        Boolean mIsActive;
        @JsonProperty("lastUpdatedBy")
        String mLastUpdatedBy;
        @JsonProperty("mealTagTargets")
        Boolean mHasMealTagTargets;
        /**
         * Shape NUMBER writes this date as a JSON number of epoch milliseconds rather than in the
         * text pattern used for the request's start and end dates.
         */
        @JsonProperty("lastUpdatedDate")
        @JsonFormat(shape = JsonFormat.Shape.NUMBER)
        Date mUpdatedDate;

        public TargetRanges(final float postMealHigh, final float postMealLow, final float preMealHigh, final float preMealLow, final Boolean isActive, final String lastUpdatedBy, final Boolean hasMealTagTargets, final Date updatedDate) {
            this.mPostMealHigh = postMealHigh;
            this.mPostMealLow = postMealLow;
            this.mPreMealHigh = preMealHigh;
            this.mPreMealLow = preMealLow;
            this.mIsActive = isActive;
            this.mLastUpdatedBy = lastUpdatedBy;
            this.mHasMealTagTargets = hasMealTagTargets;
            this.mUpdatedDate = updatedDate;
        }
    }

   /**
    * A therapy type key with a self-adjusting insulin flag. active and createdDate come from field
    * initializers, which run before the constructor body.
    */
   public final static class DiabetesTherapy {
      @JsonProperty("active")
      boolean mActive = true;
      /**
       * Stamped in epoch milliseconds when the object is created, not when it is serialized.
       */
      @JsonProperty("createdDate")
      long mCreatedDate = Calendar.getInstance().getTimeInMillis();
      @JsonProperty("therapyTypeKey")
      String mKey;
      @JsonProperty("selfAdjustingInsulin")
      boolean mSelfAdjsutingInsulin;

      public DiabetesTherapy(String key, boolean saiPump)
      {
         this.mKey = key;
         this.mSelfAdjsutingInsulin = saiPump;
      }
   }

   /**
    * A value, name and type triple, all kept as strings with no checks.
    */
   public final static class Attribute {
      @JsonProperty("value")
      String mValue;
      @JsonProperty("name")
      String mName;
      @JsonProperty("type")
      String mType;

      public Attribute(String value, String name, String type)
      {
         this.mValue = value;
         this.mName = name;
         this.mType = type;
      }

   }

   /**
    * Wraps Attribute entries under the attributeValue key. The list passed in is the one that gets
    * stored.
    */
   public final static class Attributes {
      @JsonProperty("attributeValue")
      List<Attribute> mAttributes;

      public Attributes(List<Attribute> attributes)
      {
         this.mAttributes = new ArrayList<>();

         mAttributes = attributes;
      }
   }

   /**
    * Holds one annotation string, serialized under a key of the same name.
    */
   public final static class Annotation {
      @JsonProperty("annotation")
      String mAnnotation;

      public Annotation(String annotation)
      {
         this.mAnnotation = annotation;
      }
   }

   /**
    * Pairs a float amount with its unit text. The amount is primitive, so it defaults to 0 and is
    * never null.
    */
   public final static class Value {
      @JsonProperty("units")
      String mUnits;
      @JsonProperty("value")
      float mValue;

      public Value(String units, float value)
      {
         this.mUnits = units;
         this.mValue = value;
      }
   }

   /**
    * Identifies one device by name, serial number and type, each written under a key prefixed with
    * device.
    */
   public final static class Device {
      @JsonProperty("deviceName")
      String mName;
      @JsonProperty("deviceSerialNumber")
      String mSerialNumber;
      @JsonProperty("deviceType")
      String mType;

      public Device(String deviceName, String deviceSerial, String deviceType) {
         this.mName = deviceName;
         this.mSerialNumber = deviceSerial;
         this.mType = deviceType;
      }
   }

   /**
    * One reading inside a detected pattern: its value, when it was recorded, and three nullable
    * Boolean flags for carbs, exercise and insulin.
    */
   public final static class PatternResult {

      @JsonProperty("value")
      float mValue;
      /**
       * Uses the same text date pattern as the request's start and end dates.
       */
      @JsonProperty("dateRecorded")
      @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd HH:mm:ss")
      Date mDateRecorded;

      @JsonProperty("hasCarbs")
      Boolean mHasCarbs;
      @JsonProperty("hasExercise")
      Boolean mHasExercise;
      @JsonProperty("hasInsulin")
      Boolean mHasInsulin;

      public PatternResult (float value, Date dateRecorded, Boolean hasCarbs, Boolean hasExercise, Boolean hasInsulin) {
         this.mValue = value;
         this.mDateRecorded = dateRecorded;
         this.mHasCarbs = hasCarbs;
         this.mHasExercise = hasExercise;
         this.mHasInsulin = hasInsulin;
      }
   }

   /**
    * A pattern's message and type text together with the readings that belong to it, serialized as
    * patternReadings.
    */
   public final static class Pattern {
      @JsonProperty("patternMessage")
      String mMessage;
      @JsonProperty("patternType")
      String mType;
      @JsonProperty("patternReadings")
      List<PatternResult> mResults;

      public Pattern(String message, String type, List<PatternResult> results) {
         this.mResults = new ArrayList<>();

         this.mMessage = message;
         this.mType = type;
         this.mResults = results;
      }
   }

   /**
    * Personal and contact fields for the profile. The constructor used decides whether a missing
    * value is written as null or as an empty string.
    */
   public final static class User {
      @JsonProperty("gender")
      String mGender;
      @JsonProperty("genderConfirmed")
      boolean mGenderConfirmed;
      @JsonProperty("firstName")
      String mFirstName;
      @JsonProperty("lastName")
      String mLastName;
      @JsonProperty("middleName")
      String mMiddleName;
      @JsonProperty("suffix")
      String mSuffix;
      @JsonProperty("emailAddress")
      String mEmailAddress;
      @JsonProperty("address1")
      String mAddress1;
      @JsonProperty("address2")
      String mAddress2;
      @JsonProperty("address3")
      String mAddress3;
      @JsonProperty("city")
      String mCity;
      @JsonProperty("zipCode")
      String mZipCode;
      @JsonProperty("primaryPhoneNumber")
      String mPrimaryPhoneNumber;
      @JsonProperty("state")
      String mState;

      /**
       * Sets only gender. Every other string stays null and genderConfirmed stays false.
       */
      public User(String gender) {
         this.mGender = gender;
      }

      public User(
              String gender,
              boolean genderConfirmed,
              String firstName,
              String lastName,
              String middleName,
              String suffix,
              String emailAddress,
              String address1,
              String address2,
              String address3,
              String city,
              String zipCode,
              String primaryPhoneNumber,
              String state)
      {
         // Each null string argument is replaced with an empty string, so this form never leaves a
         // string field null. For example, a null middleName is sent as an empty string.
         this.mGender = gender == null ? "" : gender;
         this.mGenderConfirmed = genderConfirmed;
         this.mFirstName = firstName == null ? "" : firstName;
         this.mLastName = lastName == null ? "" : lastName;
         this.mMiddleName = middleName == null ? "" : middleName;
         this.mSuffix = suffix == null ? "" : suffix;
         this.mEmailAddress = emailAddress == null ? "" : emailAddress;
         this.mAddress1 = address1 == null ? "" : address1;
         this.mAddress2 = address2 == null ? "" : address2;
         this.mAddress3 = address3 == null ? "" : address3;
         this.mCity = city == null ? "" : city;
         this.mZipCode = zipCode == null ? "" : zipCode;
         this.mPrimaryPhoneNumber = primaryPhoneNumber == null ? "" : primaryPhoneNumber;
         this.mState = state == null ? "" : state;

      }
   }
}
