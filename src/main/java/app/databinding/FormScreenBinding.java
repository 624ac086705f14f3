/*
 * Binds the form_screen layout. It has a ScrollView root holding a save button, two constraint
 * layouts, two radio groups with six radio buttons, four text input layouts each with an edit
 * text, six labels and a photo view. bind finds each view by id in a fixed order and builds the
 * binding only once all twenty-six lookups succeed. The first lookup that fails ends bind with a
 * NullPointerException naming that id. The inflate methods inflate the layout and hand the root to
 * bind, so every instance comes from bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.views.CustomButtonView;
import com.fenvevik.reveal.views.CustomTextInputLayout;
import com.fenvevik.reveal.views.CustomTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FormScreenBinding implements ViewBinding {
  /**
   * Same object as scrollView, because bind passes the root view for both.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CustomButtonView saveButton;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final RadioGroup firstRadioGroup;

  @NonNull
  public final RadioGroup secondRadioGroup;

  @NonNull
  public final CustomTextInputLayout nameLayout;

  @NonNull
  public final EditText nameInput;

  @NonNull
  public final CustomTextInputLayout dateLayout;

  @NonNull
  public final EditText dateInput;

  @NonNull
  public final CustomTextInputLayout weightLayout;

  @NonNull
  public final EditText weightInput;

  @NonNull
  public final CustomTextInputLayout heightLayout;

  @NonNull
  public final EditText heightInput;

  @NonNull
  public final CustomTextView label1;

  @NonNull
  public final CustomTextView label2;

  @NonNull
  public final CustomTextView label3;

  @NonNull
  public final CustomTextView label4;

  @NonNull
  public final CustomTextView label5;

  @NonNull
  public final CustomTextView label6;

  @NonNull
  public final ImageView photoView;

  /**
   * Which id each radio field holds is set in bind. For example, radioOne is the view with id
   * radio_button_male and radioFive is the one with radio_button_two, so go by those ids.
   */
  @NonNull
  public final AppCompatRadioButton radioFive;

  @NonNull
  public final AppCompatRadioButton radioFour;

  @NonNull
  public final AppCompatRadioButton radioOne;

  @NonNull
  public final AppCompatRadioButton radioSix;

  @NonNull
  public final AppCompatRadioButton radioThree;

  @NonNull
  public final AppCompatRadioButton radioTwo;

  /**
   * Not looked up by id; it is the root cast to ScrollView, so it and getRoot return the same
   * view.
   */
  @NonNull
  public final ScrollView scrollView;

  /**
   * Only bind calls this, after every lookup succeeded. The parameter order here differs from the
   * lookup order in bind, so a new view must be added at the matching position in both this list
   * and the call.
   */
  private FormScreenBinding(@NonNull ScrollView rootView, @NonNull CustomButtonView saveButton,
      @NonNull ConstraintLayout contentLayout, @NonNull ConstraintLayout footerLayout,
      @NonNull RadioGroup firstRadioGroup, @NonNull RadioGroup secondRadioGroup,
      @NonNull CustomTextInputLayout nameLayout, @NonNull EditText nameInput,
      @NonNull CustomTextInputLayout dateLayout, @NonNull EditText dateInput,
      @NonNull CustomTextInputLayout weightLayout, @NonNull EditText weightInput,
      @NonNull CustomTextInputLayout heightLayout, @NonNull EditText heightInput,
      @NonNull CustomTextView label1, @NonNull CustomTextView label2,
      @NonNull CustomTextView label3, @NonNull CustomTextView label4,
      @NonNull CustomTextView label5, @NonNull CustomTextView label6,
      @NonNull ImageView photoView, @NonNull AppCompatRadioButton radioFive,
      @NonNull AppCompatRadioButton radioFour, @NonNull AppCompatRadioButton radioOne,
      @NonNull AppCompatRadioButton radioSix, @NonNull AppCompatRadioButton radioThree,
      @NonNull AppCompatRadioButton radioTwo, @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.saveButton = saveButton;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
    this.firstRadioGroup = firstRadioGroup;
    this.secondRadioGroup = secondRadioGroup;
    this.nameLayout = nameLayout;
    this.nameInput = nameInput;
    this.dateLayout = dateLayout;
    this.dateInput = dateInput;
    this.weightLayout = weightLayout;
    this.weightInput = weightInput;
    this.heightLayout = heightLayout;
    this.heightInput = heightInput;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.label4 = label4;
    this.label5 = label5;
    this.label6 = label6;
    this.photoView = photoView;
    this.radioFive = radioFive;
    this.radioFour = radioFour;
    this.radioOne = radioOne;
    this.radioSix = radioSix;
    this.radioThree = radioThree;
    this.radioTwo = radioTwo;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FormScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormScreenBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params. addView attaches the view afterwards and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.form_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormScreenBinding bind(@NonNull View rootView) {
    // id holds the last id tried, so after a break it names the view that was not found.
    int id;
    missingId: {
      id = R.id.saveButton;
      CustomButtonView saveButton = (CustomButtonView) ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.footerLayout;
      ConstraintLayout footerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      // The root is taken as the scroll view without a lookup. A root of another class throws
      // ClassCastException here, after the first three lookups but before the inputs are checked.
      ScrollView scrollView = (ScrollView) rootView;

      // The four edit texts are looked up before their text input layouts. If both an input and
      // its layout are missing, the error names the input.
      id = R.id.nameInput;
      EditText nameInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.dateInput;
      EditText dateInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (dateInput == null) {
        break missingId;
      }

      id = R.id.weightInput;
      EditText weightInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (weightInput == null) {
        break missingId;
      }

      id = R.id.heightInput;
      EditText heightInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (heightInput == null) {
        break missingId;
      }

      id = R.id.photoView;
      ImageView photoView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      // Each radio field receives the view with the id on the line above it, whatever the field is
      // called.
      id = R.id.radio_button_two;
      AppCompatRadioButton radioFive = (AppCompatRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (radioFive == null) {
        break missingId;
      }

      id = R.id.radio_button_one;
      AppCompatRadioButton radioFour = (AppCompatRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (radioFour == null) {
        break missingId;
      }

      id = R.id.radio_button_male;
      AppCompatRadioButton radioOne = (AppCompatRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (radioOne == null) {
        break missingId;
      }

      id = R.id.radio_button_gestational;
      AppCompatRadioButton radioSix = (AppCompatRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (radioSix == null) {
        break missingId;
      }

      id = R.id.radio_button_other;
      AppCompatRadioButton radioThree = (AppCompatRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (radioThree == null) {
        break missingId;
      }

      id = R.id.radio_button_female;
      AppCompatRadioButton radioTwo = (AppCompatRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (radioTwo == null) {
        break missingId;
      }

      // The groups are checked only after all six buttons were found.
      id = R.id.firstRadioGroup;
      RadioGroup firstRadioGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (firstRadioGroup == null) {
        break missingId;
      }

      id = R.id.secondRadioGroup;
      RadioGroup secondRadioGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (secondRadioGroup == null) {
        break missingId;
      }

      id = R.id.nameLayout;
      CustomTextInputLayout nameLayout = (CustomTextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.dateLayout;
      CustomTextInputLayout dateLayout = (CustomTextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (dateLayout == null) {
        break missingId;
      }

      id = R.id.weightLayout;
      CustomTextInputLayout weightLayout = (CustomTextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (weightLayout == null) {
        break missingId;
      }

      id = R.id.heightLayout;
      CustomTextInputLayout heightLayout = (CustomTextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (heightLayout == null) {
        break missingId;
      }

      id = R.id.label_1;
      CustomTextView label1 = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      id = R.id.label_2;
      CustomTextView label2 = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (label2 == null) {
        break missingId;
      }

      id = R.id.label_3;
      CustomTextView label3 = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (label3 == null) {
        break missingId;
      }

      id = R.id.label_4;
      CustomTextView label4 = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (label4 == null) {
        break missingId;
      }

      id = R.id.label_5;
      CustomTextView label5 = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (label5 == null) {
        break missingId;
      }

      id = R.id.label_6;
      CustomTextView label6 = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
      if (label6 == null) {
        break missingId;
      }

      // scrollView is passed twice, as the root and as the scrollView field.
      return new FormScreenBinding(scrollView, saveButton, contentLayout, footerLayout,
          firstRadioGroup, secondRadioGroup, nameLayout, nameInput, dateLayout, dateInput,
          weightLayout, weightInput, heightLayout, heightInput, label1, label2, label3, label4,
          label5, label6, photoView, radioFive, radioFour, radioOne, radioSix, radioThree,
          radioTwo, scrollView);
    }
    // Converts the id of the first failed lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
