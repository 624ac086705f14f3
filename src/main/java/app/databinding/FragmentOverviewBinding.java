/*
 * Abstract data binding for a layout with one RecyclerView. The inflate methods build the concrete
 * binding through ViewDataBinding.inflateInternal and cast the result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FragmentOverviewBinding extends androidx.databinding.ViewDataBinding {

  @NonNull
  public final RecyclerView recyclerView;

  protected FragmentOverviewBinding(Object bindingComponent, View root, int localFieldCount,
      RecyclerView recyclerView) {
    super(bindingComponent, root, localFieldCount);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static FragmentOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the overload below, passing the default component held by DataBindingUtil.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentOverviewBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    // The layout is inflated with no parent and is not attached to anything.
    return (FragmentOverviewBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, 2131558574, null, false, component);
  }
}
