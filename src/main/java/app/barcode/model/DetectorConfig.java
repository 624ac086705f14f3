package app.barcode.model;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.R0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.q0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.u2_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.w1_2;

public final class DetectorConfig extends R0_2 implements w1_2 {
    int bitField0;
    private u2_2 options;
    private String label = "";
    q0_2 data = q0_2.e;

    private int maxResults = 10;
    private float threshold = 0.5f;

    private float minRatio = 0.05f;
    private int mode = 1;
    private int width = 320;

    private int depth = 4;
    private int level = 2;

    ItemList item;


    static final DetectorConfig DEFAULT_INSTANCE = new DetectorConfig();

    static {
        R0_2.C(DetectorConfig.class, DEFAULT_INSTANCE);
    }

    private DetectorConfig() {
    }

    public static DetectorConfigBuilder newBuilder() {
        return (DetectorConfigBuilder) DEFAULT_INSTANCE.j();
    }

    static void setItem(DetectorConfig config, ItemList item) {
        item.getClass();
        config.item = item;
        // Both setters OR in a bit and neither clears one: setData adds 2 and setItem adds 32, so
        // after both bitField0 is 34, and a repeated call leaves it unchanged.
        config.bitField0 |= 32;
    }

    static void setData(DetectorConfig config, q0_2 data) {
        data.getClass();
        config.bitField0 |= 2;
        config.data = data;
    }

    // Runtime hook: initialized flag, message info, new message, new builder or the default instance.
    @Override
    protected final Object I(int i, Object obj, Object obj2) {
        switch (i - 1) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 2:
                return R0_2.z(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", "", "", "", "", "", "", ""});
            case 3:
                return new DetectorConfig();
            case 4:
                return new DetectorConfigBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
