/*
 * Binds a picker dialog with three number pickers, two action texts and a footer text, none of
 * which carries a bound expression. Construction maps the views into an array once, hands them to
 * the parent, and requests one rebind that only clears the dirty flag. setVariable accepts every
 * id but stores nothing, and field changes are always ignored.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenvevik.reveal.R;

public class DialogServingPickerBindingImpl extends DialogServingPickerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is the root, and these six ids
     * fill slots 1 to 6, which is why mapBindings is called with a size of 7.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.np_hour, 1);
        sViewsWithIds.put(R.id.np_minute, 2);
        sViewsWithIds.put(R.id.np_am_pm, 3);
        sViewsWithIds.put(R.id.footer_text, 4);
        sViewsWithIds.put(R.id.btn_cancel_time_random, 5);
        sViewsWithIds.put(R.id.btn_confirm_time_random, 6);
    }
    @NonNull
    private final ConstraintLayout rootLayout;

    public DialogServingPickerBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DialogServingPickerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent takes views in its own order, so slots 5 and 6, the cancel and confirm ids,
        // are passed before slot 4, the footer text.
        super(bindingComponent, root, 0
            , (android.widget.NumberPicker) bindings[1]
            , (android.widget.NumberPicker) bindings[2]
            , (android.widget.NumberPicker) bindings[3]
            , (com.fenvevik.reveal.views.CustomTextView) bindings[5]
            , (com.fenvevik.reveal.views.CustomTextView) bindings[6]
            , (com.fenvevik.reveal.views.CustomTextView) bindings[4]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag the inflated layout left on the root. setRootTag then attaches this
        // binding to the root view so it can be looked up from that view later.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only flag this class uses; hasPendingBindings reports true from here
            // until executeBindings clears it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for every id without storing anything, so a caller cannot tell an unknown
        // variable from a handled one.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        // nothing is bound in this layout; only the dirty flags are cleared
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
