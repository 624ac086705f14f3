/*
 * Builder started from ReminderList.DEFAULT_INSTANCE; the package-private constructor ignores its
 * tag, so ReminderList can pass null.
 */
package app.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.M0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.w1_2;

public final class ReminderListBuilder extends M0_2 implements w1_2 {

    private ReminderListBuilder() {
        super(ReminderList.DEFAULT_INSTANCE);
    }

    ReminderListBuilder(BuilderTag tag) {
        this();
    }
}
