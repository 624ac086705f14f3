/*
 * Binds a layout whose root is a RelativeLayout holding a SwitchCompat and two CustomTextView
 * children. inflate creates the tree and passes it to bind, which resolves the three children by
 * ID and either returns the binding or throws, naming the first one that is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.views.CustomTextView;

public final class SwitchRowBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final SwitchCompat toggleSwitch;

    @NonNull
    public final CustomTextView titleText;

    @NonNull
    public final CustomTextView subtitleText;

    private SwitchRowBinding(
            @NonNull RelativeLayout rootView,
            @NonNull SwitchCompat toggleSwitch,
            @NonNull CustomTextView titleText,
            @NonNull CustomTextView subtitleText) {
        this.rootView = rootView;
        this.toggleSwitch = toggleSwitch;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates the layout and binds a new instance of this binding to it.
     */
    @NonNull
    public static SwitchRowBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attachToParent false and adds the view afterwards, so bind receives the
        // new root rather than the parent; attaching requires parent to be non-null.
        View view = inflater.inflate(2131558717, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Checks toggleSwitch, titleText and subtitleText in that order; the first one missing leaves
     * its ID in id, and the exception below names it through getResourceName.
     */
    @NonNull
    public static SwitchRowBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.toggleSwitch;
            SwitchCompat toggleSwitch = ViewBindings.findChildViewById(rootView, id);
            if (toggleSwitch == null) {
                break missingId;
            }

            id = R.id.titleText;
            CustomTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.subtitleText;
            CustomTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            // A root that is not a RelativeLayout fails this cast with a ClassCastException even
            // when all three children exist.
            return new SwitchRowBinding((RelativeLayout) rootView, toggleSwitch, titleText,
                    subtitleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
