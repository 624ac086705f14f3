/*
 * Data-binding class for a layout with no variables or observable fields: it only maps seven child
 * views by ID and hands them to the superclass. Because nothing is bound, executeBindings just
 * clears the dirty flag. hasPendingBindings is therefore true from construction until the first
 * binding pass, and true again only after invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class IconTextItemBinding extends ItemHeaderBinding {
    /**
     * With no included layouts, mapBindings resolves views only through the root and viewIdMap.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIdMap;
    @NonNull
    private final ConstraintLayout rootLayout;
    private long dirtyFlags;

    static {
        // Each view ID maps to one slot from 1 to 7; slot 0 is left for the root ConstraintLayout.
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdMap = sparseIntArray;
        sparseIntArray.put(2131362942, 1);
        viewIdMap.put(2131362105, 2);
        viewIdMap.put(2131363109, 3);
        viewIdMap.put(2131362517, 4);
        viewIdMap.put(2131363106, 5);
        viewIdMap.put(2131363108, 6);
        viewIdMap.put(2131363107, 7);
    }

    public IconTextItemBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: the root plus the seven mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includes, viewIdMap));
    }

    private IconTextItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed out of numeric order: [2], [4], [1], [5], [7], [6], [3]. The superclass
        // parameter order decides which field gets each view, so changing this list or the map
        // reassigns views.
        super(bindingComponent, root, 0,
                (AppCompatImageView) bindings[2],
                (AppCompatImageView) bindings[4],
                (AppCompatImageView) bindings[1],
                (AppCompatTextView) bindings[5],
                (AppCompatTextView) bindings[7],
                (AppCompatTextView) bindings[6],
                (AppCompatTextView) bindings[3]);
        // invalidateAll below replaces this -1 with 1.
        this.dirtyFlags = -1;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so every change is ignored and no rebind is
        // requested.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Stores nothing and reports true for any variable ID.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole pass, which makes hasPendingBindings return false
            // afterwards.
            this.dirtyFlags = 0;
        }
    }
}
