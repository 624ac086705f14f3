/*
 * Binds a card row to a CarBlogsItem. titleText shows the item's label with its progress icon at
 * the start, and valueText shows its count text in its progress color. The item is observed as
 * local field 0, so each property change it reports sets one dirty bit. executeBindings then
 * re-reads and re-applies only the values whose own bit, the whole-item bit 0x1 or the
 * invalidateAll bit 0x20 is set. setCarBlog swaps the observed item and marks 0x1, which refreshes
 * all four values.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import com.google.android.flexbox.FlexboxLayout;
import com.fenvevik.reveal.R;
import com.fenvevik.reveal.goals.history.carblogs.CarBlogsItem;
import com.fenvevik.reveal.views.CustomTextView;

public class RowItemGoalHistoryCarbLogsBindingImpl extends AbstractCarbLogCardBinding  {

    @Nullable
    private static final IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIdIndex = new SparseIntArray();
    static {
        viewIdIndex.put(R.id.carlog_content_base, 3);
    }

    public RowItemGoalHistoryCarbLogsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Uses a 4-slot array, indexes 0 to 3, matching the four casts in the private constructor.
        // Slot 3 comes from the id mapping above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewIdIndex));
    }
    private RowItemGoalHistoryCarbLogsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves slot 0 for the CarBlogsItem registered in setCarBlog.
        super(bindingComponent, root, 1
            , (CustomTextView) bindings[1]
            , (CustomTextView) bindings[2]
            , (CardView) bindings[0]
            , (FlexboxLayout) bindings[3]
            );
        this.titleText.setTag(null);
        this.valueText.setTag(null);
        this.cardContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x20 alone refreshes every view, because each of the four masks in
                // executeBindings includes it.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 95 is the variable id for the item. Other ids return false and change nothing.
        if (95 == variableId) {
            setCarBlog((CarBlogsItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCarBlog(@Nullable CarBlogsItem CarBlog) {
        // Moves the observation to the new item, so changes from the previous item no longer mark
        // this binding dirty.
        updateRegistration(0, CarBlog);
        this.mViewModel = CarBlog;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(95);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCarBlog((CarBlogsItem) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 means the whole item changed and sets 0x1. Each other known id sets the bit of one
     * property; for example, 27 sets 0x8, the countText bit. An unknown id returns false, so no
     * rebind is requested.
     */
    private boolean onChangeCarBlog(CarBlogsItem CarBlog, int fieldId) {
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
        else if (fieldId == 30) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 27) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 28) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelLabel = null;
        java.lang.String viewModelCountText = null;
        int viewModelProgressColor = 0;
        CarBlogsItem viewModel = this.mViewModel;
        Drawable viewModelProgressIcon = null;

        // 0x3f covers all six bits. Each inner mask is one property bit plus 0x1 and 0x20; for
        // example, 0x29 is 0x20 | 0x8 | 0x1, so a countText change alone (flags 0x8) re-reads only
        // the count text.
        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x23L) != 0) {
                // With a null item the locals keep null or 0 and are still applied below, so the
                // views get no icon, no text and color 0.
                if (viewModel != null) {
                    // read viewModel.progressIcon
                    viewModelProgressIcon = viewModel.getProgressIcon();
                }
            }
            if ((dirtyFlags & 0x29L) != 0) {
                if (viewModel != null) {
                    // read viewModel.countText
                    viewModelCountText = viewModel.getCountText();
                }
            }
            if ((dirtyFlags & 0x31L) != 0) {
                if (viewModel != null) {
                    // read viewModel.progressColor
                    viewModelProgressColor = viewModel.getProgressColor();
                }
            }
            if ((dirtyFlags & 0x25L) != 0) {
                if (viewModel != null) {
                    // read viewModel.label
                    viewModelLabel = viewModel.getLabel();
                }
            }
        }
        // Writing uses the same masks as reading, so a value is written only when it was read
        // again in this pass.
        if ((dirtyFlags & 0x23L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.titleText, viewModelProgressIcon);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelLabel);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueText, viewModelCountText);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            this.valueText.setTextColor(viewModelProgressColor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): carBlog
        flag 1 (0x2L): viewModel.progressIcon
        flag 2 (0x4L): viewModel.label
        flag 3 (0x8L): viewModel.countText
        flag 4 (0x10L): viewModel.progressColor
        flag 5 (0x20L): invalidateAll
    flag mapping end*/
}
