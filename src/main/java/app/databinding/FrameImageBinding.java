/*
 * Binds the frame_image layout to one ImageView found inside it by id. The root FrameLayout is
 * exposed both as the binding root and as container. inflate builds the tree and defers to bind,
 * which throws a NullPointerException naming the id when the image is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenvevik.reveal.R;

public final class FrameImageBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final ImageView image;

    private FrameImageBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
            @NonNull ImageView image) {
        this.rootView = rootView;
        this.container = container;
        this.image = image;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FrameImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FrameImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.frame_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FrameImageBinding bind(@NonNull View rootView) {
        // The container is the root itself rather than a looked-up child, so container and
        // getRoot() return the same object. The cast fails with ClassCastException if the root is
        // not a FrameLayout.
        FrameLayout container = (FrameLayout) rootView;

        int id = R.id.front_photo_image;
        ImageView image = ViewBindings.findChildViewById(rootView, id);
        if (image == null) {
            // getResourceName turns the numeric id into its full resource name, so the message
            // identifies which layout entry is absent.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        return new FrameImageBinding((FrameLayout) rootView, container, image);
    }
}
