/*
 * Declares the abstract base that holds typed references to the views of the dependent sign-up
 * form, together with the DependentSignupViewModel those views are bound to. A subclass finds the
 * views and passes them to the protected constructor, which stores each one in a public final
 * field. The subclass then implements setViewModel. FormFragmentBindingImpl, the subclass shown,
 * stores the model there and schedules a rebind. Callers use the fields to reach views directly
 * and call setViewModel to attach the model, while ViewDataBinding supplies the rebinding cycle.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.fenvevik.reveal.views.CustomButtonView;
import com.fenvevik.reveal.views.CustomTextInputLayout;
import com.fenvevik.reveal.views.CustomTextView;

import viewmodel.dependentsignup.DependentSignupViewModel;

/**
 * Extends ViewDataBinding, so the dirty-check and rebind cycle come from the library, and this
 * layer adds only the typed view fields and the model slot.
 */
public abstract class FormFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout checkboxLayout;

  @NonNull
  public final ConstraintLayout clinicFormLayout;

  @NonNull
  public final RelativeLayout clinicHeader;

  @NonNull
  public final CustomButtonView clinicSaveButton;

  @NonNull
  public final CustomTextInputLayout codeInput;

  @NonNull
  public final CustomTextInputLayout emailInput;

  @NonNull
  public final CustomTextInputLayout firstNameInput;

  /**
   * The subclass attaches checked-change listeners to these two groups, not to the
   * AppCompatRadioButton fields declared below.
   */
  @NonNull
  public final RadioGroup genderGroup;

  @NonNull
  public final RadioGroup glucoseUnitsGroup;

  @NonNull
  public final CustomTextView glucoseUnitsTitle;

  @NonNull
  public final CustomTextView clinicCodeTitle;

  @NonNull
  public final CustomTextView codeTitle;

  /**
   * Of the EditText fields, the subclass watches text on linkMeterNameEdit, passwordEditText and
   * phoneEdit, and treats the three signUpSubTitle fields as click targets.
   */
  @NonNull
  public final EditText linkMeterNameEdit;

  @NonNull
  public final EditText passwordEditText;

  @NonNull
  public final EditText phoneEdit;

  @NonNull
  public final EditText signUpSubTitleText;

  @NonNull
  public final EditText signUpSubTitleText2;

  @NonNull
  public final EditText signUpSubTitleText2Subcontent;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ImageView backIcon2;

  @NonNull
  public final ImageView backIcon3;

  @NonNull
  public final LinearLayout clinicHeaderRow;

  @NonNull
  public final AppCompatRadioButton femaleRadio;

  @NonNull
  public final AppCompatRadioButton maleRadio;

  @NonNull
  public final AppCompatRadioButton mgdlUnits;

  @NonNull
  public final AppCompatRadioButton mmolUnits;

  @NonNull
  public final AppCompatRadioButton otherRadio;

  @NonNull
  public final AppCompatRadioButton prefNameRadio;

  /**
   * The subclass fills this from slot 0 of its bindings array, the root of the bound layout.
   */
  @NonNull
  public final ScrollView poctBinding;

  @NonNull
  public final CustomTextInputLayout prefNameInput;

  @NonNull
  public final CustomTextInputLayout signUpInput;

  @NonNull
  public final CustomTextInputLayout signUpInput2;

  @NonNull
  public final CustomTextView signUpInputTitle;

  @NonNull
  public final CustomTextView signUpInputTitle2;

  @NonNull
  public final CustomTextView signUpInputTitle2Caption;

  @NonNull
  public final CustomTextView signUpInputTitle2Subcontent;

  @NonNull
  public final CustomTextView signUpInputTitleSubcontent;

  @NonNull
  public final CustomTextView signUpInputTitleCaption;

  /**
   * Holds the model last passed to setViewModel, or null before the first call. The subclass's
   * event handlers read it when an event arrives and skip the call when it is null.
   */
  protected DependentSignupViewModel viewModel;

  /**
   * Assigns each view argument to the field of the same name, in parameter order rather than field
   * declaration order. A subclass must pass the views in exactly this sequence, because many
   * arguments share a type and a swapped pair would still compile. _localFieldCount is the number
   * of observable fields the base class tracks.
   */
  protected FormFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout checkboxLayout, ConstraintLayout clinicFormLayout,
      RelativeLayout clinicHeader, CustomButtonView clinicSaveButton,
      CustomTextInputLayout codeInput, CustomTextInputLayout emailInput,
      CustomTextInputLayout firstNameInput, RadioGroup genderGroup, RadioGroup glucoseUnitsGroup,
      CustomTextView glucoseUnitsTitle, CustomTextView clinicCodeTitle,
      CustomTextView codeTitle, EditText linkMeterNameEdit, EditText passwordEditText,
      EditText phoneEdit, EditText signUpSubTitleText, EditText signUpSubTitleText2,
      EditText signUpSubTitleText2Subcontent,
      ImageView backIcon, ImageView backIcon2, ImageView backIcon3,
      LinearLayout clinicHeaderRow, AppCompatRadioButton femaleRadio,
      AppCompatRadioButton maleRadio, AppCompatRadioButton mgdlUnits,
      AppCompatRadioButton mmolUnits, AppCompatRadioButton otherRadio,
      AppCompatRadioButton prefNameRadio, ScrollView poctBinding,
      CustomTextInputLayout prefNameInput, CustomTextInputLayout signUpInput,
      CustomTextInputLayout signUpInput2, CustomTextView signUpInputTitle,
      CustomTextView signUpInputTitle2, CustomTextView signUpInputTitle2Caption,
      CustomTextView signUpInputTitle2Subcontent, CustomTextView signUpInputTitleSubcontent,
      CustomTextView signUpInputTitleCaption) {
    // Java requires this call first; it hands the binding component, root view and
    // observable-field count to ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
    this.checkboxLayout = checkboxLayout;
    this.clinicFormLayout = clinicFormLayout;
    this.clinicHeader = clinicHeader;
    this.clinicSaveButton = clinicSaveButton;
    this.codeInput = codeInput;
    this.emailInput = emailInput;
    this.firstNameInput = firstNameInput;
    this.genderGroup = genderGroup;
    this.glucoseUnitsGroup = glucoseUnitsGroup;
    this.glucoseUnitsTitle = glucoseUnitsTitle;
    this.clinicCodeTitle = clinicCodeTitle;
    this.codeTitle = codeTitle;
    this.linkMeterNameEdit = linkMeterNameEdit;
    this.passwordEditText = passwordEditText;
    this.phoneEdit = phoneEdit;
    this.signUpSubTitleText = signUpSubTitleText;
    this.signUpSubTitleText2 = signUpSubTitleText2;
    this.signUpSubTitleText2Subcontent = signUpSubTitleText2Subcontent;
    this.backIcon = backIcon;
    this.backIcon2 = backIcon2;
    this.backIcon3 = backIcon3;
    this.clinicHeaderRow = clinicHeaderRow;
    this.femaleRadio = femaleRadio;
    this.maleRadio = maleRadio;
    this.mgdlUnits = mgdlUnits;
    this.mmolUnits = mmolUnits;
    this.otherRadio = otherRadio;
    this.prefNameRadio = prefNameRadio;
    this.poctBinding = poctBinding;
    this.prefNameInput = prefNameInput;
    this.signUpInput = signUpInput;
    this.signUpInput2 = signUpInput2;
    this.signUpInputTitle = signUpInputTitle;
    this.signUpInputTitle2 = signUpInputTitle2;
    this.signUpInputTitle2Caption = signUpInputTitle2Caption;
    this.signUpInputTitle2Subcontent = signUpInputTitle2Subcontent;
    this.signUpInputTitleSubcontent = signUpInputTitleSubcontent;
    this.signUpInputTitleCaption = signUpInputTitleCaption;
  }

  /**
   * Implementations store the model in viewModel. FormFragmentBindingImpl also sets a dirty bit
   * and requests a rebind so its two text values refresh.
   */
  public abstract void setViewModel(DependentSignupViewModel viewModel);
}
