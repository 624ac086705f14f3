/*
 * Abstract base binding for a layout with a confirm button, a progress bar, a container, three
 * text views and two included layouts, plus a bindable EnterActivationCodeViewModel presenter. A
 * subclass resolves every view and nested binding and passes them to the constructor, which only
 * stores them. The subclass also implements setPresenter, which decides how a new presenter
 * reaches the views.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.fenvevik.reveal.views.CustomButtonView;
import com.fenvevik.reveal.views.CustomTextView;

import activation.EnterActivationCodeViewModel;

public abstract class DialogBinding extends ViewDataBinding {
  /**
   * A binding object for an included layout, not a view. The views of that layout are reached
   * through it.
   */
  @NonNull
  public final ActivationCodeFieldsBinding headerBinding;

  @NonNull
  public final CustomButtonView confirmButton;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Also a nested binding for an included layout, so its toolbar views are reached through it.
   */
  @NonNull
  public final ViewToolbarWithTitleBinding toolbarBinding;

  @NonNull
  public final CustomTextView titleText;

  @NonNull
  public final CustomTextView messageText;

  @NonNull
  public final CustomTextView footerText;

  @Bindable
  protected EnterActivationCodeViewModel mPresenter;

  protected DialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ActivationCodeFieldsBinding headerBinding, CustomButtonView confirmButton, Guideline guideline,
      FrameLayout container, ProgressBar progressBar, ConstraintLayout rootLayout,
      ViewToolbarWithTitleBinding toolbarBinding, CustomTextView titleText, CustomTextView messageText,
      CustomTextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerBinding = headerBinding;
    this.confirmButton = confirmButton;
    this.guideline = guideline;
    this.container = container;
    this.progressBar = progressBar;
    this.rootLayout = rootLayout;
    this.toolbarBinding = toolbarBinding;
    this.titleText = titleText;
    this.messageText = messageText;
    this.footerText = footerText;
  }

  public abstract void setPresenter(@Nullable EnterActivationCodeViewModel presenter);
}
