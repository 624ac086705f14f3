/*
 * Inflates R.layout.toolbar_recycler and binds its included toolbar and its recycler view by id,
 * without data binding. The toolbar include is wrapped in its own ToolbarBinding, and a missing
 * view makes bind throw a NullPointerException naming it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvevik.reveal.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ToolbarRecyclerBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;
    // views
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final ToolbarBinding toolbarInclude;

    private ToolbarRecyclerBinding(@NonNull LinearLayout rootView
            , @NonNull ToolbarBinding toolbarInclude
            , @NonNull RecyclerView recyclerView
    ) {
        this.rootView = rootView;
        this.toolbarInclude = toolbarInclude;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ToolbarRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToolbarRecyclerBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates unattached and then attaches by hand, so bind always receives the layout's own
        // root. A null parent with attachToParent true throws.
        View root = inflater.inflate(R.layout.toolbar_recycler, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ToolbarRecyclerBinding bind(@NonNull View rootView) {
        int id;
        // Each id is stored before its lookup, so when a lookup fails, the break leaves the
        // missing view's id for the error message below.
        missingId: {
        id = R.id.toolbarInclude;
        View toolbarInclude = ViewBindings.findChildViewById(rootView, R.id.toolbarInclude);
        ToolbarBinding binding_toolbarInclude;
        if (toolbarInclude != null) {
            // The included root is passed to ToolbarBinding.bind, which builds the nested binding
            // held in toolbarInclude.
            binding_toolbarInclude = ToolbarBinding.bind(toolbarInclude);
        }
        else {
            break missingId;
        }

        id = R.id.recyclerView;
        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.recyclerView);
        if (recyclerView == null) {
            break missingId;
        }

        return new ToolbarRecyclerBinding((LinearLayout) rootView, binding_toolbarInclude, recyclerView
        );
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
