/*
 * Holds typed references to the four views of the input_form layout. inflate inflates the layout
 * into the given parent and then binds against that parent, so getRoot returns the parent itself,
 * not a separately inflated view. bind looks up each view by id in a fixed order and fails on the
 * first one that is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.views.CustomButtonView;
import com.fenvevik.reveal.views.CustomTextView;

public final class InputFormBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final CustomButtonView submitButton;

    @NonNull
    public final EditText inputField;

    @NonNull
    public final LinearLayout formContainer;

    @NonNull
    public final CustomTextView titleText;

    private InputFormBinding(@NonNull View rootView, @NonNull CustomButtonView submitButton,
            @NonNull EditText inputField, @NonNull LinearLayout formContainer,
            @NonNull CustomTextView titleText) {
        this.rootView = rootView;
        this.submitButton = submitButton;
        this.inputField = inputField;
        this.formContainer = formContainer;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static InputFormBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // The explicit check turns a null parent into a NullPointerException that names "parent"
        // before the inflater is touched.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null parent and no attach flag, the inflated views are added to parent; that
        // is why the lookup below runs on parent rather than on a returned child.
        inflater.inflate(R.layout.input_form, parent);
        return bind(parent);
    }

    @NonNull
    public static InputFormBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its id in id before the lookup, so a break leaves id naming the view
        // that was missing. For example, if input_field is absent, id stays R.id.input_field and
        // the message carries its resource name.
        missingId: {
            id = R.id.submit_button;
            CustomButtonView submitButton = (CustomButtonView) ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }

            id = R.id.input_field;
            EditText inputField = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (inputField == null) {
                break missingId;
            }

            id = R.id.form_container;
            LinearLayout formContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (formContainer == null) {
                break missingId;
            }

            id = R.id.title_text;
            CustomTextView titleText = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // Reached only when all four lookups succeeded, so no field of the binding is ever
            // null.
            return new InputFormBinding(rootView, submitButton, inputField, formContainer,
                    titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
