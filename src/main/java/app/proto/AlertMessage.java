/*
 * Message type holding a title, message text and a priority number, with one shared
 * DEFAULT_INSTANCE built at class load and passed to R0_2.C. getTitle and getMessage return the
 * fields directly, and getPriority maps the stored number through PriorityLevel.
 */
package app.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.R0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.w1_2;

public final class AlertMessage extends R0_2 implements w1_2 {
    static final AlertMessage DEFAULT_INSTANCE;
    private int bitField0;
    private boolean dismissed;
    private String message;
    private byte memoizedIsInitialized;
    private String title;
    private int priority;

    static {
        AlertMessage alertMessage = new AlertMessage();
        DEFAULT_INSTANCE = alertMessage;
        R0_2.C(AlertMessage.class, alertMessage);
    }

    /**
     * Private, so new instances come only from the static block and from case 3 of I;
     * memoizedIsInitialized starts at 2.
     */
    private AlertMessage() {
        byte b = 2;
        this.memoizedIsInitialized = b;
        this.title = "";
        this.message = "";
    }

    public static AlertMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    // Dispatch used by the protobuf runtime; the argument selects the requested operation.
    @Override
    protected final Object I(int paramInt, Object obj1, Object obj2) {
        // paramInt is shifted down by one: 1 reaches case 0 and returns the memoized byte, and 6
        // reaches case 5 and returns DEFAULT_INSTANCE. Values such as 2 or 7 fall to default,
        // which stores 1 for a non-null obj1 or 0 for null.
        switch (paramInt - 1) {
            default:
                this.memoizedIsInitialized = obj1 == null ? (byte) 0 : (byte) 1;
                return null;
            case 5:
                return DEFAULT_INSTANCE;
            case 4:
                return new MonthValidator(null);
            case 3:
                return new AlertMessage();
            case 2:
                Object[] os = new Object[]{"",
                        "",
                        "",
                        FieldInfo.TYPE,
                        "",
                        ""};
                return R0_2.z(DEFAULT_INSTANCE, "", os);
            case 0:
                return Byte.valueOf(this.memoizedIsInitialized);
        }
    }

    public final String getMessage() {
        return this.message;
    }

    public final String getTitle() {
        return this.title;
    }

    public final int getPriority() {
        int forNumber = PriorityLevel.fromNumber(this.priority);
        // 0 marks an unrecognized value; fall back to 1.
        return forNumber == 0
                ? 1
                : forNumber;
    }
}
