/*
 * Keeps Item values in a Y0_2 list that starts as R0_2.u() and grows through the static addItem.
 * newBuilder calls j() on the shared default instance, created at class load and passed to R0_2.C,
 * and casts the result to ItemListBuilder.
 */
package app.barcode.model;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.R0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.Y0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.w1_2;

public final class ItemList extends R0_2 implements w1_2 {
    Y0_2 items = R0_2.u();

    static final ItemList DEFAULT_INSTANCE = new ItemList();

    static {
        R0_2.C(ItemList.class, DEFAULT_INSTANCE);
    }

    private ItemList() {
    }

    public static ItemListBuilder newBuilder() {
        return (ItemListBuilder) DEFAULT_INSTANCE.j();
    }

    static void addItem(ItemList list, Item item) {
        // getClass() throws NullPointerException for a null item before the list is read, so
        // nothing changes.
        item.getClass();
        Y0_2 current = list.items;
        // When d() is false, items is first replaced by R0_2.x(current); the add then reads
        // list.items again, so it goes to that replacement.
        if (!current.d()) {
            list.items = R0_2.x(current);
        }
        list.items.add(item);
    }

    // Runtime hook: initialized flag, message info, new message, new builder or the default instance.
    @Override
    protected final Object I(int i, Object obj, Object obj2) {
        switch (i - 1) {
            case 0:
                return Byte.valueOf((byte) 1);
            case 2:
                return R0_2.z(DEFAULT_INSTANCE, "", new Object[]{"", Item.class});
            case 3:
                return new ItemList();
            case 4:
                return new ItemListBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
