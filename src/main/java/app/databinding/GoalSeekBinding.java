/*
 * Pushes values from a SummaryViewModel into the seek bar, label and header views that
 * GoalSeekBarBinding declares. setViewModel and observed property changes set bits in mDirtyFlags
 * and request a rebind. executeBindings then snapshots and clears those bits under the lock, calls
 * only the getters whose bits are set, and updates only the views that depend on them. The
 * constructor calls invalidateAll, so the first pass runs every read and every update.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import app.progress.SummaryViewModel;

public class GoalSeekBinding extends GoalSeekBarBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots of the array that mapBindings fills. These two entries occupy slots 6
     * and 7, which the private constructor casts and hands to the superclass like the others.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(2131363094, 6);
        sViewsWithIds.put(2131363529, 7);
    }

    public GoalSeekBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the length of the bindings array. It must cover every index the private constructor
        // reads, 0 through 7, or the casts would throw ArrayIndexOutOfBoundsException.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private GoalSeekBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: only one observable is tracked, at local field id 0,
        // which matches updateRegistration(0, ...) in setViewModel and the single case in
        // onFieldChange.
        super(bindingComponent, root, 1
            , (com.fenvevik.reveal.views.GoalSeekBar) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.fenvevik.reveal.views.CustomTextView) bindings[7]
            , (com.fenvevik.reveal.views.CustomTextView) bindings[5]
            , (com.fenvevik.reveal.views.CustomTextView) bindings[1]
            , (com.fenvevik.reveal.views.CustomTextView) bindings[3]
            , (com.fenvevik.reveal.views.CustomTextView) bindings[4]
            );
        this.goalSeekBar.setTag(null);
        this.headerLayout.setTag(null);
        this.minLabel.setTag(null);
        this.maxLabel.setTag(null);
        this.unitLabel.setTag(null);
        this.titleLabel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing because 0x20 alone forces a full refresh. Every mask
                // tested in executeBindings (0x3f, 0x31, 0x25, 0x29, 0x23, 0x20) includes it, so
                // all four getters run and all views update, including the seek bar's default
                // animation, which no other bit triggers.
                mDirtyFlags = 0x20L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 95 is handled. Any other id returns false, telling the caller this
        // binding has no such variable, and a value for 95 that is not a SummaryViewModel throws
        // ClassCastException.
        if (95 == variableId) {
            setViewModel((SummaryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(SummaryViewModel ViewModel) {
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is in all four read masks, so a new model re-reads every getter. Only the
            // animation branch, which needs 0x20, is skipped.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(95);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((SummaryViewModel) object, fieldId);
        }
        return false;
    }
    // Marks the dirty bit that belongs to the changed view model property.
    private boolean onChangeViewModel(SummaryViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 50) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 41) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 42) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 77) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // Unlisted property ids return false, so they are not treated as changes to this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change arriving mid-update sets fresh bits
        // and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelUnderGoalVisibility = 0;
        java.lang.String viewModelProgressText = null;
        int viewModelCategoryLabelResId = 0;
        SummaryViewModel viewModel = this.viewModel;
        java.lang.String viewModelTotalText = null;

        // 0x3f is the union of all six bits; with none set, no getter is called.
        if ((dirtyFlags & 0x3fL) != 0) {
                // Example: a change to property id 77 leaves dirtyFlags at 0x10. Then 0x10 & 0x31
                // is nonzero, while the 0x25, 0x29 and 0x23 tests give zero, so only
                // getUnderGoalVisibility runs and only titleLabel's visibility is set.
                if ((dirtyFlags & 0x31L) != 0 && viewModel != null) {
                    // read viewModel.underGoalVisibility
                    viewModelUnderGoalVisibility = viewModel.getUnderGoalVisibility();
                }
                if ((dirtyFlags & 0x25L) != 0 && viewModel != null) {
                    // read viewModel.progressText
                    viewModelProgressText = viewModel.getProgressText();
                }
                if ((dirtyFlags & 0x29L) != 0 && viewModel != null) {
                    // read viewModel.totalText
                    viewModelTotalText = viewModel.getTotalText();
                }
                if ((dirtyFlags & 0x23L) != 0 && viewModel != null) {
                    // read viewModel.categoryLabelResId
                    viewModelCategoryLabelResId = viewModel.getCategoryLabelResId();
                }
        }
        if ((dirtyFlags & 0x20L) != 0) {
            this.goalSeekBar.setDefaultAnimation(this.goalSeekBar.getResources().getBoolean(2131034115));
        }
        if ((dirtyFlags & 0x29L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.minLabel, viewModelTotalText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleLabel, viewModelTotalText);
        }
        if ((dirtyFlags & 0x23L) != 0) {
            // The int overload of setText treats the value as a string resource id, not as a
            // number to display.
            this.maxLabel.setText(viewModelCategoryLabelResId);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.unitLabel, viewModelProgressText);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            this.titleLabel.setVisibility(viewModelUnderGoalVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
