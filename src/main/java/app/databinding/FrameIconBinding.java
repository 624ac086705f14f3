/*
 * Gives typed access to a FrameLayout-rooted tree holding one ImageView and two CustomTextView
 * children. inflate builds the tree and passes its root to bind. bind looks up each child by
 * resource ID in a fixed order and stops at the first one not found, throwing a
 * NullPointerException that names that resource. It then casts the root and keeps all four
 * references in final fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvevik.reveal.views.CustomTextView;

public final class FrameIconBinding implements ViewBinding {
    @NonNull private final FrameLayout rootFrame;
    @NonNull public final ImageView iconImage;
    @NonNull public final CustomTextView captionText;
    @NonNull public final CustomTextView detailText;

    private FrameIconBinding(
            @NonNull FrameLayout rootFrame,
            @NonNull ImageView iconImage,
            @NonNull CustomTextView captionText,
            @NonNull CustomTextView detailText
    ) {
        this.rootFrame = rootFrame;
        this.iconImage = iconImage;
        this.captionText = captionText;
        this.detailText = detailText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootFrame;
    }

    @NonNull
    public static FrameIconBinding bind(@NonNull View view) {
        // id is reassigned before each lookup, so the error branch can report whichever resource
        // was just requested.
        int id;
        id = 2131362629;
        ImageView icon = ViewBindings.findChildViewById(view, id);
        if (icon == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = 2131363425;
        CustomTextView caption = ViewBindings.findChildViewById(view, id);
        if (caption == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        id = 2131363743;
        CustomTextView detail = ViewBindings.findChildViewById(view, id);
        if (detail == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        // The root is cast only after all three lookups succeed, so a missing child is reported
        // before a wrong root type would raise ClassCastException.
        return new FrameIconBinding(
                (FrameLayout) view,
                icon,
                caption,
                detail
        );
    }

    @NonNull
    public static FrameIconBinding inflate(
            @NonNull LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // Here parent only supplies layout params for the root. Passing attachToParent true with a
        // null parent makes addView throw before bind runs.
        View root = inflater.inflate(2131558505, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
