/*
 * Wraps a layout with a ConstraintLayout root that holds an edit field, a search icon and title
 * and subtitle text views. inflate creates it from its layout resource and hands off to bind,
 * which resolves the four children once. The fields are final, so the binding stays tied to those
 * views for its whole life.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.views.CustomEditText;
import com.fenvevik.reveal.views.CustomTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SearchInputBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CustomEditText inputField;

    @NonNull
    public final AppCompatImageView searchIcon;

    @NonNull
    public final CustomTextView titleText;

    @NonNull
    public final CustomTextView subtitleText;

    private SearchInputBinding(@NonNull ConstraintLayout rootView, @NonNull CustomEditText inputField,
            @NonNull AppCompatImageView searchIcon, @NonNull CustomTextView titleText,
            @NonNull CustomTextView subtitleText) {
        this.rootView = rootView;
        this.inputField = inputField;
        this.searchIcon = searchIcon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchInputBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToParent is honoured by addView after inflation rather than by the inflater, so
        // root stays the new view; true with a null parent throws.
        View root = inflater.inflate(2131558765, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchInputBinding bind(@NonNull View rootView) {
        int id;
        // Every check assigns id before looking up, so a break carries the id of the first absent
        // child out of the block; no later children are searched after that.
        missingId: {
            id = R.id.input_field;
            CustomEditText inputField = (CustomEditText) ViewBindings.findChildViewById(rootView, id);
            if (inputField == null) {
                break missingId;
            }

            id = R.id.search_icon;
            AppCompatImageView searchIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (searchIcon == null) {
                break missingId;
            }

            id = R.id.title_text;
            CustomTextView titleText = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.subtitle_text;
            CustomTextView subtitleText = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            // The cast assumes the root is a ConstraintLayout; any other root type throws
            // ClassCastException.
            return new SearchInputBinding((ConstraintLayout) rootView, inputField, searchIcon, titleText, subtitleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException signals the missing view, with its resource name appended to the
        // fixed message.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
