/*
 * Holds one category's goal, total and progress for a summary view and turns them into formatted
 * text and visibility values. setCategory replaces the category, goal and total and resets
 * progress to 0, while setProgress changes progress alone; both call notifyChange. The displayed
 * progress never drops below the goal, and the displayed total never rises above it. Exactly one
 * of the three goal visibilities is VISIBLE at any time.
 */
package app.progress;

import app.content.FieldType;

import android.content.Context;
import android.view.View;

import com.fenvevik.reveal.R;

import java.text.NumberFormat;

import viewmodel.BaseViewModel;

public class SummaryViewModel extends BaseViewModel {
    private Context context;
    private FieldType category;
    private int goal, total, progress;

    public SummaryViewModel(Context context) {
        this.context = context;

        category = FieldType.BG_TESTS;
        goal = 0;
        total = 0;
    }

    private String formatValue(int value) {
        // STEPS values use the default locale's number format, for example 12345 as "12,345" in an
        // English locale; every other category goes through the blood_glucose_value string with
        // the number as its argument.
        return category == FieldType.STEPS
                ? NumberFormat.getNumberInstance().format(value)
                : String.format(context.getString(R.string.blood_glucose_value), value);
    }

    public void setCategory(FieldType category, int goal, int total) {
        this.category = category;
        this.goal = goal;
        this.total = total;
        progress = 0;
        notifyChange();
    }

    public void setProgress(int value) {
        progress = value;
        notifyChange();
    }

    public String getProgressText() {
        return formatValue(getDisplayedProgress());
    }

    public String getTotalText() {
        return formatValue(getDisplayedTotal());
    }

    public int getUnderGoalVisibility() {
        return progress < goal ? View.VISIBLE : View.GONE;
    }

    public int getOverGoalVisibility() {
        return progress > goal ? View.VISIBLE : View.GONE;
    }

    public int getGoalReachedVisibility() {
        return progress == goal ? View.VISIBLE : View.GONE;
    }

    public int getCategoryLabelResId() {
        return category.getLabelResId();
    }

    public int getDisplayedProgress() {
        // For example, with goal 10, progress 4 shows as 10 and progress 12 shows as 12.
        return progress <= goal ? goal : progress;
    }

    public int getDisplayedTotal() {
        // For example, with goal 10, total 15 shows as 10 and total 6 shows as 6.
        return total > goal ? goal : total;
    }
}
