/*
 * Concrete binding for a toolbar layout with no variables. The Toolbar is the root in slot 0, and
 * the title TextView is found by its id in slot 1. executeBindings only clears the dirty flag,
 * since there are no expressions to evaluate.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenvevik.reveal.R;

public class ToolbarOnlyBinding extends ViewToolbarWithTitleBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // toolbar_title goes to slot 1; mapBindings is asked for two slots to cover it and the root.
    sViewsWithIds.put(R.id.toolbar_title, 1);
  }

  public ToolbarOnlyBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private ToolbarOnlyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // No observable fields are registered, so 0 is passed and onFieldChange always returns false.
    super(bindingComponent, root, 0
        , (Toolbar) bindings[0]
        , (TextView) bindings[1]
        );
    // Clears the root toolbar's binding tag after lookup.
    this.toolbar.setTag(null);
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
    // Clearing the flags is the whole rebind, after which hasPendingBindings reports false.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
