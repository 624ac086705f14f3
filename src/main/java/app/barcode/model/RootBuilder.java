/*
 * Assembles a RootMessage from nested builders: setConfig takes a DetectorConfigBuilder and
 * setImage an ImageDataBuilder, each calling n(), then passing the builder's b() result to
 * RootMessage's static setter on this.e and returning this. The package-private constructor
 * ignores its tag and passes RootMessage's default instance to the superclass.
 */
package app.barcode.model;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.M0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.w1_2;

public final class RootBuilder extends M0_2<RootMessage, RootBuilder> implements w1_2 {
    // Not used; instances come from the package-private constructor.
    private RootBuilder() {
        super(null);
        throw null;
    }

    public final RootBuilder setConfig(DetectorConfigBuilder builder) {
        n();
        RootMessage.setConfig((RootMessage) this.e, (DetectorConfig) builder.b());
        return this;
    }

    public final RootBuilder setImage(ImageDataBuilder builder) {
        n();
        RootMessage.setImage((RootMessage) this.e, (ImageData) builder.b());
        return this;
    }

    RootBuilder(MessageBuilderTag tag) {
        super(RootMessage.DEFAULT_INSTANCE);
    }
}
