/*
 * View binding for a settings form. bind looks up two buttons, an input field, an icon, an
 * included toolbar, three switches and a footer text under the root, stopping at the first one
 * absent. The included toolbar is bound by passing its root view to
 * ViewToolbarWithTitleBinding.bind, so the nested binding is built in the same pass. inflate
 * creates the tree and delegates to bind, and the result exposes each view as a final field.
 */
package app.databinding;

import com.fenvevik.reveal.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvevik.reveal.views.CustomButtonView;
import com.fenvevik.reveal.views.CustomEditText;
import com.fenvevik.reveal.views.CustomTextView;

public final class SettingsFormBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final CustomButtonView primaryButton;

    @NonNull
    public final CustomButtonView secondaryButton;

    @NonNull
    public final CustomEditText inputField;

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final LinearLayout innerLayout;

    /**
     * Holds the nested binding of the included toolbar, not a plain view.
     */
    @NonNull
    public final ViewToolbarWithTitleBinding toolbarInclude;

    @NonNull
    public final Switch firstSwitch;

    @NonNull
    public final Switch secondSwitch;

    @NonNull
    public final Switch thirdSwitch;

    @NonNull
    public final CustomTextView footerText;

    private SettingsFormBinding(@NonNull LinearLayout rootLayout,
                                @NonNull CustomButtonView primaryButton,
                                @NonNull CustomButtonView secondaryButton,
                                @NonNull CustomEditText inputField, @NonNull AppCompatImageView iconImage,
                                @NonNull LinearLayout innerLayout, @NonNull ViewToolbarWithTitleBinding toolbarInclude,
                                @NonNull Switch firstSwitch, @NonNull Switch secondSwitch,
                                @NonNull Switch thirdSwitch, @NonNull CustomTextView footerText) {
        this.rootLayout = rootLayout;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.inputField = inputField;
        this.iconImage = iconImage;
        this.innerLayout = innerLayout;
        this.toolbarInclude = toolbarInclude;
        this.firstSwitch = firstSwitch;
        this.secondSwitch = secondSwitch;
        this.thirdSwitch = thirdSwitch;
        this.footerText = footerText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static SettingsFormBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SettingsFormBinding inflate(@NonNull LayoutInflater inflater,
                                              ViewGroup parent, boolean attachToParent) {
        // Inflated detached so bind works on the new root; adding it afterwards needs a non-null
        // parent whenever attachToParent is true.
        View root = inflater.inflate(2131558468, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SettingsFormBinding bind(@NonNull View rootView) {
        int id;
        // A break leaves this labeled block on the first failed lookup, and id still holds that
        // view's id for the error below.
        missingId: {
            id = R.id.primaryButton;
            CustomButtonView primaryButton = (CustomButtonView) ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) {
                break missingId;
            }

            id = R.id.secondaryButton;
            CustomButtonView secondaryButton = (CustomButtonView) ViewBindings.findChildViewById(rootView, id);
            if (secondaryButton == null) {
                break missingId;
            }

            id = R.id.inputField;
            CustomEditText inputField = (CustomEditText) ViewBindings.findChildViewById(rootView, id);
            if (inputField == null) {
                break missingId;
            }

            id = R.id.iconImage;
            AppCompatImageView iconImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            // innerLayout is the root view itself cast to LinearLayout, not a child found by id,
            // so it needs no null check and is the same object getRoot returns.
            LinearLayout innerLayout = (LinearLayout) rootView;

            // The include's id finds the root of the included layout, which is then handed to
            // ViewToolbarWithTitleBinding.bind.
            id = R.id.toolbarInclude;
            View toolbarInclude = ViewBindings.findChildViewById(rootView, id);
            if (toolbarInclude == null) {
                break missingId;
            }
            // The nested binding looks up its own children below the include's root; this method
            // only checks that the root itself was found.
            ViewToolbarWithTitleBinding binding_toolbarInclude = ViewToolbarWithTitleBinding.bind(toolbarInclude);

            id = R.id.firstSwitch;
            Switch firstSwitch = (Switch) ViewBindings.findChildViewById(rootView, id);
            if (firstSwitch == null) {
                break missingId;
            }

            id = R.id.secondSwitch;
            Switch secondSwitch = (Switch) ViewBindings.findChildViewById(rootView, id);
            if (secondSwitch == null) {
                break missingId;
            }

            id = R.id.thirdSwitch;
            Switch thirdSwitch = (Switch) ViewBindings.findChildViewById(rootView, id);
            if (thirdSwitch == null) {
                break missingId;
            }

            id = R.id.footerText;
            CustomTextView footerText = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            // The root is passed twice, as rootLayout and as innerLayout.
            return new SettingsFormBinding((LinearLayout) rootView, primaryButton, secondaryButton,
                    inputField, iconImage, innerLayout, binding_toolbarInclude, firstSwitch, secondSwitch,
                    thirdSwitch, footerText);
        }
        // The failed id is turned into its resource name so the message says which view was
        // absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
