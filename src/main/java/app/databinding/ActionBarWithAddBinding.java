/*
 * Wraps a layout with a RelativeLayout root and exposes its A1cActionBar and AddA1cView as final
 * typed fields. Both inflate overloads end in bind, which can also be called on a view the caller
 * already holds. bind finds each child once and throws rather than return a partial binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.views.A1cActionBar;
import com.fenvevik.reveal.views.AddA1cView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActionBarWithAddBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final A1cActionBar actionBar;

    @NonNull
    public final AddA1cView addView;

    private ActionBarWithAddBinding(@NonNull RelativeLayout rootView, @NonNull A1cActionBar actionBar,
                                    @NonNull AddA1cView addView) {
        this.rootView = rootView;
        this.actionBar = actionBar;
        this.addView = addView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActionBarWithAddBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActionBarWithAddBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attaching is left to addView so the method returns the inflated view rather than the
        // parent, which the inflater would return if asked to attach; a true flag with a null
        // parent throws.
        View root = inflater.inflate(2131558533, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActionBarWithAddBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so breaking out carries the first missing child's id to
        // the exception; for example, add_view is named when the action bar exists but the add
        // view does not.
        missingId: {
            id = R.id.action_bar;
            A1cActionBar actionBar = (A1cActionBar) ViewBindings.findChildViewById(rootView, id);
            if (actionBar == null) {
                break missingId;
            }

            id = R.id.add_view;
            AddA1cView addView = (AddA1cView) ViewBindings.findChildViewById(rootView, id);
            if (addView == null) {
                break missingId;
            }

            return new ActionBarWithAddBinding((RelativeLayout) rootView, actionBar, addView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
