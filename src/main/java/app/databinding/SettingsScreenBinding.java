/*
 * Declares, as an abstract ViewDataBinding, references to the views of one settings layout, a
 * nested TimeSetterBinding and a protected slot for a SettingsViewModel. The constructor takes all
 * of them positionally, forwards its first three arguments to ViewDataBinding and copies the rest
 * into matching final fields without checks. bindSettings is the one abstract method; a concrete
 * subclass implements it to hand over the model. Meanwhile the fields give code direct access to
 * inputs, radio groups, switches and labels.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.fenvevik.reveal.settings.app.SettingsViewModel;
import com.fenvevik.reveal.views.CustomLinearLayout;
import com.fenvevik.reveal.views.CustomTextInputLayout;
import com.fenvevik.reveal.views.CustomTextView;
import com.fenvevik.reveal.views.EventTagsView;

/**
 * Abstract: instances come from a subclass that calls the protected constructor and implements
 * bindSettings.
 */
public abstract class SettingsScreenBinding extends ViewDataBinding {
   /**
    * A nested TimeSetterBinding rather than a single view, so the views inside it are reached
    * through that binding, not through fields of this class.
    */
   @NonNull
   public final TimeSetterBinding appBar;
   @NonNull
   public final CardView cardView;
   @NonNull
   public final CustomTextView titleText;
   /**
    * Four bare EditText fields start here, and four CustomTextInputLayout fields come further
    * down; which wrapper holds which input is decided by the layout, not by this class.
    */
   @NonNull
   public final EditText firstInput;
   @NonNull
   public final EditText secondInput;
   @NonNull
   public final EditText thirdInput;
   @NonNull
   public final EditText fourthInput;
   /**
    * Nineteen Guideline fields follow. A Guideline is ConstraintLayout's invisible positioning
    * helper, so these give access to anchor positions, not to drawn content.
    */
   @NonNull
   public final Guideline guidelineOne;
   @NonNull
   public final Guideline guidelineTwo;
   @NonNull
   public final Guideline guidelineThree;
   @NonNull
   public final Guideline guidelineFour;
   @NonNull
   public final Guideline guidelineFive;
   @NonNull
   public final Guideline guidelineSix;
   @NonNull
   public final Guideline guidelineSeven;
   @NonNull
   public final Guideline guidelineEight;
   @NonNull
   public final Guideline guidelineNine;
   @NonNull
   public final Guideline guidelineTen;
   @NonNull
   public final Guideline guidelineEleven;
   @NonNull
   public final Guideline guidelineTwelve;
   @NonNull
   public final Guideline guidelineThirteen;
   @NonNull
   public final Guideline guidelineFourteen;
   @NonNull
   public final Guideline guidelineFifteen;
   @NonNull
   public final Guideline guidelineSixteen;
   @NonNull
   public final Guideline guidelineSeventeen;
   @NonNull
   public final Guideline guidelineEighteen;
   @NonNull
   public final Guideline guidelineNineteen;
   /**
    * Nine ImageView fields follow, in the same order as their constructor parameters.
    */
   @NonNull
   public final ImageView imageOne;
   @NonNull
   public final ImageView imageTwo;
   @NonNull
   public final ImageView imageThree;
   @NonNull
   public final ImageView imageFour;
   @NonNull
   public final ImageView imageFive;
   @NonNull
   public final ImageView imageSix;
   @NonNull
   public final ImageView imageSeven;
   @NonNull
   public final ImageView imageEight;
   @NonNull
   public final ImageView imageNine;
   /**
    * rowOne to rowFour are plain LinearLayouts, while customRow is a CustomLinearLayout. tagsView
    * sits between rowThree and rowFour both here and in the constructor, so the two lists must
    * change together.
    */
   @NonNull
   public final LinearLayout rowOne;
   @NonNull
   public final LinearLayout rowTwo;
   @NonNull
   public final LinearLayout rowThree;
   /**
    * Only the reference is stored; this class calls nothing on it.
    */
   @NonNull
   public final EventTagsView tagsView;
   @NonNull
   public final LinearLayout rowFour;
   @NonNull
   public final CustomLinearLayout customRow;
   /**
    * Twenty RadioButton fields follow, then seven RadioGroup fields. A RadioGroup keeps at most
    * one of its direct RadioButton children checked, but which buttons belong to which group is
    * fixed by the layout, not here.
    */
   @NonNull
   public final RadioButton radioOne;
   @NonNull
   public final RadioButton radioTwo;
   @NonNull
   public final RadioButton radioThree;
   @NonNull
   public final RadioButton radioFour;
   @NonNull
   public final RadioButton radioFive;
   @NonNull
   public final RadioButton radioSix;
   @NonNull
   public final RadioButton radioSeven;
   @NonNull
   public final RadioButton radioEight;
   @NonNull
   public final RadioButton radioNine;
   @NonNull
   public final RadioButton radioTen;
   @NonNull
   public final RadioButton radioEleven;
   @NonNull
   public final RadioButton radioTwelve;
   @NonNull
   public final RadioButton radioThirteen;
   @NonNull
   public final RadioButton radioFourteen;
   @NonNull
   public final RadioButton radioFifteen;
   @NonNull
   public final RadioButton radioSixteen;
   @NonNull
   public final RadioButton radioSeventeen;
   @NonNull
   public final RadioButton radioEighteen;
   @NonNull
   public final RadioButton radioNineteen;
   @NonNull
   public final RadioButton radioTwenty;
   @NonNull
   public final RadioGroup groupOne;
   @NonNull
   public final RadioGroup groupTwo;
   @NonNull
   public final RadioGroup groupThree;
   @NonNull
   public final RadioGroup groupFour;
   @NonNull
   public final RadioGroup groupFive;
   @NonNull
   public final RadioGroup groupSix;
   @NonNull
   public final RadioGroup groupSeven;
   /**
    * A ScrollView takes a single direct child, so any scrolling content sits inside one container;
    * which container that is, the layout decides.
    */
   @NonNull
   public final LinearLayout contentLayout;
   @NonNull
   public final ScrollView scrollView;
   /**
    * Two SwitchCompat toggles; their checked state goes through the usual CompoundButton methods.
    */
   @NonNull
   public final SwitchCompat switchOne;
   @NonNull
   public final SwitchCompat switchTwo;
   /**
    * The twenty-three CustomTextView labels come in two runs: labelOne to labelNine here, and
    * labelTen to labelTwentyThree after the four input layouts. This split mirrors the
    * constructor's parameter order, which a subclass call must follow exactly.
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
   /**
    * Four CustomTextInputLayout fields sit between the two label runs, in the same place they hold
    * among the constructor parameters.
    */
   @NonNull
   public final CustomTextInputLayout inputLayoutOne;
   @NonNull
   public final CustomTextInputLayout inputLayoutTwo;
   @NonNull
   public final CustomTextInputLayout inputLayoutThree;
   @NonNull
   public final CustomTextInputLayout inputLayoutFour;
   @NonNull
   public final CustomTextView labelTen;
   @NonNull
   public final CustomTextView labelEleven;
   @NonNull
   public final CustomTextView labelTwelve;
   @NonNull
   public final CustomTextView labelThirteen;
   @NonNull
   public final CustomTextView labelFourteen;
   @NonNull
   public final CustomTextView labelFifteen;
   @NonNull
   public final CustomTextView labelSixteen;
   @NonNull
   public final CustomTextView labelSeventeen;
   @NonNull
   public final CustomTextView labelEighteen;
   @NonNull
   public final CustomTextView labelNineteen;
   @NonNull
   public final CustomTextView labelTwenty;
   @NonNull
   public final CustomTextView labelTwentyOne;
   @NonNull
   public final CustomTextView labelTwentyTwo;
   @NonNull
   public final CustomTextView labelTwentyThree;
   /**
    * Typed as plain View, so only View methods are reachable without a cast.
    */
   @NonNull
   public final View dividerOne;
   @NonNull
   public final View dividerTwo;
   @NonNull
   public final View dividerThree;

   /**
    * linkText is the last field and the last constructor parameter, so a view added after it must
    * be appended in both places.
    */
   @NonNull
   public final CustomTextView linkText;
   /**
    * The constructor leaves this null, and nothing in this class assigns it, so it holds a model
    * only after subclass code stores one.
    */
   protected SettingsViewModel viewModel;

   /**
    * Parameter order is the wiring. Because long runs share a type (nineteen Guidelines, twenty
    * RadioButtons, CustomTextViews split across two runs), a swapped pair still compiles. For
    * example, passing radioTwo where radioOne belongs silently leaves radioOne and radioTwo naming
    * each other's buttons.
    */
   protected SettingsScreenBinding(Object bindingComponent, View root, int localFieldCount, TimeSetterBinding appBar, CardView cardView, CustomTextView titleText, EditText firstInput, EditText secondInput, EditText thirdInput, EditText fourthInput, Guideline guidelineOne, Guideline guidelineTwo, Guideline guidelineThree, Guideline guidelineFour, Guideline guidelineFive, Guideline guidelineSix, Guideline guidelineSeven, Guideline guidelineEight, Guideline guidelineNine, Guideline guidelineTen, Guideline guidelineEleven, Guideline guidelineTwelve, Guideline guidelineThirteen, Guideline guidelineFourteen, Guideline guidelineFifteen, Guideline guidelineSixteen, Guideline guidelineSeventeen, Guideline guidelineEighteen, Guideline guidelineNineteen, ImageView imageOne, ImageView imageTwo, ImageView imageThree, ImageView imageFour, ImageView imageFive, ImageView imageSix, ImageView imageSeven, ImageView imageEight, ImageView imageNine, LinearLayout rowOne, LinearLayout rowTwo, LinearLayout rowThree, EventTagsView tagsView, LinearLayout rowFour, CustomLinearLayout customRow, RadioButton radioOne, RadioButton radioTwo, RadioButton radioThree, RadioButton radioFour, RadioButton radioFive, RadioButton radioSix, RadioButton radioSeven, RadioButton radioEight, RadioButton radioNine, RadioButton radioTen, RadioButton radioEleven, RadioButton radioTwelve, RadioButton radioThirteen, RadioButton radioFourteen, RadioButton radioFifteen, RadioButton radioSixteen, RadioButton radioSeventeen, RadioButton radioEighteen, RadioButton radioNineteen, RadioButton radioTwenty, RadioGroup groupOne, RadioGroup groupTwo, RadioGroup groupThree, RadioGroup groupFour, RadioGroup groupFive, RadioGroup groupSix, RadioGroup groupSeven, LinearLayout contentLayout, ScrollView scrollView, SwitchCompat switchOne, SwitchCompat switchTwo, CustomTextView labelOne, CustomTextView labelTwo, CustomTextView labelThree, CustomTextView labelFour, CustomTextView labelFive, CustomTextView labelSix, CustomTextView labelSeven, CustomTextView labelEight, CustomTextView labelNine, CustomTextInputLayout inputLayoutOne, CustomTextInputLayout inputLayoutTwo, CustomTextInputLayout inputLayoutThree, CustomTextInputLayout inputLayoutFour, CustomTextView labelTen, CustomTextView labelEleven, CustomTextView labelTwelve, CustomTextView labelThirteen, CustomTextView labelFourteen, CustomTextView labelFifteen, CustomTextView labelSixteen, CustomTextView labelSeventeen, CustomTextView labelEighteen, CustomTextView labelNineteen, CustomTextView labelTwenty, CustomTextView labelTwentyOne, CustomTextView labelTwentyTwo, CustomTextView labelTwentyThree, View dividerOne, View dividerTwo, View dividerThree, CustomTextView linkText) {
      // bindingComponent, root and localFieldCount go to ViewDataBinding untouched; the views are
      // stored only after super returns, because Java runs super first.
      super(bindingComponent, root, localFieldCount);
      // Each assignment copies one argument to its same-named field without a null check, so the
      // @NonNull annotations on the fields are a promise the caller makes, not something enforced
      // here.
      this.appBar = appBar;
      this.cardView = cardView;
      this.titleText = titleText;
      this.firstInput = firstInput;
      this.secondInput = secondInput;
      this.thirdInput = thirdInput;
      this.fourthInput = fourthInput;
      this.guidelineOne = guidelineOne;
      this.guidelineTwo = guidelineTwo;
      this.guidelineThree = guidelineThree;
      this.guidelineFour = guidelineFour;
      this.guidelineFive = guidelineFive;
      this.guidelineSix = guidelineSix;
      this.guidelineSeven = guidelineSeven;
      this.guidelineEight = guidelineEight;
      this.guidelineNine = guidelineNine;
      this.guidelineTen = guidelineTen;
      this.guidelineEleven = guidelineEleven;
      this.guidelineTwelve = guidelineTwelve;
      this.guidelineThirteen = guidelineThirteen;
      this.guidelineFourteen = guidelineFourteen;
      this.guidelineFifteen = guidelineFifteen;
      this.guidelineSixteen = guidelineSixteen;
      this.guidelineSeventeen = guidelineSeventeen;
      this.guidelineEighteen = guidelineEighteen;
      this.guidelineNineteen = guidelineNineteen;
      this.imageOne = imageOne;
      this.imageTwo = imageTwo;
      this.imageThree = imageThree;
      this.imageFour = imageFour;
      this.imageFive = imageFive;
      this.imageSix = imageSix;
      this.imageSeven = imageSeven;
      this.imageEight = imageEight;
      this.imageNine = imageNine;
      this.rowOne = rowOne;
      this.rowTwo = rowTwo;
      this.rowThree = rowThree;
      this.tagsView = tagsView;
      this.rowFour = rowFour;
      this.customRow = customRow;
      this.radioOne = radioOne;
      this.radioTwo = radioTwo;
      this.radioThree = radioThree;
      this.radioFour = radioFour;
      this.radioFive = radioFive;
      this.radioSix = radioSix;
      this.radioSeven = radioSeven;
      this.radioEight = radioEight;
      this.radioNine = radioNine;
      this.radioTen = radioTen;
      this.radioEleven = radioEleven;
      this.radioTwelve = radioTwelve;
      this.radioThirteen = radioThirteen;
      this.radioFourteen = radioFourteen;
      this.radioFifteen = radioFifteen;
      this.radioSixteen = radioSixteen;
      this.radioSeventeen = radioSeventeen;
      this.radioEighteen = radioEighteen;
      this.radioNineteen = radioNineteen;
      this.radioTwenty = radioTwenty;
      this.groupOne = groupOne;
      this.groupTwo = groupTwo;
      this.groupThree = groupThree;
      this.groupFour = groupFour;
      this.groupFive = groupFive;
      this.groupSix = groupSix;
      this.groupSeven = groupSeven;
      this.contentLayout = contentLayout;
      this.scrollView = scrollView;
      this.switchOne = switchOne;
      this.switchTwo = switchTwo;
      this.labelOne = labelOne;
      this.labelTwo = labelTwo;
      this.labelThree = labelThree;
      this.labelFour = labelFour;
      this.labelFive = labelFive;
      this.labelSix = labelSix;
      this.labelSeven = labelSeven;
      this.labelEight = labelEight;
      this.labelNine = labelNine;
      this.inputLayoutOne = inputLayoutOne;
      this.inputLayoutTwo = inputLayoutTwo;
      this.inputLayoutThree = inputLayoutThree;
      this.inputLayoutFour = inputLayoutFour;
      this.labelTen = labelTen;
      this.labelEleven = labelEleven;
      this.labelTwelve = labelTwelve;
      this.labelThirteen = labelThirteen;
      this.labelFourteen = labelFourteen;
      this.labelFifteen = labelFifteen;
      this.labelSixteen = labelSixteen;
      this.labelSeventeen = labelSeventeen;
      this.labelEighteen = labelEighteen;
      this.labelNineteen = labelNineteen;
      this.labelTwenty = labelTwenty;
      this.labelTwentyOne = labelTwentyOne;
      this.labelTwentyTwo = labelTwentyTwo;
      this.labelTwentyThree = labelTwentyThree;
      this.dividerOne = dividerOne;
      this.dividerTwo = dividerTwo;
      this.dividerThree = dividerThree;
      this.linkText = linkText;
   }

   /**
    * A subclass decides how the model reaches viewModel and the views; nothing in this class calls
    * this method.
    */
   public abstract void bindSettings(SettingsViewModel viewModel);
}
