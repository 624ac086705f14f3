/*
 * Binds a LinearLayout root that includes the toolbar layout and holds a ViewPager2, keeping the
 * nested toolbar binding in step with this one. The constructor maps three slots, registers the
 * toolbar as contained and invalidates both bindings. hasPendingBindings, invalidateAll and
 * executeBindings also act on the toolbar, so a rebind here carries the toolbar along. Change
 * reports for the toolbar or the model set dirty bits, while setModel only stores its presenter.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import com.fenvevik.reveal.R;

import app.goals.history.HistoryPresenter;

public class PagerBindingImpl extends PagerBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Declares that the layout at slot 0 includes view_toolbar_with_title, whose binding goes
        // in slot 1. The 3 is the total slot count, matching the mapBindings call below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(
            0,
            new String[] {"view_toolbar_with_title"},
            new int[] {1},
            new int[] {R.layout.view_toolbar_with_title});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pager, 2);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public PagerBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private PagerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 declares two observable fields, numbered 0 for the toolbar and 1 for the model, as
        // onFieldChange expects.
        super(bindingComponent, root, 2
            , (ViewToolbarWithTitleBinding) bindings[1]
            , (androidx.viewpager2.widget.ViewPager2) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Makes this binding the container of the toolbar binding, so rebind requests from the
        // toolbar are routed through this one.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included toolbar counts as pending here too.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        // Invalidates the toolbar before requesting a rebind, so the pass that follows also
        // refreshes the included views.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onToolbarChanged((ViewToolbarWithTitleBinding) object, fieldId);
            case 1 :
                return onModelChanged((HistoryPresenter) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 from the toolbar sets bit 0x1 and returns true, which asks for a rebind; any
     * other field id is ignored. onModelChanged does the same with bit 0x2.
     */
    private boolean onToolbarChanged(ViewToolbarWithTitleBinding Toolbar, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onModelChanged(HistoryPresenter Model, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setModel(HistoryPresenter Model) {
        this.model = Model;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (95 == variableId) {
            setModel((HistoryPresenter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Clears all bits without reading them, then runs the toolbar's pending bindings; no view here
     * takes a value from the model.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(this.toolbar);
    }
    /**
     * All ones until the constructor's invalidateAll sets it to 0x4. Bits 0x1 and 0x2 record
     * toolbar and model changes.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): model
        flag 2 (0x4L): null
    flag mapping end*/
}
