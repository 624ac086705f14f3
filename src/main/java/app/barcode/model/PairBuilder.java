/*
 * Builder for ListPairContainer with no setters; its package-private constructor ignores the
 * PairTag and passes ListPairContainer's default instance to the superclass.
 */
package app.barcode.model;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.M0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.w1_2;

public final class PairBuilder extends M0_2 implements w1_2 {
    // Not used; instances come from the package-private constructor.
    private PairBuilder() {
        super(null);
        throw null;
    }

    PairBuilder(PairTag pairTag) {
        super(ListPairContainer.DEFAULT_INSTANCE);
    }
}
