package app.content;

import androidx.annotation.NonNull;

public enum LogEntryType {
    /**
     * Codes run from 1 to 6. NONE uses -1 so that it never matches a real code.
     */
    GLUCOSE(1),
    CARBS (2),
    INSULIN(3),
    INSULIN_ON_BOARD(4),
    MANUAL_ADJUSTMENT(5),
    CALCULATED_DOSE(6),
    NONE(-1);
    
    private final int code;

    LogEntryType(int code){
        this.code = code;
    }

    /**
     * Retrieve a {@link LogEntryType} from a matching code integer.
     *
     * @param code the code to look up
     * @return the matching {@link LogEntryType} or {@link #NONE}
     */
    @NonNull
    public static LogEntryType fromCode(int code){
        // Never returns null. Unknown codes map to NONE.
        for(LogEntryType logEntryType : values()) {
            if(logEntryType.code == code) return logEntryType;
        }
        return NONE;
    }

    public int getCode() {
        return code;
    }
}
