/*
 * Data-binding class that pushes a GoalHistoryItem's icon, label, summary, progress colour, goal
 * range and visibilities into card views and an included footer. setGoal registers the item in
 * observable slot 0 and marks bit 1 dirty, and later property changes reach onFieldChange, which
 * maps each known field ID to its own dirty bit. executeBindings takes and clears those bits under
 * the lock, rereads only the getters whose mask matches, and writes only the affected views before
 * running the footer's bindings. invalidateAll sets bit 512, which every mask includes, so it
 * forces a full refresh.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenvevik.reveal.goals.history.activities.GoalHistoryItem;
import com.fenvevik.reveal.views.CustomTextView;
import com.fenvevik.reveal.views.GoalSeekBar;

import app.ui.adapters.ViewExtensionsKt;
import rangeadapters.RangeBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class GoalHistoryDetailBinding extends GoalHistoryItemBinding {

    /**
     * mapBindings fills 13 slots. Slot 0 is the card, 1–6 are the views whose tags the constructor
     * clears, 7 is the included footer's binding, and 8–12 are the views listed in viewIdMap.
     */
    private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(13);
    private static final SparseIntArray viewIdMap;
    @NonNull
    private final LinearLayout rootLayout;
    private final ConstraintTextBinding footerBinding;
    @NonNull
    private final ImageView iconView;
    private long dirtyFlags;

    static {
        // The included footer layout sits inside view slot 1, and its binding lands in slot 7,
        // which becomes footerBinding.
        includes.setIncludes(1, new String[]{"row_item_goal_history_footer"}, new int[]{7}, new int[]{2131558724});
        // These view IDs map straight to slots 8–12, which feed the four guidelines and the
        // LinearLayout passed to the superclass.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(2131362411, 8);
        viewIdMap.put(2131362423, 9);
        viewIdMap.put(2131362427, 10);
        viewIdMap.put(2131362429, 11);
        viewIdMap.put(2131362747, 12);
    }

    public GoalHistoryDetailBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings builds the slot array once; the private constructor below only casts its
        // entries and wires them up.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, includes, viewIdMap));
    }

    private GoalHistoryDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 matches the single observable slot, index 0, that setGoal
        // registers through updateRegistration.
        super(bindingComponent, root, 1,
                (CardView) bindings[0],
                (Guideline) bindings[8],
                (Guideline) bindings[9],
                (Guideline) bindings[10],
                (Guideline) bindings[11],
                (ImageView) bindings[6],
                (LinearLayout) bindings[12],
                (GoalSeekBar) bindings[5],
                (CustomTextView) bindings[3],
                (CustomTextView) bindings[4]);
        // This -1 does not last: invalidateAll at the end of the constructor replaces it with 512.
        this.dirtyFlags = -1;
        // Clears the tags on views that mapBindings located by tag, so those views no longer carry
        // them after binding is set up.
        this.cardView.setTag((Object) null);
        this.imageView.setTag((Object) null);
        this.rootLayout = (LinearLayout) bindings[1];
        this.rootLayout.setTag((Object) null);
        this.footerBinding = (ConstraintTextBinding) bindings[7];
        // Makes this binding the footer's container, so rebind requests from the footer go through
        // this binding.
        setContainedBinding(this.footerBinding);
        this.iconView = (ImageView) bindings[2];
        this.iconView.setTag((Object) null);
        this.goalSeekBar.setTag((Object) null);
        this.titleText.setTag((Object) null);
        this.subtitleText.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    // Marks the dirty bit belonging to the changed property of the bound goal item.
    private boolean onGoalFieldChanged(GoalHistoryItem goalHistoryItem, int fieldId) {
        // fieldId 0 sets bit 1, the same bit setGoal sets, which every mask includes, so all views
        // refresh. Each other known ID sets one bit only; for example, 91 sets bit 2, so only the
        // icon (mask 515 = 512|2|1) is reread.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        } else if (fieldId == 91) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        } else if (fieldId == 3) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        } else if (fieldId == 1) {
            synchronized (this) {
                this.dirtyFlags |= 8;
            }
            return true;
        } else if (fieldId == 2) {
            synchronized (this) {
                this.dirtyFlags |= 16;
            }
            return true;
        } else if (fieldId == 67) {
            synchronized (this) {
                this.dirtyFlags |= 32;
            }
            return true;
        } else if (fieldId == 72) {
            synchronized (this) {
                this.dirtyFlags |= 64;
            }
            return true;
        } else if (fieldId == 15) {
            synchronized (this) {
                this.dirtyFlags |= 128;
            }
            return true;
        } else if (fieldId == 40) {
            synchronized (this) {
                this.dirtyFlags |= 256;
            }
            return true;
        } else {
            // An unknown field ID returns false, so no rebind is requested for it.
            return false;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Work counts as pending if this binding has dirty bits or the included footer reports
            // pending bindings of its own.
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.footerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, because every mask tests bit 512 and any earlier bits
            // would add nothing.
            this.dirtyFlags = 512;
        }
        // The footer is invalidated as well, so its views refresh together with this card.
        this.footerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int index, Object object, int fieldId) {
        // Only slot 0, registered by setGoal, is observed; any other index is ignored.
        switch (index) {
            case 0:
                return onGoalFieldChanged((GoalHistoryItem) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable ID 95 is the only one this binding takes; any other ID returns false and is not
        // stored.
        if (95 == variableId) {
            setGoal((GoalHistoryItem) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setGoal(GoalHistoryItem goal) {
        // Moves observation to the new item before storing it, so later changes on the previous
        // item no longer dirty this binding.
        updateRegistration(0, goal);
        this.goalHistory = goal;
        synchronized (this) {
            // Bit 1 is part of every mask, so a new item refreshes every view on the next pass.
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(95);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags2;
        String goalHistoryGoalSummary;
        int goalHistoryGoalTotal = 0;
        int goalHistoryGoalGoal = 0;
        int goalHistoryProgressColor = 0;
        String goalHistoryLabel = null;
        int goalHistoryWeeklyVisibility = 0;
        int goalHistoryGoalVisibility = 0;
        synchronized (this) {
            // The bits are copied and cleared under the lock, so a change that arrives while views
            // are being written sets fresh bits and requests another pass instead of being lost.
            dirtyFlags2 = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Drawable goalHistoryIcon = null;
        GoalHistoryItem goalHistory2 = this.goalHistory;
        // 1023 covers all ten bits; with none set, every getter is skipped. If goalHistory is null
        // the defaults stay: null icon, label and summary, text colour 0, range 0 to 0, and
        // visibility 0, which is View.VISIBLE.
        if ((1023 & dirtyFlags2) != 0) {
            if ((dirtyFlags2 & 515) != 0 && goalHistory2 != null) {
                goalHistoryIcon = goalHistory2.getIcon();
            }
            if ((dirtyFlags2 & 517) != 0 && goalHistory2 != null) {
                goalHistoryLabel = goalHistory2.getLabel();
            }
            if ((dirtyFlags2 & 529) != 0 && goalHistory2 != null) {
                goalHistoryProgressColor = goalHistory2.getProgressColor();
            }
            if ((dirtyFlags2 & 641) != 0 && goalHistory2 != null) {
                goalHistoryWeeklyVisibility = goalHistory2.getWeeklyVisibility();
            }
            // 609 = 512|64|32|1. Goal and total are read together because setRange needs both, so
            // a change reported as fieldId 67 or 72 rereads both.
            if ((dirtyFlags2 & 609) != 0 && goalHistory2 != null) {
                goalHistoryGoalGoal = goalHistory2.getGoal();
                goalHistoryGoalTotal = goalHistory2.getTotal();
            }
            if ((dirtyFlags2 & 769) != 0 && goalHistory2 != null) {
                goalHistoryGoalVisibility = goalHistory2.getGoalVisibility();
            }
            if ((dirtyFlags2 & 521) != 0 && goalHistory2 != null) {
                goalHistoryGoalSummary = goalHistory2.getGoalSummary();
            } else {
                goalHistoryGoalSummary = null;
            }
        } else {
            goalHistoryGoalSummary = null;
        }
        int goalHistoryWeeklyVisibility2 = goalHistoryWeeklyVisibility;
        if ((dirtyFlags2 & 641) != 0) {
            this.imageView.setVisibility(goalHistoryWeeklyVisibility2);
        }
        if ((dirtyFlags2 & 769) != 0) {
            // The visibility goes on the included footer's root view, not on a view of this
            // layout.
            this.footerBinding.getRoot().setVisibility(goalHistoryGoalVisibility);
        }
        if ((dirtyFlags2 & 515) != 0) {
            ViewExtensionsKt.setImage(this.iconView, goalHistoryIcon);
        }
        if ((dirtyFlags2 & 609) != 0) {
            RangeBindingAdapter.setRange(this.goalSeekBar, goalHistoryGoalGoal, goalHistoryGoalTotal);
        }
        if ((dirtyFlags2 & 517) != 0) {
            TextViewBindingAdapter.setText(this.titleText, goalHistoryLabel);
        }
        if ((dirtyFlags2 & 521) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, goalHistoryGoalSummary);
        }
        // 529 = 512|16|1. The colour is applied apart from the text, so fieldId 2 recolours the
        // subtitle without rereading its summary.
        if ((529 & dirtyFlags2) != 0) {
            this.subtitleText.setTextColor(goalHistoryProgressColor);
        }
        // Runs the footer's own pending bindings last, after this binding's views are written.
        ViewDataBinding.executeBindingsOn(this.footerBinding);
    }
}
