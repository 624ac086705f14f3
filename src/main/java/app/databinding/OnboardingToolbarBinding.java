/*
 * Maps an inflated root onto four button fields named by position. bind checks the ids
 * first_button through fourth_button in that order. It returns a binding holding the root and all
 * four views, or otherwise throws naming the first absent id.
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
 * Binding of the onboarding_toolbar layout: the four buttons under the onboarding pages.
 */
public final class OnboardingToolbarBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CustomButtonView firstButton;

    @NonNull
    public final CustomButtonView secondButton;

    @NonNull
    public final CustomButtonView thirdButton;

    @NonNull
    public final CustomButtonView fourthButton;

    private OnboardingToolbarBinding(@NonNull LinearLayout rootView, @NonNull CustomButtonView firstButton, @NonNull CustomButtonView secondButton, @NonNull CustomButtonView thirdButton, @NonNull CustomButtonView fourthButton) {
        this.rootView = rootView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.fourthButton = fourthButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OnboardingToolbarBinding bind(@NonNull View rootView) {
        int id;
        // Order matters for the error: if both third_button and fourth_button are absent, only
        // third_button is reported, because the block is left at the first null.
        missingId: {
            id = R.id.first_button;
            CustomButtonView firstButton = ViewBindings.findChildViewById(rootView, id);
            if (firstButton == null) {
                break missingId;
            }

            id = R.id.second_button;
            CustomButtonView secondButton = ViewBindings.findChildViewById(rootView, id);
            if (secondButton == null) {
                break missingId;
            }

            id = R.id.third_button;
            CustomButtonView thirdButton = ViewBindings.findChildViewById(rootView, id);
            if (thirdButton == null) {
                break missingId;
            }

            id = R.id.fourth_button;
            // A view with this id that is not a CustomButtonView fails here with
            // ClassCastException, since the generic lookup result is cast to the declared type.
            CustomButtonView fourthButton = ViewBindings.findChildViewById(rootView, id);
            if (fourthButton == null) {
                break missingId;
            }

            return new OnboardingToolbarBinding((LinearLayout) rootView, firstButton, secondButton, thirdButton, fourthButton);
        }
        // If id is not a defined resource in these Resources, getResourceName throws
        // Resources.NotFoundException instead, and the NullPointerException below is not reached.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
