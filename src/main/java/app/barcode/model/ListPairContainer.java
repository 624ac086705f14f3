package app.barcode.model;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.R0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.Y0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.w1_2;

public final class ListPairContainer extends R0_2 implements w1_2 {
    private Y0_2 firstList = R0_2.u();
    private Y0_2 secondList = R0_2.u();

    static final ListPairContainer DEFAULT_INSTANCE = new ListPairContainer();

    static {
        R0_2.C(ListPairContainer.class, DEFAULT_INSTANCE);
    }

    private ListPairContainer() {
    }

    // Runtime hook: initialized flag, message info, new message, new builder or the default instance.
    @Override
    protected final Object I(int i, Object obj, Object obj2) {
        switch (i - 1) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 2:
                return R0_2.z(DEFAULT_INSTANCE, "", new Object[]{"", ResultContainer.class, "", ResultContainer.class});
            case 3:
                return new ListPairContainer();
            case 4:
                return new PairBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
