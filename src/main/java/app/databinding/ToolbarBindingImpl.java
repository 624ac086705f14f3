/*
 * Concrete binding for ViewToolbarWithTitleLargeBinding with no variables or expressions. The
 * constructor fills two slots with mapBindings, the toolbar in slot 0 and the title text in slot 1
 * via the id table. It passes both up and calls invalidateAll. executeBindings then only clears
 * the pending bit, since nothing else needs applying.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ToolbarBindingImpl extends ViewToolbarWithTitleLargeBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Every bit is set at first, so a pass is pending from the start; the constructor's
     * invalidateAll then narrows it to 1.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(2131363860, 1);
    }

    public ToolbarBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 for the toolbar and 1 for the single id in the table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ToolbarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                0,
                (Toolbar) bindings[0],
                (TextView) bindings[1]);
        // bind views
        this.toolbar.setTag(null);
        // bind properties
        setRootTag(root);
        // invalidate
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit is enough because no variable change needs separate tracking.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Access to this long stays under the lock because Java does not guarantee atomic writes
        // of a non-volatile long.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
}
