/*
 * Gives typed references to the action button, logo view and title text of a layout whose root is
 * a LinearLayout. inflate builds the view tree and delegates to bind, which looks up each child in
 * turn and either returns the binding or throws an exception naming the first view it could not
 * find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvevik.reveal.views.CustomButtonView;
import com.fenvevik.reveal.views.CustomTextView;
import com.fenvevik.reveal.views.LogoView;

public final class LogoButtonBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CustomButtonView actionButton;

    @NonNull
    public final LogoView logoView;

    @NonNull
    public final CustomTextView titleText;

    private LogoButtonBinding(@NonNull LinearLayout rootView, @NonNull CustomButtonView actionButton,
            @NonNull LogoView logoView, @NonNull CustomTextView titleText) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.logoView = logoView;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LogoButtonBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the root gets no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LogoButtonBinding inflate(@NonNull LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflated with attachment off even when attaching, because inflating with true would
        // return the parent instead of the new root. The root is added by hand below. A true flag
        // with a null parent fails at addView.
        View root = inflater.inflate(2131558491, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LogoButtonBinding bind(@NonNull View rootView) {
        // A missing required child breaks out with its id so the error can name it.
        int id;
        missingId: {
            id = 2131362003;
            CustomButtonView actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = 2131362518;
            LogoView logoView = ViewBindings.findChildViewById(rootView, id);
            if (logoView == null) {
                break missingId;
            }

            id = 2131363232;
            CustomTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The cast requires the root to be a LinearLayout; any other root type throws
            // ClassCastException here.
            return new LogoButtonBinding((LinearLayout) rootView, actionButton, logoView, titleText
            );
        }
        // id still holds the lookup that just failed, and getResourceName turns it into a readable
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
