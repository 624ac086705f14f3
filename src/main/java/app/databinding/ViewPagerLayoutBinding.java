/*
 * Declares the view references of a layout with a back button, a nested scroll container, two
 * titles and a view pager, and provides static factories that inflate it through data binding. The
 * constructor only stores views that were already resolved.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.fenvevik.reveal.views.CustomTextView;

public abstract class ViewPagerLayoutBinding extends ViewDataBinding {

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final NestedScrollView scrollContainer;

  @NonNull
  public final CustomTextView firstTitle;

  @NonNull
  public final CustomTextView secondTitle;

  @NonNull
  public final ViewPager pager;

  protected ViewPagerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton backButton, NestedScrollView scrollContainer, CustomTextView firstTitle,
      CustomTextView secondTitle, ViewPager pager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.scrollContainer = scrollContainer;
    this.firstTitle = firstTitle;
    this.secondTitle = secondTitle;
    this.pager = pager;
  }

  @NonNull
  public static ViewPagerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component set on DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewPagerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // inflateInternal inflates the layout and returns its binding, which is then cast to this
    // type; a binding of any other class would throw ClassCastException.
    return (ViewPagerLayoutBinding)inflateInternal(inflater, 2131558561, root, attachToRoot, component);
  }
}
