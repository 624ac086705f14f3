/*
 * Wraps an already inflated view whose root is a LinearLayout, exposing three CustomButtonView
 * children and one plain View child. bind looks the four ids up in a fixed order and constructs
 * the binding only when every lookup succeeds; otherwise it throws, naming the first id that was
 * not found. No inflate method exists here, so callers must inflate the layout themselves before
 * calling bind.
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
 * Binding of the device_setup_buttons layout: the primary, next and first-option buttons and the secondary option of the meter set-up panels.
 */
public final class DeviceSetupButtonsBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CustomButtonView primaryButton;

    @NonNull
    public final CustomButtonView nextButton;

    @NonNull
    public final CustomButtonView firstOptionButton;

    @NonNull
    public final View secondaryOptionView;

    private DeviceSetupButtonsBinding(@NonNull LinearLayout rootView, @NonNull CustomButtonView primaryButton, @NonNull CustomButtonView nextButton, @NonNull CustomButtonView firstOptionButton, @NonNull View secondaryOptionView) {
        this.rootView = rootView;
        this.primaryButton = primaryButton;
        this.nextButton = nextButton;
        this.firstOptionButton = firstOptionButton;
        this.secondaryOptionView = secondaryOptionView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DeviceSetupButtonsBinding bind(@NonNull View rootView) {
        int id;
        // Each successful lookup falls through to the next; any null breaks out of this labeled
        // block, skipping the return, with id still holding the id that failed.
        missingId: {
            id = R.id.primary_button;
            CustomButtonView primaryButton = ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) {
                break missingId;
            }

            id = R.id.next_button;
            CustomButtonView nextButton = ViewBindings.findChildViewById(rootView, id);
            if (nextButton == null) {
                break missingId;
            }

            id = R.id.first_option_button;
            CustomButtonView firstOptionButton = ViewBindings.findChildViewById(rootView, id);
            if (firstOptionButton == null) {
                break missingId;
            }

            // Typed as plain View, so any view class with this id passes; only absence fails.
            id = R.id.secondary_option_view;
            View secondaryOptionView = ViewBindings.findChildViewById(rootView, id);
            if (secondaryOptionView == null) {
                break missingId;
            }

            // The root cast is unchecked here and throws ClassCastException if the root is not a
            // LinearLayout.
            return new DeviceSetupButtonsBinding((LinearLayout) rootView, primaryButton, nextButton, firstOptionButton, secondaryOptionView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
