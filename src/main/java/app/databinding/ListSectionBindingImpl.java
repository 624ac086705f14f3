/*
 * Data binding for a layout whose only mapped views are a LinearLayout container and a
 * RecyclerView; it binds no variables and no expressions. The constructor maps two slots, passes
 * the RecyclerView to FragmentOverviewBinding, keeps the container here and calls invalidateAll().
 * After that, executeBindings() only clears the pending bits.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class ListSectionBindingImpl extends FragmentOverviewBinding {

    // views
    @NonNull
    private final LinearLayout mContainer;

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps one view id to slot 1, the RecyclerView; slot 0 is the container.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131363048, 1);
    }
    /**
     * Starts with every bit set, so hasPendingBindings() reports pending work until invalidateAll() or executeBindings() replaces the value.
     */
    private long mPendingFlags = -1L;

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mPendingFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mPendingFlags = 0x1L;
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
        // No expressions are bound here, so executeBindings() only clears the pending bits.
        synchronized (this) {
            mPendingFlags = 0;
        }
    }

    public ListSectionBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ListSectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RecyclerView) bindings[1]);
        this.mContainer = (LinearLayout) bindings[0];
        this.mContainer.setTag(null);
        // setRootTag(root) links the root view to this binding before invalidateAll() requests the
        // first pass.
        setRootTag(root);
        invalidateAll();
    }
}
