/*
 * Holds the request body for publishing a batch of readings and related settings: blood glucose,
 * insulin, carb and activity readings, target ranges, profile, diabetes type, therapies, goals,
 * configs, HCP configurations and a unit-of-measure string. Jackson serializes the package-private
 * fields under their annotated JSON names. The private constructor is reached only through the
 * nested Builder, which supplies defaults for anything the caller leaves unset. Builder setters
 * store references rather than copies, so one list can end up shared by the builder, every request
 * it builds and the caller.
 */
package com.fenvevik.reveal.models.networking;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

public final class PublishEventsRequest {

    @JsonProperty( "meta" )
    Meta mMeta;

    /**
     * Boxed Boolean, but the constructor always fills it from a primitive, so it is never null
     * after building.
     */
    @JsonProperty("isBackgroundSync")
    Boolean mIsBackgroundSync;

    @JsonProperty("bgReadings")
    List<BGReading> mBGReadings;

    /**
     * The JSON name "bolusReadings" carries the insulin readings list.
     */
    @JsonProperty("bolusReadings")
    List<InsulinReading> mInsulinReadings;

    /**
     * Carb readings go out under the JSON name "foodRecords".
     */
    @JsonProperty("foodRecords")
    List<CarbReading> mCarbReadings;

    /**
     * Activity readings go out under the JSON name "healthAttributes".
     */
    @JsonProperty("healthAttributes")
    List<ActivityReading> mActivityReadings;

    @JsonProperty("targetRanges")
    TargetRangeRequest mTargetRange;

    @JsonProperty( "profile" )
    PublishProfile mProfile;

    @JsonProperty( "diabetesType" )
    DiabetesType mDiabetesType;

    /**
     * This and the other list initializers are overwritten by the constructor, so the field values
     * come only from the Builder.
     */
    @JsonProperty("therapies")
    List<ShareRequest.DiabetesTherapy> mDiabetesTherapies = new ArrayList<>();

    @JsonProperty("goals")
    List<GoalsRequest> mGoalsRequest = new ArrayList<>();

    @JsonProperty("config")
    List<ConfigRequest> mConfigRequest = new ArrayList<>();

    @JsonProperty("bolusCalcSetting")
    List<HCPConfigurationRequest> mHCPConfigurations = new ArrayList<>();

    @JsonProperty( "uom" )
    String mUom;

    public static Builder builder() {

        return new Builder();
    }

    private PublishEventsRequest( Meta meta, boolean isBackgroundSync,
                                  List<BGReading> bgReadings,
                                  List<InsulinReading> insulinReadings,
                                  List<CarbReading> carbReadings,
                                  List<ActivityReading> activityReadings,
                                  TargetRangeRequest targetRange,
                                  PublishProfile profile,
                                  DiabetesType diabetesType,
                                  List<ShareRequest.DiabetesTherapy> diabetesTherapies,
                                  List<GoalsRequest> goalsRequests,
                                  List<ConfigRequest> configRequests,
                                  List<HCPConfigurationRequest> hcpConfigurations,
                                  String uom
    ) {
        mMeta = meta;
        // Autoboxing turns the primitive into the Boolean field.
        mIsBackgroundSync = isBackgroundSync;
        mBGReadings = bgReadings;
        mInsulinReadings = insulinReadings;
        mCarbReadings = carbReadings;
        mActivityReadings = activityReadings;
        mTargetRange = targetRange;
        mProfile = profile;
        mDiabetesType = diabetesType;
        mDiabetesTherapies = diabetesTherapies;
        mGoalsRequest = goalsRequests;
        mConfigRequest = configRequests;
        mHCPConfigurations = hcpConfigurations;
        mUom = uom;
    }

    /**
     * Defaults: the four reading lists, therapies, goals and HCP configurations start as empty
     * lists, the background-sync flag starts false, and meta, target range, profile, diabetes
     * type, configs and uom start null.
     */
    public static final class Builder {

        private Meta mMeta = null;
        private boolean mIsBackgroundSync;
        private List<BGReading> mBGReadings = new ArrayList<>(  );
        private List<InsulinReading> mInsulinReadings = new ArrayList<>();
        private List<CarbReading> mCarbReadings = new ArrayList<>();
        private List<ActivityReading> mActivityReadings = new ArrayList<>();
        private TargetRangeRequest mTargetRange = null;
        private PublishProfile mProfile = null;
        private DiabetesType mDiabetesType = null;
        private List<ShareRequest.DiabetesTherapy> mDiabetesTherapies = new ArrayList<>();
        private List<GoalsRequest> mGoalsRequest = new ArrayList<>();
        /**
         * Unlike the other lists this field has no initializer, so unless setConfigs is called the
         * built request has null for "config" instead of an empty list.
         */
        private List<ConfigRequest> mConfigRequest;
        private List<HCPConfigurationRequest> mHCPConfigurations = new ArrayList<>();
        private String mUom;

        public Builder() {

        }

        public PublishEventsRequest build() {

            // Arguments pass in constructor order. When adding a field, keep this call, the
            // constructor's parameter list and its assignments in the same order, because
            // neighbouring parameters of the same type, such as the four reading lists, would be
            // swapped without a compile error.
            return new PublishEventsRequest( this.mMeta,
                                             this.mIsBackgroundSync,
                                             this.mBGReadings,
                                             this.mInsulinReadings,
                                             this.mCarbReadings,
                                             this.mActivityReadings,
                                             this.mTargetRange,
                                             this.mProfile,
                                             this.mDiabetesType,
                                             this.mDiabetesTherapies,
                                             this.mGoalsRequest,
                                             this.mConfigRequest,
                                             this.mHCPConfigurations,
                                             this.mUom );
        }

        public Builder setActivityReadings( List<ActivityReading> activityReadings ) {

            mActivityReadings = activityReadings;
            return this;
        }

        public Builder setBGReadings( List<BGReading> bgReadings ) {

            mBGReadings = bgReadings;
            return this;
        }

        public Builder setCarbReadings( List<CarbReading> carbReadings ) {

            mCarbReadings = carbReadings;
            return this;
        }

        public Builder setDiabetesTherapies( List<ShareRequest.DiabetesTherapy> diabetesTherapies ) {

            mDiabetesTherapies = diabetesTherapies;
            return this;
        }

        public Builder setDiabetesType( DiabetesType diabetesType ) {

            mDiabetesType = diabetesType;
            return this;
        }

        public Builder setGoals( List<GoalsRequest> goalsRequest) {

            this.mGoalsRequest = goalsRequest;
            return this;
        }

        /**
         * Passing null here gives the same null "config" value as never calling this method.
         */
        public Builder setConfigs( List<ConfigRequest> configRequests) {

            this.mConfigRequest = configRequests;
            return this;
        }

        public Builder setHCPConfigurations( List<HCPConfigurationRequest> hcpConfigurations ) {

            this.mHCPConfigurations = hcpConfigurations;
            return this;
        }

        /**
         * The string is stored as given, with no check against known units.
         */
        public Builder setUOM( String uom ) {

            this.mUom = uom;
            return this;
        }

        public Builder setInsulinReadings( List<InsulinReading> insulinReadings ) {

            mInsulinReadings = insulinReadings;
            return this;
        }

        /**
         * Calling this is optional; the primitive field defaults to false.
         */
        public Builder setIsBackgroundSync( boolean isBackgroundSync ) {

            this.mIsBackgroundSync = isBackgroundSync;
            return this;
        }

        public Builder setMeta( Meta meta ) {

            mMeta = meta;
            return this;
        }

        public Builder setProfile( PublishProfile profile ) {

            mProfile = profile;
            return this;
        }

        public Builder setTargetRange( TargetRangeRequest targetRange ) {

            mTargetRange = targetRange;
            return this;
        }

    }

}
