package rangeadapters;

import androidx.databinding.BindingAdapter;

import com.fenvevik.reveal.views.GoalSeekBar;

/**
 * Binding adapter of the goal bars: a goal and the value reached so far.
 */
public final class RangeBindingAdapter {

    private RangeBindingAdapter() {
    }

    @BindingAdapter({"goal", "value"})
    public static void setRange(GoalSeekBar view, int goal, int value) {
        view.setRange(goal, value);
    }

    @BindingAdapter({"goal", "value", "defaultAnimation"})
    public static void bindRange(GoalSeekBar view, int goal, int value, boolean defaultAnimation) {
        view.setDefaultAnimation(defaultAnimation);
        view.setRange(goal, value);
    }
}
