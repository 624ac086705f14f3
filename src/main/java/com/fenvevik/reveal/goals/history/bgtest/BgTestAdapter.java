/*
 * Feeds a sectioned RecyclerView with blood-glucose test history, with DailyHistoryAdapter
 * supplying the sections, day counts and entries while this class picks the layouts and binds
 * them. Section 0 is today's summary card and section 1 is the empty-history notice. Every later
 * section is a past day, shifted down by two to index the base class's data. Each bind builds a
 * BgTestItem for data binding, sets the card's top margin and redraws a row of progress dots, one
 * per targeted test.
 */
package com.fenvevik.reveal.goals.history.bgtest;

import app.goals.history.DailyHistoryAdapter;
import app.ui.holders.ItemViewHolder;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;
import com.fenvevik.reveal.BR;
import com.fenvevik.reveal.R;
import com.fenvevik.reveal.entities.GlucoseEntry;
import com.fenvevik.reveal.services.GoalRepository;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BgTestAdapter extends DailyHistoryAdapter {

  /**
   * Built from the repository's BG test values and the BG test data of getPeriodData(90). The
   * repository must be non-null here.
   */
  public BgTestAdapter(Context context, BgTestView view, GoalRepository service ) {
    super(context, service, view, service.getBgTestsValues(), service.getPeriodData(90).getBgTests());
  }

  @Override
  protected String getDateLabel(int count) {
    // A count of -1 is shown as 0, so the label always gets a non-negative number filled into the
    // times-a-day string.
    if (count == -1) {
      count = 0;
    }
    return context.getResources().getString(R.string.times_a_day_goal_title, String.valueOf(count));
  }

  @Override
  protected ItemViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
    // Integer.MAX_VALUE selects today's summary layout, Integer.MAX_VALUE - 1 the empty-history
    // notice, and any other view type a detail row.
    if (viewType == Integer.MAX_VALUE) {
      View v = LayoutInflater
              .from(parent.getContext())
              .inflate(R.layout.item_history_bgtests_summary_today, parent, false);
      return new ItemViewHolder(v);
    } else if (viewType == 2147483646) {
      View emptyText = LayoutInflater.from(parent.getContext()).inflate(R.layout.empty_history, parent, false);
      TextView textView = emptyText.findViewById(R.id.empty_list_text);
      textView.setText(R.string.no_bg_test_historical_data);
      // The notice text is visible only while sectionsByDate has at least one entry, and gone when
      // it is empty.
      textView.setVisibility(sectionsByDate.isEmpty() ? View.GONE : View.VISIBLE);
      return new ItemViewHolder(emptyText);
    } else {
      View v = LayoutInflater
              .from(parent.getContext())
              .inflate(R.layout.item_history_detail, parent, false);
      return new ItemViewHolder(v);
    }
  }

  @Override
  protected void onBindChildViewHolder(ItemViewHolder holder, int section, int relativePosition) {
    // Section 1 is the empty-history notice, fully set up in onCreateChildViewHolder with no view
    // model to bind.
    if (section == 1) {
      return;
    }

    List<GlucoseEntry> tests = new ArrayList<>();
    String label = "";
    int target;

    int dotSize;
    int padding;

    boolean doMove = false;
    // Today's card uses today's readings, the goal count of the first date key, large dots and the
    // info button. doMove marks this case for the margin logic below.
    if (section == 0) {
      tests = todayReadings;
      target = getCountForDate(getFirstDateKey());
      doMove = true;
      dotSize = context.getResources().getDimensionPixelSize(R.dimen.history_progress_size_large);
      padding = context.getResources().getDimensionPixelSize(R.dimen.history_progress_padding_large);
      holder.itemView.findViewById(R.id.ib_info).setOnClickListener(v -> onInfoClick(v));
    } else {
      // Detail sections come after the today and empty sections
      section -= 2;
      target = getDayCountAt(section);
      tests = getEntryAt(section, relativePosition);
      label = getTitleAt(section, relativePosition);
      dotSize = context.getResources().getDimensionPixelSize(R.dimen.history_progress_size_small);
      padding = context.getResources().getDimensionPixelSize(R.dimen.history_progress_padding_small);

    }
    // Reverses a copy, so the list passed in keeps its order. Dot drawing uses only its
    // size.
    tests = new ArrayList<>(tests);
    Collections.reverse(tests);
    BgTestItem model = new BgTestItem(context, service, tests, label, target);
    ViewDataBinding binding = holder.getBinding();
    binding.setVariable(BR.viewModel, model);

    CardView cardView = holder.itemView.findViewById(R.id.cv_item);
    RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) cardView.getLayoutParams();
    // After the shift, only detail sections past the first pull their first row up by the summary
    // card margin. Other detail rows get the large padding as top margin, and today's card keeps
    // whatever margin its params already hold.
    if (section > 0
            && relativePosition == 0) {
      params.topMargin = -context.getResources().getDimensionPixelOffset(R.dimen.summary_card_margin);
    } else if (!doMove) {
      params.topMargin = context.getResources().getDimensionPixelOffset(R.dimen.history_progress_padding_large);
    }
    cardView.setLayoutParams(params);

    FlexboxLayout flexboxLayout = holder.itemView.findViewById(R.id.flexbox_layout);
    drawProgressDots(flexboxLayout, tests, target, dotSize, padding);

    // Runs the pending viewModel binding now, so the card shows the new values in this pass.
    binding.executePendingBindings();
  }

  /**
   * Forwards the info-button tap to callback.onDismiss(); the clicked view is not used.
   */
  private void onInfoClick(View v) {
    callback.onDismiss();
  }

  /**
   * Draws exactly target dots: the first tests.size() get a black check on a yellow circle and the
   * rest a gray circle. Target 4 with 3 tests gives three checked dots and one gray. Tests beyond
   * the target add no dots, and a target of 0 or less draws none.
   */
  private void drawProgressDots(FlexboxLayout flexboxLayout, List<GlucoseEntry> tests,  int target, int dotSize, int padding) {
    int marginSmall = context.getResources().getDimensionPixelSize(R.dimen.margin_small);

    // One params instance, margin_small on every side and vertically centered, is shared by all
    // dots.
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dotSize, dotSize);
    params.setMargins(marginSmall, marginSmall, marginSmall, marginSmall);
    params.gravity = Gravity.CENTER_VERTICAL;

    // Holders are recycled, so dots from an earlier bind are cleared before new ones are added.
    if (flexboxLayout.getChildCount() > 0) {
      flexboxLayout.removeAllViews();
    }

    for (int i = 0; i < target; i++) {
      AppCompatImageView imageView = new AppCompatImageView(context);
      if (i < tests.size()) {
        imageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_check_large_black));
        imageView.setBackground(ContextCompat.getDrawable(context, R.drawable.circle_yellow));
      } else {
        imageView.setBackground(ContextCompat.getDrawable(context, R.drawable.circle_gray_low));
      }

      imageView.setPadding(padding, padding, padding, padding);
      imageView.setLayoutParams(params);
      flexboxLayout.addView(imageView);
    }
  }
}
