/*
 * Concrete binding for the ContentBinding layout that has no variables or expressions, so its
 * update cycle only clears a dirty flag. The constructor fills two slots through mapBindings, slot
 * 1 from the id table and slot 0 from its tag, and passes them to ContentBinding. It then calls
 * invalidateAll, which marks one pending bit; executeBindings resets that bit with nothing to
 * apply.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenvevik.reveal.views.CustomTextView;

public class HeaderBindingImpl extends ContentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts with every bit set so a pass is pending from the start; the constructor's
     * invalidateAll then narrows it to 1.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(2131363508, 1);
    }

    public HeaderBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 for the root container and 1 for the single id listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private HeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                0,
                (ConstraintLayout) bindings[0],
                (CustomTextView) bindings[1]);
        // bind views
        this.rootLayout.setTag(null);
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
            // A single bit suffices because there is no variable whose change needs tracking
            // separately.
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
        // Java does not guarantee atomic writes of a non-volatile long, so every read and write of
        // mDirtyFlags goes through this lock.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
}
