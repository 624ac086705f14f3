/*
 * Binds the dialog layout to an EnterActivationCodeViewModel presenter, keeping one bit per kind
 * of change in mDirtyFlags so executeBindings touches only what changed. setPresenter,
 * invalidateAll and the observed coachingActive LiveData each set a bit and request a rebind.
 * executeBindings then takes and clears the bits, re-reads coachingActive, attaches the click
 * listeners and binds the included toolbar. Clicks on confirmButton and footerText come back
 * through onClick and are forwarded to the presenter.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import activation.EnterActivationCodeViewModel;
import app.ui.adapters.ViewExtensionsKt;
import com.fenvevik.reveal.generated.callback.ClickListener;

import com.fenvevik.reveal.views.CustomButtonView;
import com.fenvevik.reveal.views.CustomTextView;

public class ActionFormBindingImpl extends DialogBinding implements ClickListener.ClickHandler {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // The layout included under root slot 0 goes into bindings slot 5 and becomes toolbarBinding;
    // 10 is the size of the bindings array that mapBindings fills.
    sIncludes = new ViewDataBinding.IncludedLayouts(10);
    sIncludes.setIncludes(0
        , new String[]{"view_toolbar_with_title"}
        , new int[]{5}
        , new int[]{2131558811});
    // Views found by id, each paired with its slot in the bindings array; slots 0 to 3 are not
    // listed, and the constructor clears the tags on those views.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131361886, 4);
    sViewsWithIds.put(2131363610, 6);
    sViewsWithIds.put(2131362421, 7);
    sViewsWithIds.put(2131363509, 8);
    sViewsWithIds.put(2131362946, 9);
  }

  /**
   * Created with source ids 1 and 2; onClick tells the two views apart only by that id.
   */
  private final View.OnClickListener mCallback1;
  private final View.OnClickListener mCallback2;

  /**
   * Bits: 0x1 toolbar change, 0x2 coachingActive change, 0x4 presenter set, 0x8 full invalidation.
   * It starts with every bit set, but the constructor's invalidateAll replaces that with 0x8.
   */
  private long mDirtyFlags = -1L;

  public ActionFormBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private ActionFormBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // The 2 is the number of observed local fields, matching ids 0 and 1 in onFieldChange; slot 4
    // is bound through ActivationCodeFieldsBinding.bind only when mapBindings found that view,
    // otherwise null is passed.
    super(bindingComponent, root, 2
        , bindings[4] != null ? ActivationCodeFieldsBinding.bind((View) bindings[4]) : null
        , (CustomButtonView) bindings[1]
        , (Guideline) bindings[7]
        , (FrameLayout) bindings[3]
        , (ProgressBar) bindings[9]
        , (ConstraintLayout) bindings[0]
        , (ViewToolbarWithTitleBinding) bindings[5]
        , (CustomTextView) bindings[8]
        , (CustomTextView) bindings[6]
        , (CustomTextView) bindings[2]
    );
    this.confirmButton.setTag(null);
    this.container.setTag(null);
    this.rootLayout.setTag(null);
    // Registers the toolbar as a child binding; its pending work is also checked in
    // hasPendingBindings and applied by executeBindingsOn.
    setContainedBinding(this.toolbarBinding);
    this.footerText.setTag(null);

    setRootTag(root);
    // The listeners must exist before invalidateAll below, because the first pass sees bit 0x8 and
    // attaches them.
    mCallback2 = new ClickListener(this, 2);
    mCallback1 = new ClickListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assignment, not OR, so earlier bits are dropped; 0x8 alone is enough because both masks in
      // executeBindings include it.
      mDirtyFlags = 0x8L;
    }
    toolbarBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the included toolbar counts too, even when this binding's own flags are 0.
    if (toolbarBinding.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Only variable id 95 is accepted; any other id returns false, so the caller learns this
    // binding has no such variable.
    if (95 == variableId) {
      setPresenter((EnterActivationCodeViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setPresenter(@Nullable EnterActivationCodeViewModel Presenter) {
    this.mPresenter = Presenter;
    synchronized (this) {
      // Bit 0x4 lies in mask 0xe, so the next pass re-reads coachingActive from the new presenter
      // but leaves the listeners as they are.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(95);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        return onChangeToolbarViewModel((ViewToolbarWithTitleBinding) object, fieldId);
      case 1:
        return onChangeViewModelEnabled((LiveData) object, fieldId);
    }
    return false;
  }

  private boolean onChangeToolbarViewModel(ViewToolbarWithTitleBinding ToolbarViewModel, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  /**
   * Called when the LiveData registered under local id 1 changes; bit 0x2 makes the next pass read
   * its new value.
   */
  private boolean onChangeViewModelEnabled(LiveData<Boolean> ViewModelEnabled, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The flags are read and cleared together under the lock, so a bit set by another thread
    // during the pass is kept for the next pass.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    LiveData<Boolean> viewModelEnabled = null;
    boolean viewModelEnabledBoolean = false;
    EnterActivationCodeViewModel presenter = mPresenter;

    // 0xe covers bits 0x2, 0x4 and 0x8. Example: after setPresenter alone the flags are 0x4, and
    // 0x4 & 0xe is nonzero so this block runs, while 0x4 & 0x8 is 0, so the listener block below
    // is skipped.
    if ((dirtyFlags & 0xeL) != 0) {

      if (presenter != null) {
        // read presenter.coachingActive
        viewModelEnabled = presenter.getCoachingActive();
      }
      // Runs even when presenter is null, passing null; registering under local id 1 routes later
      // changes of this LiveData to onFieldChange case 1.
      updateLiveDataRegistration(1, viewModelEnabled);

      // safeUnbox turns a null Boolean into false, so a null presenter, LiveData or value all
      // leave viewModelEnabledBoolean false.
      if (viewModelEnabled != null) {
        // read presenter.coachingActive.getValue()
        viewModelEnabledBoolean = ViewDataBinding.safeUnbox(viewModelEnabled.getValue());
      }
    }
    // The listeners are attached only on full invalidation, which the constructor triggers once.
    if ((dirtyFlags & 0x8L) != 0) {
      this.confirmButton.setOnClickListener(mCallback1);
      this.footerText.setOnClickListener(mCallback2);
    }
    if ((dirtyFlags & 0xeL) != 0) {
      ViewExtensionsKt.setVisibleOrGone(this.container, viewModelEnabledBoolean);
    }
    // The toolbar binding is executed on every pass, whatever bits were set.
    executeBindingsOn(toolbarBinding);
  }

  @Override
  public final void onClick(int sourceId, View view) {
    switch (sourceId) {
      case 1: {
        // The presenter is copied to a local before the null check; with no presenter set, the
        // click does nothing.
        EnterActivationCodeViewModel presenter = mPresenter;
        if (presenter != null) {
          presenter.continueButtonClick();
        }
        break;
      }
      case 2: {
        EnterActivationCodeViewModel presenter = mPresenter;
        if (presenter != null) {
          presenter.clearError();
        }
        break;
      }
    }
  }
}
