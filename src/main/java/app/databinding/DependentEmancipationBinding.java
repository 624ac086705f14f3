/*
 * Declares the view references and a view-model field for a form layout with a save button, two
 * checkboxes, four text inputs, four input layouts, two icons, a logo, labels and an HTML text
 * view. The constructor receives every view already resolved. It passes the binding component,
 * root and observed-field count to ViewDataBinding and then only stores the views. Concrete
 * subclasses implement setViewModel. This class declares viewModel but never reads or writes it.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.fenvevik.reveal.viewmodel.dependentemancipation.DependentEmancipationViewModel;
import com.fenvevik.reveal.views.ActiveHtmlTextView;
import com.fenvevik.reveal.views.CustomButtonView;
import com.fenvevik.reveal.views.CustomTextInputLayout;
import com.fenvevik.reveal.views.CustomTextView;
import com.fenvevik.reveal.views.LogoView;

public abstract class DependentEmancipationBinding extends ViewDataBinding {

  /**
   * Every view field is final and non-null, assigned once in the constructor, so the references
   * cannot change after construction.
   */
  @NonNull
  public final CustomButtonView saveButton;

  @NonNull
  public final AppCompatCheckBox checkBoxFirst;

  @NonNull
  public final AppCompatCheckBox checkBoxSecond;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RelativeLayout firstContainer;

  @NonNull
  public final RelativeLayout secondContainer;

  /**
   * The four EditText fields are separate objects from the four CustomTextInputLayout fields
   * declared further down, and each group has its own constructor parameters.
   */
  @NonNull
  public final EditText firstInput;

  @NonNull
  public final EditText secondInput;

  @NonNull
  public final EditText thirdInput;

  @NonNull
  public final EditText fourthInput;

  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final LogoView logoView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final CustomTextInputLayout firstInputLayout;

  @NonNull
  public final CustomTextInputLayout secondInputLayout;

  @NonNull
  public final CustomTextInputLayout thirdInputLayout;

  @NonNull
  public final CustomTextInputLayout fourthInputLayout;

  @NonNull
  public final CustomTextView firstLabel;

  @NonNull
  public final CustomTextView secondLabel;

  @NonNull
  public final CustomTextView thirdLabel;

  @NonNull
  public final CustomTextView fourthLabel;

  @NonNull
  public final CustomTextView fifthLabel;

  /**
   * htmlText sits between fifthLabel and sixthLabel both here and in the constructor's parameter
   * list; callers must pass the arguments in exactly this order, because several neighbours share
   * a type and a swap would still compile.
   */
  @NonNull
  public final ActiveHtmlTextView htmlText;

  @NonNull
  public final CustomTextView sixthLabel;

  @NonNull
  public final CustomTextView seventhLabel;

  @NonNull
  public final CustomTextView eighthLabel;

  @NonNull
  public final CustomTextView ninthLabel;

  /**
   * Current model, kept for subclasses; nothing in this class assigns it.
   */
  protected DependentEmancipationViewModel viewModel;

  protected DependentEmancipationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomButtonView saveButton, AppCompatCheckBox checkBoxFirst,
      AppCompatCheckBox checkBoxSecond, ConstraintLayout rootLayout,
      RelativeLayout firstContainer, RelativeLayout secondContainer, EditText firstInput,
      EditText secondInput, EditText thirdInput, EditText fourthInput, ImageView firstIcon,
      ImageView secondIcon, LogoView logoView, ScrollView scrollView,
      CustomTextInputLayout firstInputLayout, CustomTextInputLayout secondInputLayout,
      CustomTextInputLayout thirdInputLayout, CustomTextInputLayout fourthInputLayout,
      CustomTextView firstLabel, CustomTextView secondLabel, CustomTextView thirdLabel,
      CustomTextView fourthLabel, CustomTextView fifthLabel, ActiveHtmlTextView htmlText,
      CustomTextView sixthLabel, CustomTextView seventhLabel, CustomTextView eighthLabel,
      CustomTextView ninthLabel) {
    // _localFieldCount tells ViewDataBinding how many observable objects the binding may register.
    super(_bindingComponent, _root, _localFieldCount);
    this.saveButton = saveButton;
    this.checkBoxFirst = checkBoxFirst;
    this.checkBoxSecond = checkBoxSecond;
    this.rootLayout = rootLayout;
    this.firstContainer = firstContainer;
    this.secondContainer = secondContainer;
    this.firstInput = firstInput;
    this.secondInput = secondInput;
    this.thirdInput = thirdInput;
    this.fourthInput = fourthInput;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.logoView = logoView;
    this.scrollView = scrollView;
    this.firstInputLayout = firstInputLayout;
    this.secondInputLayout = secondInputLayout;
    this.thirdInputLayout = thirdInputLayout;
    this.fourthInputLayout = fourthInputLayout;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.thirdLabel = thirdLabel;
    this.fourthLabel = fourthLabel;
    this.fifthLabel = fifthLabel;
    this.htmlText = htmlText;
    this.sixthLabel = sixthLabel;
    this.seventhLabel = seventhLabel;
    this.eighthLabel = eighthLabel;
    this.ninthLabel = ninthLabel;
  }

  /**
   * The only entry point this type declares for supplying a model; its behaviour depends entirely
   * on the subclass.
   */
  public abstract void setViewModel(DependentEmancipationViewModel viewModel);
}
