/*
 * Wraps a row with a LinearLayoutCompat root that holds an action button, an icon and title and
 * subtitle text views. Either inflate overload ends in bind, which finds each child once by id and
 * stores it in a final field. If any child is absent, bind throws instead of returning a partial
 * binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.views.CustomButtonView;
import com.fenvevik.reveal.views.CustomTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ButtonRowBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final CustomButtonView actionButton;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final CustomTextView titleText;

    @NonNull
    public final CustomTextView subtitleText;

    private ButtonRowBinding(@NonNull LinearLayoutCompat rootView, @NonNull CustomButtonView actionButton,
                             @NonNull ImageView icon, @NonNull CustomTextView titleText,
                             @NonNull CustomTextView subtitleText) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.icon = icon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static ButtonRowBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attachment, the root's layout parameters from the resource go
        // unused, because the inflater has no parent to build them for.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ButtonRowBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
                                           boolean attachToParent) {
        // The inflater is never asked to attach, because that would return the parent; addView
        // below attaches the new root instead, and it throws if attachToParent is true while
        // parent is null.
        View root = inflater.inflate(2131558535, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ButtonRowBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The button is looked up under row_button, and the icon and texts under their own
            // ids; the field names here do not follow the resource ids, so match by id when
            // editing the layout.
            id = R.id.row_button;
            CustomButtonView actionButton = (CustomButtonView) ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = R.id.icon;
            ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.row_title;
            CustomTextView titleText = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.row_subtitle;
            CustomTextView subtitleText = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            return new ButtonRowBinding((LinearLayoutCompat) rootView, actionButton, icon, titleText, subtitleText);
        }
        // id still holds the first missing child, so the message names that view; for example, it
        // names row_title when the button and icon were found but the title was not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
