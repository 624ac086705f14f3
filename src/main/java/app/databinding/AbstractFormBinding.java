/*
 * Holds, as an abstract data-binding base, final references to every view of a form. These are
 * five text inputs with five input layouts, nine text views, six radio buttons, two radio groups,
 * a logo, a save button and a button container. Subclasses pass in views already located in an
 * inflated layout. The constructor only stores them and forwards the binding component, root and
 * local-field count to ViewDataBinding. Subclasses fill the view model slot through setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.databinding.ViewDataBinding;

import com.fenvevik.reveal.views.CustomButtonView;
import com.fenvevik.reveal.views.CustomTextInputLayout;
import com.fenvevik.reveal.views.CustomTextView;
import com.fenvevik.reveal.views.LogoView;

import app.legacyaccount.viewmodel.AddLegacyAccountDetailViewModel;

/**
 * It is abstract because setViewModel has no body here. The public final fields let callers reach
 * any form view directly once a concrete subclass is built.
 */
public abstract class AbstractFormBinding extends ViewDataBinding {
    // views
    @NonNull
    public final CustomButtonView saveButton;
    /**
     * The five EditText fields are the form's free-text entries. Each is final and set once by the
     * constructor, so pointing one at a different view means building a new binding.
     */
    @NonNull
    public final EditText nameInput;
    @NonNull
    public final EditText emailInput;
    @NonNull
    public final EditText phoneInput;
    @NonNull
    public final EditText addressInput;
    @NonNull
    public final EditText zipInput;
    @NonNull
    public final LogoView logo;
    /**
     * Six radio buttons are kept as separate fields. Nothing here records whether each one sits in
     * groupPrimary or groupSecondary, so that pairing comes only from the layout.
     */
    @NonNull
    public final AppCompatRadioButton radioYes;
    @NonNull
    public final AppCompatRadioButton radioNo;
    @NonNull
    public final AppCompatRadioButton radioOther;
    @NonNull
    public final AppCompatRadioButton radioFemale;
    @NonNull
    public final AppCompatRadioButton radioMale;
    @NonNull
    public final AppCompatRadioButton radioUnknown;
    /**
     * The two radio groups are held apart from their buttons. This class keeps no selection state
     * of its own, so a checked choice has to be read from the views.
     */
    @NonNull
    public final RadioGroup groupPrimary;
    @NonNull
    public final RadioGroup groupSecondary;
    /**
     * The input layouts and labels are numbered only by position. Nothing here ties a given layout
     * or label to a particular EditText.
     */
    @NonNull
    public final CustomTextInputLayout firstInputLayout;
    @NonNull
    public final CustomTextInputLayout secondInputLayout;
    @NonNull
    public final CustomTextInputLayout thirdInputLayout;
    @NonNull
    public final CustomTextInputLayout fourthInputLayout;
    @NonNull
    public final CustomTextInputLayout fifthInputLayout;
    @NonNull
    public final CustomTextView titleText;
    @NonNull
    public final CustomTextView subtitleText;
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
    @NonNull
    public final CustomTextView sixthLabel;
    @NonNull
    public final CustomTextView seventhLabel;
    /**
     * The annotations promise non-null views, but the constructor only assigns what it receives. A
     * subclass must therefore pass views that exist in the inflated layout.
     */
    @NonNull
    public final LinearLayout buttonContainer;
    // variables
    @Nullable
    protected AddLegacyAccountDetailViewModel viewModel;

    /**
     * Argument order must match the fields exactly, because each argument is assigned to its
     * same-named field. Many share a type (EditText, AppCompatRadioButton, CustomTextView), so a
     * swapped pair would compile and bind the wrong view.
     */
    protected AbstractFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  CustomButtonView saveButton, EditText nameInput,
                                  EditText emailInput, EditText phoneInput, EditText addressInput,
                                  EditText zipInput, LogoView logo, AppCompatRadioButton radioYes,
                                  AppCompatRadioButton radioNo, AppCompatRadioButton radioOther,
                                  AppCompatRadioButton radioFemale, AppCompatRadioButton radioMale,
                                  AppCompatRadioButton radioUnknown, RadioGroup groupPrimary,
                                  RadioGroup groupSecondary, CustomTextInputLayout firstInputLayout,
                                  CustomTextInputLayout secondInputLayout, CustomTextInputLayout thirdInputLayout,
                                  CustomTextInputLayout fourthInputLayout, CustomTextInputLayout fifthInputLayout,
                                  CustomTextView titleText, CustomTextView subtitleText,
                                  CustomTextView firstLabel, CustomTextView secondLabel,
                                  CustomTextView thirdLabel, CustomTextView fourthLabel,
                                  CustomTextView fifthLabel, CustomTextView sixthLabel,
                                  CustomTextView seventhLabel, LinearLayout buttonContainer) {
        // The three leading arguments go to ViewDataBinding unchanged. _localFieldCount tells it
        // how many observable slots a subclass may register.
        super(_bindingComponent, _root, _localFieldCount);
        this.saveButton = saveButton;
        this.nameInput = nameInput;
        this.emailInput = emailInput;
        this.phoneInput = phoneInput;
        this.addressInput = addressInput;
        this.zipInput = zipInput;
        this.logo = logo;
        this.radioYes = radioYes;
        this.radioNo = radioNo;
        this.radioOther = radioOther;
        this.radioFemale = radioFemale;
        this.radioMale = radioMale;
        this.radioUnknown = radioUnknown;
        this.groupPrimary = groupPrimary;
        this.groupSecondary = groupSecondary;
        this.firstInputLayout = firstInputLayout;
        this.secondInputLayout = secondInputLayout;
        this.thirdInputLayout = thirdInputLayout;
        this.fourthInputLayout = fourthInputLayout;
        this.fifthInputLayout = fifthInputLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.fourthLabel = fourthLabel;
        this.fifthLabel = fifthLabel;
        this.sixthLabel = sixthLabel;
        this.seventhLabel = seventhLabel;
        this.buttonContainer = buttonContainer;
    }

    /**
     * Each concrete subclass decides how the model reaches the views. The annotation allows null,
     * so implementations have to accept an absent model.
     */
    public abstract void setViewModel(@Nullable AddLegacyAccountDetailViewModel ViewModel);
}
