/*
 * Holds non-null references to the views of a three-field form layout and declares the
 * FieldViewModel variable that a concrete subclass binds into them. A subclass must find the views
 * first and pass them up through the constructor, which stores each one in a final field so
 * callers reach them without lookups. Any concrete subclass must implement setViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import fields.FieldViewModel;

public abstract class FieldFormBindingBase extends ViewDataBinding {

    @NonNull
    public final com.fenvevik.reveal.views.CustomButtonView button;
    @NonNull
    public final android.widget.RelativeLayout container;
    @NonNull
    public final android.widget.EditText firstInput;
    @NonNull
    public final android.widget.EditText secondInput;
    @NonNull
    public final android.widget.EditText thirdInput;
    @NonNull
    public final com.fenvevik.reveal.views.LogoView logo;
    @NonNull
    public final android.widget.ImageView image;
    @NonNull
    public final com.fenvevik.reveal.views.CustomTextInputLayout inputLayout1;
    @NonNull
    public final com.fenvevik.reveal.views.CustomTextInputLayout inputLayout2;
    @NonNull
    public final com.fenvevik.reveal.views.CustomTextInputLayout inputLayout3;
    @NonNull
    public final com.fenvevik.reveal.views.CustomTextView label1;
    @NonNull
    public final com.fenvevik.reveal.views.CustomTextView label2;
    @NonNull
    public final com.fenvevik.reveal.views.CustomTextView label3;
    @NonNull
    public final android.widget.LinearLayout bottomContainer;

    /**
     * _localFieldCount goes straight to ViewDataBinding, which uses it to size the slots for
     * observed fields. The views are stored exactly as given, so arguments must follow the
     * parameter order. Many parameters share a type (three EditTexts, three input layouts, three
     * labels), so a swapped pair still compiles but binds the wrong view.
     */
    protected FieldFormBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , com.fenvevik.reveal.views.CustomButtonView button
        , android.widget.RelativeLayout container
        , android.widget.EditText firstInput
        , android.widget.EditText secondInput
        , android.widget.EditText thirdInput
        , com.fenvevik.reveal.views.LogoView logo
        , android.widget.ImageView image
        , com.fenvevik.reveal.views.CustomTextInputLayout inputLayout1
        , com.fenvevik.reveal.views.CustomTextInputLayout inputLayout2
        , com.fenvevik.reveal.views.CustomTextInputLayout inputLayout3
        , com.fenvevik.reveal.views.CustomTextView label1
        , com.fenvevik.reveal.views.CustomTextView label2
        , com.fenvevik.reveal.views.CustomTextView label3
        , android.widget.LinearLayout bottomContainer
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.container = container;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.thirdInput = thirdInput;
        this.logo = logo;
        this.image = image;
        this.inputLayout1 = inputLayout1;
        this.inputLayout2 = inputLayout2;
        this.inputLayout3 = inputLayout3;
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
        this.bottomContainer = bottomContainer;
    }

    /**
     * Abstract, so each concrete binding decides how a new model triggers a rebind. The nullable
     * parameter lets a caller detach the model by passing null.
     */
    public abstract void setViewModel(@Nullable FieldViewModel viewModel);

    /**
     * Protected so subclass binding code can read the current model. Nothing here assigns it, so
     * it stays null until a subclass stores a value.
     */
    @Nullable
    protected FieldViewModel viewModel;
}
