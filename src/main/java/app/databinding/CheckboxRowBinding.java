/*
 * Wraps the checkbox row layout as a binding that holds its check box, label and divider, each
 * found once by id. inflate adds the layout's views straight into a supplied parent and then binds
 * that parent, so the parent itself becomes the root. bind checks the three ids in order and
 * either builds the holder or throws, naming the first id it did not find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.views.CustomTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CheckboxRowBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final AppCompatCheckBox checkBox;

    @NonNull
    public final CustomTextView label;

    @NonNull
    public final View divider;

    private CheckboxRowBinding(@NonNull View rootView, @NonNull AppCompatCheckBox checkBox,
            @NonNull CustomTextView label, @NonNull View divider) {
        this.rootView = rootView;
        this.checkBox = checkBox;
        this.label = label;
        this.divider = divider;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static CheckboxRowBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // A null parent is rejected before inflating, because the views are always attached to it
        // and bind then searches that parent.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.checkbox_row, parent);
        return bind(parent);
    }

    @NonNull
    public static CheckboxRowBinding bind(@NonNull View rootView) {
        // The first missing child view breaks out with its id for the error below.
        int id;
        missingId: {
            id = R.id.checkBox;
            AppCompatCheckBox checkBox = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }

            id = R.id.label;
            CustomTextView label = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            return new CheckboxRowBinding(rootView, checkBox, label, divider);
        }
        // Reached only through a break, so id holds the lookup that returned null; for example, a
        // row without its label gives a message ending in id/label.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
