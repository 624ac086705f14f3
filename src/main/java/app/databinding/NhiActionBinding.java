/*
 * Binds a continue button inside a ConstraintLayout to an NHINumberVerifiedViewModel. One click
 * listener, numbered 1, is attached on the first full rebind; on each click it calls the view
 * model's onContinueClicked when a view model is set. The view model is read only when a click
 * happens, so setViewModel just records a dirty bit and requests a rebind that updates no views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenvevik.reveal.viewmodel.nhiviewmodel.NHINumberVerifiedViewModel;
import com.fenvevik.reveal.views.CustomButtonView;
import com.fenvevik.reveal.views.CustomTextView;

import com.fenvevik.reveal.generated.callback.ClickListener;

public class NhiActionBinding extends AbstractNhiBinding implements ClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Two untagged views get slots 2 and 3. With the button in slot 1 and the root in slot 0,
        // mapBindings needs four slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131363640, 2);
        sViewsWithIds.put(2131363639, 3);
    }

    @Nullable
    private final View.OnClickListener mCallback1;
    private long mDirtyFlags = -1L;

    public NhiActionBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private NhiActionBinding(DataBindingComponent component,
                             View root,
                             Object[] bindings) {
        // Slot 0 is the root ConstraintLayout, passed as the container; the two texts are passed
        // in reverse slot order, 3 then 2.
        super(component, root, 0,
                (CustomButtonView) bindings[1],
                (ConstraintLayout) bindings[0],
                (CustomTextView) bindings[3],
                (CustomTextView) bindings[2]);
        this.button.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        // Created before invalidateAll so the first pass has a listener to attach.
        mCallback1 = new ClickListener(this, 1);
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
        if (95 == variableId) {
            setViewModel((NHINumberVerifiedViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        NHINumberVerifiedViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.onContinueClicked();
        }
    }

    @Override
    public void setViewModel(@Nullable NHINumberVerifiedViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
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


        // Only the full-rebind bit attaches the listener, so a pass caused by setViewModel alone
        // (bit 0x1) does nothing visible.
        if ((dirtyFlags & 0x2L) != 0) {

            this.button.setOnClickListener(mCallback1);
        }
    }
}
