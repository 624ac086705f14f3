/*
 * Builds DetectorConfig values: setItem and setData each call n(), then forward to
 * DetectorConfig's static setter on this.e and return this for chaining; setItem passes the
 * ItemList from the given builder's b().
 */
package app.barcode.model;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.M0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.q0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.w1_2;

public final class DetectorConfigBuilder extends M0_2 implements w1_2 {
    // Not used; instances come from the package-private constructor.
    private DetectorConfigBuilder() {
        super(null);
        throw null;
    }

    public final DetectorConfigBuilder setItem(ItemListBuilder builder) {
        n();
        DetectorConfig.setItem((DetectorConfig) this.e, (ItemList) builder.b());
        return this;
    }

    /**
     * A null data throws NullPointerException inside DetectorConfig.setData, after n() has already
     * run.
     */
    public final DetectorConfigBuilder setData(q0_2 data) {
        n();
        DetectorConfig.setData((DetectorConfig) this.e, data);
        return this;
    }

    DetectorConfigBuilder(PrivateCtorTag builderTag) {
        super(DetectorConfig.DEFAULT_INSTANCE);
    }
}
