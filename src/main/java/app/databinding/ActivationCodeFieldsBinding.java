/*
 * Resolves six code-field children of an existing layout by id and keeps them in final fields,
 * together with the root as a LinearLayout. The constructor is private, so bind is the only way to
 * build an instance, and it hands over views it has already checked. Callers then read each field
 * directly, and getRoot returns the container that holds them.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.views.CodeFieldEditText;

/**
 * Binding for a row of six code fields. There is no inflate here, so an instance is always made
 * from an existing view through bind.
 */
public final class ActivationCodeFieldsBinding implements ViewBinding {

    /**
     * Returned by getRoot; its type is fixed by the cast in bind.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CodeFieldEditText codeFieldOne;

    @NonNull
    public final CodeFieldEditText codeFieldTwo;

    @NonNull
    public final CodeFieldEditText codeFieldThree;

    @NonNull
    public final CodeFieldEditText codeFieldFour;

    @NonNull
    public final CodeFieldEditText codeFieldFive;

    @NonNull
    public final CodeFieldEditText codeFieldSix;

    /**
     * Does no lookups of its own and relies on bind having found all six views.
     */
    private ActivationCodeFieldsBinding(
            @NonNull LinearLayout rootView,
            @NonNull CodeFieldEditText codeFieldOne,
            @NonNull CodeFieldEditText codeFieldTwo,
            @NonNull CodeFieldEditText codeFieldThree,
            @NonNull CodeFieldEditText codeFieldFour,
            @NonNull CodeFieldEditText codeFieldFive,
            @NonNull CodeFieldEditText codeFieldSix) {
        this.rootView = rootView;
        this.codeFieldOne = codeFieldOne;
        this.codeFieldTwo = codeFieldTwo;
        this.codeFieldThree = codeFieldThree;
        this.codeFieldFour = codeFieldFour;
        this.codeFieldFive = codeFieldFive;
        this.codeFieldSix = codeFieldSix;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Checks codeFieldOne through codeFieldSix in that order and throws NullPointerException
     * naming the first absent one. rootView must itself be a LinearLayout, or the cast throws.
     */
    @NonNull
    public static ActivationCodeFieldsBinding bind(@NonNull View rootView) {
        // After a break, id still holds the field that was not found, and the error message
        // reports it.
        int id;
        // The labeled block lets any failed lookup jump straight to the throw below without nested
        // checks. Control leaves the block normally only through the return at its end.
        missingId: {
            id = R.id.codeFieldOne;
            // findChildViewById searches the root's descendants, so a field may sit inside a
            // nested container and not only as a direct child.
            CodeFieldEditText codeFieldOne = ViewBindings.findChildViewById(rootView, id);
            if (codeFieldOne == null) {
                break missingId;
            }

            id = R.id.codeFieldTwo;
            CodeFieldEditText codeFieldTwo = ViewBindings.findChildViewById(rootView, id);
            if (codeFieldTwo == null) {
                break missingId;
            }

            id = R.id.codeFieldThree;
            CodeFieldEditText codeFieldThree = ViewBindings.findChildViewById(rootView, id);
            if (codeFieldThree == null) {
                break missingId;
            }

            id = R.id.codeFieldFour;
            CodeFieldEditText codeFieldFour = ViewBindings.findChildViewById(rootView, id);
            if (codeFieldFour == null) {
                break missingId;
            }

            id = R.id.codeFieldFive;
            CodeFieldEditText codeFieldFive = ViewBindings.findChildViewById(rootView, id);
            if (codeFieldFive == null) {
                break missingId;
            }

            id = R.id.codeFieldSix;
            CodeFieldEditText codeFieldSix = ViewBindings.findChildViewById(rootView, id);
            if (codeFieldSix == null) {
                break missingId;
            }

            // The cast comes only after all six lookups succeed. A root of the wrong type that
            // still holds every field therefore throws ClassCastException and not the missing-view
            // error.
            return new ActivationCodeFieldsBinding((LinearLayout) rootView, codeFieldOne, codeFieldTwo,
                    codeFieldThree, codeFieldFour, codeFieldFive, codeFieldSix);
        }
        // getResourceName turns the numeric id into its full resource name for the message. If the
        // id has no name, it throws Resources.NotFoundException in place of the intended error.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
