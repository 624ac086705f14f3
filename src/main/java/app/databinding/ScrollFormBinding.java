/*
 * Gives typed access to the form layout, whose ScrollView root holds a button, a checkbox, a logo
 * and three text views. inflate builds the tree detached, attaches it to the parent only when
 * asked, and defers to bind. bind finds the six children by id in a fixed order. The first child
 * found missing stops the search and raises a NullPointerException naming that id, so a holder
 * with a missing view is never returned.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.views.CustomButtonView;
import com.fenvevik.reveal.views.CustomCheckBox;
import com.fenvevik.reveal.views.CustomTextView;
import com.fenvevik.reveal.views.LogoView;

public final class ScrollFormBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final CustomButtonView button;

    @NonNull
    public final CustomCheckBox checkBox;

    /**
     * Private and exposed through getRoot, which narrows the return type to ScrollView.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final LogoView logo;

    @NonNull
    public final CustomTextView titleText;

    @NonNull
    public final CustomTextView subtitleText;

    @NonNull
    public final CustomTextView footerText;

    private ScrollFormBinding(@NonNull ScrollView rootView, @NonNull CustomButtonView button,
            @NonNull CustomCheckBox checkBox, @NonNull LogoView logo,
            @NonNull CustomTextView titleText, @NonNull CustomTextView subtitleText,
            @NonNull CustomTextView footerText) {
        this.rootView = rootView;
        this.button = button;
        this.checkBox = checkBox;
        this.logo = logo;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ScrollFormBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the result is never attached; the caller adds
        // getRoot() where needed.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScrollFormBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing the parent with attachToRoot false still lets the parent supply the root's
        // layout params. Attaching is left to the check below.
        View root = inflater.inflate(R.layout.form, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScrollFormBinding bind(@NonNull View rootView) {
        int id;
        // The lookups run in field order. If both button and checkBox are missing, only button is
        // reported, because the first miss leaves the block.
        missingId: {
            id = R.id.button;
            CustomButtonView button = (CustomButtonView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.checkBox;
            CustomCheckBox checkBox = (CustomCheckBox) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }

            id = R.id.logo;
            LogoView logo = (LogoView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (logo == null) {
                break missingId;
            }

            id = R.id.titleText;
            CustomTextView titleText = (CustomTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.subtitleText;
            CustomTextView subtitleText = (CustomTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.footerText;
            CustomTextView footerText = (CustomTextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            // The root is cast only after all six children are found. A root that is not a
            // ScrollView therefore throws ClassCastException here, and only when every child is
            // present.
            return new ScrollFormBinding((ScrollView) rootView, button, checkBox, logo, titleText,
                    subtitleText, footerText);
        }
        // getResourceName gives the package:type/entry name of the id, which makes the exception
        // message readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
