/*
 * Binds one list item to a card. A CarBlogsItem held as the binding variable drives the photo's
 * progress percentage, the title text, and the alpha and clickability of the left and right icons.
 * Setting the item, or a change to one of its observed properties, only sets bits in mDirtyFlags
 * and requests a rebind. executeBindings then takes and clears those bits under the lock and
 * pushes only the values whose bits are set. Bit 7 is set by invalidateAll and is part of every
 * mask, so a full invalidate refreshes every view.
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
import com.fenvevik.reveal.goals.history.carblogs.CarBlogsItem;

public class CarBlogItemBindingImpl extends CarBlogItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.flexboxLayout, 5);
    }
    // state
    private long mDirtyFlags = -1L;
    public CarBlogItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: indices 0 to 4 are the views that take part in bindings, and index 5 comes
        // from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CarBlogItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields; slot 0 is the CarBlogsItem registered in
        // setCarbLog.
        super(bindingComponent, root, 1
            , (androidx.cardview.widget.CardView) bindings[0]
            , (com.google.android.flexbox.FlexboxLayout) bindings[5]
            , (com.fenvevik.reveal.views.MaskedImageView) bindings[2]
            , (com.fenvevik.reveal.views.CustomTextView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            );
        // Clears the binding tags that mapBindings used to locate these views.
        this.cardView.setTag(null);
        this.photoView.setTag(null);
        this.titleText.setTag(null);
        this.leftIcon.setTag(null);
        this.rightIcon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 95 is handled; any other id leaves the binding untouched and returns false.
        if (95 == variableId) {
            setCarbLog((CarBlogsItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCarbLog(@Nullable CarBlogsItem CarbLog) {
        // Registers the new item as observed local field 0, so its property change callbacks
        // arrive in onFieldChange with localFieldId 0.
        updateRegistration(0, CarbLog);
        this.mViewModel = CarbLog;
        synchronized(this) {
            // Bit 0 stands for the whole item and is in every mask in executeBindings, so
            // replacing the item refreshes all six view properties.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(95);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return updateCarbLogDirty((CarBlogsItem) object, fieldId);
        }
        return false;
    }
    private boolean updateCarbLogDirty(CarBlogsItem carbLog, int fieldId) {
        // Field id 0 means every property changed, so it sets the whole-item bit. Each other known
        // id sets one property bit; for example, id 71 sets 0x8, which mask 0x89 picks up to
        // update the photo's progress percentage. Unknown ids return false and set nothing.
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
        else if (fieldId == 65) {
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
        else if (fieldId == 73) {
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
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the same lock means a change arriving during this pass
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A null item leaves every value below at its default: alpha 0f, title null, not
        // clickable, percentage 0.
        CarBlogsItem carBlogsItem = mViewModel;
        float carBlogsItemFirstIconAlpha = 0f;
        java.lang.String carBlogsItemTitle = null;
        boolean carBlogsItemFirstIconClickable = false;
        float carBlogsItemSecondIconAlpha = 0f;
        int carBlogsItemProgressPercentage = 0;
        boolean carBlogsItemSecondIconClickable = false;

        if ((dirtyFlags & 0xffL) != 0) {

            // Mask 0x83 combines bit 0 (item replaced), bit 1 (first icon alpha) and bit 7
            // (invalidate all). Each mask below follows the same pattern with its own property
            // bit.
            if ((dirtyFlags & 0x83L) != 0) {
                if (carBlogsItem != null) {
                    // read carbLog.firstIconAlpha
                    carBlogsItemFirstIconAlpha = carBlogsItem.getMinProgress();
                }
            }
            if ((dirtyFlags & 0xc1L) != 0) {
                if (carBlogsItem != null) {
                    // read carbLog.title
                    carBlogsItemTitle = carBlogsItem.getLabel();
                }
            }
            if ((dirtyFlags & 0x85L) != 0) {
                if (carBlogsItem != null) {
                    // read carbLog.firstIconClickable
                    carBlogsItemFirstIconClickable = carBlogsItem.isComplete();
                }
            }
            if ((dirtyFlags & 0x91L) != 0) {
                if (carBlogsItem != null) {
                    // read carbLog.secondIconAlpha
                    carBlogsItemSecondIconAlpha = carBlogsItem.getMaxProgress();
                }
            }
            if ((dirtyFlags & 0x89L) != 0) {
                if (carBlogsItem != null) {
                    // read carbLog.progressPercentage
                    carBlogsItemProgressPercentage = carBlogsItem.getPercentage();
                }
            }
            if ((dirtyFlags & 0xa1L) != 0) {
                if (carBlogsItem != null) {
                    // read carbLog.secondIconClickable
                    carBlogsItemSecondIconClickable = carBlogsItem.isActivityComplete();
                }
            }
        }
        // Each view setter runs only when its mask matches. A change that sets only 0x2 (fieldId
        // 9) therefore updates only leftIcon's alpha.
        if ((dirtyFlags & 0x89L) != 0) {

            this.photoView.setProgressPercentage(carBlogsItemProgressPercentage);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, carBlogsItemTitle);
        }
        if ((dirtyFlags & 0x83L) != 0) {
            // alpha is only applied from API 11 on
            if (getBuildSdkInt() >= 11) {

                this.leftIcon.setAlpha(carBlogsItemFirstIconAlpha);
            }
        }
        if ((dirtyFlags & 0x85L) != 0) {

            // Clickability of the left icon follows isComplete, and that of the right icon follows
            // isActivityComplete.
            this.leftIcon.setClickable(carBlogsItemFirstIconClickable);
        }
        if ((dirtyFlags & 0x91L) != 0) {
            if (getBuildSdkInt() >= 11) {

                this.rightIcon.setAlpha(carBlogsItemSecondIconAlpha);
            }
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            this.rightIcon.setClickable(carBlogsItemSecondIconClickable);
        }
    }
    /* flag mapping
        flag 0 (0x1L): carbLog
        flag 1 (0x2L): carbLog.firstIconAlpha
        flag 2 (0x4L): carbLog.firstIconClickable
        flag 3 (0x8L): carbLog.progressPercentage
        flag 4 (0x10L): carbLog.secondIconAlpha
        flag 5 (0x20L): carbLog.secondIconClickable
        flag 6 (0x40L): carbLog.title
        flag 7 (0x80L): null
    flag mapping end*/
}
