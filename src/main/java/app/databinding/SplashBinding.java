/*
 * Base for the data binding of a screen with two custom buttons, a progress frame with a ring
 * indicator, a logo, two images and five text views, plus a NavigationViewModel slot. A concrete
 * subclass passes every view into the constructor and implements setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.fenvevik.reveal.views.CustomButtonView;
import com.fenvevik.reveal.views.CustomTextView;
import com.fenvevik.reveal.views.IndicatorRingView;
import com.fenvevik.reveal.views.LogoView;

import viewmodel.NavigationViewModel;

public abstract class SplashBinding extends ViewDataBinding {
  @NonNull
  public final CustomButtonView btnPrimary;

  @NonNull
  public final CustomButtonView btnSecondary;

  @NonNull
  public final ImageView imageview;

  @NonNull
  public final ImageView iv11;

  @NonNull
  public final LogoView logoHeader;

  @NonNull
  public final FrameLayout progress;

  @NonNull
  public final IndicatorRingView progressIndicator;

  @NonNull
  public final CustomTextView txtDesc;

  @NonNull
  public final CustomTextView txtSubtitle;

  @NonNull
  public final CustomTextView txtSubtitleLink;

  @NonNull
  public final CustomTextView txtTitle;

  @NonNull
  public final CustomTextView txtVersion;

  /**
   * Null until a subclass stores a model through setViewModel.
   */
  protected NavigationViewModel mViewModel;

  /**
   * The views arrive in a fixed order that differs from the field order, so callers must follow
   * this parameter list; for example, progress is third, iv11 sixth and imageview seventh.
   */
  protected SplashBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomButtonView btnPrimary, CustomButtonView btnSecondary, FrameLayout progress,
      IndicatorRingView progressIndicator, LogoView logoHeader, ImageView iv11, ImageView imageview,
      CustomTextView txtTitle, CustomTextView txtSubtitle, CustomTextView txtDesc,
      CustomTextView txtSubtitleLink, CustomTextView txtVersion) {
    // _localFieldCount tells ViewDataBinding how many observable fields a subclass may register.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPrimary = btnPrimary;
    this.btnSecondary = btnSecondary;
    this.progress = progress;
    this.progressIndicator = progressIndicator;
    this.logoHeader = logoHeader;
    this.iv11 = iv11;
    this.imageview = imageview;
    this.txtTitle = txtTitle;
    this.txtSubtitle = txtSubtitle;
    this.txtDesc = txtDesc;
    this.txtSubtitleLink = txtSubtitleLink;
    this.txtVersion = txtVersion;
  }

  public abstract void setViewModel(NavigationViewModel viewModel);
}
