/*
 * Wraps a layout whose root is itself the only text view. bind therefore does no child lookup, and
 * both fields refer to the same view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.views.CustomTextView;

public final class TextOnlyBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    private final CustomTextView rootView;

    @NonNull
    public final CustomTextView text;

    private TextOnlyBinding(@NonNull CustomTextView rootView, @NonNull CustomTextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    @Override
    @NonNull
    public CustomTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static TextOnlyBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflation never attaches the view itself. The view is added to the parent only when
        // attachToParent is true, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.text_only, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TextOnlyBinding bind(@NonNull View rootView) {
        // This check makes a null root fail with a message naming the parameter, instead of
        // producing a binding that holds null views.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the layout root is not a CustomTextView.
        CustomTextView text = (CustomTextView) rootView;
        return new TextOnlyBinding((CustomTextView) rootView, text);
    }
}
