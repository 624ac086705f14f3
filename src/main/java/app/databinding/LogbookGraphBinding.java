/*
 * Inflates R.layout.logbook_graph and resolves its graph view, graph container and two range
 * indicators by id into final fields, without data binding. bind fails fast with a
 * NullPointerException naming the first view id it cannot find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.views.LogbookGraphView;
import com.fenvevik.reveal.views.LogbookRangeIndicatorView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LogbookGraphBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;
    // views
    @NonNull
    public final LogbookGraphView graphView;
    @NonNull
    public final LogbookRangeIndicatorView highRangeIndicator;
    @NonNull
    public final LogbookRangeIndicatorView lowRangeIndicator;
    @NonNull
    public final LinearLayout graphContainer;

    /**
     * Parameter order differs from field order: callers pass the container before the two
     * indicators.
     */
    private LogbookGraphBinding(@NonNull LinearLayout rootView
            , @NonNull LogbookGraphView graphView
            , @NonNull LinearLayout graphContainer
            , @NonNull LogbookRangeIndicatorView lowRangeIndicator
            , @NonNull LogbookRangeIndicatorView highRangeIndicator
    ) {
        this.rootView = rootView;
        this.graphView = graphView;
        this.graphContainer = graphContainer;
        this.lowRangeIndicator = lowRangeIndicator;
        this.highRangeIndicator = highRangeIndicator;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without attaching, so the parent only supplies layout params, then adds the view
     * itself when asked. attachToParent true with a null parent throws NullPointerException.
     */
    @NonNull
    public static LogbookGraphBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.logbook_graph, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LogbookGraphBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup records its id first, so a break leaves id naming the missing view. Views
        // are checked in the order graphView, graphContainer, lowRangeIndicator,
        // highRangeIndicator.
        missingId: {
        id = R.id.graphView;
        LogbookGraphView graphView = (LogbookGraphView) ViewBindings.findChildViewById(rootView, R.id.graphView);
        if (graphView == null) {
            break missingId;
        }

        id = R.id.graphContainer;
        LinearLayout graphContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.graphContainer);
        if (graphContainer == null) {
            break missingId;
        }

        id = R.id.lowRangeIndicator;
        LogbookRangeIndicatorView lowRangeIndicator = (LogbookRangeIndicatorView) ViewBindings.findChildViewById(rootView, R.id.lowRangeIndicator);
        if (lowRangeIndicator == null) {
            break missingId;
        }

        id = R.id.highRangeIndicator;
        LogbookRangeIndicatorView highRangeIndicator = (LogbookRangeIndicatorView) ViewBindings.findChildViewById(rootView, R.id.highRangeIndicator);
        if (highRangeIndicator == null) {
            break missingId;
        }

        // The root must itself be a LinearLayout, or the cast throws ClassCastException.
        return new LogbookGraphBinding((LinearLayout) rootView, graphView, graphContainer,
                lowRangeIndicator, highRangeIndicator);
        }
        // Reached only through a break. The id is turned into its full resource name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
