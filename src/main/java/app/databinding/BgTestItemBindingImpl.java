/*
 * Binds a GoalHistoryItem to seven views. setViewModel registers the item as observable slot 0, so
 * its property-change callbacks reach onFieldChange. There each property sets its own bit in
 * mDirtyFlags, and executeBindings later snapshots those bits and refreshes only the views whose
 * mask they hit. Bit 0x1 marks the whole item as changed, 0x200 marks a full invalidation, and
 * bits 0x2 through 0x100 each stand for one property id. Every read and write of mDirtyFlags
 * happens inside synchronized(this), so flag updates and the snapshot taken in executeBindings
 * cannot interleave.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

import com.fenvevik.reveal.goals.history.activities.GoalHistoryItem;

public class BgTestItemBindingImpl extends ViewGoalHistoryActivitiesHeaderViewBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public BgTestItemBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps seven views from the root. With no included layouts and no id-only views, both
        // lookup tables are null.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private BgTestItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local observable field, slot 0, which holds the view model.
        super(bindingComponent, root, 1
            , (androidx.cardview.widget.CardView) bindings[0]
            , (com.fenvevik.reveal.views.MaskedImageView) bindings[2]
            , (com.fenvevik.reveal.views.CustomTextView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (com.fenvevik.reveal.views.GoalSeekBar) bindings[5]
            , (com.fenvevik.reveal.views.CustomTextView) bindings[6]
            );
        // Clears the tags used to locate these views, then tags the root and forces a first full
        // bind through invalidateAll.
        this.cardView.setTag(null);
        this.photoView.setTag(null);
        this.titleView.setTag(null);
        this.startIcon.setTag(null);
        this.endIcon.setTag(null);
        this.seekBar.setTag(null);
        this.valueView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                // Any set bit means executeBindings still has work to do.
                if (mDirtyFlags != 0) {
                    return true;
                }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs. Because 0x200 is part of every mask in executeBindings,
            // dropping the other pending bits loses nothing.
            mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the view model, is observed; changes reported for any other slot are
        // ignored.
        switch (localFieldId) {
            case 0 :
                return updateDirtyFlag((GoalHistoryItem) object, fieldId);
        }
        return false;
    }
    private boolean updateDirtyFlag(GoalHistoryItem object, int fieldId) {
        // Field id 0 is the all-properties notification. It sets the same bit as replacing the
        // model, so every bound view refreshes. Other ids each map to one bit: 9→0x2, 35→0x4,
        // 71→0x8, 10→0x10, 46→0x20, 67→0x40, 72→0x80, 8→0x100. Unknown ids return false and mark
        // nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 9) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 35) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 71) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 10) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 46) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 67) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 72) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 8) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 95 is accepted. Any other id returns false and leaves the binding
        // unchanged.
        if (95 == variableId) {
            setViewModel((GoalHistoryItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(GoalHistoryItem viewModel) {
        // Moves the change listener from any previous model to this one before storing it, so
        // later changes to the old item stop marking this binding dirty.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x1 is in every mask, so a new model refreshes all bound views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(95);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flags under the lock. A change that lands while the views are
            // being updated sets fresh bits, which are kept for the next pass instead of being
            // wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelSubtitle = null;
        float viewModelEndIconAlpha = 0.0f;
        int viewModelControlValue = 0;
        float viewModelStartIconAlpha = 0.0f;
        java.lang.String viewModelTitle = null;
        boolean viewModelComplete = false;
        GoalHistoryItem viewModel = this.viewModel;
        int viewModelMin = 0;
        int viewModelMax = 0;

        // 0x3ff covers all ten bits. Each getter below runs only if its own property bit, 0x1 or
        // 0x200 is set. For example, a change to field 71 sets 0x8, which only mask 0x209
        // contains, so only getPercent is read and only the photo progress updates. A null model
        // leaves the defaults, so views get null text, zero and false.
        if ((dirtyFlags & 0x3ffL) != 0) {


            if (((dirtyFlags & 0x301L) != 0)) {

                    if (viewModel != null) {
                        viewModelSubtitle = viewModel.getGoalSummary();
                    }
            }
            // Goal and total share one mask, covering fields 67 and 72, because both feed the same
            // range call below.
            if (((dirtyFlags & 0x2c1L) != 0)) {

                    if (viewModel != null) {
                        viewModelMin = viewModel.getGoal();
                        viewModelMax = viewModel.getTotal();
                    }
            }
            if (((dirtyFlags & 0x203L) != 0)) {

                    if (viewModel != null) {
                        viewModelStartIconAlpha = viewModel.getMinFraction();
                    }
            }
            if (((dirtyFlags & 0x221L) != 0)) {

                    if (viewModel != null) {
                        viewModelTitle = viewModel.getLabel();
                    }
            }
            if (((dirtyFlags & 0x205L) != 0)) {

                    if (viewModel != null) {
                        viewModelComplete = viewModel.isComplete();
                    }
            }
            if (((dirtyFlags & 0x211L) != 0)) {

                    if (viewModel != null) {
                        viewModelEndIconAlpha = viewModel.getProgressFraction();
                    }
            }
            if (((dirtyFlags & 0x209L) != 0)) {

                    if (viewModel != null) {
                        viewModelControlValue = viewModel.getPercent();
                    }
            }
        }
        // Each view update reuses the mask of the value it depends on, so views whose inputs did
        // not change keep their current state.
        if ((dirtyFlags & 0x209L) != 0) {

            this.photoView.setProgressPercentage(viewModelControlValue);
        }
        if ((dirtyFlags & 0x221L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, viewModelTitle);
        }
        if ((dirtyFlags & 0x203L) != 0) {

            // Alpha is set only when the build SDK is 11 or higher.
            if(getBuildSdkInt() >= 11) {
                this.startIcon.setAlpha(viewModelStartIconAlpha);
            }
        }
        if ((dirtyFlags & 0x205L) != 0) {

            // Both icons are clickable only while the item reports itself complete.
            this.startIcon.setClickable(viewModelComplete);
            this.endIcon.setClickable(viewModelComplete);
        }
        if ((dirtyFlags & 0x211L) != 0) {

            if(getBuildSdkInt() >= 11) {
                this.endIcon.setAlpha(viewModelEndIconAlpha);
            }
        }
        if ((dirtyFlags & 0x2c1L) != 0) {

            com.fenvevik.reveal.views.GoalSeekBar bgTestItemBindingSeekBar = this.seekBar;
            // Passes goal and total (held as min and max) together with a boolean read from the
            // seek bar's own resources.
            rangeadapters.RangeBindingAdapter.bindRange(bgTestItemBindingSeekBar, viewModelMin, viewModelMax, bgTestItemBindingSeekBar.getResources().getBoolean(2131034115));
        }
        if ((dirtyFlags & 0x301L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueView, viewModelSubtitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
