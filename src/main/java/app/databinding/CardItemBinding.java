/*
 * Abstract base for bindings of one card layout. It holds the four views a subclass constructor
 * passes in, plus the view model and click handler fields that subclasses fill through the two
 * abstract setters. The static inflate methods inflate that layout through
 * ViewDataBinding.inflateInternal, which returns the concrete binding for it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.fenvevik.reveal.views.CustomTextView;
import app.content.HelpTopic;

public abstract class CardItemBinding extends ViewDataBinding {
  protected HelpTopic mViewModel;

  protected View.OnClickListener mClickHandler;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final CustomTextView titleText;

  @NonNull
  public final CustomTextView subtitleText;

  protected CardItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, LinearLayout contentLayout, CustomTextView titleText,
      CustomTextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  public abstract void setViewModel(HelpTopic viewModel);

  public abstract void setClickHandler(View.OnClickListener clickHandler);

  @NonNull
  public static CardItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Uses the default DataBindingComponent from DataBindingUtil, which is null unless one has
    // been set.
    return inflate(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object component) {
    // component is passed through untyped; when attachToParent is true the inflated root is added
    // to parent.
    return ViewDataBinding.inflateInternal(inflater, 2131558499, parent, attachToParent, component);
  }
}
