/*
 * Binds a SummaryViewModel to a seek bar and five text views, and observes the model: setViewModel
 * registers it in observed slot 0, so property changes reach onFieldChange. onChangeViewModel
 * turns each known property id into one dirty bit. executeBindings calls only the getters, and
 * updates only the views, whose masks share a bit with the flag snapshot. Bit 0x1 (a new or wholly
 * changed model) and bit 0x200 (invalidateAll) appear in every mask, so either one refreshes every
 * binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenvevik.reveal.R;

import app.progress.SummaryViewModel;

public class SeekBarBindingImpl extends SeekBarBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The content layout has no binding expression, so it is mapped here to slot 7, after
        // slots 0 to 6, giving the 8 slots requested from mapBindings.
        sViewsWithIds.put(R.id.seekbarContentLayout, 7);
    }

    /**
     * Ten bits are used: 0x1 for a new or wholly changed model, 0x2 through 0x100 for single
     * properties, and 0x200 for invalidateAll. The -1L start value is replaced when the
     * constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public SeekBarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
                           @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private SeekBarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed-field slot, which setViewModel fills through
        // updateRegistration(0, ...).
        super(bindingComponent, root, 1, (android.widget.SeekBar) bindings[2]
                , (android.widget.LinearLayout) bindings[7]
                , (android.widget.RelativeLayout) bindings[0]
                , (com.fenvevik.reveal.views.CustomTextView) bindings[5]
                , (com.fenvevik.reveal.views.CustomTextView) bindings[6]
                , (com.fenvevik.reveal.views.CustomTextView) bindings[1]
                , (com.fenvevik.reveal.views.CustomTextView) bindings[3]
                , (com.fenvevik.reveal.views.CustomTextView) bindings[4]
        );
        this.seekBar.setTag(null);
        this.contentLayout.setTag(null);
        this.valueText.setTag(null);
        this.minText.setTag(null);
        this.labelText.setTag(null);
        this.maxText.setTag(null);
        this.unitText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x200 alone is enough, because every mask in executeBindings includes it.
            mDirtyFlags = 0x200L;
        }
        requestRebind();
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

    public void setViewModel(@Nullable SummaryViewModel viewModel) {
        // Swaps which object slot 0 observes before the field is stored, so later property changes
        // come from the new model. A null model just drops the observation.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(95);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only variable id 95 is accepted, and its value is cast to SummaryViewModel. Any other id
        // returns false and changes nothing.
        boolean variableSet = true;
        if (95 == variableId) {
            setViewModel((SummaryViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered slot, so any other localFieldId reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((SummaryViewModel) object, fieldId);
        }
        return false;
    }

    // Marks the dirty bit that belongs to the changed property of the view model.
    private boolean onChangeViewModel(SummaryViewModel viewModel, int fieldId) {
        // fieldId 0 sets 0x1, the same bit as a new model, so every binding refreshes. Each other
        // known id sets its own bit: for example, 50 sets 0x2, and only the 0x203 label mask tests
        // that bit. Unknown ids return false and leave the flags untouched.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 50) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 67) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 75) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 41) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 42) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 77) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 45) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == 44) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are snapshotted and cleared under the lock, so a property change during this
        // pass sets a bit that the next pass will see.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelGoalReachedVisibility = 0;
        int viewModelUnderGoalVisibility = 0;
        int viewModelDisplayedTotal = 0;
        int viewModelDisplayedProgress = 0;
        int viewModelOverGoalVisibility = 0;
        java.lang.String viewModelTotalText = null;
        java.lang.String viewModelProgressText = null;
        int viewModelDisplayedGoal = 0;
        SummaryViewModel viewModel = this.viewModel;

        // 0x3ff is the union of all ten bits. Each getter below runs only when its own mask
        // matches, so a single-property change calls one getter. With a null model the defaults of
        // 0 and null are kept.
        if ((dirtyFlags & 0x3fFL) != 0) {


            if ((dirtyFlags & 0x281L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getGoalReachedVisibility()
                    viewModelGoalReachedVisibility = viewModel.getGoalReachedVisibility();
                }
            }
            if ((dirtyFlags & 0x241L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getUnderGoalVisibility()
                    viewModelUnderGoalVisibility = viewModel.getUnderGoalVisibility();
                }
            }
            if ((dirtyFlags & 0x209L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getDisplayedTotal()
                    viewModelDisplayedTotal = viewModel.getDisplayedTotal();
                }
            }
            if ((dirtyFlags & 0x205L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getDisplayedProgress()
                    viewModelDisplayedProgress = viewModel.getDisplayedProgress();
                }
            }
            // For example, property id 44 sets 0x100, and 0x100 & 0x301 is nonzero. Only
            // getOverGoalVisibility is read, and only minText's visibility changes.
            if ((dirtyFlags & 0x301L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getOverGoalVisibility()
                    viewModelOverGoalVisibility = viewModel.getOverGoalVisibility();
                }
            }
            if ((dirtyFlags & 0x221L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getTotalText()
                    viewModelTotalText = viewModel.getTotalText();
                }
            }
            if ((dirtyFlags & 0x211L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getProgressText()
                    viewModelProgressText = viewModel.getProgressText();
                }
            }
            if ((dirtyFlags & 0x203L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getCategoryLabelResId()
                    viewModelDisplayedGoal = viewModel.getCategoryLabelResId();
                }
            }
        }
        // Views are set in a second pass after all reads. Each setter uses the same mask as its
        // getter, so a view changes only when its value was freshly read.
        if ((dirtyFlags & 0x205L) != 0) {

            // The maximum is set before the progress, so on a full refresh the new progress is
            // clamped against the new maximum rather than the old one.
            this.seekBar.setMax(viewModelDisplayedProgress);
        }
        if ((dirtyFlags & 0x209L) != 0) {

            androidx.databinding.adapters.SeekBarBindingAdapter.setProgress(this.seekBar, viewModelDisplayedTotal);
        }
        if ((dirtyFlags & 0x281L) != 0) {

            this.valueText.setVisibility(viewModelGoalReachedVisibility);
        }
        if ((dirtyFlags & 0x221L) != 0) {

            // The same total text goes to both views, so they always refresh together under 0x221.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.minText, viewModelTotalText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.unitText, viewModelTotalText);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            this.minText.setVisibility(viewModelOverGoalVisibility);
        }
        if ((dirtyFlags & 0x203L) != 0) {

            // This is the int overload of setText, so the value is taken as a string resource id.
            this.labelText.setText(viewModelDisplayedGoal);
        }
        if ((dirtyFlags & 0x211L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.maxText, viewModelProgressText);
        }
        if ((dirtyFlags & 0x241L) != 0) {

            this.unitText.setVisibility(viewModelUnderGoalVisibility);
        }
    }
}
