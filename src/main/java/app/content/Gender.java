package app.content;

import com.fenvevik.reveal.R;

/**
 * The user's gender: the radio button that picks it, the code the profile table stores and the
 * value the server sends and takes.
 */
public enum Gender {
    MALE(R.id.radio_button_male, 0, "Male"),
    FEMALE(R.id.radio_button_female, 1, "Female"),
    OTHER(R.id.radio_button_other, 2, "Other"),
    NONE(-1, -1, "None");

    private final int id;
    private final int code;
    private final String value;

    Gender(int id, int code, String value) {
        this.id = id;
        this.code = code;
        this.value = value;
    }

    /** The gender whose radio button has this id; NONE for any other id. */
    public static Gender fromId(int id) {
        for (Gender gender : values()) {
            if (gender != NONE && gender.id == id) {
                return gender;
            }
        }
        return NONE;
    }

    /** The gender the server names so, in any case; NONE for null or an unknown value. */
    public static Gender fromValue(String value) {
        for (Gender gender : values()) {
            if (gender.value.equalsIgnoreCase(value)) {
                return gender;
            }
        }
        return NONE;
    }

    public static Gender getGenderApiValue(String value) {
        return fromValue(value);
    }

    public int getId() {
        return id;
    }

    public int getCode() {
        return code;
    }

    public String getValue() {
        return value;
    }

    public String getApiValue() {
        return value;
    }

    public String getLabel() {
        return value;
    }
}
