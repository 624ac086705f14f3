/*
 * Gives typed access to a LinearLayout-rooted layout with a RecyclerView and title, subtitle and
 * footer text views. Both inflate overloads end in bind, which resolves the four children in a
 * fixed order and returns a binding only when all are present. Otherwise it throws with the first
 * missing view's resource name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvevik.reveal.views.CustomTextView;

public final class RecyclerListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final CustomTextView titleText;

    @NonNull
    public final CustomTextView subtitleText;

    @NonNull
    public final CustomTextView footerText;

    private RecyclerListBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView,
            @NonNull CustomTextView titleText, @NonNull CustomTextView subtitleText,
            @NonNull CustomTextView footerText) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerListBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form: no parent, so the root is not attached and gets no container layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerListBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Attachment is never passed to inflate itself, so the returned view is always the
        // layout's own root, which bind expects. When attachToParent is true, parent must be
        // non-null for addView.
        View root = inflater.inflate(2131558571, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerListBinding bind(@NonNull View rootView) {
        // A missing required child breaks out with its id so the error can name it.
        int id;
        // Lookups run in this order: recycler view, title, subtitle, footer. If several children
        // are absent, the error names the earliest one in that sequence.
        missingId: {
            id = 2131363049;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = 2131363584;
            CustomTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = 2131363586;
            CustomTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = 2131363780;
            CustomTextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            // Reached only after all four lookups succeed. The cast throws ClassCastException if
            // the root is not a LinearLayout.
            return new RecyclerListBinding((LinearLayout) rootView, recyclerView, titleText,
                    subtitleText, footerText);
        }
        // Because each step overwrites id before its lookup, id here is exactly the one that
        // failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
