/*
 * View binding for a frame layout holding an image and a caption. inflate creates the view tree,
 * and bind looks up both children by id, throwing if either is absent. The result exposes the two
 * views and the root so the caller can fill them in.
 */
package app.databinding;

import com.fenvevik.reveal.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvevik.reveal.views.CustomTextView;

public final class ImageCaptionBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootLayout;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final CustomTextView captionText;

    private ImageCaptionBinding(@NonNull FrameLayout rootLayout, @NonNull ImageView imageView,
                                @NonNull CustomTextView captionText) {
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.captionText = captionText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ImageCaptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImageCaptionBinding inflate(@NonNull LayoutInflater inflater,
                                              ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so bind runs on the new root; when attachToParent is true the
        // root is added afterwards, which needs a non-null parent.
        View root = inflater.inflate(2131558761, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageCaptionBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id before searching, so after a break id names the view that was
        // not found.
        missingId: {
            id = R.id.imageView;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.captionText;
            CustomTextView captionText = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
            if (captionText == null) {
                break missingId;
            }

            // The root itself must be a FrameLayout, or this cast throws ClassCastException.
            return new ImageCaptionBinding((FrameLayout) rootView, imageView, captionText);
        }
        // The failed id is turned into its resource name so the message says which view was
        // absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
