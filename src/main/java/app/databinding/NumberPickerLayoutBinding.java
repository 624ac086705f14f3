/*
 * Concrete binding with no variables or expressions: it only locates the ConstraintLayout root,
 * the picker and three text views. The dirty-flag cycle still runs: invalidateAll sets one bit and
 * requests a rebind, and executeBindings just clears the bits because there is nothing to update.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.views.CustomTextView;

public class NumberPickerLayoutBinding extends NumberPickerBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * The super constructor takes the slots in the order picker (1), first_text (3), second_text
   * (4), third_text (2), so this mapping and that argument order must stay in step.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.picker, 1);
    sViewsWithIds.put(R.id.third_text, 2);
    sViewsWithIds.put(R.id.first_text, 3);
    sViewsWithIds.put(R.id.second_text, 4);
  }
  @NonNull
  private final ConstraintLayout mboundView0;

  public NumberPickerLayoutBinding(DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Five slots: the root at 0 plus the four ids above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private NumberPickerLayoutBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Zero observed fields, since nothing observable is bound.
    super(bindingComponent, root, 0
        , (NumberPicker) bindings[1]
        , (CustomTextView) bindings[3]
        , (CustomTextView) bindings[4]
        , (CustomTextView) bindings[2]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    // The root was found by its binding tag; clearing the tag frees it after lookup.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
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
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // With nothing to bind, clearing the flags is all that is needed for hasPendingBindings to
    // return false.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
