/*
 * Binds a city search screen, wiring two click targets to a CitySearchViewModel. Construction maps
 * eight view slots, creates two ClickListener instances keyed by source ids 1 and 2, and requests
 * a full rebind. executeBindings then attaches the listeners when the 0x2 flag set by
 * invalidateAll is dirty. onClick reads the view model at click time, so a model set through
 * setVariable or setViewModel takes effect without attaching the listeners again, and clicks while
 * it is null do nothing.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenvevik.reveal.generated.callback.ClickListener;
import com.fenvevik.reveal.R;
import com.fenvevik.reveal.viewmodel.nhiviewmodel.CitySearchViewModel;

public class NhiBinding extends NhiSearchBinding implements ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is the root, and slots 1 and 2 are the two bound image views, which are absent here
     * because they carry binding tags. Slots 3 to 7 come from this table, giving a size of 8.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fullscreen_divider, 3);
        sViewsWithIds.put(R.id.empty_text, 4);
        sViewsWithIds.put(R.id.search_et, 5);
        sViewsWithIds.put(R.id.remove_meter_text, 6);
        sViewsWithIds.put(R.id.city_recyclerview, 7);
    }
    @NonNull
    private final ConstraintLayout rootLayout;
    // listeners
    private final android.view.View.OnClickListener mCallback8;
    private final android.view.View.OnClickListener mCallback7;

    public NhiBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private NhiBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 and 2 are the two ImageViews that later receive click listeners; the other views
        // come from sViewsWithIds.
        super(bindingComponent, root, 0
            , (com.fenvevik.reveal.views.CustomEditText) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (com.fenvevik.reveal.views.CustomTextView) bindings[4]
            , (com.fenvevik.reveal.views.CustomTextView) bindings[6]
            , (android.view.View) bindings[3]
            );
        this.clearButton.setTag(null);
        this.searchIcon.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback8 = new ClickListener(this, 1);
        mCallback7 = new ClickListener(this, 2);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the listener-wiring flag. invalidateAll sets only this bit, not the model bit
            // 0x1.
            mDirtyFlags = 0x2L;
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
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 95 is the only variable id accepted. A value of the wrong type makes the cast throw
        // ClassCastException.
        if (95 == variableId) {
            setViewModel((CitySearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CitySearchViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Marks the model as changed. executeBindings never tests 0x1 because no view reads
            // the model during binding; only onClick reads it.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that variable 95 changed before the rebind is scheduled.
        notifyPropertyChanged(95);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and resets the flags under the lock, so a change that arrives during this
            // pass sets a fresh bit and is handled by the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // Reached after each full invalidation, which attaches the same two listener objects
            // again.
            this.clearButton.setOnClickListener(mCallback8);
            this.searchIcon.setOnClickListener(mCallback7);
        }
    }
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg) {
        // sourceId comes from the ClickListener that fired. Ids other than 1 and 2 fall through
        // and do nothing.
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                CitySearchViewModel viewModel = this.viewModel;
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onClearSearchClicked();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                CitySearchViewModel viewModel = this.viewModel;
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onBackClicked();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
