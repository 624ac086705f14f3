/*
 * Routes clicks on the title text to the current RemoveMeterViewModel's onCancelClick.
 * Construction maps five slots, creates one ClickListener with source id 1, and requests a full
 * rebind. executeBindings attaches that listener when the 0x2 flag from invalidateAll is set.
 * setViewModel stores the model and sets flag 0x1, which binding never reads because onClick looks
 * up the model at click time.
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
import viewmodel.RemoveMeterViewModel;

public class WebContentBindingImpl extends WebContentBinding implements ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is the root and slot 1 is the title, which is absent here because it carries a
     * binding tag. Slots 2 to 4 come from this table.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.web_view, 2);
        sViewsWithIds.put(R.id.action_button, 3);
        sViewsWithIds.put(R.id.footer_text, 4);
    }
    @NonNull
    private final ConstraintLayout rootLayout;
    // listeners
    private final android.view.View.OnClickListener mCallback2;

    public WebContentBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private WebContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent takes views as title, action button, footer, web view, so the slots are
        // passed in the order 1, 3, 4, 2.
        super(bindingComponent, root, 0
            , (com.fenvevik.reveal.views.CustomTextView) bindings[1]
            , (com.fenvevik.reveal.views.CustomButtonView) bindings[3]
            , (com.fenvevik.reveal.views.CustomTextView) bindings[4]
            , (android.webkit.WebView) bindings[2]
            );
        this.titleText.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new ClickListener(this, 1);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        return false ;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 95 is the only variable id accepted. A value of another type makes the cast throw
        // ClassCastException.
        if (95 == variableId) {
                setViewModel((RemoveMeterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable RemoveMeterViewModel ViewModel) {
        this.mViewModel = ViewModel;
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
            // Copies and clears the flags under the lock, so a change that arrives during this
            // pass is kept for the next one.
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // The listener goes on titleText; this binding attaches none to actionButton.
            this.titleText.setOnClickListener(mCallback2);
        }
    }
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg) {
        // localize variables for thread safety
        RemoveMeterViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        // A click while no model is set does nothing.
        if (viewModelJavaLangObjectNull) {


            viewModel.onCancelClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
