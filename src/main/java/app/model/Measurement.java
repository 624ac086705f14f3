/*
 * A single reading with its value, time, meal tag, source and free-text fields, created through
 * MeasurementBuilder because the full constructor is private. classify maps a value against an
 * upper and a lower limit to a RangeStatus. The nested enums map meal tags to stored codes, icons
 * and labels.
 */
package app.model;

import androidx.annotation.NonNull;

import com.fenvevik.reveal.R;

import org.joda.time.DateTime;

import app.analytics.events.UiLabel;

public final class Measurement {
    private long timestamp;
    private long syncTime;
    private ReadingSource source;
    private String deviceId;
    private MealTag mealTag;
    private float value;
    private String comment;
    private String patientName;
    private int sequence;

    public static MeasurementBuilder newBuilder() {
        return new MeasurementBuilder();
    }

    /**
     * Checks run in order: exactly 0 is NO_VALUE, above main is HIGH, below secondary is LOW, and
     * anything else is IN_RANGE, so both limits belong to the range. With main 180 and secondary
     * 70, the values 180 and 70 are IN_RANGE, 181 is HIGH and 69 is LOW. Because HIGH is tested
     * first, a value above main is HIGH even if secondary exceeds main.
     */
    public static RangeStatus classify(float value, float main, float secondary) {
        if(value == 0.0D) {
            return RangeStatus.NO_VALUE;
        } else if(value > main) {
            return RangeStatus.HIGH;
        } else {
            return value < secondary ? RangeStatus.LOW : RangeStatus.IN_RANGE;
        }
    }

    public int getSequence() {
        return this.sequence;
    }

    /** The reading's event tags, which the sequence field carries. */
    public int getEventTag() {
        return this.sequence;
    }

    public DateTime getDateTime() {
        // Interprets timestamp as epoch milliseconds in the default time zone; an unset builder
        // timestamp of -1 gives one millisecond before the epoch.
        return new DateTime(this.timestamp);
    }

    public MealTag getMealTag() {
        return mealTag;
    }

    public String getComment() {
        return this.comment;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public String getPatientName() {
        return this.patientName;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public ReadingSource getSource() {
        return this.source;
    }

    public float getValue() {
        return this.value;
    }

    /**
     * Leaves every field at its Java default: value 0, timestamp 0, sequence 0, and null for the
     * tag, the source and the strings.
     */
    public Measurement() {
    }

    private Measurement(String readingId, MealTag mealTag, ReadingSource source, float value, long createdAt, long modifiedAt, long timestamp, String comment, int sequence, String patientName, String deviceId, long syncTime) {
        this.mealTag = mealTag;
        this.source = source;
        this.value = value;
        this.timestamp = timestamp;
        this.syncTime = syncTime;
        this.comment = comment;
        this.sequence = sequence;
        this.patientName = patientName;
        this.deviceId = deviceId;
    }

    /**
     * Builder defaults are id "-1", meal tag AFTER, source MANUAL, value -1, all times -1,
     * sequence 0 and empty strings, so any field left unset keeps these values rather than null.
     * Each setter returns the builder for chaining, and each build call creates a new Measurement
     * from the current values.
     */
    public static final class MeasurementBuilder {
        private String readingId="-1";
        private MealTag mealTag=MealTag.AFTER;
        private ReadingSource source=ReadingSource.MANUAL;
        private float value=-1.0F;
        private long createdAt=-1L;
        private long modifiedAt=-1L;
        private long timestamp=-1L;
        private long syncTime=-1L;
        private int sequence;
        private String comment="";
        private String patientName="";
        private String deviceId="";

        public MeasurementBuilder() {
        }

        public Measurement build() {
            return new Measurement(this.readingId, this.mealTag, this.source, this.value, this.createdAt, this.modifiedAt, this.timestamp, this.comment, this.sequence, this.patientName, this.deviceId, this.syncTime);
        }

        public MeasurementBuilder setSequence(int sequence) {
            this.sequence = sequence;
            return this;
        }

        public MeasurementBuilder setSyncTime(long syncTime) {
            this.syncTime = syncTime;
            return this;
        }

        public MeasurementBuilder setReadingId(String readingId) {
            this.readingId = readingId;
            return this;
        }

        public MeasurementBuilder setMealTag(MealTag mealTag) {
            this.mealTag = mealTag;
            return this;
        }

        public MeasurementBuilder setComment(String comment) {
            this.comment = comment;
            return this;
        }

        public MeasurementBuilder setDeviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public MeasurementBuilder setPatientName(String patientName) {
            this.patientName = patientName;
            return this;
        }

        public MeasurementBuilder setTimestamp(long timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public MeasurementBuilder setCreatedAt(long createdAt) {
            this.createdAt = createdAt;
            return this;
        }

        public MeasurementBuilder setSource(ReadingSource source) {
            this.source = source;
            return this;
        }

        public MeasurementBuilder setModifiedAt(long modifiedAt) {
            this.modifiedAt = modifiedAt;
            return this;
        }

        public MeasurementBuilder setValue(float value) {
            this.value = value;
            return this;
        }
    }

    public enum RangeStatus {
        IN_RANGE(0), LOW(1), HIGH(2), NO_VALUE(-1);

        private int code;

        RangeStatus(int code) {
            this.code = code;
        }
    }

    public enum ReadingSource {
        MANUAL(0), METER(1);

        private int code;

        ReadingSource(int code) {
            this.code = code;
        }
    }

    public enum MealTag {
        /**
         * NOT_SET, BEFORE and AFTER carry a UiLabel, but only BEFORE and AFTER carry an icon; the
         * others store icon 0, and FASTING and BED_TIME have a null label. Codes run from -1 to 3.
         */
        NOT_SET(-1, UiLabel.LABEL_NO_TAG), BEFORE(0, R.drawable.autotag_before, UiLabel.LABEL_BEFORE_MEAL), AFTER(1, R.drawable.autotag_after, UiLabel.LABEL_AFTER_MEAL), FASTING(2), BED_TIME(3);

        private final int iconRes;
        private final UiLabel label;
        private final int code;

        /**
         * Form for a constant with a label but no icon; it delegates with icon 0.
         */
        MealTag(int code, UiLabel uiLabel) {
            this(code, 0, uiLabel);
        }

        @NonNull
        public static MealTag fromCode(int code) {
            for (MealTag mealTag : values()) {
                if (mealTag.getCode() == code) {
                    return mealTag;
                }
            }
            return NOT_SET;
        }

        public UiLabel getLabel() {
            return label;
        }

        public int getIconRes() {
            return iconRes;
        }

        public int getCode() {
            return code;
        }

        /**
         * Code-only form used by FASTING and BED_TIME; it sets the label to null and the icon to
         * 0, so callers of getLabel must handle null.
         */
        MealTag(int code) {
            this(code, 0, null);
        }

        MealTag(int code, int iconRes, UiLabel uiLabel) {
            this.code = code;
            this.iconRes = iconRes;
            label = uiLabel;
        }
    }
}
