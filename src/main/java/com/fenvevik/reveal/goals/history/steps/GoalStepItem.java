/*
 * Builds display values for one step-goal card from a list of glucose entries. The constructor
 * stores its inputs and calls recalculate, which sums the step entries into stepCount and loads
 * the hint. Every getter then derives text, colour, icon, percent or visibility from stepCount,
 * goal and currentValue. The BG and activity completion checks depend only on the repository's
 * active goal types, not on the entries. currentValue is set from outside and drives only the
 * badge.
 */
package com.fenvevik.reveal.goals.history.steps;

import app.content.ConnectedAppType;
import app.content.FieldType;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.entities.GlucoseEntry;
import com.fenvevik.reveal.services.GoalRepository;

import viewmodel.BaseViewModel;

import java.text.NumberFormat;
import java.util.List;

public class GoalStepItem extends BaseViewModel {
    private final String label;
    private final Context context;
    private final GoalRepository userSession;
    /**
     * The list is read again on each recalculate call, so changes made to it later show up only
     * after another recalculate.
     */
    private final List<GlucoseEntry> entries;
    private final int goal;
    private int stepCount;

    /**
     * Last value reported by the goal seek bar. It stays 0 until setCurrentValue is called, so the
     * badge is hidden until then unless goal is 0 or less.
     */
    private int currentValue;

    String hint = "";
    public GoalStepItem(Context context, GoalRepository userSession, List<GlucoseEntry> entries, String label, int goal) {
        this.context = context;
        this.userSession = userSession;
        this.entries = entries;
        this.label = label;
        this.goal = goal;

        this.recalculate();
    }

    /**
     * True only when getBgFraction returns exactly 1, that is, when BG_TESTS is an active goal
     * type.
     */
    public boolean isBgComplete() {
        return getBgFraction() == 1f ? true : false;
    }

    public boolean isActivityComplete() {
        return getActivityFraction() == 1f? true : false;
    }

    public void setCurrentValue(int value) {
        this.currentValue = value;
    }

    /**
     * The total is reset before summing, so calling this again does not double-count. Only entries
     * with type 10 whose deviceSource equals the Fitbit type name are counted, and their
     * getGlucose value is added as steps.
     */
    public void recalculate() {
        int steps = 0;
        for (GlucoseEntry entry : entries) {
            if (entry.type == 10 && entry.deviceSource.equals(ConnectedAppType.Fitbit.getTypeName())) {
                steps += entry.getGlucose();
            }
        }

        this.stepCount = steps;
        hint = context.getString(R.string.connected_apps_hint);
    }

    /**
     * Returns either 1 or 0.25, never anything in between.
     */
    public float getBgFraction() {
        return this.userSession.getActiveGoalTypes().contains(FieldType.BG_TESTS)? 1f : 0.25f;
    }

    /**
     * Either ACTIVITY or CARBS being active counts as complete.
     */
    public float getActivityFraction() {
        return (this.userSession.getActiveGoalTypes().contains(FieldType.ACTIVITY) || this.userSession.getActiveGoalTypes().contains(FieldType.CARBS)) ? 1f : 0.25f;
    }

    /**
     * Compares the seek bar's value, not stepCount, so the badge appears once the animation
     * reaches the goal.
     */
    public int getBadgeVisibility() {
        return currentValue >= this.goal ? View.VISIBLE : View.GONE;
    }

    /**
     * Below the goal the format takes the step count and the goal; at or above it, only the goal.
     * For example, 4200 steps of 10000 formats step_goal_bottom_text with (4200, 10000).
     */
    public String getSummaryText() {
        String text;
        if (this.stepCount < goal) {
            text = this.context.getString(R.string.step_goal_bottom_text);
            text = String.format(text, stepCount, goal);
        } else {
            text = this.context.getString(R.string.step_goal_complete);
            text = String.format(text, goal);
        }

        return text;
    }

    public int getGoal() {
        return goal;
    }

    /**
     * The float product is cast to int before integer division by goal: 4500 steps with a goal of
     * 10000 gives 450000 / 10000 = 45. Results go over 100 above the goal, and a goal of 0 throws
     * ArithmeticException.
     */
    public int getPercent() {
        return (int) (this.stepCount * 100.f) / this.goal;
    }

    public int getStepCount() {
        return this.stepCount;
    }

    /**
     * Formats with the default locale's grouping, so 12345 becomes "12,345" under a US locale.
     */
    public String getStepsText() {
        String label = this.context.getString(R.string.history_step_goal_date_label_format);
        String stepsText = NumberFormat.getNumberInstance().format(this.stepCount);
        return String.format(label, stepsText);
    }

    /**
     * Uses the same threshold as getIcon and getSummaryText: stepCount at or above goal.
     */
    public int getTextColor() {
        int colorId = stepCount >= goal ? R.color.goldenrod_yellow : R.color.very_light_pink_two;
        return ContextCompat.getColor(this.context, colorId);
    }

    public String getGoalText() {
        return String.valueOf(this.goal);
    }

    public String getLabel() {
        return this.label;
    }

    public Drawable getIcon() {
        int resource = this.stepCount >= goal? R.drawable.ic_step_goal : R.drawable.ic_step_no_goal;
        return ContextCompat.getDrawable(this.context, resource);
    }

    public String getHint() {
        return this.hint;
    }
}
