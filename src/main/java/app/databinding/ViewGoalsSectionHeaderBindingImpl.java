/*
 * Binds a layout whose LinearLayout root holds one CustomTextView and no variables. mapBindings
 * fills two slots using viewIdMap: the root at index 0 and the mapped view at index 1. Index 1
 * goes to BaseTextBinding, and index 0 is kept as rootLayout. executeBindings only clears
 * dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.fenvevik.reveal.views.CustomTextView;

public class ViewGoalsSectionHeaderBindingImpl extends BaseTextBinding {
   private static final ViewDataBinding.IncludedLayouts includes = null;
   private static final SparseIntArray viewIdMap = new SparseIntArray();
   /**
    * Starts with all bits set, so a binding is pending from construction. invalidateAll sets it to
    * 1, executeBindings clears it to 0, and both write it inside synchronized(this).
    */
   private long dirtyFlags = -1L;
   @NonNull
   private final LinearLayout rootLayout;

   static {
      viewIdMap.put(2131363091, 1);
   }

   public ViewGoalsSectionHeaderBindingImpl(DataBindingComponent component, @NonNull View view) {
      this(component, view, mapBindings(component, view, 2, includes, viewIdMap));
   }

   private ViewGoalsSectionHeaderBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
      super(component, view, 0, (CustomTextView)bindings[1]);
      this.rootLayout = (LinearLayout)bindings[0];
      this.rootLayout.setTag((Object)null);
      this.setRootTag(view);
      this.invalidateAll();
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         if(this.dirtyFlags == 0L) {
            return false;
         }
      }
      return true;
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         this.dirtyFlags = 1L;
      }
      this.requestRebind();
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public boolean setVariable(int variableId, Object value) {
      return true;
   }

   @Override
   protected void executeBindings() {
      synchronized(this) {
         this.dirtyFlags = 0L;
      }
   }
}
