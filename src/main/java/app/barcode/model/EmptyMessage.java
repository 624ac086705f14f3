package app.barcode.model;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.R0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.w1_2;

public final class EmptyMessage extends R0_2 implements w1_2 {
    static final EmptyMessage DEFAULT_INSTANCE = new EmptyMessage();

    static {
        R0_2.C(EmptyMessage.class, DEFAULT_INSTANCE);
    }

    private EmptyMessage() {
    }

    // Runtime hook: initialized flag, message info, new message, new builder or the default instance.
    @Override
    protected final Object I(int i, Object obj, Object obj2) {
        // The selector is shifted down by one, so i = 5 reaches case 4 and i = 2 falls through to
        // the default null.
        switch (i - 1) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 2:
                return R0_2.z(DEFAULT_INSTANCE, "", (Object[]) null);
            case 3:
                return new EmptyMessage();
            case 4:
                return new EmptyBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
