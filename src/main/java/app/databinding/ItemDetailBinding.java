/*
 * Abstract data binding base for a row showing a City, holding a title view and a divider. setItem
 * is left to the subclass, and mItem keeps the item for it to bind. inflate creates and binds one
 * fixed layout, using the default component unless one is passed.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fenvevik.reveal.entities.City;
import com.fenvevik.reveal.views.CustomTextView;

public abstract class ItemDetailBinding extends ViewDataBinding {
  @NonNull
  public final CustomTextView titleText;

  @NonNull
  public final View divider;

  /**
   * Holds null until a subclass stores the City passed to setItem.
   */
  protected City mItem;

  protected ItemDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomTextView titleText, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.divider = divider;
  }

  public abstract void setItem(City item);

  @NonNull
  public static ItemDetailBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Delegates with the default binding component so most callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDetailBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object bindingComponent) {
    // inflateInternal inflates the fixed layout, attaches it to root when attachToRoot is true,
    // and binds it with the given component.
    return ViewDataBinding.inflateInternal(inflater, 2131558760, root, attachToRoot, bindingComponent);
  }
}
