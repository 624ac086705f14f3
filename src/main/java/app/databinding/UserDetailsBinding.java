/*
 * Turns an inflated activity_user_details layout into one object whose final fields hold its child
 * views, including a nested ToolbarBinding for an included header. The two inflate overloads build
 * the layout, optionally attach it, and hand the root to bind. bind looks up each child by id in a
 * fixed order, stops at the first one it cannot find, and throws an exception naming that id. If
 * every lookup succeeds, it passes all the views to the private constructor, and callers reach
 * them through getRoot and the public fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.views.CustomTextView;
import com.fenvevik.reveal.views.UserDetailView;

/**
 * Only bind creates instances, so every field of a returned binding has already been checked for
 * null.
 */
public final class UserDetailsBinding implements ViewBinding {
  /**
   * The root passed to bind; bind casts it to LinearLayout, so a layout with any other root type
   * fails there.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the view with id content_view; the field name does not match the id.
   */
  @NonNull
  public final ScrollView scrollView;

  /**
   * Typed as plain View, so bind accepts any view class at separator_view.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final LinearLayout firstSection;

  @NonNull
  public final LinearLayout secondSection;

  /**
   * Typed as AppCompatCheckBox, so the view at check_box must be that class or a subclass.
   */
  @NonNull
  public final AppCompatCheckBox checkBox;

  @NonNull
  public final RelativeLayout checkBoxRow;

  @NonNull
  public final LinearLayout detailsContainer;

  @NonNull
  public final LinearLayout actionContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RadioGroup radioGroup;

  /**
   * radioOption1 and radioOption2 hold the views with ids emailCommunicationFreq14Radio and
   * emailCommunicationFreq30Radio, in that order.
   */
  @NonNull
  public final RadioButton radioOption1;

  @NonNull
  public final RadioButton radioOption2;

  @NonNull
  public final RelativeLayout rowOne;

  @NonNull
  public final RelativeLayout rowTwo;

  @NonNull
  public final RelativeLayout rowThree;

  @NonNull
  public final SwitchCompat switchOne;

  @NonNull
  public final SwitchCompat switchTwo;

  @NonNull
  public final SwitchCompat switchThree;

  /**
   * Not a view but a nested binding: bind finds the root of the included layout and wraps it with
   * ToolbarBinding.bind.
   */
  @NonNull
  public final ToolbarBinding includedHeader;

  @NonNull
  public final RelativeLayout rowFour;

  /**
   * labelOne to labelTen map one to one, in order, onto ids label_one to label_ten.
   */
  @NonNull
  public final CustomTextView labelOne;

  @NonNull
  public final CustomTextView labelTwo;

  @NonNull
  public final CustomTextView labelThree;

  @NonNull
  public final CustomTextView labelFour;

  @NonNull
  public final CustomTextView labelFive;

  @NonNull
  public final CustomTextView labelSix;

  @NonNull
  public final CustomTextView labelSeven;

  @NonNull
  public final CustomTextView labelEight;

  @NonNull
  public final CustomTextView labelNine;

  @NonNull
  public final CustomTextView labelTen;

  /**
   * userDetail1 to userDetail19 map one to one, in order, onto ids user_detail_1 to
   * user_detail_19.
   */
  @NonNull
  public final UserDetailView userDetail1;

  @NonNull
  public final UserDetailView userDetail2;

  @NonNull
  public final UserDetailView userDetail3;

  @NonNull
  public final UserDetailView userDetail4;

  @NonNull
  public final UserDetailView userDetail5;

  @NonNull
  public final UserDetailView userDetail6;

  @NonNull
  public final UserDetailView userDetail7;

  @NonNull
  public final UserDetailView userDetail8;

  @NonNull
  public final UserDetailView userDetail9;

  @NonNull
  public final UserDetailView userDetail10;

  @NonNull
  public final UserDetailView userDetail11;

  @NonNull
  public final UserDetailView userDetail12;

  @NonNull
  public final UserDetailView userDetail13;

  @NonNull
  public final UserDetailView userDetail14;

  @NonNull
  public final UserDetailView userDetail15;

  @NonNull
  public final UserDetailView userDetail16;

  @NonNull
  public final UserDetailView userDetail17;

  @NonNull
  public final UserDetailView userDetail18;

  @NonNull
  public final UserDetailView userDetail19;

  /**
   * Holds the view with id separator_view_2, not a footer id.
   */
  @NonNull
  public final View footerDivider;

  /**
   * Many parameters share a type, such as the nineteen UserDetailView ones. If two of them swap
   * places here or in bind's call, the code still compiles but the fields point at the wrong
   * views, so this order must match the arguments in bind.
   */
  private UserDetailsBinding(@NonNull LinearLayout rootView, @NonNull ScrollView scrollView,
      @NonNull View separator, @NonNull LinearLayout firstSection,
      @NonNull LinearLayout secondSection, @NonNull AppCompatCheckBox checkBox,
      @NonNull RelativeLayout checkBoxRow, @NonNull LinearLayout detailsContainer,
      @NonNull LinearLayout actionContainer, @NonNull ProgressBar progressBar,
      @NonNull RadioGroup radioGroup, @NonNull RadioButton radioOption1,
      @NonNull RadioButton radioOption2, @NonNull RelativeLayout rowOne,
      @NonNull RelativeLayout rowTwo, @NonNull RelativeLayout rowThree,
      @NonNull SwitchCompat switchOne, @NonNull SwitchCompat switchTwo,
      @NonNull SwitchCompat switchThree, @NonNull ToolbarBinding includedHeader,
      @NonNull RelativeLayout rowFour, @NonNull CustomTextView labelOne,
      @NonNull CustomTextView labelTwo, @NonNull CustomTextView labelThree,
      @NonNull CustomTextView labelFour, @NonNull CustomTextView labelFive,
      @NonNull CustomTextView labelSix, @NonNull CustomTextView labelSeven,
      @NonNull CustomTextView labelEight, @NonNull CustomTextView labelNine,
      @NonNull CustomTextView labelTen, @NonNull UserDetailView userDetail1,
      @NonNull UserDetailView userDetail2, @NonNull UserDetailView userDetail3,
      @NonNull UserDetailView userDetail4, @NonNull UserDetailView userDetail5,
      @NonNull UserDetailView userDetail6, @NonNull UserDetailView userDetail7,
      @NonNull UserDetailView userDetail8, @NonNull UserDetailView userDetail9,
      @NonNull UserDetailView userDetail10, @NonNull UserDetailView userDetail11,
      @NonNull UserDetailView userDetail12, @NonNull UserDetailView userDetail13,
      @NonNull UserDetailView userDetail14, @NonNull UserDetailView userDetail15,
      @NonNull UserDetailView userDetail16, @NonNull UserDetailView userDetail17,
      @NonNull UserDetailView userDetail18, @NonNull UserDetailView userDetail19,
      @NonNull View footerDivider) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.separator = separator;
    this.firstSection = firstSection;
    this.secondSection = secondSection;
    this.checkBox = checkBox;
    this.checkBoxRow = checkBoxRow;
    this.detailsContainer = detailsContainer;
    this.actionContainer = actionContainer;
    this.progressBar = progressBar;
    this.radioGroup = radioGroup;
    this.radioOption1 = radioOption1;
    this.radioOption2 = radioOption2;
    this.rowOne = rowOne;
    this.rowTwo = rowTwo;
    this.rowThree = rowThree;
    this.switchOne = switchOne;
    this.switchTwo = switchTwo;
    this.switchThree = switchThree;
    this.includedHeader = includedHeader;
    this.rowFour = rowFour;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
    this.labelFive = labelFive;
    this.labelSix = labelSix;
    this.labelSeven = labelSeven;
    this.labelEight = labelEight;
    this.labelNine = labelNine;
    this.labelTen = labelTen;
    this.userDetail1 = userDetail1;
    this.userDetail2 = userDetail2;
    this.userDetail3 = userDetail3;
    this.userDetail4 = userDetail4;
    this.userDetail5 = userDetail5;
    this.userDetail6 = userDetail6;
    this.userDetail7 = userDetail7;
    this.userDetail8 = userDetail8;
    this.userDetail9 = userDetail9;
    this.userDetail10 = userDetail10;
    this.userDetail11 = userDetail11;
    this.userDetail12 = userDetail12;
    this.userDetail13 = userDetail13;
    this.userDetail14 = userDetail14;
    this.userDetail15 = userDetail15;
    this.userDetail16 = userDetail16;
    this.userDetail17 = userDetail17;
    this.userDetail18 = userDetail18;
    this.userDetail19 = userDetail19;
    this.footerDivider = footerDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout params from a parent
   * during inflation.
   */
  @NonNull
  public static UserDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root rather than parent, while parent, if
    // given, still supplies layout params; attaching happens by hand below.
    View root = inflater.inflate(R.layout.activity_user_details, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // All lookups go through bind, so inflating and binding an existing view share the same checks
    // and the same exception.
    return bind(root);
  }

  @NonNull
  public static UserDetailsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends the block.
    int id;
    // A break leaves the block and reaches the throw, with id still set to the lookup that failed.
    // Because lookups run in this fixed order, when several views are missing only the first one
    // in this order is reported.
    missingId: {
      // The field is called scrollView but is bound to content_view; renaming either side must
      // keep this line in step.
      id = R.id.content_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // Looked up as plain View, so this check passes for any view class with this id.
      id = R.id.separator_view;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.first_section;
      LinearLayout firstSection = ViewBindings.findChildViewById(rootView, id);
      if (firstSection == null) {
        break missingId;
      }

      id = R.id.second_section;
      LinearLayout secondSection = ViewBindings.findChildViewById(rootView, id);
      if (secondSection == null) {
        break missingId;
      }

      // The assignment to AppCompatCheckBox relies on the view at check_box having that type; a
      // different class fails with ClassCastException, not through the missing-id path.
      id = R.id.check_box;
      AppCompatCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.check_box_row;
      RelativeLayout checkBoxRow = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxRow == null) {
        break missingId;
      }

      id = R.id.details_container;
      LinearLayout detailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailsContainer == null) {
        break missingId;
      }

      id = R.id.action_container;
      LinearLayout actionContainer = ViewBindings.findChildViewById(rootView, id);
      if (actionContainer == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      // These two ids are the ones held by radioOption1 and radioOption2; only their presence is
      // checked, not whether they sit inside radio_group.
      id = R.id.emailCommunicationFreq14Radio;
      RadioButton radioOption1 = ViewBindings.findChildViewById(rootView, id);
      if (radioOption1 == null) {
        break missingId;
      }

      id = R.id.emailCommunicationFreq30Radio;
      RadioButton radioOption2 = ViewBindings.findChildViewById(rootView, id);
      if (radioOption2 == null) {
        break missingId;
      }

      id = R.id.rowOne;
      RelativeLayout rowOne = ViewBindings.findChildViewById(rootView, id);
      if (rowOne == null) {
        break missingId;
      }

      id = R.id.rowTwo;
      RelativeLayout rowTwo = ViewBindings.findChildViewById(rootView, id);
      if (rowTwo == null) {
        break missingId;
      }

      id = R.id.rowThree;
      RelativeLayout rowThree = ViewBindings.findChildViewById(rootView, id);
      if (rowThree == null) {
        break missingId;
      }

      // The three SwitchCompat lookups follow the same pattern, and each one's type must match the
      // view declared under its id.
      id = R.id.switch_one;
      SwitchCompat switchOne = ViewBindings.findChildViewById(rootView, id);
      if (switchOne == null) {
        break missingId;
      }

      id = R.id.switch_two;
      SwitchCompat switchTwo = ViewBindings.findChildViewById(rootView, id);
      if (switchTwo == null) {
        break missingId;
      }

      id = R.id.switch_three;
      SwitchCompat switchThree = ViewBindings.findChildViewById(rootView, id);
      if (switchThree == null) {
        break missingId;
      }

      // Found as a plain View because only its id is needed here; its type is checked by the
      // nested binding below.
      id = R.id.included_header;
      View includedHeader = ViewBindings.findChildViewById(rootView, id);
      if (includedHeader == null) {
        break missingId;
      }
      // Any exception thrown inside ToolbarBinding.bind leaves this method directly and is not
      // reported with this method's message.
      ToolbarBinding _includedHeader = ToolbarBinding.bind(includedHeader);

      // Checked after the header, so if both are missing, the header id is the one reported.
      id = R.id.rowFour;
      RelativeLayout rowFour = ViewBindings.findChildViewById(rootView, id);
      if (rowFour == null) {
        break missingId;
      }

      // The ten label lookups run in order from label_one to label_ten, and the first one missing
      // ends the block.
      id = R.id.label_one;
      CustomTextView labelOne = ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = R.id.label_two;
      CustomTextView labelTwo = ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      id = R.id.label_three;
      CustomTextView labelThree = ViewBindings.findChildViewById(rootView, id);
      if (labelThree == null) {
        break missingId;
      }

      id = R.id.label_four;
      CustomTextView labelFour = ViewBindings.findChildViewById(rootView, id);
      if (labelFour == null) {
        break missingId;
      }

      id = R.id.label_five;
      CustomTextView labelFive = ViewBindings.findChildViewById(rootView, id);
      if (labelFive == null) {
        break missingId;
      }

      id = R.id.label_six;
      CustomTextView labelSix = ViewBindings.findChildViewById(rootView, id);
      if (labelSix == null) {
        break missingId;
      }

      id = R.id.label_seven;
      CustomTextView labelSeven = ViewBindings.findChildViewById(rootView, id);
      if (labelSeven == null) {
        break missingId;
      }

      id = R.id.label_eight;
      CustomTextView labelEight = ViewBindings.findChildViewById(rootView, id);
      if (labelEight == null) {
        break missingId;
      }

      id = R.id.label_nine;
      CustomTextView labelNine = ViewBindings.findChildViewById(rootView, id);
      if (labelNine == null) {
        break missingId;
      }

      id = R.id.label_ten;
      CustomTextView labelTen = ViewBindings.findChildViewById(rootView, id);
      if (labelTen == null) {
        break missingId;
      }

      // The nineteen detail lookups run in numeric order, so a missing user_detail_5 is reported
      // even if user_detail_6 is missing too.
      id = R.id.user_detail_1;
      UserDetailView userDetail1 = ViewBindings.findChildViewById(rootView, id);
      if (userDetail1 == null) {
        break missingId;
      }

      id = R.id.user_detail_2;
      UserDetailView userDetail2 = ViewBindings.findChildViewById(rootView, id);
      if (userDetail2 == null) {
        break missingId;
      }

      id = R.id.user_detail_3;
      UserDetailView userDetail3 = ViewBindings.findChildViewById(rootView, id);
      if (userDetail3 == null) {
        break missingId;
      }

      id = R.id.user_detail_4;
      UserDetailView userDetail4 = ViewBindings.findChildViewById(rootView, id);
      if (userDetail4 == null) {
        break missingId;
      }

      id = R.id.user_detail_5;
      UserDetailView userDetail5 = ViewBindings.findChildViewById(rootView, id);
      if (userDetail5 == null) {
        break missingId;
      }

      id = R.id.user_detail_6;
      UserDetailView userDetail6 = ViewBindings.findChildViewById(rootView, id);
      if (userDetail6 == null) {
        break missingId;
      }

      id = R.id.user_detail_7;
      UserDetailView userDetail7 = ViewBindings.findChildViewById(rootView, id);
      if (userDetail7 == null) {
        break missingId;
      }

      id = R.id.user_detail_8;
      UserDetailView userDetail8 = ViewBindings.findChildViewById(rootView, id);
      if (userDetail8 == null) {
        break missingId;
      }

      id = R.id.user_detail_9;
      UserDetailView userDetail9 = ViewBindings.findChildViewById(rootView, id);
      if (userDetail9 == null) {
        break missingId;
      }

      id = R.id.user_detail_10;
      UserDetailView userDetail10 = ViewBindings.findChildViewById(rootView, id);
      if (userDetail10 == null) {
        break missingId;
      }

      // Ids follow user_detail_N exactly; adding a detail view means adding a field, a constructor
      // parameter, a lookup here and an argument in the final call.
      id = R.id.user_detail_11;
      UserDetailView userDetail11 = ViewBindings.findChildViewById(rootView, id);
      if (userDetail11 == null) {
        break missingId;
      }

      id = R.id.user_detail_12;
      UserDetailView userDetail12 = ViewBindings.findChildViewById(rootView, id);
      if (userDetail12 == null) {
        break missingId;
      }

      id = R.id.user_detail_13;
      UserDetailView userDetail13 = ViewBindings.findChildViewById(rootView, id);
      if (userDetail13 == null) {
        break missingId;
      }

      id = R.id.user_detail_14;
      UserDetailView userDetail14 = ViewBindings.findChildViewById(rootView, id);
      if (userDetail14 == null) {
        break missingId;
      }

      id = R.id.user_detail_15;
      UserDetailView userDetail15 = ViewBindings.findChildViewById(rootView, id);
      if (userDetail15 == null) {
        break missingId;
      }

      id = R.id.user_detail_16;
      UserDetailView userDetail16 = ViewBindings.findChildViewById(rootView, id);
      if (userDetail16 == null) {
        break missingId;
      }

      id = R.id.user_detail_17;
      UserDetailView userDetail17 = ViewBindings.findChildViewById(rootView, id);
      if (userDetail17 == null) {
        break missingId;
      }

      id = R.id.user_detail_18;
      UserDetailView userDetail18 = ViewBindings.findChildViewById(rootView, id);
      if (userDetail18 == null) {
        break missingId;
      }

      // The last detail lookup; after it only the bottom separator remains to check.
      id = R.id.user_detail_19;
      UserDetailView userDetail19 = ViewBindings.findChildViewById(rootView, id);
      if (userDetail19 == null) {
        break missingId;
      }

      // The id separator_view_2 is stored as footerDivider, as a plain View with no type check.
      id = R.id.separator_view_2;
      View footerDivider = ViewBindings.findChildViewById(rootView, id);
      if (footerDivider == null) {
        break missingId;
      }

      // Reached only when every lookup has succeeded. The root is cast again here, so a root that
      // is not a LinearLayout throws ClassCastException at this point. Arguments must stay in the
      // constructor's parameter order.
      return new UserDetailsBinding((LinearLayout) rootView, scrollView, separator, firstSection,
          secondSection, checkBox, checkBoxRow, detailsContainer, actionContainer, progressBar,
          radioGroup, radioOption1, radioOption2, rowOne, rowTwo, rowThree, switchOne, switchTwo,
          switchThree, _includedHeader, rowFour, labelOne, labelTwo, labelThree, labelFour,
          labelFive, labelSix, labelSeven, labelEight, labelNine, labelTen, userDetail1,
          userDetail2, userDetail3, userDetail4, userDetail5, userDetail6, userDetail7, userDetail8,
          userDetail9, userDetail10, userDetail11, userDetail12, userDetail13, userDetail14,
          userDetail15, userDetail16, userDetail17, userDetail18, userDetail19, footerDivider);
    }
    // getResourceName converts the id of the failed lookup into its resource name. For example, if
    // everything up to rowThree is found but switch_one is missing, id is R.id.switch_one and the
    // message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
