/*
 * Binds an InfoCard to an icon and a title in a ConstraintLayout. setItem stores the card and
 * flags it dirty, and executeBindings later reads the card's image id and subtitle and pushes them
 * into the two views. No listeners or observable fields are involved, so the views change only
 * when setItem or invalidateAll requests a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.fenvevik.reveal.views.CustomTextView;

import app.ui.adapters.ViewExtensionsKt;
import app.model.InfoCard;

public class IconTextBinding extends ImageTextBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No untagged views are needed, so mapBindings fills just three slots: 0 the root, 1 the icon
     * and 2 the title, as the constructor casts them.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Bit 0x1 means a new item and bit 0x2 a full rebind. Both lead to the same single block in
     * executeBindings, so they differ only in where they come from.
     */
    private long mDirtyFlags = -1L;

    public IconTextBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private IconTextBinding(DataBindingComponent component,
                            View root,
                            Object[] bindings) {
        super(component, root, 0,
                (ImageView) bindings[1],
                (CustomTextView) bindings[2]);
        this.icon.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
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

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 64, the item, is accepted; other ids return false.
        if (64 == variableId) {
            setItem((InfoCard) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable InfoCard Item) {
        // Stores the item before marking bit 0x1, then asks for a rebind; the views are not
        // updated until executeBindings runs.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // item.getImageId()
        int itemIconRes = 0;
        // item != null
        boolean itemJavaLangObjectNull = false;
        // item.getSubTitle()
        java.lang.String itemTitle = null;
        // item
        InfoCard item = mItem;


        // Computed on every pass, but it only takes effect together with the dirty check below.
        itemJavaLangObjectNull = (item) != (null);
        // With a null item the defaults stay: resource id 0 and null text. These are still passed
        // to the views below rather than skipped, so a null item does not keep the previous card's
        // values.
        if ((dirtyFlags & 0x3L) != 0 && itemJavaLangObjectNull) {




            itemIconRes = item.getImageId();
            itemTitle = item.getSubTitle();
        }

        if ((dirtyFlags & 0x3L) != 0) {

            ViewExtensionsKt.setImageResourceById(this.icon, itemIconRes);
            TextViewBindingAdapter.setText(this.title, itemTitle);
        }
    }
}
