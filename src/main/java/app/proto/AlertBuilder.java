/*
 * Builder typed over ReadingSyncQueue; both constructors start it from
 * ReadingSyncQueue.DEFAULT_INSTANCE, and the tag argument is ignored.
 */
package app.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.M0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.w1_2;

public final class AlertBuilder extends M0_2<ReadingSyncQueue, AlertBuilder> implements w1_2 {
    private AlertBuilder() {
        super(ReadingSyncQueue.DEFAULT_INSTANCE);
    }

    AlertBuilder(BuilderTag tag) {
        this();
    }
}
