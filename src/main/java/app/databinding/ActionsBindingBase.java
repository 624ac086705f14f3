/*
 * Holds the nine views of a sign-up actions screen and a bindable SignUpViewModel presenter, as
 * the shared base of a concrete data binding. The constructor only stores the views it is handed,
 * which the subclass resolves from the inflated layout. The subclass also implements setPresenter,
 * which decides how a new presenter reaches the views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.fenvevik.reveal.views.ActiveHtmlTextView;
import com.fenvevik.reveal.views.CustomButtonView;
import com.fenvevik.reveal.views.CustomTextView;
import com.fenvevik.reveal.views.LogoView;

import signup.SignUpViewModel;

public abstract class ActionsBindingBase extends ViewDataBinding {
  @NonNull
  public final CustomButtonView primaryButton;

  @NonNull
  public final CustomButtonView secondaryButton;

  @NonNull
  public final LogoView logo;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final CustomTextView titleText;

  @NonNull
  public final ActiveHtmlTextView bodyText;

  @NonNull
  public final ActiveHtmlTextView footerText;

  @NonNull
  public final CustomTextView captionText;

  /**
   * Starts null. The concrete binding reads it only when a click arrives, so while it is null
   * those clicks do nothing.
   */
  @Bindable
  protected SignUpViewModel mPresenter;

  protected ActionsBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      CustomButtonView primaryButton, CustomButtonView secondaryButton, LogoView logo,
      ImageView image, ScrollView scrollView, CustomTextView titleText, ActiveHtmlTextView bodyText,
      ActiveHtmlTextView footerText, CustomTextView captionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.logo = logo;
    this.image = image;
    this.scrollView = scrollView;
    this.titleText = titleText;
    this.bodyText = bodyText;
    this.footerText = footerText;
    this.captionText = captionText;
  }

  public abstract void setPresenter(@Nullable SignUpViewModel presenter);
}
