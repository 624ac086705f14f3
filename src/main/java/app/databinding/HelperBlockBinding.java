/*
 * Wraps an already inflated layout root so callers reach its text and companion view as typed
 * fields; the constructor is private, so bind either returns a binding with both fields set or
 * throws.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.views.CustomTextView;

/**
 * Binding of the helper_block layout: a help text and the view that opens more help, shown under a form.
 */
public final class HelperBlockBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CustomTextView helperText;

    @NonNull
    public final View helperView;

    private HelperBlockBinding(@NonNull LinearLayout rootView, @NonNull CustomTextView helperText, @NonNull View helperView) {
        this.rootView = rootView;
        this.helperText = helperText;
        this.helperView = helperView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HelperBlockBinding bind(@NonNull View rootView) {
        // id always holds the id of the lookup in progress, so after a break it names the view
        // that was absent.
        int id;
        missingId: {
            id = R.id.helper_text;
            CustomTextView helperText = ViewBindings.findChildViewById(rootView, id);
            if (helperText == null) {
                break missingId;
            }

            id = R.id.helper_view;
            View helperView = ViewBindings.findChildViewById(rootView, id);
            if (helperView == null) {
                break missingId;
            }

            // The cast comes after both lookups, so a root that is not a LinearLayout fails with
            // ClassCastException even when both children are present.
            return new HelperBlockBinding((LinearLayout) rootView, helperText, helperView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
