/*
 * Binds a BgTestItem to a card of photo, text and icon views. It observes the item, so a change to
 * one property updates only the views that depend on it. setBgTest registers the item as observed
 * field 0, stores it and sets the all-properties bit. onChangeItem turns each reported field id
 * into one dirty bit, and executeBindings reads only the getters whose bits are set and writes
 * each view whose mask overlaps the dirty flags. Bit 0x80 marks a full invalidation and is in
 * every view mask, as is 0x1, so both invalidateAll and a new item refresh every view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.fenvevik.reveal.R;
import com.fenvevik.reveal.views.CustomTextView;

public class ViewGoalHistoryBgtestHeaderViewBindingImpl extends BgTestItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only metrics_layout lacks a binding expression. Slot 0 is the card root and slots 1 to 5
        // are bound views carrying tags, which gives a size of 7.
        sViewsWithIds.put(R.id.metrics_layout, 6);
    }
    @NonNull
    private final CustomTextView countText;

    public ViewGoalHistoryBgtestHeaderViewBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ViewGoalHistoryBgtestHeaderViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the single observable slot that setBgTest registers as
        // slot 0.
        super(bindingComponent, root, 1
            , (androidx.cardview.widget.CardView) bindings[0]
            , (com.google.android.flexbox.FlexboxLayout) bindings[6]
            , (com.fenvevik.reveal.views.MaskedImageView) bindings[2]
            , (com.fenvevik.reveal.views.CustomTextView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            );
        this.cardView.setTag(null);
        this.photo.setTag(null);
        this.titleText.setTag(null);
        this.statusIcon.setTag(null);
        // This class keeps countText itself, from slot 4, rather than getting it from the parent.
        this.countText = (com.fenvevik.reveal.views.CustomTextView) bindings[4];
        this.countText.setTag(null);
        this.actionIcon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x80 is the full-refresh bit, and it appears in every mask tested in
            // executeBindings.
            mDirtyFlags = 0x80L;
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
        // Only local field 0, the registered item, is observed; any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeItem((com.fenvevik.reveal.goals.history.bgtest.BgTestItem) object, fieldId);
        }
        return false;
    }
    /**
     * Maps field id 9 to 0x2, 35 to 0x4, 71 to 0x8, 10 to 0x10, 51 to 0x20 and 46 to 0x40. For
     * example, id 9 sets 0x2, which only mask 0x83 contains, so only getMinProgress is read and
     * only the status icon's alpha is written. Returning true asks for a rebind, and unknown ids
     * return false.
     */
    private boolean onChangeItem(com.fenvevik.reveal.goals.history.bgtest.BgTestItem Item, int fieldId) {
        // field id 0 stands for a change of all properties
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
        else if (fieldId == 51) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 46) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (95 == variableId) {
            setBgTest((com.fenvevik.reveal.goals.history.bgtest.BgTestItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBgTest(@Nullable com.fenvevik.reveal.goals.history.bgtest.BgTestItem Item) {
        // Moves observation to the new item, so changes on a previous item no longer reach
        // onChangeItem; passing null leaves nothing observed.
        updateRegistration(0, Item);
        this.viewModel = Item;
        synchronized(this) {
            // 0x1 is in every view mask, so setting a new item refreshes all views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(95);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.fenvevik.reveal.goals.history.bgtest.BgTestItem Item = viewModel;
        // With a null item these defaults stay in place: a null title and count, both alphas 0,
        // icons not clickable and a percentage of 0, which blanks the card.
        String count = null;
        float iconAlpha = 0.0F;
        String title = null;
        boolean isClickable = false;
        float actionAlpha = 0.0F;
        int percentage = 0;
        // 0xff covers every flag this class defines, so the item is read only if some bit is
        // dirty.
        if ((dirtyFlags & 0xffL) != 0) {

                // only the values whose flags are dirty are read
                if (Item != null) {
                    count = ((dirtyFlags & 0xa1L) != 0) ? Item.getCountText() : null;
                    iconAlpha = ((dirtyFlags & 0x83L) != 0) ? Item.getMinProgress() : 0.0F;
                    title = ((dirtyFlags & 0xc1L) != 0) ? Item.getLabel() : null;
                    isClickable = ((dirtyFlags & 0x85L) != 0) ? Item.isComplete() : false;
                    actionAlpha = ((dirtyFlags & 0x91L) != 0) ? Item.getMaxProgress() : 0.0F;
                    percentage = ((dirtyFlags & 0x89L) != 0) ? Item.getPercentage() : 0;
                }
        }
        if ((dirtyFlags & 0x89L) != 0) {

            this.photo.setProgressPercentage(percentage);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, title);
        }
        if ((dirtyFlags & 0x83L) != 0) {

            // On builds below SDK 11 the alpha is left unchanged.
            if(getBuildSdkInt() >= 11) {
                this.statusIcon.setAlpha(iconAlpha);
            }
        }
        if ((dirtyFlags & 0x85L) != 0) {

            // Both icons take their clickability from the single isComplete value.
            this.statusIcon.setClickable(isClickable);
            this.actionIcon.setClickable(isClickable);
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            this.countText.setText(count);
        }
        if ((dirtyFlags & 0x91L) != 0) {

            if(getBuildSdkInt() >= 11) {
                this.actionIcon.setAlpha(actionAlpha);
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

}
