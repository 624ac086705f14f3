package app.content;

import com.fenvevik.reveal.R;

import app.analytics.events.UiLabel;

public enum DiabetesType {
    /**
     * typeId is a RadioButton view id. TYPE_1, TYPE_2 and NONE share the "target-ranges" key, and
     * only GESTATIONAL has its own.
     */
    TYPE_1(R.id.radio_button_one, R.string.one, "DIABETES_TYPE_1", UiLabel.LABEL_DIABETES_TYPE_1,"target-ranges"),
    TYPE_2(R.id.radio_button_two, R.string.two, "DIABETES_TYPE_2",UiLabel.LABEL_DIABETES_TYPE_2,"target-ranges"),
    GESTATIONAL(R.id.radio_button_gestational, R.string.gestational, "DIABETES_GESTATIONAL",UiLabel.LABEL_DIABETES_GESTATIONAL,"gestational-target-ranges"),
    NONE(-1, R.string.fill_in_blank, "None", UiLabel.LABEL_EMPTY, "target-ranges");

    private final int typeId;
    private final int titleRes;
    private final String key;
    private final UiLabel type;
    private final String rangeKey;

    DiabetesType(int typeId, int titleRes, String key, UiLabel type, String rangeKey){
        this.typeId = typeId;
        this.titleRes = titleRes;
        this.key = key;
        this.type = type;
        this.rangeKey = rangeKey;
    }

    /**
     * Returns a {@link DiabetesType} corresponding to the specified id.
     *
     * @param id The id of the DiabetesType to retrieve.
     * @return {@link #NONE} for -1, the {@link DiabetesType} that matches the specified id, or
     *     {@link #GESTATIONAL} if no other type matches.
     */
    public static DiabetesType fromId(int id){
        // -1 is checked first, and it is also NONE's typeId.
        if(id == -1) {
            return NONE;
        } else if (id == TYPE_1.getId()) {
            return TYPE_1;
        } else  if(id == TYPE_2.getId()) {
            return TYPE_2;
        } else {
            return GESTATIONAL;
        }
    }

    /**
     * Returns a {@link DiabetesType} corresponding to the specified key.
     *
     * @param key The key of the DiabetesType to retrieve.
     * @return The {@link DiabetesType} that matches the specified key, or {@link #NONE} if no match
     *     is found.
     */
    public static DiabetesType fromKey(String key) {
        // The match is case-sensitive. A null key matches nothing and returns NONE.
        for (DiabetesType type : DiabetesType.values()) {
            if (type.getKey().equals(key)) {
                return type;
            }
        }
        return NONE;
    }

    /** Unique id received from RadioButton */
    public int getId() {
        return typeId;
    }

    /** Key value of the type of diabetes */
    public String getKey() {
        return this.key;
    }

    /** type of diabetes to get target ranges */
    public String getRangeKey() {
        return this.rangeKey;
    }

    /** Localized text value for type of diabetes */
    public int getTitleRes() {
        return titleRes;
    }
}
