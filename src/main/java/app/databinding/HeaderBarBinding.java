/*
 * Wraps a header_bar view that has already been inflated, since this class offers bind but no
 * inflate. bind finds the required title under the given root and pairs it with that root. A
 * missing title throws NullPointerException naming its resource.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.views.CustomTextView;

/**
 * Binding of the header_bar layout: the title shown above a web page.
 */
public final class HeaderBarBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CustomTextView title;

    private HeaderBarBinding(@NonNull LinearLayout rootView, @NonNull CustomTextView title) {
        this.rootView = rootView;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HeaderBarBinding bind(@NonNull View rootView) {
        int id = R.id.title;
        CustomTextView title = ViewBindings.findChildViewById(rootView, id);
        if (title == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // Throws ClassCastException if the root view is not a LinearLayout.
        return new HeaderBarBinding((LinearLayout) rootView, title);
    }
}
