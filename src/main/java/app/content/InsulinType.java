package app.content;

import android.content.Context;

import com.fenvevik.reveal.R;

/**
 * The kind of insulin an insulin event logs. The code is what the events table stores and the
 * position of the type in the picker; NONE, for no type chosen, is not offered.
 */
public enum InsulinType {
    RAPID(0, R.string.insulin_type_rapid),
    LONG(1, R.string.insulin_type_long),
    MIX(2, R.string.insulin_type_mix),
    NPH(3, R.string.insulin_type_nph),
    OTHER(4, R.string.insulin_type_other),
    NONE(-1, R.string.insulin_type_none);

    private final int code;
    private final int labelRes;

    InsulinType(int code, int labelRes) {
        this.code = code;
        this.labelRes = labelRes;
    }

    public int getCode() {
        return code;
    }

    public int getLabelRes() {
        return labelRes;
    }

    /** The type stored under this code, or null when no type has it. */
    public static InsulinType fromCode(int code) {
        for (InsulinType type : values()) {
            if (type.code == code) {
                return type;
            }
        }
        return null;
    }

    /** The picker's labels, in code order. */
    public static CharSequence[] getDisplayNames(Context context) {
        CharSequence[] names = new CharSequence[values().length - 1];
        for (int i = 0; i < names.length; i++) {
            names[i] = context.getString(values()[i].labelRes);
        }
        return names;
    }
}
