/*
 * Abstract data-binding holder for the action_item layout. It exposes four views as final fields
 * and keeps three bound variables: an InfoCard model, a Boolean flag and a click listener, whose
 * setters a concrete subclass implements. Callers obtain an instance through inflate, which hands
 * the layout id to the data-binding runtime.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.model.InfoCard;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.views.CustomTextView;

public abstract class ActionItemBinding extends ViewDataBinding {

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final CustomTextView label;

  @NonNull
  public final View divider;

  protected InfoCard mViewModel;

  protected Boolean mFlag;

  protected View.OnClickListener mClickHandler;

  /**
   * Takes views already located by the runtime; _localFieldCount passes through to the parent,
   * which sizes its table of observable registrations from it.
   */
  protected ActionItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, LinearLayout container, CustomTextView label, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.container = container;
    this.label = label;
    this.divider = divider;
  }

  @NonNull
  public static ActionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the process-wide default binding component, so this overload and the four-argument
    // one build the same kind of binding.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActionItemBinding>inflateInternal(inflater, R.layout.action_item, root, attachToRoot, component);
  }

  public abstract void setViewModel(@Nullable InfoCard viewModel);

  public abstract void setFlag(@Nullable Boolean flag);

  public abstract void setClickHandler(@Nullable View.OnClickListener clickHandler);

}
