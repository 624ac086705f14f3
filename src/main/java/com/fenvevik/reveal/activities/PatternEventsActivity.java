/*
 * Shows the glucose entries behind either one reading group or a list of recurring groups, on top
 * of BaseEventLogActivity. The static factories pack the group or groups and the entries into the
 * intent. onCreate unpacks them into patterns, always as a list, with repeatMode telling the two
 * shapes apart, and logs a selection event. initViews takes the title and its color from the first
 * group's level. Each onResume rebuilds the header message: a single group's own span, or for
 * recurring groups one time-of-day range that covers all of them.
 */
package com.fenvevik.reveal.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.view.View;
import android.widget.TextView;

import app.analytics.events.AnalyticsAction;
import app.analytics.events.AnalyticsCategory;
import app.analytics.events.PatternsEvent;
import analytics.SwipeView;
import app.analytics.events.TrackableEvent;
import app.analytics.events.UiLabel;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.application.TimeConstants;
import com.fenvevik.reveal.entities.GlucoseEntry;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.joda.time.LocalTime;
import org.joda.time.Minutes;

import reading.groups.ReadingFilter;
import reading.groups.ReadingGroup;

public class PatternEventsActivity extends BaseEventLogActivity {
  /**
   * Not empty once onCreate has run: it holds the one group in single mode, or the whole passed
   * list in repeat mode. Several methods read only its first element.
   */
  private List<ReadingGroup> patterns;
  /**
   * True only when the intent carries REPEAT_PATTERN_KEY as true, and only
   * createRecurringPatternsIntent writes that key.
   */
  private boolean repeatMode;

  /**
   * Stores one ReadingGroup under PATTERN_KEY and leaves out REPEAT_PATTERN_KEY, so onCreate reads
   * the extra as a single group and not as a list.
   */
  public static Intent createSinglePatternIntent(ReadingGroup pattern, List<GlucoseEntry> entries, Context context) {
    Intent intent = new Intent(context, PatternEventsActivity.class);
    intent.putExtra("PATTERN_KEY", pattern);
    intent.putExtra("EVENTS_KEY", (Serializable) entries);
    return intent;
  }

  /**
   * Shortcut for the recurring form, with both the reflect flag and the onboarding flag false.
   */
  public static Intent createPatternsIntent(List<ReadingGroup> patterns, List<GlucoseEntry> entries, Context context) {
    return createRecurringPatternsIntent(patterns, entries, context, false, false);
  }

  /**
   * PATTERN_KEY holds the whole list here. The list and the entries must be Serializable at
   * runtime, or the casts throw ClassCastException.
   */
  public static Intent createRecurringPatternsIntent(List<ReadingGroup> patterns, List<GlucoseEntry> entries, Context context, boolean fromReflect, boolean onboarding) {
    Intent intent = new Intent(context, PatternEventsActivity.class);
    intent.putExtra("PATTERN_KEY", (Serializable) patterns);
    intent.putExtra("EVENTS_KEY", (Serializable) entries);
    intent.putExtra("REPEAT_PATTERN_KEY", true);
    intent.putExtra("IS_REFLECT_METER", fromReflect);
    intent.putExtra("onboarding_key", onboarding);
    return intent;
  }

  @Override
  public TrackableEvent currentAnalyticsEvent() {
    if (repeatMode) {
      return SwipeView.RecurringPatternScreen.instance;
    } else {
      return SwipeView.SinglePatternScreen.instance;
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // patterns is filled before super.onCreate runs. initViews and updateSummary both read
    // patterns.get(0), so the list from the intent must not be empty.
    repeatMode = getIntent().getBooleanExtra("REPEAT_PATTERN_KEY", false);
    if (repeatMode) {
      patterns = (List<ReadingGroup>) getIntent().getSerializableExtra("PATTERN_KEY");
    } else {
      patterns = new ArrayList<>();
      patterns.add((ReadingGroup) getIntent().getSerializableExtra("PATTERN_KEY"));
    }

    super.onCreate(savedInstanceState);

    /* Choose tracking label
     */
    UiLabel label;
    // Only repeat mode gets a level-specific label. A single group, or a recurring group whose
    // level is neither LOW nor HIGH, is tracked as LABEL_NO_PATTERN.
    if (patterns.get(0).getLevel() == ReadingFilter.Level.LOW && repeatMode) {
      label = UiLabel.LABEL_LOW_RECURRING_PATTERN;
    } else if (patterns.get(0).getLevel() == ReadingFilter.Level.HIGH && repeatMode) {
      label = UiLabel.LABEL_HIGH_RECURRING_PATTERN;
    } else {
      label = UiLabel.LABEL_NO_PATTERN;
    }

    analyticsTracker.trackEvent(AnalyticsCategory.CATEGORY_UI_ACTION, AnalyticsAction.ACTION_SELECT_PATTERN, label);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // The header is rebuilt on every resume, not only once in onCreate.
    updateSummary();
  }

  @Override
  protected void initViews() {
    // Any level other than HIGH, LOW included, gets the navy title color.
    boolean isHighLevel = patterns.get(0).getLevel() == ReadingFilter.Level.HIGH;

    binding.eventActionBar.setTitle(getString(getTitleResource(isHighLevel)));
    binding.eventActionBar.setTitleColor(isHighLevel ? R.color.colorBadRange : R.color.colorNavyBlue);
  }

  @Override
  protected void initListeners() {
    binding.actionButton.setVisibility(View.GONE);
  }

  @Override
  protected void finishWithResult() {
    // Only a recurring screen opened during onboarding ends with finishWithSummary. Every other
    // case takes the base result path, and the save event below is tracked after both branches.
    if (repeatMode && isOnboarding) {
      finishWithSummary();
    } else {
      super.finishWithResult();
    }

    analyticsTracker.trackEvent(PatternsEvent.SaveEditBgPatternDetailsEvent.INSTANCE);
  }

  /**
   * Picks one of four titles: recurring or single pattern, each in a high and a low version.
   */
  private int getTitleResource(boolean highLevel) {
    if (repeatMode) {
      return highLevel ? R.string.title_high_recurring_pattern : R.string.title_low_recurring_pattern;
    } else {
      return highLevel ? R.string.high_pattern : R.string.low_pattern;
    }
  }

  private void updateSummary() {
    Spannable title;
    if (repeatMode) {
      binding.layoutOne.setVisibility(View.VISIBLE);
      binding.textOne.setText(String.format(getString(R.string.num_patterns), patterns.size()));

      // Collects the start and the end of every group as times of day with the date dropped, which
      // gives two entries per group.
      List<LocalTime> limits = new ArrayList<>();
      for (ReadingGroup group : patterns) {
        limits.add(new LocalTime(group.getStartTime()));
        limits.add(new LocalTime(group.getEndTime()));
      }

      Collections.sort(limits);

      // After sorting, anchor is the earliest time and latest is the last one. By default the
      // range runs between them within one day.
      LocalTime anchor = limits.get(0);
      LocalTime latest = limits.get(limits.size() - 1);
      long earliestMillis = anchor.toDateTimeToday().getMillis();
      long latestMillis = latest.toDateTimeToday().getMillis();

      // After a gap wider than the threshold the range starts at the later time and ends at the anchor
      if (Math.abs(Minutes.minutesBetween(anchor, latest).getMinutes()) > TimeConstants.FOUR_HOURS_IN_MINUTES) {
        // The walk compares each limit with the one before it. Example: limits 01:00, 02:00, 22:00
        // and 23:00 span 22 hours, so the walk runs. anchor moves to 01:00 and then to 02:00.
        // 22:00 is 20 hours after 02:00, so the range becomes 22:00 to 02:00, wrapping past
        // midnight, and earliestMillis ends up larger than latestMillis. If no step between
        // neighbours exceeds the threshold, the default earliest-to-latest range stays.
        for (LocalTime limit : limits) {
          if (Math.abs(Minutes.minutesBetween(anchor, limit).getMinutes()) > TimeConstants.FOUR_HOURS_IN_MINUTES) {
            latestMillis = anchor.toDateTimeToday().getMillis();
            earliestMillis = limit.toDateTimeToday().getMillis();
            break;
          } else {
            anchor = limit;
          }
        }
      }

      // The high flag comes only from the first group's level.
      title = ReadingGroup.formatRangeWithCount(this, earliestMillis, latestMillis, 14, patterns.get(0).getLevel() == ReadingFilter.Level.HIGH);
    } else {
      // Single mode formats the one group's own span.
      title = ReadingGroup.groupSpan(this, patterns.get(0));
    }

    binding.eventActionBar.setMessageText(title, TextView.BufferType.SPANNABLE);
  }
}
