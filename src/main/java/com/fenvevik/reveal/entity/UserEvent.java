package com.fenvevik.reveal.entity;

import com.fenvevik.reveal.entities.UtcCalendar;

import android.database.Cursor;

import com.fenvevik.reveal.utils.CommonUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * entity model class for representing one of the chunk of {@link User} details.
 * </p>
 *
 */
public class UserEvent extends SimpleObservable<UserEvent> {

    /**
     * Values stored in type for insulin events (eventType 3) and mapped in toJson to
     * injectedInsulinType.
     */
    public static final int TAG_TYPE_RAPID = 0;
    public static final int TAG_TYPE_LONG = 1;
    public static final int TAG_TYPE_MIX = 2;
    public static final int TAG_TYPE_NPH = 3;
    public static final int TAG_TYPE_OTHER = 4;
    /**
     * Intensity values stored in type for activity events (eventType 4). NONE shares 0 with
     * TAG_TYPE_RAPID, so the meaning of type depends on eventType.
     */
    public static final int NONE = 0;
    public static final int MILD = 1;
    public static final int MEDIUM = 2;
    public static final int HARD = 3;

    /**
     * Match the strings toJson sends for each insulin tag type.
     */
    public static final String INSULIN_RAPID = "BOLUS_INSULIN_SHORT";
    public static final String INSULIN_LONG = "NON_BOLUS_INSULIN_LONG";
    public static final String INSULIN_MIX = "NON_BOLUS_INSULIN_MIX";
    public static final String INSULIN_NPH = "NON_BOLUS_INSULIN_NPH";
    public static final String INSULIN_OTHER = "NON_BOLUS_INSULIN_OTHER";
    public static final String INSULIN_NONE = "";

    /**
     * Sent inside extendedAttributes only when type is MILD, MEDIUM or HARD.
     */
    public static final String ACTIVITY_MILD = "EXERCISE_INTENSITY_MILD";
    public static final String ACTIVITY_MEDIUM = "EXERCISE_INTENSITY_MEDIUM";
    public static final String ACTIVITY_HARD = "EXERCISE_INTENSITY_HARD";

    /**
     * Sent as "id" by toJson. eventId is a separate int and is never serialized.
     */
    private String id;

    /** id of the event. */
    private int eventId;

    /** user id for the user who created the event. */
    private String userId;

    /** the type of the Meal Type. */
    private int type;

    /** the type of the Event Type. */
    private int eventType;

    /** the active status of the user event. */
    private boolean isActive;

    /** the value of the event. */
    private float value;

    /** the notes of the event. */
    private String notes;

    /** If true, its editable. false otherwise. */
    private boolean isEditable;

    /** the date value when the event was recorded. */
    private long dateRecorded;

    /** the date value when the event was last updated. */
    private long dateUpdated;

    /** whether the event was entered manually. */
    private boolean isManual;

    /** the date value when the user recorded the event. */
    private long readingDate;

    /** the time zone of when the event was recorded. */
    private int timeZoneRecorded;

    /** The cursor that is assigned by db wrapper method. */
    private Cursor cursor;

    @Override
    public synchronized UserEvent clone() {
        UserEvent vo = new UserEvent();
        vo.id = this.id;
        vo.eventId = this.eventId;
        vo.userId = this.userId;
        vo.type = this.type;
        vo.eventType = this.eventType;
        vo.isActive = this.isActive;
        vo.value = this.value;
        vo.notes = this.notes;
        vo.isEditable = this.isEditable;
        vo.dateRecorded = this.dateRecorded;
        vo.dateUpdated = this.dateUpdated;
        vo.isManual = this.isManual;
        vo.readingDate = this.readingDate;
        vo.timeZoneRecorded = this.timeZoneRecorded;
        vo.cursor = this.cursor;
        return vo;
    }

    /**
     * Copies the event fields and notifies listeners once. id, eventId, isEditable and isManual
     * are not copied and keep this instance's values.
     */
    public synchronized void consume(UserEvent vo) {
        this.userId = vo.userId;
        this.eventType = vo.eventType;
        this.isActive = vo.isActive;
        this.value = vo.value;
        this.notes = vo.notes;
        this.type = vo.type;
        this.dateRecorded = vo.dateRecorded;
        this.dateUpdated = vo.dateUpdated;
        this.timeZoneRecorded = vo.timeZoneRecorded;
        this.readingDate = vo.readingDate;
        // The reference is copied, so both events share one Cursor afterwards.
        this.cursor = vo.cursor;
        this.notifyObservers(this);

    }

    /**
     * Omits id, eventId, editable, manual and cursor.
     */
    @Override
    public String toString() {
        String userId = "userId: " + this.userId;
        String eventType = "\neventType: " + this.eventType;
        String active = "\nactive: " + this.isActive;
        String value = "\nvalue: " + this.value;
        String notes = "\nnotes: " + this.notes;
        String type = "\ntype: " + this.type;
        String dateRecorded = "\ndateRecorded: " + this.dateRecorded;
        String dateUpdated = "\ndateUpdated: " + this.dateUpdated;
        String timeZoneRecorded = "\ntimeZoneRecorded: " + this.timeZoneRecorded;
        String readingDate = "\nreadingDate: " + this.readingDate;

        return userId + eventType + active + value + notes + type + dateRecorded + dateUpdated + timeZoneRecorded + readingDate;
    }

    /**
     * Get the POJO formatted as JSONObject.
     *
     * @return the event as JSONObject
     */
    public JSONObject toJson() {
        JSONObject jsonEvent = new JSONObject();
        try {

            // event types: 1 glucose check, 2 meal, 3 insulin, 4 activity
            switch (this.eventType) {
                // Any other eventType adds no type-specific keys. Only the common fields below are
                // sent.
                case 1:

                    jsonEvent.put("manual", this.isManual);
                    JSONObject jsonGlucoseValue = new JSONObject();
                    // The unit is always mg/dL, and the value is sent as a number.
                    jsonGlucoseValue.put("units", "mg/dL");
                    jsonGlucoseValue.put("value", this.value);
                    jsonEvent.put("bgValue", jsonGlucoseValue);

                    // Type 1 is post-meal and 2 is none. Every other value, including 0, is sent
                    // as pre-meal.
                    switch (this.type) {
                        case 1:
                            jsonEvent.put("mealTag", "MEAL_TAG_POST_MEAL");
                            break;
                        case 2:
                            jsonEvent.put("mealTag", "MEAL_TAG_NONE");
                            break;
                        default:
                            jsonEvent.put("mealTag", "MEAL_TAG_PRE_MEAL");
                            break;
                    }
                    break;

                case 2:

                    JSONObject jsonCarbohydrates = new JSONObject();
                    jsonCarbohydrates.put("units", "g");
                    // Carbohydrate and insulin values are sent as strings, unlike glucose: 12.5f
                    // becomes "12.5".
                    jsonCarbohydrates.put("value", String.valueOf(this.value));
                    jsonEvent.put("carbohydrates", jsonCarbohydrates);
                    break;

                case 3:
                    JSONObject jsonInsulinValue = new JSONObject();
                    jsonInsulinValue.put("units", "u");
                    jsonInsulinValue.put("value", String.valueOf(this.value));
                    jsonEvent.put("bolusDelivered", jsonInsulinValue);

                    switch (this.type) {
                        case UserEvent.TAG_TYPE_RAPID:
                            jsonEvent.put("injectedInsulinType", "BOLUS_INSULIN_SHORT");
                            break;

                        case UserEvent.TAG_TYPE_LONG:
                            jsonEvent.put("injectedInsulinType", "NON_BOLUS_INSULIN_LONG");
                            break;

                        case UserEvent.TAG_TYPE_MIX:
                            jsonEvent.put("injectedInsulinType", "NON_BOLUS_INSULIN_MIX");
                            break;

                        case UserEvent.TAG_TYPE_NPH:
                            jsonEvent.put("injectedInsulinType", "NON_BOLUS_INSULIN_NPH");
                            break;

                        case UserEvent.TAG_TYPE_OTHER:
                        // Unknown insulin types fall back to OTHER.
                        default:
                            jsonEvent.put("injectedInsulinType", "NON_BOLUS_INSULIN_OTHER");
                            break;
                    }

                    break;

                case 4:
                    JSONObject jsonAttributeValue = new JSONObject();

                    // Type 0 or any value above 3 adds no "value" key here.
                    switch (this.type) {
                        case UserEvent.MILD:
                            jsonAttributeValue.put("value", UserEvent.ACTIVITY_MILD);
                            break;

                        case UserEvent.MEDIUM:
                            jsonAttributeValue.put("value", UserEvent.ACTIVITY_MEDIUM);
                            break;

                        case UserEvent.HARD:
                            jsonAttributeValue.put("value", UserEvent.ACTIVITY_HARD);
                            break;
                    }

                    JSONObject jsonExtendedAttributes = new JSONObject();

                    // Inside case 4 this reduces to type > 0. For type 0, extendedAttributes is an
                    // empty object. For type 5, the attribute is sent without a value.
                    if (this.eventType != 4 || (this.eventType == 4 && this.type > 0)) {
                        jsonAttributeValue.put("name", "dataLogs_healthAttributes_excersizeIntensity");
                        jsonAttributeValue.put("type", "string");
                        JSONArray jsonAttributeArray = new JSONArray();
                        jsonAttributeArray.put(jsonAttributeValue);

                        jsonExtendedAttributes.put("attributeValue", jsonAttributeArray);
                    }

                    jsonEvent.put("extendedAttributes", jsonExtendedAttributes);
                    jsonEvent.put("healthAtributesLookup", "HEALTH_ATTRIBUTE_EXERCISE");
                    jsonEvent.put("healthAttributesValue", this.value);

                    break;
            }

            // A null or empty note sends no annotation key at all.
            if (this.notes != null && this.notes.length() > 0) {
                JSONObject jsonAnnotation = new JSONObject();
                jsonAnnotation.put("annotation", this.notes);
                JSONArray jsonAnnotationArray = new JSONArray();
                jsonAnnotationArray.put(jsonAnnotation);
                jsonEvent.put("annotation", jsonAnnotationArray);
            }

            jsonEvent.put("active", this.isActive);
            jsonEvent.put("editable", this.isEditable);
            // A null id leaves the key out, because put with a null value removes the mapping.
            jsonEvent.put("id", this.id);
            jsonEvent.put("lastUpdatedDate", this.dateUpdated);

            // readingDate goes out as a formatted string, while lastUpdatedDate and createdDate go
            // out as raw longs.
            UtcCalendar revealCalendar = new UtcCalendar(this.readingDate, false);
            jsonEvent.put("readingDate", CommonUtil.getDateFormat(false).format(revealCalendar.getTime()));

            jsonEvent.put("createdDate", this.dateRecorded);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonEvent;
    }

    /**
     * @return the userId
     */
    public String getUserId() {
        return this.userId;
    }

    /**
     * @param userId
     *            the userId to set
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * @return the eventType
     */
    public int getEventType() {
        return this.eventType;
    }

    /**
     * @param eventType
     *            the eventType to set
     */
    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    /**
     * @return the value
     */
    public float getValue() {
        return this.value;
    }

    /**
     * @param value
     *            the value to set
     */
    public void setValue(float value) {
        this.value = value;
    }

    /**
     * @return the notes
     */
    public String getNotes() {
        return this.notes;
    }

    /**
     * @param notes
     *            the notes to set
     */
    public void setNotes(String notes) {
        this.notes = notes;
    }

    /**
     * @return the type
     */
    public int getType() {
        return this.type;
    }

    /**
     * @param type
     *            the type to set
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * @return the dateRecorded
     */
    public long getDateRecorded() {
        return this.dateRecorded;
    }

    /**
     * @param dateRecorded
     *            the dateRecorded to set
     */
    public void setDateRecorded(long dateRecorded) {
        this.dateRecorded = dateRecorded;
    }

    /**
     * @return the dateUpdated
     */
    public long getDateUpdated() {
        return this.dateUpdated;
    }

    /**
     * @param dateUpdated
     *            the dateUpdated to set
     */
    public void setDateUpdated(long dateUpdated) {
        this.dateUpdated = dateUpdated;
    }

    /**
     * @return the timeZoneRecorded
     */
    public int getTimeZoneRecorded() {
        return this.timeZoneRecorded;
    }

    /**
     * @param timeZoneRecorded
     *            the timeZoneRecorded to set
     */
    public void setTimeZoneRecorded(int timeZoneRecorded) {
        this.timeZoneRecorded = timeZoneRecorded;
    }

    /**
     * @return the readingDate
     */
    public long getReadingDate() {
        return this.readingDate;
    }

    /**
     * @param readingDate
     *            the readingDate to set
     */
    public void setReadingDate(long readingDate) {
        this.readingDate = readingDate;
    }

    /**
     * @return the isActive
     */
    public boolean getActive() {
        return isActive;
    }

    /**
     * @param isActive
     *            1 for active, otherwise inactive
     */
    public void setActive(int isActive) {
        // Only 1 counts as active; 0, 2 or -1 all give false.
        this.isActive = isActive == 1;
    }

    /**
     * @return the cursor
     */
    public Cursor getCursor() {
        return cursor;
    }

    /**
     * @param cursor
     *            the cursor to set
     */
    public void setCursor(Cursor cursor) {
        this.cursor = cursor;
    }

    /**
     * @return the eventId
     */
    public int getEventId() {
        return eventId;
    }

    /**
     * @param eventId
     *            the eventId to set
     */
    public void setEventId(int eventId) {
        this.eventId = eventId;
    }

    /**
     * @return the id
     */
    public String getId() {
        return id;
    }

    /**
     * @param id
     *            the id to set
     */
    public void setId(String id) {
        this.id = id;
    }

    public boolean isEditable() {
        return isEditable;
    }

    public void setEditable(boolean isEditable) {
        this.isEditable = isEditable;
    }

    public boolean isManual() {
        return isManual;
    }

    public void setManual(boolean isManual) {
        this.isManual = isManual;
    }

}
