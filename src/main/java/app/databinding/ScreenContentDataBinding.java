/*
 * Concrete binding for the screen layout of ScreenContentBinding: it finds the views through a
 * fixed id-to-slot map and hands them to the base class. It holds no variables and observes no
 * values, so the only dirty flag is the invalidate-all bit, and a binding pass just clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenvevik.reveal.R;

public class ScreenContentDataBinding extends ScreenContentBinding {

  private static final ViewDataBinding.IncludedLayouts includes = null;

  /**
   * Each id gets its own slot from 1 to 11 in the 12-slot array built by mapBindings; slot 0 holds
   * the root ConstraintLayout.
   */
  private static final SparseIntArray viewIdMap = new SparseIntArray();
  static {
    viewIdMap.put(R.id.menuButton, 1);
    viewIdMap.put(R.id.title, 2);
    viewIdMap.put(R.id.center, 3);
    viewIdMap.put(R.id.subTitle, 4);
    viewIdMap.put(R.id.left, 5);
    viewIdMap.put(R.id.tagLine, 6);
    viewIdMap.put(R.id.content, 7);
    viewIdMap.put(R.id.version, 8);
    viewIdMap.put(R.id.barrier, 9);
    viewIdMap.put(R.id.guidelineEnd, 10);
    viewIdMap.put(R.id.guidelineStart, 11);
  }
  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  // True if this binding has any pending bindings, false otherwise
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  // Invalidates all binding expressions, requesting that they be re-evaluated
  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Setting bit 0 makes hasPendingBindings report true until executeBindings clears it.
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No LiveData or observable field is registered here, so no change can mark a flag.
    return false;
  }

  public ScreenContentDataBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, includes, viewIdMap));
  }
  private ScreenContentDataBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot-to-parameter pairing: bindings[3], mapped from R.id.center, becomes leftLayout, and
    // bindings[5], mapped from R.id.left, becomes rightLayout. Any change to viewIdMap must keep
    // these indexes in step with the casts.
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.LinearLayout) bindings[5]
        , (androidx.constraintlayout.widget.Barrier) bindings[9]
        , (android.widget.ImageButton) bindings[1]
        , (androidx.constraintlayout.widget.Guideline) bindings[11]
        , (androidx.constraintlayout.widget.Guideline) bindings[10]
        , (android.widget.FrameLayout) bindings[7]
        , (com.fenvevik.reveal.views.CustomTextView) bindings[4]
        , (com.fenvevik.reveal.views.CustomTextView) bindings[6]
        , (com.fenvevik.reveal.views.CustomTextView) bindings[2]
        , (com.fenvevik.reveal.views.CustomTextView) bindings[8]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
          // Every variable id is accepted and nothing is stored.
          return true;
  }

  @Override
  protected void executeBindings() {
    // There are no expressions to evaluate, so a pass only resets the flags under the lock.
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
  /**
   * All bits start set, and invalidateAll in the constructor reduces them to 0x1.
   */
  private  long dirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
}
