/*
 * Wraps a layout whose root is a FrameLayout, exposing an icon, an inner LinearLayout and three
 * text views as typed fields. Instances come from the three-argument inflate or from passing an
 * existing view to bind. bind resolves each child by ID in a fixed order and throws, naming the
 * first one it cannot find. No parent-less inflate overload is offered, so callers always state a
 * parent and an attach choice.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvevik.reveal.views.CustomTextView;

public final class IconRowBinding implements ViewBinding {
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final ImageView iconView;
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final CustomTextView titleView;
    @NonNull
    public final CustomTextView unitView;
    @NonNull
    public final CustomTextView valueView;

    /**
     * bind has already checked every argument for null. The three text views go to title, value
     * and unit in that order, matching the lookup order in bind.
     */
    private IconRowBinding(@NonNull FrameLayout frameLayout,
            @NonNull ImageView imageView,
            @NonNull LinearLayout linearLayout,
            @NonNull CustomTextView customTextView,
            @NonNull CustomTextView customTextView2,
            @NonNull CustomTextView customTextView3) {
        this.rootView = frameLayout;
        this.iconView = imageView;
        this.contentLayout = linearLayout;
        this.titleView = customTextView;
        this.valueView = customTextView2;
        this.unitView = customTextView3;
    }

    @NonNull
    public static IconRowBinding inflate(@NonNull LayoutInflater layoutInflater,
            ViewGroup viewGroup, boolean z) {
        // attachToRoot is always false, so the return value is this row's FrameLayout rather than
        // the parent; a given parent only supplies layout params.
        View inflate = layoutInflater.inflate(2131558781, viewGroup, false);
        // When z is true, viewGroup must be non-null. When z is false, the row comes back
        // unattached even if a parent is given.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static IconRowBinding bind(@NonNull View view) {
        // i tracks the ID about to be looked up. For example, if icon and content layout are found
        // but the first text view is missing, i holds the third ID and the message names that
        // view.
        int i = 2131362573;
        // Lookups search the children of view and below, so the root FrameLayout itself is never
        // matched.
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, 2131362573);
        if (imageView != null) {
            i = 2131362711;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, 2131362711);
            if (linearLayout != null) {
                i = 2131363420;
                CustomTextView customTextView = (CustomTextView) ViewBindings.findChildViewById(view, 2131363420);
                if (customTextView != null) {
                    i = 2131363421;
                    CustomTextView customTextView2 = (CustomTextView) ViewBindings.findChildViewById(view, 2131363421);
                    if (customTextView2 != null) {
                        i = 2131363422;
                        CustomTextView customTextView3 = (CustomTextView) ViewBindings.findChildViewById(view, 2131363422);
                        if (customTextView3 != null) {
                            // The bound view must be a FrameLayout, or this cast throws
                            // ClassCastException.
                            return new IconRowBinding((FrameLayout) view, imageView, linearLayout, customTextView, customTextView2, customTextView3);
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup; getResourceName turns the ID left in i into the name
        // shown in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
