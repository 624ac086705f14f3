/*
 * Connects a layout of buttons, text and images to a NavigationViewModel by routing clicks to the
 * model's methods. The constructor resolves thirteen view slots with mapBindings and hands them to
 * the SplashBinding base. It then creates five numbered ClickListener callbacks that all report
 * back to onClick, and calls invalidateAll. The first executeBindings after that attaches the
 * callbacks. Because each callback reads mViewModel at click time, swapping the model with
 * setViewModel needs no listener rebinding. mDirtyFlags is the state shared between setters and
 * executeBindings, and it is only touched under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.views.CustomButtonView;
import com.fenvevik.reveal.views.CustomTextView;
import com.fenvevik.reveal.views.IndicatorRingView;
import com.fenvevik.reveal.views.LogoView;

import com.fenvevik.reveal.generated.callback.ClickListener;
import viewmodel.NavigationViewModel;

public class ActionPanelBindingImpl extends SplashBinding implements ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to slots 6 to 12 of the bindings array; slots 0 to 5 are not listed here and
     * are filled by mapBindings from the views' binding tags instead.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    // values
    private long mDirtyFlags = -1L;
    // listeners
    private final View.OnClickListener mCallback3;
    /**
     * Callback numbers match the onClick cases: 1 back, 2 skip, 3 cancel, 4 yesBluetoothOn, 5
     * noBluetooth.
     */
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback5;

    static {
        sViewsWithIds.put(2131362518, 6);
        sViewsWithIds.put(R.id.help_layout, 7);
        sViewsWithIds.put(R.id.header_layout, 8);
        sViewsWithIds.put(R.id.icon_flow, 9);
        sViewsWithIds.put(R.id.circular_progress, 10);
        sViewsWithIds.put(R.id.footer_logo, 11);
        sViewsWithIds.put(R.id.footer_link, 12);
    }

    public ActionPanelBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen is the slot count, one for each index 0 through 12 read from the bindings array
        // below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private ActionPanelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The zero is the count of observable local fields; none are tracked, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root,
                0,
                (CustomButtonView) bindings[5],
                (CustomButtonView) bindings[4],
                (FrameLayout) bindings[8],
                (IndicatorRingView) bindings[10],
                (LogoView) bindings[6],
                (ImageView) bindings[1],
                (ImageView) bindings[9],
                (CustomTextView) bindings[3],
                (CustomTextView) bindings[7],
                (CustomTextView) bindings[11],
                (CustomTextView) bindings[12],
                (CustomTextView) bindings[2]);
        // bind views
        this.btnPrimary.setTag(null);
        // These views, btnPrimary included, were matched by binding tag, so their tags are cleared
        // once the references are captured.
        this.btnSecondary.setTag(null);
        this.iv11.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.txtTitle.setTag(null);
        this.txtVersion.setTag(null);
        // bind properties
        setRootTag(root);
        // bind listeners
        this.mCallback3 = new ClickListener(this, 3);
        // Each ClickListener carries its number back to onClick as sourceId, which is how one
        // handler serves all five views.
        this.mCallback1 = new ClickListener(this, 1);
        this.mCallback2 = new ClickListener(this, 2);
        this.mCallback4 = new ClickListener(this, 4);
        this.mCallback5 = new ClickListener(this, 5);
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
            // Assigns rather than ORs; bit 2 is the only bit executeBindings acts on, so this
            // forces the listeners to be attached again.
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
        // 96 is the variable id this layout uses for its view model; any other id is reported as
        // not set by returning false.
        if (96 == variableId) {
            setViewModel((NavigationViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {

            case 1: {
                // The model is read into a local once so the null check and the call see the same
                // reference; a click while no model is set does nothing.
                NavigationViewModel jList = mViewModel;
                if (jList != null) {
                    jList.back();
                }
                break;
            }

            case 2: {
                NavigationViewModel jList = mViewModel;
                if (jList != null) {
                    jList.skip();
                }
                break;
            }

            case 3: {
                NavigationViewModel jList = mViewModel;
                if (jList != null) {
                    jList.cancel();
                }
                break;
            }

            case 4: {
                NavigationViewModel jList = mViewModel;
                if (jList != null) {
                    jList.yesBluetoothOn();
                }
                break;
            }

            case 5: {
                NavigationViewModel jList = mViewModel;
                if (jList != null) {
                    jList.noBluetooth();
                }
                break;
            }
        }
    }

    @Override
    public void setViewModel(NavigationViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Sets bit 1, which executeBindings does not check, so a new model alone does not
            // re-attach listeners; the callbacks look the model up on each click anyway.
            mDirtyFlags |= 1L;
        }
        // Observers of variable 96 are told before the rebind is requested.
        notifyPropertyChanged(96);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            // Snapshotting and clearing under the lock means bits set by a setter during this pass
            // are kept for the next pass rather than lost.
            dirtyFlags = mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // Runs only after invalidateAll has set bit 2. btnPrimary gets callback 5, btnSecondary 4,
        // iv11 1, txtTitle 3 and txtVersion 2.
        if ((dirtyFlags & 2L) != 0) {
            // bind listeners
            this.btnPrimary.setOnClickListener(mCallback5);
            this.btnSecondary.setOnClickListener(mCallback4);
            this.iv11.setOnClickListener(mCallback1);
            this.txtTitle.setOnClickListener(mCallback3);
            this.txtVersion.setOnClickListener(mCallback2);
        }
    }
}
