/*
 * Holds final references to the login screen's views, all handed in by a subclass's constructor,
 * plus a nullable LoginViewModel presenter. The views are fixed once constructed. The presenter
 * can change through the setPresenter that each subclass implements.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenvevik.reveal.activities.login.LoginViewModel;
import com.fenvevik.reveal.views.ActiveHtmlTextView;
import com.fenvevik.reveal.views.AuthTogglesView;
import com.fenvevik.reveal.views.CustomButtonView;
import com.fenvevik.reveal.views.CustomTextInputLayout;
import com.fenvevik.reveal.views.CustomTextView;
import com.fenvevik.reveal.views.LogoView;

/**
 * Binding class for the Login layout
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {

  @NonNull
  public final AuthTogglesView authToggles;

  @NonNull
  public final CustomButtonView loginButton;

  @NonNull
  public final RelativeLayout formContainer;

  @NonNull
  public final EditText emailInput;
  @NonNull
  public final EditText passwordInput;

  @NonNull
  public final LogoView logo;

  @NonNull
  public final ImageView headerImage, footerImage;

  @NonNull
  public final LinearLayout  buttonBar;

  @NonNull
  public final ScrollView scrollArea;

  @NonNull
  public final CustomTextInputLayout emailLayout, passwordLayout;

  /**
   * All three fields share the CustomTextView type, so the constructor's argument order alone
   * decides which view each one holds.
   */
  @NonNull
  public final CustomTextView forgotPasswordText, landingLinkText, helpText;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final ActiveHtmlTextView termsText, privacyText;

  @NonNull
  public final CustomTextView registerText;

  /**
   * Arguments must arrive in this order. Both ImageViews, both input layouts and both
   * ActiveHtmlTextViews share a type, so swapping a pair still compiles but stores each view in
   * the other's field.
   */
  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull AuthTogglesView authToggles, @NonNull CustomButtonView loginButton,
      @NonNull RelativeLayout formContainer, @NonNull EditText emailInput, @NonNull EditText passwordInput,
      @NonNull LogoView logo, @NonNull ImageView headerImage, @NonNull ImageView footerImage,
      @NonNull LinearLayout buttonBar, @NonNull ScrollView scrollArea, @NonNull CustomTextInputLayout emailLayout,
      @NonNull CustomTextInputLayout passwordLayout, @NonNull CustomTextView forgotPasswordText,
      @NonNull CustomTextView landingLinkText, @NonNull CustomTextView helpText,
      @NonNull TextView errorText, @NonNull ActiveHtmlTextView termsText,
      @NonNull ActiveHtmlTextView privacyText, @NonNull CustomTextView registerText) {
    // _localFieldCount tells the base class how many observable fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.authToggles = authToggles;
    this.loginButton = loginButton;
    this.formContainer = formContainer;
    this.emailInput = emailInput;
    this.passwordInput = passwordInput;
    this.logo = logo;
    this.headerImage = headerImage;
    this.footerImage = footerImage;
    this.buttonBar = buttonBar;
    this.scrollArea = scrollArea;
    this.emailLayout = emailLayout;
    this.passwordLayout = passwordLayout;
    this.forgotPasswordText = forgotPasswordText;
    this.landingLinkText = landingLinkText;
    this.helpText = helpText;
    this.errorText = errorText;
    this.termsText = termsText;
    this.privacyText = privacyText;
    this.registerText = registerText;
  }

  /**
   * Abstract; nothing in this class writes presenter, so what gets stored is up to the subclass.
   */
  public abstract void setPresenter(@Nullable LoginViewModel presenter);

  /**
   * Returns the protected field directly; it is null until something assigns it.
   */
  @Nullable
  public LoginViewModel getPresenter() {
    // presenter is declared further down. Java lets a method read a field declared later in the
    // class.
    return presenter;
  }

  /**
   * Protected, so a subclass in any package can assign it inside its setPresenter.
   */
  @Nullable
  protected LoginViewModel presenter;
}
