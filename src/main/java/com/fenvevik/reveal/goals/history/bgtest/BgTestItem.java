/*
 * View model bound to one blood-glucose history card. It holds a day's tests, a title and the
 * daily target, and its getters turn these into count text, color, icon, progress text and
 * percentage, all by comparing tests.size() with target. The progress bounds depend only on how
 * many goal types the repository reports as active.
 */
package com.fenvevik.reveal.goals.history.bgtest;

import app.content.FieldType;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.entities.GlucoseEntry;
import com.fenvevik.reveal.services.GoalRepository;

import java.util.List;

import viewmodel.BaseViewModel;

public class BgTestItem extends BaseViewModel {

    private final Context context;
    private final GoalRepository goalService;
    private final List<GlucoseEntry> tests;
    private final String label;
    private final int target;

    public BgTestItem(Context context, GoalRepository service, List<GlucoseEntry> entries, String label, int target) {
        super();
        this.context = context;
        this.goalService = service;
        this.tests = entries;
        this.label = label;
        this.target = target;
    }

    public float getMinProgress() {
        return 0.25f;
    }

    public float getMaxProgress() {
        // Returns 1.0 when more than one goal type is active, otherwise 0.25. isComplete below is
        // true exactly in the first case.
        return goalService.getActiveGoalTypes().size() > 1 ? 1.0f : 0.25f;
    }

    public int getSpanCount() {
        return 8;
    }

    public String getLabel() {
        return label;
    }

    public String getCountText() {
        return context.getResources().getString(R.string.times_a_day_goal_title, String.valueOf(tests.size()));
    }

    public int getProgressColor() {
        // Reaching or passing the target, for example 4 tests against target 4, gives green; fewer
        // gives orange. The progress text and icon use the same test.
        int colorResId = tests.size() >= target
            ? R.color.goals_progress_complete_bg_green : R.color.goals_progress_incomplete_bg_orange;
        return ContextCompat.getColor(context, colorResId);
    }

    public String getProgressText() {
        if (tests.size() >= target) {
            return String.format(context.getString(R.string.goal_completed_text), String.valueOf(target));
        }
        return String.format(context.getString(R.string.completed_of_goal_text), String.valueOf(tests.size()), String.valueOf(target));
    }

    public int getCategoryId() {
        return FieldType.BG_TESTS.getValue();
    }

    public int getPercentage() {
        // The cast applies before the division, so integer division truncates: 3 tests with target
        // 4 give 300 / 4 = 75, and 5 tests of 4 give 125.
        return (int) (tests.size() * 100.0f) / target;
    }

    public Drawable getProgressIcon() {
        int drawableResId = tests.size() >= target
            ? R.drawable.ic_check_smaller : R.drawable.ic_clock_smaller;
        return ContextCompat.getDrawable(context, drawableResId);
    }

    public boolean isComplete() {
        return getMaxProgress() == 1.0f;
    }
}
