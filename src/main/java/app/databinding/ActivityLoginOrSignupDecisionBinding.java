/*
 * Declares the views of a login-or-signup choice screen as an abstract data binding base: two
 * buttons, a logo, an icon, a scroll container and four text views. Subclasses pass views they
 * have already located into the constructor, which stores them in final fields. Subclasses also
 * implement setPresenter, and mPresenter is the protected slot for the presenter they work with.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.fenvevik.reveal.views.ActiveHtmlTextView;
import com.fenvevik.reveal.views.CustomButtonView;
import com.fenvevik.reveal.views.CustomTextView;
import com.fenvevik.reveal.views.LogoView;

import presenter.SectionPresenter;

public abstract class ActivityLoginOrSignupDecisionBinding extends ViewDataBinding {
  @NonNull
  public final CustomButtonView firstButton;

  @NonNull
  public final CustomButtonView secondButton;

  @NonNull
  public final LogoView logo;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final CustomTextView titleText;

  @NonNull
  public final ActiveHtmlTextView descriptionText;

  @NonNull
  public final ActiveHtmlTextView noteText;

  @NonNull
  public final CustomTextView footerText;

  /**
   * Holds null until a subclass assigns it; it is protected so subclass binding code can read it.
   */
  protected SectionPresenter mPresenter;

  protected ActivityLoginOrSignupDecisionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomButtonView firstButton, CustomButtonView secondButton, LogoView logo, ImageView icon,
      ScrollView scrollView, CustomTextView titleText, ActiveHtmlTextView descriptionText,
      ActiveHtmlTextView noteText, CustomTextView footerText) {
    // _localFieldCount tells the base class how many observable fields the subclass will watch.
    super(_bindingComponent, _root, _localFieldCount);
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.logo = logo;
    this.icon = icon;
    this.scrollView = scrollView;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
    this.noteText = noteText;
    this.footerText = footerText;
  }

  /**
   * Left abstract so each concrete binding decides how a new presenter is stored and applied.
   */
  public abstract void setPresenter(SectionPresenter presenter);
}
