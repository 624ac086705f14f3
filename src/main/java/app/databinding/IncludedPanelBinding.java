/*
 * Turns a layout root into a holder of four typed button references. bind looks up each button
 * among the root's descendants in a fixed order, stops at the first one that is absent and reports
 * it. Only after all four are found does it cast the root and call the private constructor, so
 * every field of a returned binding is set.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.views.CustomButtonView;

/**
 * Binding of the included_panel layout: the confirm, secondary, skip and retry buttons that the
 * panels including it show or hide.
 */
public final class IncludedPanelBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CustomButtonView confirmButton;

    @NonNull
    public final CustomButtonView secondaryButton;

    @NonNull
    public final CustomButtonView skipButton;

    @NonNull
    public final CustomButtonView retryButton;

    private IncludedPanelBinding(@NonNull LinearLayout rootView, @NonNull CustomButtonView confirmButton,
            @NonNull CustomButtonView secondaryButton, @NonNull CustomButtonView skipButton,
            @NonNull CustomButtonView retryButton) {
        this.rootView = rootView;
        this.confirmButton = confirmButton;
        this.secondaryButton = secondaryButton;
        this.skipButton = skipButton;
        this.retryButton = retryButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludedPanelBinding bind(@NonNull View rootView) {
        // Shared by the four lookups; whatever it holds when a break leaves the block is the id
        // turned into a name for the exception.
        int id;
        missingId: {
            id = R.id.confirm_button;
            // findChildViewById searches the children of rootView, not rootView itself, so a root
            // carrying this id does not count; the generic result is cast to CustomButtonView on
            // assignment.
            CustomButtonView confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            id = R.id.secondary_button;
            CustomButtonView secondaryButton = ViewBindings.findChildViewById(rootView, id);
            if (secondaryButton == null) {
                break missingId;
            }

            id = R.id.skip_button;
            CustomButtonView skipButton = ViewBindings.findChildViewById(rootView, id);
            if (skipButton == null) {
                break missingId;
            }

            id = R.id.retry_button;
            CustomButtonView retryButton = ViewBindings.findChildViewById(rootView, id);
            if (retryButton == null) {
                break missingId;
            }

            return new IncludedPanelBinding((LinearLayout) rootView, confirmButton, secondaryButton,
                    skipButton, retryButton);
        }
        // getResourceName gives the full package:id/name string; with confirm_button present and
        // secondary_button absent, the message names secondary_button and the later two ids are
        // never looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
