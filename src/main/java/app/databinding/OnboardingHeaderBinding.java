/*
 * Builds a typed view of an already inflated header: bind finds the four buttons in turn beneath
 * the given root, and getRoot returns that same root cast to LinearLayout. Nothing is inflated
 * here, so the caller owns the view tree and must pass a root whose descendants carry all four
 * ids.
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
 * Binding of the onboarding_header layout: the back, skip, help and close buttons above the onboarding menu.
 */
public final class OnboardingHeaderBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CustomButtonView backButton;

    @NonNull
    public final CustomButtonView skipButton;

    @NonNull
    public final CustomButtonView helpButton;

    @NonNull
    public final CustomButtonView closeButton;

    private OnboardingHeaderBinding(@NonNull LinearLayout rootView, @NonNull CustomButtonView backButton, @NonNull CustomButtonView skipButton, @NonNull CustomButtonView helpButton, @NonNull CustomButtonView closeButton) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.skipButton = skipButton;
        this.helpButton = helpButton;
        this.closeButton = closeButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OnboardingHeaderBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block gives every failed lookup one exit; falling out of it always means
        // some id was not found, and id tells which one.
        missingId: {
            id = R.id.back_button;
            CustomButtonView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.skip_button;
            CustomButtonView skipButton = ViewBindings.findChildViewById(rootView, id);
            if (skipButton == null) {
                break missingId;
            }

            id = R.id.help_button;
            CustomButtonView helpButton = ViewBindings.findChildViewById(rootView, id);
            if (helpButton == null) {
                break missingId;
            }

            id = R.id.close_button;
            CustomButtonView closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            // Reached only when all four buttons are found; the cast throws ClassCastException if
            // the root is another layout type, after the lookups have already passed.
            return new OnboardingHeaderBinding((LinearLayout) rootView, backButton, skipButton, helpButton, closeButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as a NullPointerException rather than left as a null field,
        // so callers never need to null-check the buttons.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
