/*
 * Binds the goal history list. Group 0 is the current goal with an interactive seek bar, and every
 * later group is one section of dated goal items. For a section row, the child is found by walking
 * the section map in iteration order. Its readings are gathered into a fresh GoalHistoryItem view
 * model, and daily or weekly controls are shown to match the item's profile. Weekly rows get a
 * collapsible list of per-date totals whose open state lives in the target's enabled flag, so a
 * rebound row reopens as the user left it. The seek bar's value label is kept above the thumb
 * through positionLabel.
 */
package com.fenvevik.reveal.goals.history.activities;

import app.databinding.ViewGoalHistoryActivitiesHeaderViewBinding;

import app.content.SummaryFrequency;

import app.goals.history.DateGroupedAdapter;

import app.model.BaseItem;
import app.model.EnabledActivityTarget;
import app.model.ReadingGroup;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.ViewDataBinding;

import com.fenvevik.reveal.BR;
import com.fenvevik.reveal.R;
import com.fenvevik.reveal.entities.GlucoseEntry;
import com.fenvevik.reveal.services.GoalRepository;
import com.fenvevik.reveal.services.RemoteConfigService;
import com.fenvevik.reveal.views.CustomTextView;
import com.fenvevik.reveal.views.GoalSeekBar;

import app.ui.holders.ItemViewHolder;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GoalHistoryAdapter extends DateGroupedAdapter {

  public GoalHistoryAdapter(Context context, GoalHistoryPageContract goalPageListener,
      GoalRepository goalRepository, RemoteConfigService profileService) {
    super(context, goalPageListener, goalRepository.getTimeMap(),
        goalRepository.getPeriodData(90).getActivityEntries(), goalRepository, profileService);
  }

  @Override
  protected void onBindChildViewHolder(ItemViewHolder holder, int groupPosition,
      int childPosition) {
    // These defaults stay in place when no child matches. clear only turns true once a section
    // item is found, so the visibility block below runs for section rows alone.
    String date = "";
    List<GlucoseEntry> entries = new ArrayList<>();
    int goal = 0;
    BaseItem baseGoal = null;
    SummaryFrequency summaryFrequency = SummaryFrequency.DAILY;

    TextView goalSummary = null;
    boolean clear = false;
    if (groupPosition == 0) {
      // The first group shows the current goal with its seek bar
      entries = visibleEntries;
      goal = currentCount;
      date = "";
      baseGoal = currentGoal;
      holder.itemView.findViewById(R.id.tip).setOnClickListener(this::onGoalTipClicked);
      GoalSeekBar seekBar = ((ViewGoalHistoryActivitiesHeaderViewBinding) holder.getBinding()).seekBar;
      CustomTextView valueView = ((ViewGoalHistoryActivitiesHeaderViewBinding) holder.getBinding()).valueView;

      // Each drag pushes the progress into the header's view model, then shows or hides the value
      // label by its seek visibility and moves the label over the thumb.
      seekBar.setOnSeekBarChangeListener(new GoalSeekBar.GoalSeekBarListener() {
        @Override
        public void onValueChanged(int progress) {
          ((ViewGoalHistoryActivitiesHeaderViewBinding) holder.getBinding()).getViewModel().setSeekProgress(progress);
          valueView.setVisibility(((ViewGoalHistoryActivitiesHeaderViewBinding) holder.getBinding()).getViewModel().getSeekVisibility());
          updateThumbPosition(GoalHistoryAdapter.this, seekBar, valueView);
        }

        @Override
        public void onAnimationFinished() {
          seekBar.animateToTarget();
        }
      });

      // Before layout the bar's window x is still 0, so the label is placed only once the bar sits
      // at a positive x. The listener removes itself at that point, so the placement runs once.
      seekBar.getViewTreeObserver()
          .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
              int[] windowLocation = new int[2];
              seekBar.getLocationInWindow(windowLocation);

              if (windowLocation[0] > 0) {
                seekBar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                updateThumbPosition(GoalHistoryAdapter.this, seekBar, valueView);
              }
            }
          });
    } else {
      View glcardView = (ConstraintLayout) holder.itemView.findViewById(R.id.glcard);
      goalSummary = (TextView) holder.itemView.findViewById(R.id.fix_child_element3);
      glcardView.setElevation(0f);
      int count = 0;
      // True only for the last child of the last section, which gets the closing label and a card
      // rounded at the bottom.
      if (groupPosition - 1 == sections.size() - 1 && childPosition == sections
          .get(groupPosition - 1).size() - 1) {
        ((TextView) holder.itemView.findViewById(R.id.lbl_goal_layout)).setText(R.string.goal_history_label_last);
        glcardView.setBackground(
            ContextCompat.getDrawable(context, R.drawable.bottom_rounded_card));
      } else {
        ((TextView) holder.itemView.findViewById(R.id.lbl_goal_layout)).setText(R.string.goal_history_label);
        glcardView.setBackground(
            ContextCompat.getDrawable(context, R.drawable.ic_weekly_goal_card));
      }

      // Sections are maps keyed by date, so the child at childPosition is the entry reached after
      // that many steps of the map's iteration order.
      for (Map.Entry<String, BaseItem> entry : sections.get(groupPosition - 1).entrySet()) {
        // The list is reset on each step, so only the matched item's readings survive the break.
        entries = new ArrayList<>();
        if (count == childPosition) {
          date = entry.getKey();
          if (entry.getValue() instanceof ReadingGroup) {
            entries = ((ReadingGroup) entry.getValue()).getReadings();
          } else {
            // A target keeps its readings grouped by date; they are flattened into one list for
            // the view model.
            Map<String, List<GlucoseEntry>> goals =
                ((EnabledActivityTarget) entry.getValue()).getEntriesByDate();
            for (Map.Entry<String, List<GlucoseEntry>> goalEntry : goals.entrySet()) {
              entries.addAll(goalEntry.getValue());
            }
          }
          baseGoal = entry.getValue();
          goal = entry.getValue().getIndex();
          summaryFrequency = entry.getValue().getProfile();
          clear = true;
          break;
        }
        count++;
      }
    }

    GoalHistoryItem viewModel =
        new GoalHistoryItem(context, goalRepository, entries, date, goal, summaryFrequency);
    viewModel.setWeeklyGoal(baseGoal);
    ViewDataBinding binding = holder.getBinding();
    binding.setVariable(BR.viewModel, viewModel);

    if (goalSummary != null) {
      // A goal of -1 shows as 0 in the summary.
      int finalGoal = goal == -1 ? 0 : goal;
      if (baseGoal != null && baseGoal.getProfile() == SummaryFrequency.WEEKLY) {
        goalSummary.setText(String.format(context.getString(R.string.glcard_goal_summary),
            NumberFormat.getNumberInstance().format(finalGoal)));
      } else {
        goalSummary.setText(String.format(context.getString(R.string.glcard_goal_summary_Today),
            NumberFormat.getNumberInstance().format(finalGoal)));
      }
    }
    if (clear) {
      if (baseGoal != null && baseGoal.getProfile().equals(SummaryFrequency.WEEKLY)) {

        // Delete controls are hidden only for an inactive weekly goal in the first section.
        if (groupPosition == 1 && !baseGoal.isActive()) {
          holder.itemView.findViewById(R.id.textView3).setVisibility(View.INVISIBLE);
          holder.itemView.findViewById(R.id.btn_delete).setVisibility(View.INVISIBLE);
        } else {
          holder.itemView.findViewById(R.id.textView3).setVisibility(View.VISIBLE);
          holder.itemView.findViewById(R.id.btn_delete).setVisibility(View.VISIBLE);
        }

        ImageView arrowLayout = (ImageView) holder.itemView.findViewById(R.id.arrow_card);
        LinearLayout layout = (LinearLayout) holder.itemView.findViewById(R.id.total_layout);
        // Weekly items are used as EnabledActivityTarget here, so a weekly item of any other type
        // makes this cast throw.
        EnabledActivityTarget target = (EnabledActivityTarget) baseGoal;

        // The enabled flag records whether the totals list is open, which restores that state when
        // the holder is rebound.
        if (target.isEnabled()) {
          layout.setVisibility(View.VISIBLE);
          arrowLayout.setImageResource(R.drawable.ic_arrow_down);
        } else {
          layout.setVisibility(View.GONE);
          arrowLayout.setImageResource(R.drawable.ic_arrow_right);
        }

        Map<String, List<GlucoseEntry>> goals = target.getEntriesByDate();
        // Holders are recycled, so old rows are cleared before new ones are added; without this,
        // each rebind would append another copy of the totals.
        layout.removeAllViews();
        for (Map.Entry<String, List<GlucoseEntry>> entry : goals.entrySet()) {

          View view = LayoutInflater.from(context).inflate(R.layout.total_layout, null);
          TextView line1 = view.findViewById(R.id.total);
          TextView line2 = view.findViewById(R.id.total_value);
          line1.setText(entry.getKey());
          int total = 0;
          for (GlucoseEntry e : entry.getValue()) {
            // Each reading is truncated before summing, so 2.7 and 3.6 add up to 5, not 6.
            total += (int) e.getGlucose();
          }
          String value =
              String.format(context.getString(R.string.format_carb), String.valueOf(total));
          line2.setText(context.getString(R.string.icon_carb) + " " + value);

          layout.addView(view);
        }
        // Toggling flips both the view and the target's flag, so the choice survives scrolling
        // away and back.
        arrowLayout.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {

            if (layout.getVisibility() == View.VISIBLE) {
              layout.setVisibility(View.GONE);
              arrowLayout.setImageResource(R.drawable.ic_arrow_right);
              target.setEnabled(false);
            } else {
              layout.setVisibility(View.VISIBLE);
              arrowLayout.setImageResource(R.drawable.ic_arrow_down);
              target.setEnabled(true);
            }
          }
        });

      } else if (baseGoal != null && baseGoal.getProfile().equals(SummaryFrequency.DAILY)) {
        holder.itemView.findViewById(R.id.total_layout).setVisibility(View.GONE);
        holder.itemView.findViewById(R.id.textView3).setVisibility(View.VISIBLE);
        holder.itemView.findViewById(R.id.btn_delete).setVisibility(View.VISIBLE);
      }
    }
    // Applies the new view model at once rather than on the next frame, so the recycled row does
    // not show the previous item's values.
    binding.executePendingBindings();
  }

  /**
   * Static entry point that the listeners in onBindChildViewHolder use to reach positionLabel.
   */
  static void updateThumbPosition(GoalHistoryAdapter goalHistoryAdapter,
      SeekBar seekBar, CustomTextView valueView) {
    goalHistoryAdapter.positionLabel(seekBar, valueView);
  }

  // Horizontal position of the seek bar thumb in window coordinates
  private float thumbOffset(SeekBar seekBar) {
    int[] windowLocation = new int[2];
    seekBar.getLocationInWindow(windowLocation);
    int width = seekBar.getMeasuredWidth() - seekBar.getPaddingLeft() - seekBar.getPaddingRight();
    // Example: window x 40 and measured width 300 with padding 10 on each side give a track of
    // 280; progress 50 of max 100 gives 140, so the offset is 180. The product is taken in int
    // before the float cast.
    int progress = (int) ((float) (seekBar.getProgress() * width) / seekBar.getMax());
    return windowLocation[0] + progress;
  }

  /**
   * The header tip forwards to the page listener's onRefresh.
   */
  private void onGoalTipClicked(View v) {
    listener.onRefresh();
  }

  @Override
  protected void onBindFooterViewHolder(ItemViewHolder holder, int groupPosition) {
  }

  /**
   * No footer views are created, and the footer bind is likewise empty.
   */
  @Override
  protected ItemViewHolder onCreateFooterViewHolder(ViewGroup parent, int viewType) {
    return null;
  }

  private void positionLabel(SeekBar seekBar, CustomTextView valueView) {
    RelativeLayout.LayoutParams layoutParams =
        (RelativeLayout.LayoutParams) valueView.getLayoutParams();
    // Puts the label's right edge at the thumb offset plus the end-padding dimension. For example,
    // a thumb at 180, a label 60 wide and padding 8 give a left margin of 128.
    layoutParams.leftMargin = (int) thumbOffset(seekBar) - valueView.getWidth() + context
        .getResources()
        .getDimensionPixelOffset(R.dimen.goal_seek_bar_padding_end);
    valueView.setLayoutParams(layoutParams);
  }

  @Override
  protected void onBindHeaderViewHolder(ItemViewHolder holder, int groupPosition) {
    TextView summary;

    // Group 0 is the current-goal header and gets no tag.
    if (groupPosition > 0) {
      summary = (TextView) holder.getBinding().getRoot().findViewById(R.id.goal_tag);
    } else {
      return;
    }

    // The tag follows only the section's first item: a daily profile gives the daily tag, and
    // anything else gives the weekly one.
    if (sections.get(groupPosition - 1).entrySet().iterator().next().getValue().getProfile()
        .equals(SummaryFrequency.DAILY)) {
      summary.setText(R.string.goal_daily);
    } else {
      summary.setText(R.string.goal_weekly);
    }
  }

  @Override
  protected ItemViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
    View header = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_list_goal_header,
        parent, false);

    TextView textView = header.findViewById(R.id.goal_tag);
    // Starts as daily; onBindHeaderViewHolder sets the real tag for each section.
    textView.setText(R.string.goal_daily);
    return new ItemViewHolder(header);
  }

  @Override
  protected ItemViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {

    View view;
    // Integer.MAX_VALUE and MAX_VALUE - 1 are reserved view types for the summary card and an
    // in-list header; any other type gets a goal card.
    if (viewType == Integer.MAX_VALUE) {
      view = LayoutInflater.from(parent.getContext())
          .inflate(R.layout.glcard_summary, parent, false);
      return new ItemViewHolder(view);
    } else if (viewType == Integer.MAX_VALUE - 1) {
      view = LayoutInflater.from(parent.getContext())
          .inflate(R.layout.item_list_goal_header,
              parent, false);
      TextView textView = view.findViewById(R.id.goal_tag);
      textView.setText(R.string.goal_daily);
    } else {
      view = LayoutInflater.from(parent.getContext())
          .inflate(R.layout.glcard, parent, false);
    }
    return new ItemViewHolder(view);
  }
}
