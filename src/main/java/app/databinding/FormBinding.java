/*
 * Declares the abstract data-binding base for a form layout, holding final references to its
 * buttons, checkboxes, edit texts, input layouts, icons, scroll and header containers and text
 * views. A subclass supplies every view through the protected constructor. That constructor
 * forwards the binding component, root view and local field count to ViewDataBinding, then stores
 * each view exactly once. Binding a DalraNiaViewModel is left to the abstract setViewModel, so the
 * subclass decides how the protected viewModel field is filled and when views refresh.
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

import com.fenvevik.reveal.views.ActiveHtmlTextView;
import com.fenvevik.reveal.views.CustomButtonView;
import com.fenvevik.reveal.views.CustomTextInputLayout;
import com.fenvevik.reveal.views.CustomTextView;
import com.fenvevik.reveal.views.LogoView;

import dalrania.DalraNiaViewModel;

/**
 * Abstract with only a protected constructor, so only a subclass can create one. Callers read the
 * public final view fields, while viewModel stays visible only to subclasses and the package.
 */
public abstract class FormBinding extends ViewDataBinding {

    @NonNull
    public final CustomButtonView submitButton;

    @NonNull
    public final AppCompatCheckBox rememberMeCheckBox;

    @NonNull
    public final AppCompatCheckBox showPasswordCheckBox;

    /**
     * Not final and not assigned by this constructor, so it is null after construction unless a
     * subclass sets it. Code reading it before a model is bound must allow for null.
     */
    protected DalraNiaViewModel viewModel;

    @NonNull
    public final ConstraintLayout usernameLayout;

    @NonNull
    public final RelativeLayout passwordLayout;

    @NonNull
    public final RelativeLayout secondaryLayout;

    /**
     * The editable field. emailText1 and emailText2 further down are separate CustomTextView
     * display views, not aliases of this input.
     */
    @NonNull
    public final EditText emailText;

    @NonNull
    public final EditText passwordText;

    @NonNull
    public final EditText firstNameText;

    @NonNull
    public final EditText lastNameText;

    @NonNull
    public final EditText phoneNumberText;

    @NonNull
    public final EditText zipCodeText;

    @NonNull
    public final CustomTextInputLayout helpTextLayout;

    @NonNull
    public final CustomTextInputLayout errorTextLayout;

    @NonNull
    public final LogoView logoView;

    @NonNull
    public final ImageView leftIcon;

    @NonNull
    public final ImageView rightIcon;

    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final RelativeLayout headerLayout;

    @NonNull
    public final ScrollView contentLayout;

    @NonNull
    public final CustomTextInputLayout emailTextLayout;

    @NonNull
    public final CustomTextInputLayout passwordTextLayout;

    @NonNull
    public final CustomTextInputLayout firstNameTextLayout;

    @NonNull
    public final CustomTextInputLayout lastNameTextLayout;

    @NonNull
    public final CustomTextView titleText;

    @NonNull
    public final CustomTextView descriptionText;

    @NonNull
    public final CustomTextView inputLengthText;

    @NonNull
    public final CustomTextView helpText;

    /**
     * Unlike the other text views here, errorText is typed as ActiveHtmlTextView, so code that
     * handles it must use that type rather than CustomTextView.
     */
    @NonNull
    public final ActiveHtmlTextView errorText;

    @NonNull
    public final CustomTextView emailText1;

    @NonNull
    public final CustomTextView locationText;

    @NonNull
    public final CustomTextView forgetPasswordText;

    @NonNull
    public final CustomTextView versionNoText;

    @NonNull
    public final CustomTextView emailLabel;

    @NonNull
    public final CustomTextView emailText2;

    @NonNull
    public final CustomTextView actionText;

    /**
     * Parameters must arrive in exactly this order. Six are EditText and eleven are
     * CustomTextView, so swapping two of the same type still compiles but silently wires the wrong
     * view into a field.
     */
    protected FormBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CustomButtonView submitButton, AppCompatCheckBox rememberMeCheckBox,
            AppCompatCheckBox showPasswordCheckBox, ConstraintLayout usernameLayout,
            RelativeLayout passwordLayout, RelativeLayout secondaryLayout, EditText emailText,
            EditText passwordText, EditText firstNameText, EditText lastNameText,
            EditText phoneNumberText, EditText zipCodeText, CustomTextInputLayout helpTextLayout,
            CustomTextInputLayout errorTextLayout, LogoView logoView, ImageView leftIcon,
            ImageView rightIcon, ImageView closeIcon, RelativeLayout headerLayout,
            ScrollView contentLayout, CustomTextInputLayout emailTextLayout,
            CustomTextInputLayout passwordTextLayout, CustomTextInputLayout firstNameTextLayout,
            CustomTextInputLayout lastNameTextLayout, CustomTextView titleText,
            CustomTextView descriptionText, CustomTextView inputLengthText, CustomTextView helpText,
            ActiveHtmlTextView errorText, CustomTextView emailText1, CustomTextView locationText,
            CustomTextView forgetPasswordText, CustomTextView versionNoText,
            CustomTextView emailLabel, CustomTextView emailText2, CustomTextView actionText) {
        // Java requires the superclass call first. It records the binding component, root and
        // number of observable local fields before any view field is stored.
        super(_bindingComponent, _root, _localFieldCount);
        // Each field is final, so this block is its only assignment. @NonNull is not enforced at
        // runtime, so a null argument would be stored as given.
        this.submitButton = submitButton;
        this.rememberMeCheckBox = rememberMeCheckBox;
        this.showPasswordCheckBox = showPasswordCheckBox;
        this.usernameLayout = usernameLayout;
        this.passwordLayout = passwordLayout;
        this.secondaryLayout = secondaryLayout;
        this.emailText = emailText;
        this.passwordText = passwordText;
        this.firstNameText = firstNameText;
        this.lastNameText = lastNameText;
        this.phoneNumberText = phoneNumberText;
        this.zipCodeText = zipCodeText;
        this.helpTextLayout = helpTextLayout;
        this.errorTextLayout = errorTextLayout;
        this.logoView = logoView;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.closeIcon = closeIcon;
        this.headerLayout = headerLayout;
        this.contentLayout = contentLayout;
        this.emailTextLayout = emailTextLayout;
        this.passwordTextLayout = passwordTextLayout;
        this.firstNameTextLayout = firstNameTextLayout;
        this.lastNameTextLayout = lastNameTextLayout;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
        this.inputLengthText = inputLengthText;
        this.helpText = helpText;
        this.errorText = errorText;
        this.emailText1 = emailText1;
        this.locationText = locationText;
        this.forgetPasswordText = forgetPasswordText;
        this.versionNoText = versionNoText;
        this.emailLabel = emailLabel;
        this.emailText2 = emailText2;
        this.actionText = actionText;
    }

    /**
     * Callers bind the model through this method, not the protected field. The concrete binding
     * decides how the model is registered for change events and how the view refresh is triggered.
     */
    public abstract void setViewModel(DalraNiaViewModel viewModel);
}
