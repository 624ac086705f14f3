/*
 * Wraps a header layout whose views are inflated directly into a caller's parent. inflate adds the
 * layout to that parent, and bind then finds twelve required child views under it by id, throwing
 * if any is absent. The object exposes those views as final fields and returns the given root,
 * here the parent itself, from getRoot. It keeps no state beyond the view references.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.views.CustomTextView;
import com.fenvevik.reveal.views.EventValueEditText;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The class is final and its constructor private, so instances come only from bind, directly or
 * via inflate, and always hold every view.
 */
public final class HeaderEventBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final EventValueEditText inputField;

    @NonNull
    public final ImageView clearIcon;

    @NonNull
    public final ImageView searchIcon;

    @NonNull
    public final ImageView micIcon;

    @NonNull
    public final ImageView checkIcon;

    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final ImageView infoIcon;

    @NonNull
    public final ImageView helpIcon;

    @NonNull
    public final CustomTextView titleText;

    @NonNull
    public final CustomTextView subtitleText;

    @NonNull
    public final CustomTextView valueText;

    @NonNull
    public final CustomTextView unitText;

    /**
     * Reached only after bind has found every view, so none of these arguments is null.
     */
    private HeaderEventBinding(@NonNull View rootView, @NonNull EventValueEditText inputField,
                              @NonNull ImageView clearIcon, @NonNull ImageView searchIcon,
                              @NonNull ImageView micIcon, @NonNull ImageView checkIcon,
                              @NonNull ImageView closeIcon, @NonNull ImageView infoIcon,
                              @NonNull ImageView helpIcon, @NonNull CustomTextView titleText,
                              @NonNull CustomTextView subtitleText, @NonNull CustomTextView valueText,
                              @NonNull CustomTextView unitText) {
        this.rootView = rootView;
        this.inputField = inputField;
        this.clearIcon = clearIcon;
        this.searchIcon = searchIcon;
        this.micIcon = micIcon;
        this.checkIcon = checkIcon;
        this.closeIcon = closeIcon;
        this.infoIcon = infoIcon;
        this.helpIcon = helpIcon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.unitText = unitText;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the view bind was given. After inflate that is the caller's parent, not a view
        // created from this layout.
        return rootView;
    }

    @NonNull
    public static HeaderEventBinding inflate(@NonNull LayoutInflater inflater,
                                            @NonNull ViewGroup parent) {
        // A null parent is rejected with an exception naming it. The inflated views are attached
        // to parent, and parent is what bind searches.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches the new views to a non-null parent, so its return
        // value is ignored and parent is bound instead.
        inflater.inflate(2131558768, parent);
        return bind(parent);
    }

    @NonNull
    public static HeaderEventBinding bind(@NonNull View rootView) {
        int id;
        // In this labeled block, each lookup stores its id first, so a break leaves id holding the
        // first view not found. For example, if clearIcon is missing, id is R.id.clearIcon, the
        // later lookups never run, and the code after the block reports that id.
        missingId: {
            id = R.id.inputField;
            // findChildViewById searches beneath rootView. A view that has the right id but a
            // different class fails the cast with ClassCastException rather than producing the
            // missing-view error.
            EventValueEditText inputField = (EventValueEditText) ViewBindings.findChildViewById(rootView, id);
            if (inputField == null) {
                break missingId;
            }

            id = R.id.clearIcon;
            ImageView clearIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (clearIcon == null) {
                break missingId;
            }

            id = R.id.searchIcon;
            ImageView searchIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (searchIcon == null) {
                break missingId;
            }

            id = R.id.micIcon;
            ImageView micIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (micIcon == null) {
                break missingId;
            }

            id = R.id.checkIcon;
            ImageView checkIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (checkIcon == null) {
                break missingId;
            }

            id = R.id.closeIcon;
            ImageView closeIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (closeIcon == null) {
                break missingId;
            }

            id = R.id.infoIcon;
            ImageView infoIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (infoIcon == null) {
                break missingId;
            }

            id = R.id.helpIcon;
            ImageView helpIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (helpIcon == null) {
                break missingId;
            }

            // These two lookups use numeric ids directly instead of R fields. The missing-view
            // message still passes them to getResourceName like the others.
            id = 2131363405;
            CustomTextView titleText = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = 2131363470;
            CustomTextView subtitleText = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.value_text;
            CustomTextView valueText = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            id = R.id.unit_text;
            CustomTextView unitText = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
            if (unitText == null) {
                break missingId;
            }

            // Reached only when all twelve lookups succeeded, so a binding is never built with
            // some views absent.
            return new HeaderEventBinding(rootView, inputField, clearIcon, searchIcon, micIcon,
                    checkIcon, closeIcon, infoIcon, helpIcon, titleText, subtitleText, valueText,
                    unitText);
        }
        // Turns the failing id into its resource name for the message. The exception thrown is a
        // NullPointerException although the cause is a view absent from the layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
