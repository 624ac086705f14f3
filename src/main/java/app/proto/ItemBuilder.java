/*
 * Builder seeded from AppConfig.DEFAULT_INSTANCE. setItem calls n(), then passes field e, cast to
 * AppConfig, to AppConfig.setItem, and returns itself so calls can be chained.
 */
package app.proto;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.M0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.w1_2;

public final class ItemBuilder extends M0_2 implements w1_2 {
    private ItemBuilder() {
        super(AppConfig.DEFAULT_INSTANCE);
    }

    public final ItemBuilder setItem(int i,  ReminderItem reminderItem) {
        n();
        AppConfig.setItem((AppConfig) this.e, i, reminderItem);
        return this;
    }

    ItemBuilder(BuilderTag tag) {
        this();
    }
}
