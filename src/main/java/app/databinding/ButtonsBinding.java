/*
 * Base for a data binding class over a screen with two custom buttons, a logo, an icon and three
 * text views, plus a LoginDecisionViewModel slot. A concrete subclass passes each view to the
 * constructor and implements setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.fenvevik.reveal.views.CustomButtonView;
import com.fenvevik.reveal.views.CustomTextView;
import com.fenvevik.reveal.views.LogoView;

import logindecision.LoginDecisionViewModel;

public abstract class ButtonsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final CustomTextView info;

  @NonNull
  public final LogoView logoHeader;

  @NonNull
  public final CustomButtonView primaryButton;

  @NonNull
  public final CustomButtonView secondaryButton;

  @NonNull
  public final CustomTextView subtitle;

  @NonNull
  public final CustomTextView title;

  /**
   * Null until a subclass stores a model through setViewModel.
   */
  protected LoginDecisionViewModel mViewModel;

  /**
   * The view parameters come in a different order from the field declarations, so callers must
   * pass the views in this parameter order, with primaryButton first and info last.
   */
  protected ButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomButtonView primaryButton, CustomButtonView secondaryButton, LogoView logoHeader,
      ImageView icon, CustomTextView title, CustomTextView subtitle, CustomTextView info) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.logoHeader = logoHeader;
    this.icon = icon;
    this.title = title;
    this.subtitle = subtitle;
    this.info = info;
  }

  public abstract void setViewModel(LoginDecisionViewModel viewModel);
}
