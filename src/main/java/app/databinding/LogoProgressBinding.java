/*
 * Holds the two required children of a LinearLayout root, a CircleProgressView and a LogoView, as
 * typed fields. bind checks that both exist by ID and throws, naming the first missing one, and
 * the inflate overloads create the tree from a layout resource and pass it to bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenvevik.reveal.views.CircleProgressView;
import com.fenvevik.reveal.views.LogoView;

public final class LogoProgressBinding implements ViewBinding {
    @NonNull
    public final CircleProgressView circleProgress;
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final LogoView logo;

    private LogoProgressBinding(@NonNull LinearLayout rootView, @NonNull CircleProgressView circleProgress, @NonNull LogoView logo) {
        this.rootView = rootView;
        this.circleProgress = circleProgress;
        this.logo = logo;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * The progress view is looked up before the logo, so if both are missing only the first ID is
     * reported. A root that is not a LinearLayout fails the cast with ClassCastException.
     */
    @NonNull
    public static LogoProgressBinding bind(@NonNull View view) {
        int missingId;
        CircleProgressView circleProgress = (CircleProgressView) ViewBindings.findChildViewById(view, 2131362170);
        if (circleProgress == null) {
            missingId = 2131362170;
        } else {
            LogoView logo = (LogoView) ViewBindings.findChildViewById(view, 2131362518);
            if (logo == null) {
                missingId = 2131362518;
            } else {
                return new LogoProgressBinding((LinearLayout) view, circleProgress, logo);
            }
        }

        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Shorthand for inflating with no parent and without attaching.
     */
    @NonNull
    public static LogoProgressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LogoProgressBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so that the new view, not the parent, reaches bind; parent must be
        // non-null when attachToParent is true.
        View view = layoutInflater.inflate(2131558578, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }

        return bind(view);
    }
}
