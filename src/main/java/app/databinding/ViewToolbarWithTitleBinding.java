/*
 * Wraps an already inflated toolbar-with-title layout, exposing its toolbar and title text view as
 * fields; the one-argument bind supplies the default binding component and defers to the
 * two-argument form.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import com.fenvevik.reveal.R;

public abstract class ViewToolbarWithTitleBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  protected ViewToolbarWithTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar toolbar, TextView toolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  public static ViewToolbarWithTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewToolbarWithTitleBinding bind(@NonNull View view, Object component) {
    // Passes the layout id to the base class's bind, then casts its result to this type, so the
    // view must come from that layout.
    return (ViewToolbarWithTitleBinding)bind(component, view, R.layout.view_toolbar_with_title);
  }
}
