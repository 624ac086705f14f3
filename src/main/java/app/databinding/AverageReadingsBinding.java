/*
 * Wraps an inflated layout whose root is a LinearLayout and gives typed, non-null handles to a
 * chart view, an info bar and three text views inside it. Callers either inflate through one of
 * the inflate overloads or pass an existing view to bind, and both paths end in bind. bind looks
 * up every child by ID and throws if any is absent. The object keeps only final view references
 * and no other state.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvevik.reveal.views.AveragesChartView;
import com.fenvevik.reveal.views.AveragesInfoBarView;
import com.fenvevik.reveal.views.CustomTextView;

public final class AverageReadingsBinding implements ViewBinding {
    @NonNull
    public final CustomTextView averageText1;
    @NonNull
    public final CustomTextView averageText2;
    @NonNull
    public final CustomTextView averageText3;
    @NonNull
    public final AveragesChartView chartView;
    @NonNull
    public final AveragesInfoBarView infoBarView;
    @NonNull
    private final LinearLayout rootView;

    /**
     * Only bind calls this, after every lookup has returned non-null. The argument order (chart,
     * info bar, then the three texts) differs from the field declaration order and must match the
     * call in bind.
     */
    private AverageReadingsBinding(@NonNull LinearLayout linearLayout,
            @NonNull AveragesChartView averagesChartView,
            @NonNull AveragesInfoBarView averagesInfoBarView,
            @NonNull CustomTextView customTextView,
            @NonNull CustomTextView customTextView2,
            @NonNull CustomTextView customTextView3) {
        this.rootView = linearLayout;
        this.chartView = averagesChartView;
        this.infoBarView = averagesInfoBarView;
        this.averageText1 = customTextView;
        this.averageText2 = customTextView2;
        this.averageText3 = customTextView3;
    }

    @NonNull
    public static AverageReadingsBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With a null parent, the root gets no layout params from a parent and is never attached.
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    @NonNull
    public static AverageReadingsBinding inflate(@NonNull LayoutInflater layoutInflater,
            ViewGroup viewGroup, boolean z) {
        // attachToRoot is always false, so inflate returns the layout's own root rather than the
        // parent. A given parent only supplies layout params, and attaching is done by hand below.
        View inflate = layoutInflater.inflate(2131558560, viewGroup, false);
        // When z is true, viewGroup must be non-null or addView throws NullPointerException.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static AverageReadingsBinding bind(@NonNull View view) {
        // i is set to each ID just before that ID is looked up, so a null result leaves i naming
        // the missing view. For example, if the chart is found but the info bar is missing, i
        // holds the info bar's ID.
        int i = 2131361889;
        // findChildViewById searches the children of view and their descendants, not view itself,
        // so the root can never satisfy a lookup.
        AveragesChartView averagesChartView = (AveragesChartView) ViewBindings.findChildViewById(view, 2131361889);
        if (averagesChartView != null) {
            i = 2131361899;
            AveragesInfoBarView averagesInfoBarView = (AveragesInfoBarView) ViewBindings.findChildViewById(view, 2131361899);
            if (averagesInfoBarView != null) {
                i = 2131362190;
                CustomTextView customTextView = (CustomTextView) ViewBindings.findChildViewById(view, 2131362190);
                if (customTextView != null) {
                    i = 2131363467;
                    CustomTextView customTextView2 = (CustomTextView) ViewBindings.findChildViewById(view, 2131363467);
                    if (customTextView2 != null) {
                        i = 2131363472;
                        CustomTextView customTextView3 = (CustomTextView) ViewBindings.findChildViewById(view, 2131363472);
                        if (customTextView3 != null) {
                            // The bound view itself must be a LinearLayout, or this cast throws
                            // ClassCastException.
                            return new AverageReadingsBinding((LinearLayout) view, averagesChartView, averagesInfoBarView, customTextView, customTextView2, customTextView3);
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the ID left in i into
        // a readable name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
