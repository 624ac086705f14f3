/*
 * Gives typed access to a list row whose root LinearLayout doubles as the container field, plus a
 * content RelativeLayout and four title text views. inflate creates the row from its layout
 * resource. bind then checks each required child in turn and throws a NullPointerException that
 * names the first id it cannot find. There is no overload without a parent, so callers always pass
 * one; it may be null only when attachToParent is false.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.views.CustomTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListRowBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final CustomTextView title1;

    @NonNull
    public final CustomTextView title2;

    @NonNull
    public final CustomTextView title3;

    @NonNull
    public final CustomTextView title4;

    private ListRowBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
                           @NonNull RelativeLayout contentLayout, @NonNull CustomTextView title1,
                           @NonNull CustomTextView title2, @NonNull CustomTextView title3,
                           @NonNull CustomTextView title4) {
        this.rootView = rootView;
        this.container = container;
        this.contentLayout = contentLayout;
        this.title1 = title1;
        this.title2 = title2;
        this.title3 = title3;
        this.title4 = title4;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListRowBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
                                         boolean attachToParent) {
        // Attaching is done by hand after inflating because an attached inflate returns the
        // parent; passing parent still lets the root take layout parameters from it.
        View root = inflater.inflate(2131558766, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListRowBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The container is the root itself, so container and rootView are always the same
            // object and it can never be reported missing.
            LinearLayout container = (LinearLayout) rootView;

            // Lookups run in field order with id updated first; for example, when title_1 and
            // title_2 exist but title_3 does not, the message names title_3 and title_4 is never
            // searched.
            id = R.id.content_layout;
            RelativeLayout contentLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.title_1;
            CustomTextView title1 = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
            if (title1 == null) {
                break missingId;
            }

            id = R.id.title_2;
            CustomTextView title2 = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
            if (title2 == null) {
                break missingId;
            }

            id = R.id.title_3;
            CustomTextView title3 = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
            if (title3 == null) {
                break missingId;
            }

            id = R.id.title_4;
            CustomTextView title4 = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
            if (title4 == null) {
                break missingId;
            }

            return new ListRowBinding((LinearLayout) rootView, container, contentLayout, title1, title2, title3,
                    title4);
        }
        // The numeric id is turned into its resource name only on this failure path.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
