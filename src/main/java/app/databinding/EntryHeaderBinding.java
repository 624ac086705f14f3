/*
 * Binds a City to a header row, showing its name and code as a single title. setItem stores the
 * city, marks bit 0x1 and requests a rebind; executeBindings then builds the title string and sets
 * it on the title view. The constructor maps three views, two by binding tag and the separator by
 * id, and triggers a first full pass through invalidateAll.
 */
package app.databinding;

import com.fenvevik.reveal.R;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import com.fenvevik.reveal.entities.City;
import com.fenvevik.reveal.views.CustomTextView;

public class EntryHeaderBinding extends ItemDetailBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The separator sits in slot 2 and is reached by id, not by tag.
        sViewsWithIds.put(R.id.detailSeparator, 2);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public EntryHeaderBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private EntryHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CustomTextView) bindings[1]
            , (View) bindings[2]
            );
        // The root layout is kept here because the base constructor only receives the title and
        // separator views.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the full-rebind bit; since executeBindings tests the mask 0x3, it refreshes
            // the title just as a new item would.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 33 is the id for the item variable, the same id passed to notifyPropertyChanged in
        // setItem; other ids return false.
        if (33 == variableId) {
            setItem((City) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(City Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // item
        City item = mItem;
        // Stays null when neither bit of mask 0x3 is set, but in that case the title is not
        // touched either.
        String itemText = null;

        // title is shown as "name(code)"
        if ((dirtyFlags & 0x3L) != 0) {
            String itemName = null;
            if (item != null) {
                itemName = item.getCityName();
                // itemText first holds the code, then is reused below for the combined title.
                itemText = item.getCityCode();
            }
            // Example: name Oslo and code OSL give "Oslo(OSL)"; with a null item both parts stay
            // null and concatenation yields "null(null)".
            itemText = itemName + "(" + itemText + ")";
        }

        // Same mask as above: either a new item (0x1) or a full rebind (0x2) resets the title.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, itemText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
