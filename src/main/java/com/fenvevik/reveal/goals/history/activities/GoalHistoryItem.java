/*
 * View model for one goal history card, holding the readings, date label and goal it was built
 * with. The total is summed once in the constructor, truncating each reading to int. Most getters
 * derive their text, color, icon or visibility by comparing that total against the goal.
 * setWeeklyGoal supplies the item whose profile picks weekly or daily wording, and setSeekProgress
 * feeds the header label's visibility.
 */
package com.fenvevik.reveal.goals.history.activities;

import app.content.SummaryFrequency;

import app.model.BaseItem;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.entities.GlucoseEntry;
import com.fenvevik.reveal.services.GoalRepository;

import java.text.NumberFormat;
import java.util.List;

import viewmodel.BaseViewModel;

public class GoalHistoryItem extends BaseViewModel {

  private final Context context;
  private final GoalRepository goalService;
  private final List<GlucoseEntry> entries;
  private final String label;
  private final int goal;
  private SummaryFrequency period = SummaryFrequency.DAILY;
  private BaseItem weeklyGoal;
  private int total;
  private int seekProgress;

  public GoalHistoryItem(Context context,
      GoalRepository goalService, List<GlucoseEntry> entries, String label, int goal, SummaryFrequency period) {
    this.context = context;
    this.goalService = goalService;
    this.entries = entries;
    this.label = label;
    this.goal = goal;
    for (GlucoseEntry entry : entries) {
      this.total += (int) entry.getGlucose();
    }
    this.period = period;
  }

  /**
   * True only when getProgressFraction returns 1. That depends on how many goal types are active,
   * not on the total.
   */
  public boolean isComplete() {
    return getProgressFraction() == 1f;
  }

  public void setWeeklyGoal(BaseItem weeklyGoal) {
    this.weeklyGoal = weeklyGoal;
  }

  public void setSeekProgress(int seekProgress) {
    this.seekProgress = seekProgress;
  }

  public String getGoalSummary() {
    // Weekly items show the raw total in the carb format; everything else uses a locale-formatted
    // number.
    if (weeklyGoal != null && weeklyGoal.getProfile().equals(SummaryFrequency.WEEKLY)) {
      return String
          .format(context.getString(R.string.format_carb), total);
    } else {
      return String.format(context.getString(R.string.format_glcard_goal_summary),
          NumberFormat.getNumberInstance().format(total));
    }
  }

  public int getProgressColor() {
    // Reaching the goal exactly already counts as complete for the color.
    int id =
        total >= goal ? R.color.glcard_goal_progress_complete_three : R.color.glcard_goal_progress_incomplete;
    return ContextCompat.getColor(context, id);
  }

  public String getLabel() {
    return label;
  }

  public String getGoalText() {
    return String.format(context.getString(R.string.format_carb), String.valueOf(goal));
  }

  public float getProgressFraction() {
    // More than one active goal type gives a full bar; otherwise the bar is a quarter full.
    if (goalService.getActiveGoalTypes().size() > 1) {
      return 1.0f;
    } else {
      return 0.25f;
    }
  }

  public float getMinFraction() {
    return 0.25f;
  }

  public int getWeeklyVisibility() {
    return period.equals(SummaryFrequency.WEEKLY) ? View.VISIBLE : View.GONE;
  }

  public int getGoalVisibility() {
    // There is no null check here, so weeklyGoal has to be set before this is read.
    return weeklyGoal.isDeleted() ? View.VISIBLE : View.GONE;
  }

  public int getSeekVisibility() {
    // The header value label appears once the dragged progress reaches the goal.
    return seekProgress >= goal ? View.VISIBLE : View.GONE;
  }

  public String getProgressText() {
    NumberFormat formatter = NumberFormat.getNumberInstance();
    String withValue = formatter.format(total);
    String goalValue = formatter.format(goal);

    if (weeklyGoal != null && weeklyGoal.getProfile().equals(SummaryFrequency.WEEKLY)) {
      // Green wording needs the total strictly above the goal; a total equal to the goal gets the
      // white wording.
      int id = total > goal ? R.string.activity_goal_history_progress_title_weekly_green
          : R.string.activity_goal_history_progress_title_weekly_white;
      return String.format(context.getString(id), withValue, goalValue);
    } else {
      int id = total > goal ? R.string.activity_goal_history_progress_title_green
          : R.string.activity_goal_history_progress_title_white;
      return String.format(context.getString(id), withValue, goalValue);
    }
  }

  public int getGoal() {
    return goal;
  }

  public int getPercent() {
    if (goal == 0) {
      return 0;
    } else {
      // Integer percent, rounded down: a total of 45 against a goal of 60 gives 4500 / 60 = 75. A
      // zero goal returns 0 instead of dividing.
      return ((int) (total * 100.f)) / goal;
    }
  }

  public int getTotal() {
    return total;
  }

  public Drawable getIcon() {
    // The overall row gets a transparent icon. Other rows show a checkmark when the total reaches
    // the goal, or an error icon otherwise.
    if (label.equalsIgnoreCase(context.getString(R.string.overall))) {
      return new ColorDrawable(Color.TRANSPARENT);
    } else {
      int id = total >= goal ? R.drawable.ic_checkmark : R.drawable.ic_error_outline_black_24px;
      return ContextCompat.getDrawable(context, id);
    }
  }
}
