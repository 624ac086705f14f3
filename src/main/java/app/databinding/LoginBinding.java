/*
 * Gathers typed references to the login layout's forty public view fields, so callers reach each
 * view as a field instead of searching by id. These fields cover check boxes, text inputs and
 * their layouts, labels, images and containers. inflate builds the layout, optionally adds it to a
 * parent, and hands the new root to bind. bind looks up thirty-nine ids under that root in the
 * constructor's parameter order, casts each view to its declared type, takes the root itself as
 * the ScrollView, and passes everything to the private constructor. The first id not found stops
 * the search and becomes a NullPointerException naming that resource, so a holder is built only
 * when every field is set.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.views.ActiveHtmlTextView;
import com.fenvevik.reveal.views.AuthTogglesView;
import com.fenvevik.reveal.views.CustomButtonView;
import com.fenvevik.reveal.views.CustomTextInputLayout;
import com.fenvevik.reveal.views.CustomTextView;
import com.fenvevik.reveal.views.LogoView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LoginBinding implements ViewBinding {

    /**
     * The same object as the public scrollView field. It is kept private and typed as ScrollView
     * so getRoot can return that type and callers need no cast.
     */
    @NonNull
    private final ScrollView rootView;

    /**
     * Every public field below is final and assigned once from a lookup under the root, so a
     * holder keeps pointing at the views of the tree it was bound to. Binding the same root again
     * yields a new holder that refers to the same view objects.
     */
    @NonNull
    public final AuthTogglesView authToggles;

    /**
     * Found under the id submitBtn, not under a name matching this field, so search the layout by
     * submitBtn when changing it.
     */
    @NonNull
    public final CustomButtonView submitButton;

    /**
     * Found under the id passwordRememberCheckBox, whose name differs from this field's; when
     * renaming either, search the layout by that id rather than by the field name.
     */
    @NonNull
    public final AppCompatCheckBox rememberCheckBox;

    @NonNull
    public final AppCompatCheckBox termsCheckBox;

    @NonNull
    public final ConstraintLayout formContainer;

    /**
     * The six EditText fields and the six CustomTextInputLayout fields are separate lookups, and
     * this class never pairs an input with a layout.
     */
    @NonNull
    public final EditText emailInput;

    @NonNull
    public final EditText passwordInput;

    @NonNull
    public final EditText firstNameInput;

    @NonNull
    public final EditText lastNameInput;

    @NonNull
    public final EditText phoneInput;

    @NonNull
    public final EditText zipInput;

    @NonNull
    public final ImageView logoIcon;

    @NonNull
    public final LogoView logoView;

    /**
     * The ids for these four end in First to Fourth, while the field names end in One to Four;
     * bind maps them in that order.
     */
    @NonNull
    public final ImageView decorImageOne;

    @NonNull
    public final ImageView decorImageTwo;

    @NonNull
    public final ImageView decorImageThree;

    @NonNull
    public final ImageView decorImageFour;

    /**
     * Not found by id: bind casts the root view itself, so this field, rootView and getRoot are
     * one object. A root that is not a ScrollView fails with ClassCastException.
     */
    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final ConstraintLayout formLayout;

    @NonNull
    public final LinearLayout buttonRow;

    @NonNull
    public final CustomTextInputLayout inputLayoutOne;

    @NonNull
    public final CustomTextInputLayout inputLayoutTwo;

    @NonNull
    public final CustomTextInputLayout inputLayoutThree;

    @NonNull
    public final CustomTextInputLayout inputLayoutFour;

    @NonNull
    public final CustomTextInputLayout inputLayoutFive;

    @NonNull
    public final CustomTextInputLayout inputLayoutSix;

    /**
     * labelOne to labelTen are ten independent lookups numbered in lookup order, with htmlTextOne
     * and htmlTextTwo placed after labelSix and labelEight.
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
    public final ActiveHtmlTextView htmlTextOne;

    @NonNull
    public final CustomTextView labelSeven;

    @NonNull
    public final CustomTextView labelEight;

    @NonNull
    public final ActiveHtmlTextView htmlTextTwo;

    @NonNull
    public final CustomTextView labelNine;

    @NonNull
    public final CustomTextView labelTen;

    /**
     * The ids for this field and codeErrorText use underscores, unlike the others. bind assigns
     * both without an explicit cast and lets the generic return type of findChildViewById infer
     * the target.
     */
    @NonNull
    public final CustomTextInputLayout codeInputLayout;

    @NonNull
    public final CustomTextView codeErrorText;

    /**
     * Private, so a holder can only come from bind, which has already checked that every argument
     * is non-null. The parameters are positional and several share a type, so swapping two of the
     * same type, such as labelThree and labelFour, still compiles but hands each field the other's
     * view.
     */
    private LoginBinding(@NonNull ScrollView rootView, @NonNull AuthTogglesView authToggles,
            @NonNull CustomButtonView submitButton, @NonNull AppCompatCheckBox rememberCheckBox,
            @NonNull AppCompatCheckBox termsCheckBox, @NonNull ConstraintLayout formContainer,
            @NonNull EditText emailInput, @NonNull EditText passwordInput,
            @NonNull EditText firstNameInput, @NonNull EditText lastNameInput,
            @NonNull EditText phoneInput, @NonNull EditText zipInput, @NonNull ImageView logoIcon,
            @NonNull LogoView logoView, @NonNull ImageView decorImageOne,
            @NonNull ImageView decorImageTwo, @NonNull ImageView decorImageThree,
            @NonNull ImageView decorImageFour, @NonNull ScrollView scrollView,
            @NonNull ConstraintLayout formLayout, @NonNull LinearLayout buttonRow,
            @NonNull CustomTextInputLayout inputLayoutOne,
            @NonNull CustomTextInputLayout inputLayoutTwo,
            @NonNull CustomTextInputLayout inputLayoutThree,
            @NonNull CustomTextInputLayout inputLayoutFour,
            @NonNull CustomTextInputLayout inputLayoutFive,
            @NonNull CustomTextInputLayout inputLayoutSix, @NonNull CustomTextView labelOne,
            @NonNull CustomTextView labelTwo, @NonNull CustomTextView labelThree,
            @NonNull CustomTextView labelFour, @NonNull CustomTextView labelFive,
            @NonNull CustomTextView labelSix, @NonNull ActiveHtmlTextView htmlTextOne,
            @NonNull CustomTextView labelSeven, @NonNull CustomTextView labelEight,
            @NonNull ActiveHtmlTextView htmlTextTwo, @NonNull CustomTextView labelNine,
            @NonNull CustomTextView labelTen, @NonNull CustomTextInputLayout codeInputLayout,
            @NonNull CustomTextView codeErrorText) {
        this.rootView = rootView;
        this.authToggles = authToggles;
        this.submitButton = submitButton;
        this.rememberCheckBox = rememberCheckBox;
        this.termsCheckBox = termsCheckBox;
        this.formContainer = formContainer;
        this.emailInput = emailInput;
        this.passwordInput = passwordInput;
        this.firstNameInput = firstNameInput;
        this.lastNameInput = lastNameInput;
        this.phoneInput = phoneInput;
        this.zipInput = zipInput;
        this.logoIcon = logoIcon;
        this.logoView = logoView;
        this.decorImageOne = decorImageOne;
        this.decorImageTwo = decorImageTwo;
        this.decorImageThree = decorImageThree;
        this.decorImageFour = decorImageFour;
        this.scrollView = scrollView;
        this.formLayout = formLayout;
        this.buttonRow = buttonRow;
        this.inputLayoutOne = inputLayoutOne;
        this.inputLayoutTwo = inputLayoutTwo;
        this.inputLayoutThree = inputLayoutThree;
        this.inputLayoutFour = inputLayoutFour;
        this.inputLayoutFive = inputLayoutFive;
        this.inputLayoutSix = inputLayoutSix;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
        this.labelSix = labelSix;
        this.htmlTextOne = htmlTextOne;
        this.labelSeven = labelSeven;
        this.labelEight = labelEight;
        this.htmlTextTwo = htmlTextTwo;
        this.labelNine = labelNine;
        this.labelTen = labelTen;
        this.codeInputLayout = codeInputLayout;
        this.codeErrorText = codeErrorText;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root gets no layout params from a container and is left
        // detached, so the caller must add getRoot to a hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoginBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so that the returned view is the layout's own root, which bind
        // needs, while a non-null parent still supplies layout params for it. Attaching is then
        // done by hand, so parent must be non-null whenever attachToParent is true, or addView
        // throws NullPointerException.
        View root = inflater.inflate(R.layout.login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoginBinding bind(@NonNull View rootView) {
        // The first missing child view breaks out with its id for the error below.
        int id;
        missingId: {
            // Lookups run in the constructor's parameter order. For example, if a layout lacks
            // submitBtn, authToggles is found, id holds R.id.submitBtn when the break happens, and
            // none of the later thirty-seven ids is checked.
            id = R.id.authToggles;
            // Each cast assumes the view under that id has the declared type; a mismatch throws
            // ClassCastException here instead of producing the missing-view message.
            AuthTogglesView authToggles = (AuthTogglesView) ViewBindings.findChildViewById(rootView, id);
            if (authToggles == null) {
                break missingId;
            }

            id = R.id.submitBtn;
            CustomButtonView submitButton = (CustomButtonView) ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }

            id = R.id.passwordRememberCheckBox;
            AppCompatCheckBox rememberCheckBox = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
            if (rememberCheckBox == null) {
                break missingId;
            }

            id = R.id.termsCheckBox;
            AppCompatCheckBox termsCheckBox = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
            if (termsCheckBox == null) {
                break missingId;
            }

            id = R.id.formContainer;
            ConstraintLayout formContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (formContainer == null) {
                break missingId;
            }

            id = R.id.emailInput;
            EditText emailInput = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (emailInput == null) {
                break missingId;
            }

            id = R.id.passwordInput;
            EditText passwordInput = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (passwordInput == null) {
                break missingId;
            }

            id = R.id.firstNameInput;
            EditText firstNameInput = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (firstNameInput == null) {
                break missingId;
            }

            id = R.id.lastNameInput;
            EditText lastNameInput = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (lastNameInput == null) {
                break missingId;
            }

            id = R.id.phoneInput;
            EditText phoneInput = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (phoneInput == null) {
                break missingId;
            }

            id = R.id.zipInput;
            EditText zipInput = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (zipInput == null) {
                break missingId;
            }

            id = R.id.logoIcon;
            ImageView logoIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (logoIcon == null) {
                break missingId;
            }

            // logoIcon is a plain ImageView and logoView is the custom LogoView type, so a layout
            // that swaps their two ids fails at one of these casts.
            id = R.id.logoView;
            LogoView logoView = (LogoView) ViewBindings.findChildViewById(rootView, id);
            if (logoView == null) {
                break missingId;
            }

            id = R.id.decorImageFirst;
            ImageView decorImageOne = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (decorImageOne == null) {
                break missingId;
            }

            id = R.id.decorImageSecond;
            ImageView decorImageTwo = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (decorImageTwo == null) {
                break missingId;
            }

            id = R.id.decorImageThird;
            ImageView decorImageThree = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (decorImageThree == null) {
                break missingId;
            }

            id = R.id.decorImageFourth;
            ImageView decorImageFour = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (decorImageFour == null) {
                break missingId;
            }

            // Taken from the root instead of searched for, so this step can never break to the
            // error path; its place matches the position of the scrollView parameter.
            ScrollView scrollView = (ScrollView) rootView;

            id = R.id.formLayout;
            ConstraintLayout formLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (formLayout == null) {
                break missingId;
            }

            id = R.id.buttonRow;
            LinearLayout buttonRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (buttonRow == null) {
                break missingId;
            }

            // The six input layouts are checked after formLayout and buttonRow, so a layout
            // missing both buttonRow and inputLayoutOne reports only buttonRow.
            id = R.id.inputLayoutOne;
            CustomTextInputLayout inputLayoutOne = (CustomTextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (inputLayoutOne == null) {
                break missingId;
            }

            id = R.id.inputLayoutTwo;
            CustomTextInputLayout inputLayoutTwo = (CustomTextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (inputLayoutTwo == null) {
                break missingId;
            }

            id = R.id.inputLayoutThree;
            CustomTextInputLayout inputLayoutThree = (CustomTextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (inputLayoutThree == null) {
                break missingId;
            }

            id = R.id.inputLayoutFour;
            CustomTextInputLayout inputLayoutFour = (CustomTextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (inputLayoutFour == null) {
                break missingId;
            }

            id = R.id.inputLayoutFive;
            CustomTextInputLayout inputLayoutFive = (CustomTextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (inputLayoutFive == null) {
                break missingId;
            }

            id = R.id.inputLayoutSix;
            CustomTextInputLayout inputLayoutSix = (CustomTextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (inputLayoutSix == null) {
                break missingId;
            }

            id = R.id.labelOne;
            CustomTextView labelOne = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
            if (labelOne == null) {
                break missingId;
            }

            id = R.id.labelTwo;
            CustomTextView labelTwo = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
            if (labelTwo == null) {
                break missingId;
            }

            id = R.id.labelThree;
            CustomTextView labelThree = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
            if (labelThree == null) {
                break missingId;
            }

            id = R.id.labelFour;
            CustomTextView labelFour = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
            if (labelFour == null) {
                break missingId;
            }

            id = R.id.labelFive;
            CustomTextView labelFive = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
            if (labelFive == null) {
                break missingId;
            }

            id = R.id.labelSix;
            CustomTextView labelSix = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
            if (labelSix == null) {
                break missingId;
            }

            // htmlTextOne is looked up between labelSix and labelSeven; this order only decides
            // which id a failure names, not how the views are arranged.
            id = R.id.htmlTextOne;
            ActiveHtmlTextView htmlTextOne = (ActiveHtmlTextView) ViewBindings.findChildViewById(rootView, id);
            if (htmlTextOne == null) {
                break missingId;
            }

            id = R.id.labelSeven;
            CustomTextView labelSeven = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
            if (labelSeven == null) {
                break missingId;
            }

            id = R.id.labelEight;
            CustomTextView labelEight = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
            if (labelEight == null) {
                break missingId;
            }

            id = R.id.htmlTextTwo;
            ActiveHtmlTextView htmlTextTwo = (ActiveHtmlTextView) ViewBindings.findChildViewById(rootView, id);
            if (htmlTextTwo == null) {
                break missingId;
            }

            id = R.id.labelNine;
            CustomTextView labelNine = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
            if (labelNine == null) {
                break missingId;
            }

            id = R.id.labelTen;
            CustomTextView labelTen = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
            if (labelTen == null) {
                break missingId;
            }

            id = R.id.code_input_layout;
            // No cast is written here; the type parameter of findChildViewById is inferred from
            // the CustomTextInputLayout target, and the same type check still happens at run time.
            CustomTextInputLayout codeInputLayout = ViewBindings.findChildViewById(rootView, id);
            if (codeInputLayout == null) {
                break missingId;
            }

            id = R.id.code_error_text;
            CustomTextView codeErrorText = ViewBindings.findChildViewById(rootView, id);
            if (codeErrorText == null) {
                break missingId;
            }

            // rootView is cast again for the private root, while scrollView, the earlier cast of
            // the same object, fills the public field.
            return new LoginBinding((ScrollView) rootView, authToggles, submitButton, rememberCheckBox,
                    termsCheckBox, formContainer, emailInput, passwordInput, firstNameInput,
                    lastNameInput, phoneInput, zipInput, logoIcon, logoView, decorImageOne,
                    decorImageTwo, decorImageThree, decorImageFour, scrollView, formLayout, buttonRow,
                    inputLayoutOne, inputLayoutTwo, inputLayoutThree, inputLayoutFour, inputLayoutFive,
                    inputLayoutSix, labelOne, labelTwo, labelThree, labelFour, labelFive, labelSix,
                    htmlTextOne, labelSeven, labelEight, htmlTextTwo, labelNine, labelTen, codeInputLayout,
                    codeErrorText);
        }
        // Reached only through a break, with id set to the lookup that returned null.
        // getResourceName turns that int into its package:type/entry name, so a missing
        // termsCheckBox gives a message ending in id/termsCheckBox.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
