package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvevik.reveal.views.CustomTextView;

/**
 * Binds a layout whose root is itself the Toolbar. There is no inflate method here, so callers
 * must pass a view that is already inflated.
 */
public final class ToolbarBinding implements ViewBinding {
    @NonNull private final Toolbar rootToolbar;
    @NonNull public final CustomTextView titleText;
    @NonNull public final CustomTextView subtitleText;
    @NonNull public final Toolbar toolbar;
    @NonNull public final CustomTextView actionText;

    private ToolbarBinding(
            @NonNull Toolbar rootToolbar,
            @NonNull CustomTextView titleText,
            @NonNull CustomTextView subtitleText,
            @NonNull Toolbar toolbar,
            @NonNull CustomTextView actionText
    ) {
        this.rootToolbar = rootToolbar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.toolbar = toolbar;
        this.actionText = actionText;
    }

    @Override
    public @NonNull Toolbar getRoot() {
        return rootToolbar;
    }

    @NonNull
    public static ToolbarBinding bind(@NonNull View view) {
        int id;
        id = 2131363436;
        CustomTextView title = ViewBindings.findChildViewById(view, id);
        if (title == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        id = 2131363722;
        CustomTextView subtitle = ViewBindings.findChildViewById(view, id);
        if (subtitle == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        // The cast happens after the title and subtitle lookups and before the action lookup. A
        // wrong root type is therefore reported only when those first two views exist.
        Toolbar root = (Toolbar) view;

        id = 2131363860;
        CustomTextView action = ViewBindings.findChildViewById(view, id);
        if (action == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        // root fills both the root slot and the toolbar slot, so toolbar and getRoot() are the
        // same instance.
        return new ToolbarBinding(root, title, subtitle, root, action);
    }
}
