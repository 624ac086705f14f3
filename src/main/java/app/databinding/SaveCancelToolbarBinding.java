/*
 * Wraps an inflated layout with a LinearLayout root and four required children found by id. There
 * is no inflate method, so callers inflate the layout and pass its root to bind. bind is the only
 * way to get an instance, which holds view references only.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvevik.reveal.R;

/**
 * Binding of the toolbar2 layout: a toolbar with its title and the save and cancel actions.
 */
public final class SaveCancelToolbarBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView toolbarTitle;

    @NonNull
    public final TextView saveButton;

    @NonNull
    public final TextView cancelButton;

    private SaveCancelToolbarBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar,
            @NonNull TextView toolbarTitle, @NonNull TextView saveButton, @NonNull TextView cancelButton) {
        this.rootView = rootView;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
        this.saveButton = saveButton;
        this.cancelButton = cancelButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SaveCancelToolbarBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress; a break out of the labeled block leaves it
        // pointing at the first child that was not found.
        int id;
        missingId: {
            // Lookups run toolbar, title, save, cancel. If save and cancel are both absent, id
            // stops at R.id.save_button and cancelButton is never searched for.
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.toolbar_title;
            TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
            if (toolbarTitle == null) {
                break missingId;
            }

            id = R.id.save_button;
            TextView saveButton = ViewBindings.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }

            id = R.id.cancel_button;
            TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
            if (cancelButton == null) {
                break missingId;
            }

            // The root cast comes after all four lookups, so a root that is not a LinearLayout
            // fails with ClassCastException only once every child was found.
            return new SaveCancelToolbarBinding((LinearLayout) rootView, toolbar, toolbarTitle, saveButton,
                    cancelButton);
        }
        // Reached only through a break; the message carries the full resource name of the missing
        // id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
