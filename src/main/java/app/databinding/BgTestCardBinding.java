/*
 * Binds a card view to a BgTestItem, pushing its progress icon, label, count text, progress color
 * and span count onto the title, subtitle and icon views. The constructor maps the five views and
 * marks everything dirty. setViewModel registers the item as the single observed object, and
 * property changes on it arrive through onFieldChange, which sets one bit per property in
 * mDirtyFlags. executeBindings later takes a snapshot of those bits, clears them, and reruns only
 * the getters and view updates whose mask overlaps the snapshot. Every read and write of
 * mDirtyFlags happens under the instance lock.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.google.android.flexbox.FlexboxLayout;
import com.fenvevik.reveal.R;
import com.fenvevik.reveal.goals.history.bgtest.BgTestItem;
import com.fenvevik.reveal.views.CustomTextView;

public class BgTestCardBinding extends BgTestBaseBinding {
    /**
     * There are no included layouts, so null is passed to mapBindings.
     */
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps numbers_layout to binding slot 4 so mapBindings finds the flexbox by its id; the other
     * four slots have no id entry here.
     */
    private static final SparseIntArray sViewsWithIds;

    /**
     * Holds the pending updates as bits: 0x1 means the item was replaced, 0x2 through 0x20 mean
     * one observed property each, and 0x40 means full invalidation.
     */
    private long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.numbers_layout, 4);
    }

    public BgTestCardBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private BgTestCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 matches the one registration slot, 0, that setViewModel uses.
        super(bindingComponent, root, 1
                , (CustomTextView) bindings[1]
                , (CustomTextView) bindings[3]
                , (CardView) bindings[0]
                , (FlexboxLayout) bindings[4]
                , (ImageView) bindings[2]
        );
        this.mDirtyFlags = -1;
        // Clears the tags on the views that mapBindings just resolved.
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.cardView.setTag(null);
        this.iconView.setTag(null);
        setRootTag(root);
        // Replaces the -1 set above with 0x40 and requests the first rebind.
        invalidateAll();
    }

    /**
     * Maps each property id of the observed item to its own dirty bit and returns true so a rebind
     * follows; any other id returns false and leaves the flags untouched. For example, id 24 sets
     * 0x10, which only the 0x51 mask tests, so only the subtitle text is refreshed.
     */
    private boolean onFieldChange(BgTestItem object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 91) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 22) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 16) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 24) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 25) {
            synchronized (this) {
                this.mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the 0x40 full-invalidation bit, means executeBindings still
            // has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x40 alone already matches every mask in
            // executeBindings.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the BgTestItem registered by setViewModel, is observed; events from any
        // other slot are ignored.
        switch (localFieldId) {
            case 0 :
                return onFieldChange((BgTestItem) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Accepts only id 95, the same id setViewModel notifies; any other id returns false so the
        // caller knows this layout does not take that variable.
        if (95 == variableId) {
            setViewModel((BgTestItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(BgTestItem ViewModel) {
        // Moves the observer to this item so that its property changes reach onFieldChange through
        // slot 0.
        updateRegistration(0, ViewModel);
        this.bgTestItem = ViewModel;
        synchronized (this) {
            // Bit 0x1 appears in every mask, so swapping the item refreshes all five view
            // properties.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(95);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Takes the snapshot and clears it under the lock, so a change that arrives while
            // binding sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        int viewModelProgressColor = 0;
        Drawable viewModelProgressIcon = null;
        int viewModelSpanCount = 0;
        BgTestItem viewModel = this.bgTestItem;
        String viewModelCountText = null;
        String viewModelLabel = null;

        // 0x7f covers all seven bits. Each inner mask combines the full-invalidation bit 0x40, the
        // item bit 0x1 and one property bit, e.g. 0x43 adds 0x2.
        if ((dirtyFlags & 0x7fL) != 0) {

            if ((dirtyFlags & 0x43L) != 0) {
                // With a null item every getter is skipped, so the defaults null and 0 are written
                // to the views.
                if (viewModel != null) {
                    viewModelProgressIcon = viewModel.getProgressIcon();
                }
            }
            if ((dirtyFlags & 0x45L) != 0) {
                if (viewModel != null) {
                    viewModelLabel = viewModel.getLabel();
                }
            }
            if ((dirtyFlags & 0x51L) != 0) {
                if (viewModel != null) {
                    viewModelCountText = viewModel.getCountText();
                }
            }
            if ((dirtyFlags & 0x61L) != 0) {
                if (viewModel != null) {
                    viewModelProgressColor = viewModel.getProgressColor();
                }
            }
            if ((dirtyFlags & 0x49L) != 0) {
                if (viewModel != null) {
                    viewModelSpanCount = viewModel.getSpanCount();
                }
            }
        }
        // The view updates use the same masks as the reads, so each setter runs only when its
        // value was just recomputed.
        if ((dirtyFlags & 0x43L) != 0) {
            TextViewBindingAdapter.setDrawableStart(this.titleView, viewModelProgressIcon);
        }
        if ((dirtyFlags & 0x45L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, viewModelLabel);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleView, viewModelCountText);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            this.subtitleView.setTextColor(viewModelProgressColor);
        }
        if ((dirtyFlags & 0x49L) != 0) {
            this.iconView.setVisibility(viewModelSpanCount);
        }
    }
}
