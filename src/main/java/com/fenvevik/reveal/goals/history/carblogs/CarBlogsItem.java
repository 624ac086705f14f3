/*
 * View model bound to one carbohydrate history card. It holds a day's entries, a title and the
 * daily target, and derives count text, color, icon, progress text and percentage by comparing the
 * entry count with target. Its progress bounds and both completion flags depend only on which goal
 * types the repository reports as active, not on the entries.
 */
package com.fenvevik.reveal.goals.history.carblogs;

import app.content.FieldType;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.entities.GlucoseEntry;
import com.fenvevik.reveal.services.GoalRepository;

import java.util.List;

import viewmodel.BaseViewModel;

public class CarBlogsItem extends BaseViewModel {

    private final Context context;
    private final GoalRepository goalService;
    private final List<GlucoseEntry> tests;
    private final String label;
    private final int target;

    public CarBlogsItem(Context context,
                        GoalRepository service,
                        List<GlucoseEntry> entries,
                        String label,
                        int target) {
        super();
        this.context = context;
        this.goalService = service;
        this.tests = entries;
        this.label = label;
        this.target = target;
    }

    public float getMinProgress() {
        // Returns 0.25 only when neither BG_TESTS nor STEPS is active; if either is active it
        // returns 1.0. isComplete is true exactly when this returns 1.0.
        return !goalService.getActiveGoalTypes().contains(FieldType.BG_TESTS)
                && !goalService.getActiveGoalTypes().contains(FieldType.STEPS) ? 0.25f : 1.0f;
    }

    public float getMaxProgress() {
        // Returns 1.0 when ACTIVITY is active, else 0.25; isActivityComplete mirrors this.
        return goalService.getActiveGoalTypes().contains(FieldType.ACTIVITY) ? 1.0f : 0.25f;
    }

    public String getCountText() {
        // Uses plain String.valueOf, without the locale grouping the adapter's date label applies.
        return String.format(context.getString(R.string.carb_tests_goal_title), String.valueOf(tests.size()));
    }

    public int getProgressColor() {
        // Reaching or passing the target gives green and fewer entries give orange. The progress
        // text and icon use the same comparison.
        int colorResId = tests.size() >= target
                ? R.color.goals_progress_complete_bg_green : R.color.goals_progress_incomplete_bg_orange;
        return ContextCompat.getColor(context, colorResId);
    }

    public String getLabel() {
        return label;
    }

    public String getProgressText() {
        if (tests.size() >= target) {
            return String.format(context.getString(R.string.goal_completed_text), String.valueOf(target));
        }
        return String.format(context.getString(R.string.completed_of_goal_text), String.valueOf(tests.size()), String.valueOf(target));
    }

    public int getPercentage() {
        // The cast applies before the division, so the result truncates: 2 entries with target 3
        // give 200 / 3 = 66.
        return (int) (tests.size() * 100.0f) / target;
    }

    public Drawable getProgressIcon() {
        int drawableResId = tests.size() >= target
                ? R.drawable.ic_check_smaller : R.drawable.ic_clock_smaller;
        return ContextCompat.getDrawable(context, drawableResId);
    }

    public boolean isComplete() {
        return getMinProgress() == 1.0f;
    }

    public boolean isActivityComplete() {
        return getMaxProgress() == 1.0f;
    }
}
