/*
 * Gives typed access to a view tree whose root is a FlexboxLayout. Both inflate overloads build
 * the tree and hand its root to bind, which does no child lookups. The same FlexboxLayout is
 * stored as both getRoot() and flexContainer.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;

public final class FlexboxBinding implements ViewBinding {
    @NonNull private final FlexboxLayout rootLayout;
    @NonNull public final FlexboxLayout flexContainer;

    private FlexboxBinding(@NonNull FlexboxLayout rootLayout, @NonNull FlexboxLayout flexContainer) {
        this.rootLayout = rootLayout;
        this.flexContainer = flexContainer;
    }

    @Override
    @NonNull
    public FlexboxLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FlexboxBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FlexboxBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater take the root's layout params
        // from parent without adding it. When attachToParent is true, parent must be non-null or
        // addView throws.
        View root = inflater.inflate(2131558750, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FlexboxBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // A root that is not a FlexboxLayout fails here with ClassCastException.
        FlexboxLayout layout = (FlexboxLayout) rootView;
        return new FlexboxBinding(layout, layout);
    }
}
