/*
 * Wraps a root view that is itself the ClearableSearchEditText, exposing the same object as root
 * and as searchField. bind does no child lookup.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import com.fenvevik.reveal.views.ClearableSearchEditText;

public final class SearchBinding implements ViewBinding {
    @NonNull
    private final ClearableSearchEditText rootView;

    @NonNull
    public final ClearableSearchEditText searchField;

    private SearchBinding(@NonNull ClearableSearchEditText rootView,
            @NonNull ClearableSearchEditText searchField) {
        this.rootView = rootView;
        this.searchField = searchField;
    }

    @Override
    @NonNull
    public ClearableSearchEditText getRoot() {
        return rootView;
    }

    @NonNull
    public static SearchBinding bind(@NonNull View rootView) {
        // A null root fails here with a message naming the parameter. A root of another type fails
        // at the cast below with ClassCastException.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new SearchBinding((ClearableSearchEditText) rootView, 
                (ClearableSearchEditText) rootView);
    }
}
