/*
 * Exposes a layout with a LinearLayout root that holds two included sub-layouts, each wrapped in
 * its own binding, and five plain views: a label, an action button and value, unit and note texts.
 * bind looks children up in field order and stops at the first absent one, throwing a
 * NullPointerException that names it. Included layouts are first found as plain views and only
 * then wrapped by calling their binding's bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.views.CustomButtonView;
import com.fenvevik.reveal.views.CustomTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SummaryBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * A nested binding rather than a view; its root is the view found under toolbar_include.
     */
    @NonNull
    public final CodeFieldsBinding toolbarInclude;

    @NonNull
    public final CustomTextView labelText;

    @NonNull
    public final CustomButtonView actionButton;

    @NonNull
    public final ViewToolbarWithTitleBinding toolbarWithTitle;

    @NonNull
    public final CustomTextView valueText;

    @NonNull
    public final CustomTextView unitText;

    @NonNull
    public final CustomTextView noteText;

    private SummaryBinding(@NonNull LinearLayout rootView, @NonNull CodeFieldsBinding toolbarInclude,
            @NonNull CustomTextView labelText, @NonNull CustomButtonView actionButton,
            @NonNull ViewToolbarWithTitleBinding toolbarWithTitle, @NonNull CustomTextView valueText,
            @NonNull CustomTextView unitText, @NonNull CustomTextView noteText) {
        this.rootView = rootView;
        this.toolbarInclude = toolbarInclude;
        this.labelText = labelText;
        this.actionButton = actionButton;
        this.toolbarWithTitle = toolbarWithTitle;
        this.valueText = valueText;
        this.unitText = unitText;
        this.noteText = noteText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SummaryBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, nothing is attached and the root's layout parameters from the resource
        // are not applied, since the inflater has no parent to build them for.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SummaryBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached so that root refers to the new view; addView then attaches it when
        // requested, and a true flag with a null parent throws.
        View root = inflater.inflate(2131558429, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SummaryBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.toolbar_include;
            // Looked up as a plain View because an include's root type is not fixed here; the
            // nested binding's bind receives it and builds the typed wrapper.
            View toolbarInclude = ViewBindings.findChildViewById(rootView, id);
            if (toolbarInclude == null) {
                break missingId;
            }
            // This runs before the remaining lookups, so anything thrown by the nested bind
            // surfaces ahead of a later missing view in this layout.
            CodeFieldsBinding binding_toolbarInclude = CodeFieldsBinding.bind(toolbarInclude);

            id = R.id.label_text;
            CustomTextView labelText = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            id = R.id.action_button;
            CustomButtonView actionButton = (CustomButtonView) ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = R.id.toolbar_with_title;
            View toolbarWithTitle = ViewBindings.findChildViewById(rootView, id);
            if (toolbarWithTitle == null) {
                break missingId;
            }
            ViewToolbarWithTitleBinding binding_toolbarWithTitle = ViewToolbarWithTitleBinding.bind(toolbarWithTitle);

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

            id = R.id.note_text;
            CustomTextView noteText = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
            if (noteText == null) {
                break missingId;
            }

            // Both nested bindings are passed in place of their raw views; the root cast expects a
            // LinearLayout and throws ClassCastException otherwise.
            return new SummaryBinding((LinearLayout) rootView, binding_toolbarInclude, labelText, actionButton,
                    binding_toolbarWithTitle, valueText, unitText, noteText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
