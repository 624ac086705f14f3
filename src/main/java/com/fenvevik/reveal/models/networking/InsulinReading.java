/*
 * Converts insulin log entries between the app's GlucoseEntry and the server's JSON in both
 * directions. For upload, mapReading fills this object from an entry: the insulin type becomes a
 * string code, the amount and units go into bolusDelivered, and each DoseRecord annotation becomes
 * a named extended attribute holding its JSON. For downloaded readings, toEvent reverses this: it
 * maps the string code back to an InsulinType and rebuilds the annotations from the attribute
 * names. Both directions share the name constants, so the matching cases in both switches must
 * change together.
 */
package com.fenvevik.reveal.models.networking;

import app.content.InsulinType;
import app.content.LogEntryType;
import app.content.TrendCategory;

import androidx.annotation.NonNull;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fenvevik.reveal.entities.DoseRecord;
import com.fenvevik.reveal.entities.GlucoseEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * Remote object for recording insulin readings
 */

@JsonIgnoreProperties(ignoreUnknown = true)
public final class InsulinReading extends BaseReading {
    @JsonProperty("bolusDelivered")
    InsulinValue mInsulinValue;
    @JsonProperty("injectedInsulinType")
    String mType;
    @JsonProperty("prime")
    boolean mIsPrime;
    @JsonProperty("extendedAttributes")
    Attribute mAttribute;

    /**
     * Wire names: the first constant and the last four are injectedInsulinType values, and the six
     * in between are the extended-attribute names that tag each calculator annotation.
     */
    private static final String  INSULIN_RAPID = "BOLUS_INSULIN_SHORT",
                                 ATTRIBUTE_RECOMMENDED_BOLUS  = "dataLogs_bolus_bolusCalculator_recommended_bolus",
                                 ATTRIBUTE_MANUAL_ADJUSTMENT_VALUE = "dataLogs_bolus_bolusCalculator_manual_adjustment",
                                 ATTRIBUTE_IOB_VALUE = "dataLogs_bolus_bolusCalculator_iob",
                                 ATTRIBUTE_CARB_VALUE = "dataLogs_bolus_bolusCalculator_carbValue_grams",
                                 ATTRIBUTE_BLOOD_GLUCOSE_VALUE_MGDL = "dataLogs_bolus_bolusCalculator_bgValue_mgdl",
                                 ATTRIBUTE_CALCULATED_DOSE = "dataLogs_bolus_bolusCalculator_calculated_dose",
                                 INSULIN_NPH = "NON_BOLUS_INSULIN_NPH",
                                 INSULIN_LONG = "NON_BOLUS_INSULIN_LONG",
                                 INSULIN_MIX = "NON_BOLUS_INSULIN_MIX",
                                 INSULIN_OTHER = "NON_BOLUS_INSULIN_OTHER";

    /**
     * Uploads with units "u" when the caller supplies none.
     */
    @Override
    public BaseReading mapReading(@NonNull GlucoseEntry entry) {
        return this.mapReading(entry, "u");
    }

    /**
     * Mutates and returns this reading, so calls can be chained; the basic fields are filled by
     * mapBasicReading first.
     */
    public BaseReading mapReading(@NonNull GlucoseEntry entry, String units) {
        super.mapBasicReading(entry);

        InsulinType insulinTypeEnum = InsulinType.fromCode(entry.getActivityType());

        // A code with no enum value, or an enum value outside these five cases, leaves mType
        // unchanged; on a fresh reading it stays null and reads back through getInsulinType as
        // NONE.
        if (insulinTypeEnum != null) {
            switch (insulinTypeEnum) {
                case LONG:
                    mType = INSULIN_LONG;
                    break;
                case MIX:
                    mType = INSULIN_MIX;
                    break;
                case NPH:
                    mType = INSULIN_NPH;
                    break;
                case RAPID:
                    mType = INSULIN_RAPID;
                    break;
                case OTHER:
                    mType = INSULIN_OTHER;
                    break;
            }
        }

        mInsulinValue = new InsulinValue();
        // The amount is taken from the entry's glucose field, which is the same field toEvent
        // fills from bolusDelivered.
        mInsulinValue.setValue(entry.getGlucose());
        mInsulinValue.setUnits(units);

        List<DoseRecord> doses = entry.getAnnotations();

        List<ExtendedAttribute> attr = new ArrayList<>();
        // Each annotation becomes one attribute whose name encodes its LogEntryType and whose
        // value is the DoseRecord's own JSON. For example, a CARBS annotation is named
        // dataLogs_bolus_bolusCalculator_carbValue_grams, and toEvent relies on that name to
        // restore the type.
        for(DoseRecord dose : doses) {
            ExtendedAttribute extended = new ExtendedAttribute();

            LogEntryType type = LogEntryType.fromCode(dose.getType());
            switch(type) {
                case GLUCOSE:
                    extended.setName(ATTRIBUTE_BLOOD_GLUCOSE_VALUE_MGDL);
                    break;
                case CALCULATED_DOSE:
                    extended.setName(ATTRIBUTE_CALCULATED_DOSE);
                    break;
                case CARBS:
                    extended.setName(ATTRIBUTE_CARB_VALUE);
                    break;
                case INSULIN_ON_BOARD:
                    extended.setName(ATTRIBUTE_IOB_VALUE);
                    break;
                case INSULIN:
                    extended.setName(ATTRIBUTE_RECOMMENDED_BOLUS);
                    break;
                case MANUAL_ADJUSTMENT:
                    extended.setName(ATTRIBUTE_MANUAL_ADJUSTMENT_VALUE);
                    break;
            }
            extended.setValue(dose.toJson());
            attr.add(extended);
        }

        // A new Attribute replaces any earlier one, even when no annotations were given and the
        // list is empty.
        mAttribute = new Attribute();
        mAttribute.setExtendedAttributes(attr);

        return this;
    }

    @Override
    @NonNull
    public GlucoseEntry toEvent() {
        GlucoseEntry event = getBasicEvent();
        event.setType(TrendCategory.INSULIN.getCode());
        event.setGlucose(this.getValue());
        event.setActivityType(this.getInsulinType().getCode());
        event.setDeviceSource(mSource);
        event.setDeviceName(mPartnerName);
        // The prime flag is stored in the revision field: 1 for a priming dose and 0 otherwise.
        event.setRevision(mIsPrime ? 1 : 0);
        // Annotations are set only when at least one extended attribute came back; otherwise the
        // entry keeps whatever getBasicEvent gave it.
        if (mAttribute != null && mAttribute.getExtendedAttributes() != null && !mAttribute.getExtendedAttributes().isEmpty()) {

            List<ExtendedAttribute> extAttr = mAttribute.getExtendedAttributes();
            List<DoseRecord> doses = new ArrayList<>();

            for(ExtendedAttribute attribute : extAttr) {
                // A name not matched by this switch keeps NONE and is skipped, so unknown server
                // attributes are dropped without error.
                int attrType = LogEntryType.NONE.getCode();

                switch (attribute.getName()) {
                    case ATTRIBUTE_CARB_VALUE:
                        attrType = LogEntryType.CARBS.getCode();
                        break;
                    case ATTRIBUTE_MANUAL_ADJUSTMENT_VALUE:
                        attrType = LogEntryType.MANUAL_ADJUSTMENT.getCode();
                        break;
                    case ATTRIBUTE_BLOOD_GLUCOSE_VALUE_MGDL:
                        attrType = LogEntryType.GLUCOSE.getCode();
                        break;
                    case ATTRIBUTE_RECOMMENDED_BOLUS:
                        attrType = LogEntryType.INSULIN.getCode();
                        break;
                    case ATTRIBUTE_CALCULATED_DOSE:
                        attrType = LogEntryType.CALCULATED_DOSE.getCode();
                        break;
                    case ATTRIBUTE_IOB_VALUE:
                        attrType = LogEntryType.INSULIN_ON_BOARD.getCode();
                        break;
                }

                if(attrType == LogEntryType.NONE.getCode()) {
                    continue;
                }

                // The type comes from the attribute name and overwrites whatever the parsed JSON
                // held, and each dose is labelled with the event's sourceId. Values that fail to
                // parse (null) are left out.
                DoseRecord dose = DoseRecord.parse(attribute.getValue());
                if (dose != null) {
                    dose.setLabel(event.sourceId);
                    dose.setType(attrType);
                    doses.add(dose);
                }
            }
            event.setAnnotations(doses);
        }


        return event;
    }

    /**
     * Maps the wire string back to the enum; a missing or unrecognised injectedInsulinType gives
     * NONE, which GetEventsResponse uses to drop the entry.
     */
    @NonNull
    private InsulinType getInsulinType() {
        if(mType != null) {
            switch (mType) {
                case INSULIN_RAPID:
                    return InsulinType.RAPID;
                case INSULIN_NPH:
                    return InsulinType.NPH;
                case INSULIN_MIX:
                    return InsulinType.MIX;
                case INSULIN_LONG:
                    return InsulinType.LONG;
                case INSULIN_OTHER:
                    return InsulinType.OTHER;
            }
        }

        return InsulinType.NONE;
    }

    /**
     * Returns 0 when the reply had no bolusDelivered object.
     */
    private float getValue() {
        return mInsulinValue != null
                ? mInsulinValue.getValue()
                : 0;
    }

    /**
     * Wraps the attribute list that is read and written under "extendedAttributes" as
     * "attributeValue".
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    private static final class Attribute {
        @JsonProperty("attributeValue")
        List<ExtendedAttribute> mExtendedAttributes;

        private List<ExtendedAttribute> getExtendedAttributes() {
            return mExtendedAttributes;
        }

        public void setExtendedAttributes(List<ExtendedAttribute> mExtendedAttributes) {
            this.mExtendedAttributes = mExtendedAttributes;
        }
    }

    /**
     * Holds one name/value pair in the server's generic attribute list; outgoing attributes keep
     * the default type "string" because nothing in this class changes it.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    private static final class ExtendedAttribute {
        @JsonProperty("value")
        String mValue = "";
        @JsonProperty("name")
        String mName = "";
        @JsonProperty("type")
        String mType = "string";

        public String getName() {
            return mName;
        }

        public String getValue() {
            return mValue;
        }

        public void setName(String mName) {
            this.mName = mName;
        }

        /**
         * Null is stored as an empty string, so a value set through this method is not null.
         */
        public void setValue(String mValue) {
            this.mValue = mValue != null ? mValue : "";
        }
    }

    /**
     * Holds the amount and unit of the delivered bolus, read and written under "bolusDelivered".
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    private static final class InsulinValue {
        @JsonProperty("units")
        String mUnits;
        @JsonProperty("value")
        float mValue;

        public String getUnits() {
            return mUnits;
        }

        public float getValue() {
            return mValue;
        }

        public void setUnits(String mUnits) {
            this.mUnits = mUnits;
        }

        public void setValue(float mValue) {
            this.mValue = mValue;
        }
    }
}
