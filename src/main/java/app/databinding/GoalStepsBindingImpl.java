/*
 * Keeps a card's seek bar and two labels in step with one observable GoalStepItem, redrawing only
 * the views whose inputs changed. setSteps registers the item as local field 0, stores it in
 * viewModel and marks bit 0x1. Property changes reported by the item arrive through onFieldChange,
 * which sets one dirty bit per known field id. executeBindings then takes and clears the flags
 * under the lock, calls only the getters whose bits are set, and writes the results to the views.
 * invalidateAll sets bit 0x80, which every view mask includes, so it forces a full redraw.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import rangeadapters.RangeBindingAdapter;

public class GoalStepsBindingImpl extends GoalStepsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view resource ids to their slot in the bindings array that mapBindings fills; every
     * slot used here must stay below the array size of 8 passed in the constructor.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        // the guidelines at bindings 4 to 7 have no bound values
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362411, 4);
        sViewsWithIds.put(2131362423, 5);
        sViewsWithIds.put(2131362427, 6);
        sViewsWithIds.put(2131362429, 7);
    }
    // bit mask of the bindings that still have to be executed
    private long mDirtyFlags = -1L;

    public GoalStepsBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects the layout's views into an array of 8 slots; slots 0 to 3 are the tagged views
        // whose tags are cleared below, and 4 to 7 come from sViewsWithIds, in the order the
        // private constructor casts them.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private GoalStepsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The 1 is the count of observed local fields, matching the single id 0 that setSteps
        // registers and onFieldChange handles.
        super(bindingComponent, root, 1
            , (androidx.cardview.widget.CardView) bindings[0]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (com.fenvevik.reveal.views.GoalSeekBar) bindings[3]
            , (com.fenvevik.reveal.views.CustomTextView) bindings[1]
            , (com.fenvevik.reveal.views.CustomTextView) bindings[2]
            );
        // Clears the binding tags that mapBindings used to find these views, before the root is
        // given its own tag.
        this.cardView.setTag(null);
        this.seekBar.setTag(null);
        this.labelOne.setTag(null);
        this.labelTwo.setTag(null);
        setRootTag(root);
        // Starts with a full redraw so the first executeBindings pass sets every bound view, even
        // while viewModel is still null.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the all-ones start value of the field, means a rebind is
            // still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Replaces the flags rather than OR-ing them: 0x80 alone is enough because every
                // mask tested in executeBindings includes it.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the GoalStepItem, is observed; a change from any other id is ignored
        // and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeStepsLocal((com.fenvevik.reveal.goals.history.steps.GoalStepItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStepsLocal(com.fenvevik.reveal.goals.history.steps.GoalStepItem StepsLocal, int fieldId) {
        // Each field id maps to one bit, and each bit is tested by its own view masks. Id 0 sets
        // 0x1, the bit setSteps uses, which every mask includes, so the whole card refreshes. For
        // example, id 85 sets 0x10, which only mask 0x91 contains, so only the text color of
        // labelTwo is read and set.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 91) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 90) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 84) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 85) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 67) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 72) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // Unknown field ids leave the flags unchanged and tell the caller that no rebind is
        // needed.
        return false;
    }



    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 95 is accepted; any other id returns false so the caller knows it was
        // not set here.
        if (95 == variableId) {
            setSteps((com.fenvevik.reveal.goals.history.steps.GoalStepItem) variable);

        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSteps(@Nullable com.fenvevik.reveal.goals.history.steps.GoalStepItem Steps) {
        // Moves the change listener for slot 0 to the new item, so later property changes of this
        // item reach onFieldChange.
        updateRegistration(0, Steps);
        this.viewModel = Steps;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that variable 95 changed, then schedules
        // executeBindings.
        notifyPropertyChanged(95);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock. A change that arrives while views are
            // being written sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int roomBindingAdapterSetRangeIntProgress = 0;
        java.lang.String textBindingAdapterSetTextStepsText = null;
        java.lang.String labelView = null;
        int roomBindingAdapterSetRangeIntMax = 0;
        int textBindingAdapterSetTextColorInt = 0;
        android.graphics.drawable.Drawable textBindingAdapterSetDrawableDrawable = null;
        // Read once into a local so every getter below works on the same item.
        com.fenvevik.reveal.goals.history.steps.GoalStepItem steps = viewModel;

        // 0xff covers all eight flag bits, so when nothing is dirty no getter is called.
        if ((dirtyFlags & 0xffL) != 0) {


            if ((dirtyFlags & 0x83L) != 0) {
                    // A null item leaves each value at its default: null text and drawable, color
                    // 0, and a range of 0 to 0.
                    if (steps != null) {
                        // read steps.icon
                        textBindingAdapterSetDrawableDrawable = steps.getIcon();
                    }
            }
            if ((dirtyFlags & 0x91L) != 0) {
                    if (steps != null) {
                        // read steps.textColor
                        textBindingAdapterSetTextColorInt = steps.getTextColor();
                    }
            }
            // goal and stepCount are read together because both feed one setRange call. Mask 0xe1
            // holds 0x80, 0x40, 0x20 and 0x1, so a change to either field reads both.
            if ((dirtyFlags & 0xe1L) != 0) {
                    if (steps != null) {
                        // read steps.goal
                        roomBindingAdapterSetRangeIntProgress = steps.getGoal();
                        // read steps.stepCount
                        roomBindingAdapterSetRangeIntMax = steps.getStepCount();
                    }
            }
            if ((dirtyFlags & 0x85L) != 0) {
                    if (steps != null) {
                        // read steps.label
                        labelView = steps.getLabel();
                    }
            }
            if ((dirtyFlags & 0x89L) != 0) {
                    if (steps != null) {
                        // read steps.stepsText
                        textBindingAdapterSetTextStepsText = steps.getStepsText();
                    }
            }
        }
        if ((dirtyFlags & 0xe1L) != 0) {

            // goal is passed as the progress argument and stepCount as the maximum.
            RangeBindingAdapter.setRange(this.seekBar, roomBindingAdapterSetRangeIntProgress, roomBindingAdapterSetRangeIntMax);
        }
        if ((dirtyFlags & 0x83L) != 0) {

            TextViewBindingAdapter.setDrawableStart(this.labelOne, textBindingAdapterSetDrawableDrawable);
        }
        if ((dirtyFlags & 0x85L) != 0) {

            TextViewBindingAdapter.setText(this.labelOne, labelView);
        }
        if ((dirtyFlags & 0x89L) != 0) {

            TextViewBindingAdapter.setText(this.labelTwo, textBindingAdapterSetTextStepsText);
        }
        if ((dirtyFlags & 0x91L) != 0) {

            // Applied directly rather than through an adapter; with no item the color is 0.
            this.labelTwo.setTextColor(textBindingAdapterSetTextColorInt);
        }
    }

}
