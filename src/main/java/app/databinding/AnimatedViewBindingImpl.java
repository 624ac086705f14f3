/*
 * Pushes the InfoCard's animation resource into the Lottie view. Setting a model or calling
 * invalidateAll raises a bit in mDirtyFlags and requests a rebind. executeBindings later takes and
 * clears those bits under a lock. If either bit was set, it reads getAnimationRes and passes the
 * value to setLottieAnimation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import app.ui.adapters.ViewExtensionsKt;
import app.model.InfoCard;

/**
 * Binding implementation for a layout holding a Lottie animation view.
 */
public class AnimatedViewBindingImpl extends AnimatedViewBinding {

  private static final ViewDataBinding.IncludedLayouts sInclude = null;

  private static final SparseIntArray sViewsWithIds = null;

  // 0x1: view model changed, 0x2: full rebind requested
  private long mDirtyFlags = -1;

  public AnimatedViewBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    // Maps one binding slot with no included layouts and no separately tracked ids; slot 0 becomes
    // the animation view.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sInclude, sViewsWithIds));
  }

  private AnimatedViewBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root,
            0
        , (LottieAnimationView) bindings[0]
        );
    // Clears the binding tag the view carried from the layout once it has been mapped.
    this.animationView.setTag(null);
    setRootTag(root);
    // Starts with a full rebind so the view is filled on the first pass, even if no model is ever
    // set.
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The snapshot and reset happen under the lock, so a model set during this pass raises a bit
    // again and triggers another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    InfoCard viewModel = mViewModel;
    int viewModelAnimationRes = 0;

    // Masking with 3 keeps both bits. After setViewModel on a fresh binding the flags are 2 | 1 =
    // 3, which is non-zero, so the view is updated.
    long dirtyFlagsOrInvitationCodeViewModelIsNotNullUnlockCodeViewModelIsNotNullTextViewModelIsNotNull = (dirtyFlags) & ((long) (3));
    if (dirtyFlagsOrInvitationCodeViewModelIsNotNullUnlockCodeViewModelIsNotNullTextViewModelIsNotNull != 0) {
            // With a null model the resource stays 0, and 0 is still passed to setLottieAnimation
            // below.
            if (viewModel != null) {
              viewModelAnimationRes = viewModel.getAnimationRes();
            }
    }
    if (dirtyFlagsOrInvitationCodeViewModelIsNotNullUnlockCodeViewModelIsNotNullTextViewModelIsNotNull != 0) {
      ViewExtensionsKt.setLottieAnimation(this.animationView, viewModelAnimationRes);
    }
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
        mDirtyFlags = 2;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // 64 is the only variable id this binding accepts; any other id returns false and changes
    // nothing.
    if (64 == variableId) {
      setViewModel((InfoCard) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(InfoCard ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(64);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
