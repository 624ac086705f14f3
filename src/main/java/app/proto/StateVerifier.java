/*
 * Singleton check that accepts a number exactly when DeserializationComponents.fromNumber maps it
 * to something other than 0.
 */
package app.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.V0_2;

final class StateVerifier implements V0_2 {
     static final V0_2 instance = new StateVerifier();

    private StateVerifier() {}

    @Override
    public final boolean a(int i) {
        return DeserializationComponents.fromNumber(i) != 0;
    }
}
