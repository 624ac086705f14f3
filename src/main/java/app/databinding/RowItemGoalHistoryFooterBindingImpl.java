/*
 * Data binding for a layout made of a root ConstraintLayout and two CustomTextView children, with
 * no variables or expressions. The constructor maps the views once and marks the binding dirty.
 * executeBindings has nothing to apply, so it only clears the flag, and setVariable and
 * onFieldChange return fixed answers.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenvevik.reveal.views.CustomTextView;

public class RowItemGoalHistoryFooterBindingImpl extends ConstraintTextBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // The two text views are found by id into slots 1 and 2; slot 0 is the root, whose tag the
    // constructor clears.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131363525, 1);
    sViewsWithIds.put(2131363521, 2);
  }

  private long mDirtyFlags = -1L;

  public RowItemGoalHistoryFooterBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private RowItemGoalHistoryFooterBindingImpl(DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    // No fields are observed, hence the 0. Slot 2 comes before slot 1 because the super
    // constructor takes its views by position in that order.
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[0]
        , (CustomTextView) bindings[2]
        , (CustomTextView) bindings[1]
    );
    this.rootLayout.setTag(null);

    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x1 is the only flag used; it keeps hasPendingBindings true until executeBindings clears
      // it.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns true for any id and stores nothing.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Clearing the flag under the lock is the whole pass, because there is nothing to bind.
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
