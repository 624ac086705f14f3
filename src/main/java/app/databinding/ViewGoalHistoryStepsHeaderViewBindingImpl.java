/*
 * Keeps a card of views in sync with one observable GoalStepItem. setSteps registers the item for
 * property callbacks and marks everything dirty. onStepsFieldChanged maps each changed property to
 * its own bit in mDirtyFlags. executeBindings later snapshots and clears those bits and, for each
 * view, reads and applies only the properties whose bits are set. Bit 0x800 from invalidateAll and
 * bit 0x1 from a new item appear in every mask, so either one refreshes all views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import rangeadapters.RangeBindingAdapter;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.goals.history.steps.GoalStepItem;
import com.fenvevik.reveal.views.CustomTextView;
import com.fenvevik.reveal.views.GoalSeekBar;
import com.fenvevik.reveal.views.MaskedImageView;

public class ViewGoalHistoryStepsHeaderViewBindingImpl extends StepGoalItemBinding {

    /**
     * Null: this layout includes no other bound layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views located by ID instead of by tag, keyed to their slot in the bindings array; iconFirst
     * lands in slot 8.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * One bit per observed property plus 0x800 for a full refresh; starts at -1 (all bits set)
     * until the constructor's invalidateAll replaces it with 0x800. Read and written only inside
     * synchronized (this).
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iconFirst, 8);
    }

    public ViewGoalHistoryStepsHeaderViewBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a nine-element array, one slot per view handed to the super
        // constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ViewGoalHistoryStepsHeaderViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 declares a single observed field, slot 0, which setSteps registers and
        // onFieldChange dispatches. Slot 8 is iconFirst from sViewsWithIds; the other slots come
        // from view tags, which the setTag(null) calls below clear once mapping is done.
        super(bindingComponent, root, 1,
                (CardView) bindings[0], (MaskedImageView) bindings[2], (CustomTextView) bindings[4],
                (CustomTextView) bindings[5], (ImageView) bindings[8], (ImageView) bindings[1],
                (ImageView) bindings[3], (GoalSeekBar) bindings[6], (CustomTextView) bindings[7]
        );
        cardView.setTag(null);
        photoView.setTag(null);
        titleView.setTag(null);
        subtitleView.setTag(null);
        iconSecond.setTag(null);
        iconThird.setTag(null);
        progressBar.setTag(null);
        valueView.setTag(null);
        // Setting the root tag ties the root view to this binding; invalidateAll then schedules
        // the first pass that fills every view.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Any set bit, including 0x800 from invalidateAll, means executeBindings still has work to do.
     */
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
            // Assignment rather than OR: 0x800 alone is enough because every mask in
            // executeBindings includes it.
            mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onStepsFieldChanged((GoalStepItem) object, fieldId);
        }
        return false;
    }

    // fieldId values come from the generated BR class
    private boolean onStepsFieldChanged(GoalStepItem Steps, int fieldId) {
        // Each property id sets one bit, and that bit appears only in the masks for the views that
        // property feeds. Example: id 93 sets 0x80, found only in 0x881, so only the hint is
        // re-read and subtitleView updated; id 0 sets 0x1, the same bit as a new item, so all
        // views refresh.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 9) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 65) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 71) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 10) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 73) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 46) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 93) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == 67) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        } else if (fieldId == 72) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        } else if (fieldId == 89) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    public void setSteps(GoalStepItem stepGoal) {
        // Moves the property-change registration for slot 0 to this item before the field is
        // replaced.
        updateRegistration(0, stepGoal);
        ViewGoalHistoryStepsHeaderViewBindingImpl.this.stepGoal = stepGoal;
        synchronized (this) {
            // 0x1 is in every mask, so the next pass re-reads all properties of the new item.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(95);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 95 is the only variable this binding accepts; any other id leaves the binding untouched
        // and reports false.
        if (95 == variableId) {
            setSteps((GoalStepItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are copied and cleared under the lock, so a property change arriving during
            // this pass sets fresh bits for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With a null item every read below is skipped and the views receive the defaults: null
        // text, 0, 0f and false.
        GoalStepItem Steps = stepGoal;
        java.lang.String StepsSummaryText = null;
        java.lang.String StepsHint = null;
        java.lang.String StepsGoalText = null;
        float StepsActivityFraction = 0;
        int StepsPercent = 0;
        int StepsGoal = 0;
        boolean StepsBgComplete = false;
        float StepsBgFraction = 0;
        int StepsStepCount = 0;
        boolean StepsActivityComplete = false;

        // 0xfff covers all twelve bits, so this guard skips the reads only when nothing is dirty.
        if ((dirtyFlags & 0xfffL) != 0) {


            if ((dirtyFlags & 0x881L) != 0) {
                if (Steps != null) {
                    // read Steps.hint
                    StepsHint = Steps.getHint();
                }
            }

            // Goal and step count share mask 0xb01 (ids 67 and 72) because progressBar takes both
            // together.
            if ((dirtyFlags & 0xb01L) != 0) {
                if (Steps != null) {
                    // read Steps.goal
                    StepsGoal = Steps.getGoal();
                    // read Steps.stepCount
                    StepsStepCount = Steps.getStepCount();
                }
            }

            if ((dirtyFlags & 0xc01L) != 0) {
                if (Steps != null) {
                    // read Steps.goalText
                    StepsGoalText = Steps.getGoalText();
                }
            }

            if ((dirtyFlags & 0x803L) != 0) {
                if (Steps != null) {
                    // read Steps.bgFraction
                    StepsBgFraction = Steps.getBgFraction();
                }
            }

            if ((dirtyFlags & 0x841L) != 0) {
                if (Steps != null) {
                    // read Steps.summaryText
                    StepsSummaryText = Steps.getSummaryText();
                }
            }

            if ((dirtyFlags & 0x805L) != 0) {
                if (Steps != null) {
                    // read Steps.bgComplete
                    StepsBgComplete = Steps.isBgComplete();
                }
            }

            if ((dirtyFlags & 0x811L) != 0) {
                if (Steps != null) {
                    // read Steps.activityFraction
                    StepsActivityFraction = Steps.getActivityFraction();
                }
            }

            if ((dirtyFlags & 0x809L) != 0) {
                if (Steps != null) {
                    // read Steps.percent
                    StepsPercent = Steps.getPercent();
                }
            }

            if ((dirtyFlags & 0x821L) != 0) {
                if (Steps != null) {
                    // read Steps.activityComplete
                    StepsActivityComplete = Steps.isActivityComplete();
                }
            }
        }
        if ((dirtyFlags & 0x809L) != 0) {

            this.photoView.setProgressPercentage(StepsPercent);
        }
        if ((dirtyFlags & 0x841L) != 0) {

            TextViewBindingAdapter.setText(this.titleView, StepsSummaryText);
        }
        if ((dirtyFlags & 0x881L) != 0) {

            TextViewBindingAdapter.setText(this.subtitleView, StepsHint);
        }
        if ((dirtyFlags & 0x803L) != 0) {
            // setAlpha needs API 11 or higher; on older builds the alpha is left unchanged.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.iconSecond.setAlpha(StepsBgFraction);
            }
        }
        if ((dirtyFlags & 0x805L) != 0) {

            // iconSecond is clickable exactly when bgComplete is true; iconThird does the same
            // with activityComplete below.
            this.iconSecond.setClickable(StepsBgComplete);
        }
        if ((dirtyFlags & 0x811L) != 0) {
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.iconThird.setAlpha(StepsActivityFraction);
            }
        }
        if ((dirtyFlags & 0x821L) != 0) {

            this.iconThird.setClickable(StepsActivityComplete);
        }
        if ((dirtyFlags & 0xb01L) != 0) {

            // Example: a change to stepCount (id 72) sets 0x200; 0xb01 includes it, so both goal
            // and stepCount are re-read above and passed here together.
            RangeBindingAdapter.setRange(this.progressBar, StepsGoal, StepsStepCount);
        }
        if ((dirtyFlags & 0xc01L) != 0) {

            TextViewBindingAdapter.setText(this.valueView, StepsGoalText);
        }
    }
}
