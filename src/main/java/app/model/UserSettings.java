/*
 * Holds a user's feature modes, goals, update timestamps and flags, plus four maps of goal targets
 * keyed by Long. Goals are stored raw but read through getters that turn 0 into -1, and -1 is the
 * unset default. recordTarget and appendTargetEntry write the current goal into one map, either
 * under the goals update time or over the map's last entry. Feature and meter checks delegate to
 * the two services passed to the two-argument constructor.
 */
package app.model;

import app.content.FieldType;
import app.content.SummaryFrequency;
import app.content.SyncMode;

import com.fenvevik.reveal.services.MeterSyncManager;
import com.fenvevik.reveal.services.RemoteConfigService;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

public class UserSettings {

    /**
     * Public and mutable. LinkedHashMap keeps insertion order, which lastKeyOf and
     * appendTargetEntry depend on, but setTargetData may replace these with maps of any order.
     */
    public Map<Long, BaseItem> activitiesTargetData = new LinkedHashMap<>();
    public Map<Long, Integer> bgTargetData = new LinkedHashMap<>();
    public Map<Long, Integer> carbsTargetData = new LinkedHashMap<>();
    public Map<Long, Integer> stepsTargetData = new LinkedHashMap<>();
    /**
     * Both services are null after the no-arg constructor, so every method that consults them then
     * fails with NullPointerException.
     */
    private RemoteConfigService localizationService;
    private MeterSyncManager userProfileService;
    /**
     * Feature modes default to APP_ON except event tags, which start at BOTH_ON. isMeterReady and
     * isMeterOn read the event tag mode.
     */
    private SyncMode mAwardsOn = SyncMode.APP_ON;
        private SyncMode mMentorTipsOn = SyncMode.APP_ON;
    private SyncMode mPatternTipsOn = SyncMode.APP_ON;
    private SyncMode mGoalsOn = SyncMode.APP_ON;
    private SyncMode mTestGoalsOn = SyncMode.APP_ON;
    private SyncMode mEventTagOn = SyncMode.BOTH_ON;
    private SummaryFrequency mActivityFrequency = SummaryFrequency.DAILY;
    private int mTestGoal = -1;
    private int mCarbGoal = -1;
    private int mStepGoal = -1;
    private int mActivityGoal = -1;
    private String mEventTagsPriority = "1,2,3,4,5,7,8,6";
    /**
     * Update timestamps start at 0, and recordTarget uses mGoalsDateUpdated as the map key, so
     * keys are 0 until setGoalsDateUpdated is called.
     */
    private long mAwardsDateUpdated = 0;
            private long mMentorTipsDateUpdated = 0;
    private long mPatternTipsDateUpdated = 0;
    private long mGoalsDateUpdated = 0;
    private long mEventTagsDateUpdated = 0;
    private boolean mIsReflectUser;
    private boolean mIsGlucoseMeterLinked;
    private boolean isPendingSync;

    public UserSettings() {
    }

    public UserSettings(RemoteConfigService l10nService, MeterSyncManager mUPService) {
        this();
        localizationService = l10nService;
        userProfileService = mUPService;
    }

    /**
     * Returns the key inserted last, not the largest, by copying the key set into a list. A null
     * or empty map yields 0. Keys must be Long or the cast throws ClassCastException.
     */
    private Long lastKeyOf(Map data) {
        return (data != null && data.size() > 0) ? (Long) new ArrayList<Object>(data.keySet()).get(data.size() - 1)
                : Long.valueOf(0L);
    }

    public boolean isLocalizationSupported() {
        return localizationService.isGoalTrackingEnabled();
    }

    public boolean isPatternsEnabled() {
        // Like isMeterLinked, this passes the sync manager's paired devices to a check on the
        // config service, so both services must be set.
        return localizationService.hasBsmMeter(userProfileService.getPairedDevices());
    }

    public boolean isPendingSync() {
        return isPendingSync;
    }

    public boolean isGlucoseMeterLinked() {
        return mIsGlucoseMeterLinked;
    }

    public boolean isReflectUser() {
        return mIsReflectUser;
    }

    /** Premium settings are the Reflect meter user's. */
    public boolean isPremiumEnabled() {
        return isReflectUser();
    }

    public void setActivityFrequency(SummaryFrequency activityFrequency) {
        this.mActivityFrequency = activityFrequency;
    }

    public void setActivityGoal(int activityGoal) {
        this.mActivityGoal = activityGoal;
    }

    public void setAwardsDateUpdated(long awardsDateUpdated) {
        this.mAwardsDateUpdated = awardsDateUpdated;
    }

    public void setAwardsOn(SyncMode mAwardsOn) {
        this.mAwardsOn = mAwardsOn;
    }

    public void setCarbGoal(int carbGoal) {
        this.mCarbGoal = carbGoal;
    }

    public void setEventTagOn(SyncMode eventTagOn) {
        this.mEventTagOn = eventTagOn;
    }

    public void setEventTagsDateUpdated(long eventTagsDateUpdated) {
        this.mEventTagsDateUpdated = eventTagsDateUpdated;
    }

    public void setEventTagsPriority(String eventTagsPriority) {
        this.mEventTagsPriority = eventTagsPriority;
    }

    /**
     * Stores the given maps by reference, so later changes by the caller show through. A null map
     * makes the writers for that type throw NullPointerException.
     */
    public void setTargetData(Map<Long, BaseItem> activitiesTargetData, Map<Long, Integer> bgTargetData,
            Map<Long, Integer> carbsTargetData, Map<Long, Integer> stepsTargetData) {
        this.activitiesTargetData = activitiesTargetData;
        this.bgTargetData = bgTargetData;
        this.carbsTargetData = carbsTargetData;
        this.stepsTargetData = stepsTargetData;
    }

    public void setGoalsDateUpdated(long goalsDateUpdated) {
        this.mGoalsDateUpdated = goalsDateUpdated;
    }

    public void setGoalsOn(SyncMode goalsOn) {
        this.mGoalsOn = goalsOn;
    }

    public void setPendingSync(boolean pendingSync) {
        isPendingSync = pendingSync;
    }

    public void setGlucoseMeterLinked(boolean isGlucoseMeterLinked) {
        mIsGlucoseMeterLinked = isGlucoseMeterLinked;
    }

    public void setReflectUser(boolean isReflectUser) {
        mIsReflectUser = isReflectUser;
    }

    public void setMentorTipsDateUpdated(long mentorTipsDateUpdated) {
        this.mMentorTipsDateUpdated = mentorTipsDateUpdated;
    }

        public void setMentorTipsOn(SyncMode mentorTipsOn) {
        this.mMentorTipsOn = mentorTipsOn;
    }

    public void setPatternTipsDateUpdated(long patternTipsDateUpdated) {
        this.mPatternTipsDateUpdated = patternTipsDateUpdated;
    }

    public void setPatternTipsOn(SyncMode patternTipsOn) {
        this.mPatternTipsOn = patternTipsOn;
    }

    public void setStepGoal(int stepGoal) {
        this.mStepGoal = stepGoal;
    }

    public void setTestGoal(int testGoal) {
        this.mTestGoal = testGoal;
    }

    public void setTestGoalsOn(SyncMode testGoalsOn) {
        this.mTestGoalsOn = testGoalsOn;
    }

    /**
     * The copy shares both services and takes the modes, goals, frequency, priority and
     * timestamps. It starts with new empty target maps, and mIsReflectUser, mIsGlucoseMeterLinked
     * and isPendingSync stay false.
     */
    public UserSettings copy() {
        UserSettings copy = new UserSettings(localizationService, userProfileService);
        copy.setEventTagsPriority(getEventTagsPriority());
        copy.setEventTagsDateUpdated(getEventTagsDateUpdated());
        copy.setEventTagOn(getEventTagOn());
        copy.setActivityFrequency(getActivityFrequency());
        // Goals are read through the getters, so a stored 0 arrives in the copy as -1.
        copy.setActivityGoal(getActivityGoal());
        copy.setAwardsDateUpdated(getAwardsDateUpdated());
        copy.setAwardsOn(getAwardsOn());
        copy.setGoalsOn(getGoalsOn());
        copy.setGoalsDateUpdated(getGoalsDateUpdated());
        copy.setCarbGoal(getCarbGoal());
        copy.setStepGoal(getStepGoal());
        copy.setTestGoal(getTestGoal());
        copy.setTestGoalsOn(getTestGoalsOn());
        copy.setMentorTipsDateUpdated(getMentorTipsDateUpdated());
        copy.setMentorTipsOn(getMentorTipsOn());
        copy.setPatternTipsDateUpdated(getPatternTipsDateUpdated());
        copy.setPatternTipsOn(getPatternTipsOn());
        return copy;
    }

    /**
     * The map's last-inserted key is already present, so put replaces its value with the current
     * goal and keeps its position. On an empty map it adds an entry under key 0. For example,
     * carbs {100=30, 200=40} with goal 50 becomes {100=30, 200=50}.
     */
    public void appendTargetEntry(FieldType name) {
        switch (name) {
            case CARBS:
                carbsTargetData.put(lastKeyOf(carbsTargetData), getCarbGoal());
                break;
            case STEPS:
                stepsTargetData.put(lastKeyOf(stepsTargetData), getStepGoal());
                break;
            case ACTIVITY:
                activitiesTargetData.put(lastKeyOf(activitiesTargetData), createActivityTarget());
                break;
            case BG_TESTS:
                bgTargetData.put(lastKeyOf(bgTargetData), getTestGoal());
                break;
            default:
                break;
        }
    }

    public SummaryFrequency getActivityFrequency() {
        return this.mActivityFrequency;
    }

    public int getActivityGoal() {
        // A stored 0 reads the same as unset: after setActivityGoal(0), getActivityGoal() gives
        // -1.
        return this.mActivityGoal == 0 ? -1 : this.mActivityGoal;
    }

    public long getAwardsDateUpdated() {
        return mAwardsDateUpdated;
    }

    public SyncMode getAwardsOn() {
        return mAwardsOn;
    }

    public int getCarbGoal() {
        return this.mCarbGoal == 0 ? -1 : this.mCarbGoal;
    }

    public SyncMode getEventTagOn() {
        return mEventTagOn;
    }

    public long getEventTagsDateUpdated() {
        return mEventTagsDateUpdated;
    }

    public String getEventTagsPriority() {
        return mEventTagsPriority;
    }

    public BaseItem createActivityTarget() {
        // Builds a new item on every call from the current frequency and the mapped goal, so a
        // stored 0 goal becomes target -1.
        return new BaseItem(getActivityFrequency(), getActivityGoal());
    }

    public long getGoalsDateUpdated() {
        return mGoalsDateUpdated;
    }

    public SyncMode getGoalsOn() {
        return mGoalsOn;
    }

    public Long getLastTargetDate() {
        // Unlike lastKeyOf, this picks the largest key through a sorted copy, and it looks only at
        // activitiesTargetData. An empty map yields the current time in milliseconds. For example,
        // keys inserted as 300 then 100 give 300 here, while lastKeyOf gives 100.
        return (this.activitiesTargetData.keySet().size() > 0) ? new TreeMap<>(this.activitiesTargetData).descendingMap().firstKey()
                : System.currentTimeMillis();
    }

    public long getMentorTipsDateUpdated() {
        return mMentorTipsDateUpdated;
    }

    public SyncMode getMentorTipsOn() {
        return mMentorTipsOn;
    }

    public long getPatternTipsDateUpdated() {
        return mPatternTipsDateUpdated;
    }

    public SyncMode getPatternTipsOn() {
        return mPatternTipsOn;
    }

    public int getStepGoal() {
        return this.mStepGoal == 0 ? -1 : this.mStepGoal;
    }

    public int getTestGoal() {
        return this.mTestGoal == 0 ? -1 : this.mTestGoal;
    }

    @Override
    public String toString() {
        // Prints the raw goal fields, so a zero goal shows as 0 here even though the getters
        // report -1.
        return "UserSettingsModel{" +
                "mLocalizationService=" + localizationService +
                ", mAwardsOn=" + mAwardsOn +
                ", mMentorTipsOn=" + mMentorTipsOn +
                ", mPatternTipsOn=" + mPatternTipsOn +
                ", mGoalsOn=" + mGoalsOn +
                ", mTestGoalsOn=" + mTestGoalsOn +
                ", mEventTagOn=" + mEventTagOn +
                ", mActivityFrequency=" + mActivityFrequency +
                ", mTestGoal=" + mTestGoal +
                ", mCarbGoal=" + mCarbGoal +
                ", mStepGoal=" + mStepGoal +
                ", mActivityGoal=" + mActivityGoal +
                ", mEventTagsPriority='" + mEventTagsPriority + '\'' +
                ", mAwardsDateUpdated=" + mAwardsDateUpdated +
                ", mMentorTipsDateUpdated=" + mMentorTipsDateUpdated +
                ", mPatternTipsDateUpdated=" + mPatternTipsDateUpdated +
                ", mGoalsDateUpdated=" + mGoalsDateUpdated +
                ", mEventTagsDateUpdated=" + mEventTagsDateUpdated +
                ", mIsReflectUser=" + mIsReflectUser +
                ", mActivitiesTargetData=" + activitiesTargetData +
                ", mBgTargetData=" + bgTargetData +
                ", mCarbsTargetData=" + carbsTargetData +
                ", mStepsTargetData=" + stepsTargetData +
                '}';
    }

    public SyncMode getTestGoalsOn() {
        return mTestGoalsOn;
    }

    /**
     * Adds or replaces the entry keyed by mGoalsDateUpdated, so calling it twice without a new
     * timestamp overwrites the first value. Field types other than the four listed are ignored.
     */
    public void recordTarget(FieldType name) {
        switch (name) {
            case CARBS:
                carbsTargetData.put(getGoalsDateUpdated(), getCarbGoal());
                break;
            case STEPS:
                stepsTargetData.put(getGoalsDateUpdated(), getStepGoal());
                break;
            case ACTIVITY:
                activitiesTargetData.put(getGoalsDateUpdated(), createActivityTarget());
                break;
            case BG_TESTS:
                bgTargetData.put(getGoalsDateUpdated(), getTestGoal());
                break;
            default:
                break;
        }
    }

    public boolean hasTargets() {
        return localizationService.isBolusCalculatorEnabled();
    }

    public boolean isMeterReady() {
        // When event tags are OFF the check stops early, and the services are not consulted.
        return getEventTagOn() != SyncMode.OFF && isMeterLinked();
    }

    public boolean isMeterLinked() {
        return localizationService.hasEventTagMeter(userProfileService.getPairedDevices());
    }

    public boolean isMeterOn() {
        // Only METER_ON counts here, so BOTH_ON, the default, gives false.
        return getEventTagOn() == SyncMode.METER_ON;
    }

}
