/*
 * Message type with a name and an items field. One DEFAULT_INSTANCE is created at class load and
 * handed to R0_2.C, and ReminderListBuilder starts from that default.
 */
package app.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.R0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.Y0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.w1_2;

public final class ReminderList extends R0_2 implements w1_2 {
     static final ReminderList DEFAULT_INSTANCE;

    static {
        ReminderList reminderList = new ReminderList();
        DEFAULT_INSTANCE = reminderList;
        R0_2.C(ReminderList.class, reminderList);
    }

    private int bitField0;
    private String name = "";
    private Y0_2 items = R0_2.u();

    private ReminderList() {
    }

    // Dispatch used by the protobuf runtime; the argument selects the requested operation.
    @Override
    protected final Object I(int paramInt, Object obj1, Object obj2) {
        // Uses the same shifted numbering as AlertMessage.I, but case 0 always answers 1 and
        // default stores nothing. Case 4 passes null to ReminderListBuilder, whose tag constructor
        // ignores its argument.
        switch (paramInt - 1) {
            default:
                return null;
            case 5:
                return DEFAULT_INSTANCE;
            case 4:
                return new ReminderListBuilder(null);
            case 3:
                return new ReminderList();
            case 2:
                Object[] objArray = new Object[]{"", "", "", ReminderEntry.class};
                return R0_2.z(DEFAULT_INSTANCE, "", objArray);
            case 0:
                return (byte) 1;
        }
    }
}
