/*
 * Connects a ButtonsBinding layout to a LoginDecisionViewModel: two buttons and an icon forward
 * clicks to the model, and an info text view shows HTML-formatted text from a string resource. The
 * constructor locates eight view slots with mapBindings, creates three numbered ClickListener
 * callbacks that report to onClick, and calls invalidateAll. The next executeBindings acts on the
 * bit invalidateAll sets, attaching the callbacks and setting the text. The callbacks read
 * mViewModel at click time, so setViewModel alone needs no rebinding. mDirtyFlags is only read or
 * written under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.text.HtmlCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.views.CustomButtonView;
import com.fenvevik.reveal.views.CustomTextView;
import com.fenvevik.reveal.views.LogoView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.fenvevik.reveal.generated.callback.ClickListener;
import logindecision.LoginDecisionViewModel;

public class ReportActionsBindingImpl extends ButtonsBinding implements ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Assigns slots 5 to 7 from layout ids; slots 0 to 4 are filled by mapBindings from binding
     * tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mRootView;
    // values
    private long mDirtyFlags = -1L;
    // listeners
    private final android.view.View.OnClickListener mCallback2;
    /**
     * Callback 1 calls onIconClick, 2 calls onSecondaryClick and 3 calls onPrimaryClick.
     */
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback1;

    static {
        sViewsWithIds.put(R.id.text_layout, 5);
        sViewsWithIds.put(2131363695, 6);
        sViewsWithIds.put(2131362489, 7);
    }

    public ReportActionsBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots, indices 0 through 7 of the bindings array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ReportActionsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                0,
                (CustomButtonView) bindings[3],
                (CustomButtonView) bindings[2],
                (LogoView) bindings[7],
                (ImageView) bindings[1],
                (CustomTextView) bindings[6],
                (CustomTextView) bindings[5],
                (CustomTextView) bindings[4]);
        // bind views
        this.primaryButton.setTag(null);
        // These views, primaryButton included, were matched by tag, so their tags are cleared once
        // captured.
        this.secondaryButton.setTag(null);
        this.icon.setTag(null);
        this.mRootView = (ConstraintLayout) bindings[0];
        this.mRootView.setTag(null);
        this.info.setTag(null);
        // bind properties
        setRootTag(root);
        // bind listeners
        this.mCallback2 = new ClickListener(this, 2);
        // Each callback passes its number to onClick as sourceId, so one handler serves all three
        // views.
        this.mCallback3 = new ClickListener(this, 3);
        this.mCallback1 = new ClickListener(this, 1);
        // invalidate
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the initial -1, means a binding pass is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the one executeBindings checks, so this forces the listeners and the info
            // text to be applied again.
            mDirtyFlags = 2L;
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
        // 95 is this layout's view model variable id; any other id returns false.
        if (95 == variableId) {
            setViewModel((LoginDecisionViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {

            case 1: {
                // The model is read once into a local so the check and the call use the same
                // reference; a click while no model is set is ignored.
                LoginDecisionViewModel jList = mViewModel;
                if (jList != null) {
                    jList.onIconClick();
                }
                break;
            }

            case 2: {
                LoginDecisionViewModel jList = mViewModel;
                if (jList != null) {
                    jList.onSecondaryClick();
                }
                break;
            }

            case 3: {
                LoginDecisionViewModel jList = mViewModel;
                if (jList != null) {
                    jList.onPrimaryClick();
                }
                break;
            }
        }
    }

    @Override
    public void setViewModel(LoginDecisionViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Sets bit 1, which executeBindings does not check, so a new model alone does not
            // re-apply anything; the callbacks look the model up on each click.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(95);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            // Taking and clearing the flags under the lock keeps bits set by a concurrent setter
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // Only after invalidateAll: primaryButton gets callback 3, secondaryButton 2 and icon 1.
        if ((dirtyFlags & 2L) != 0) {
            // bind listeners
            this.primaryButton.setOnClickListener(mCallback3);
            this.secondaryButton.setOnClickListener(mCallback2);
            this.icon.setOnClickListener(mCallback1);
            // The string resource is parsed as HTML in legacy mode, so its markup becomes styled
            // text before it is set on info.
            TextViewBindingAdapter.setText(this.info,
                    HtmlCompat.fromHtml(this.info.getResources().getString(2132018040), HtmlCompat.FROM_HTML_MODE_LEGACY));
        }
    }
}
