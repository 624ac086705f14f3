/*
 * Singleton check accepting a number only when UsageType.fromNumber returns a nonzero result for
 * it.
 */
package app.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.V0_2;

final class UsageVerifier implements V0_2 {
     static final V0_2 instance = new UsageVerifier();

    private UsageVerifier() {}

    @Override
    public final boolean a(int i) {
        return UsageType.fromNumber(i) != 0;
    }
}
