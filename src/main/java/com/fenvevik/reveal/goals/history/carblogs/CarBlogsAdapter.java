/*
 * Feeds a sectioned RecyclerView with carbohydrate log history, using DailyHistoryAdapter's
 * sections: section 0 is today's summary, section 1 the empty-history notice, and later sections
 * past days shifted down by two. Each bind makes a CarBlogsItem for data binding and rebuilds the
 * card's flexbox. The flexbox gets one dot per targeted entry, then a wrapped row with a goal
 * label and the day's summed total. Today's card uses larger sizes, centers its content, and wires
 * its summary and info buttons to the callback's onRefresh and onDismiss.
 */
package com.fenvevik.reveal.goals.history.carblogs;

import app.goals.history.DailyHistoryAdapter;
import app.ui.holders.ItemViewHolder;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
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

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.flexbox.JustifyContent;
import com.fenvevik.reveal.BR;
import com.fenvevik.reveal.R;
import com.fenvevik.reveal.entities.GlucoseEntry;
import com.fenvevik.reveal.services.GoalRepository;
import com.fenvevik.reveal.views.CustomTextView;

import java.text.NumberFormat;
import java.util.List;

public class CarBlogsAdapter extends DailyHistoryAdapter {

  public CarBlogsAdapter(Context context, CarBlogsView view, GoalRepository service) {
    super(context, service, view, service.getCarbsValues(), service.getPeriodData(90).getCarbs());
  }

  @Override
  protected String getDateLabel(int count) {
    // -1 becomes 0. The count goes through the default locale's NumberFormat, so 1234 may read as
    // 1,234.
    if (count == -1) {
      count = 0;
    }
    return String.format(context.getString(R.string.carb_tests_goal_title), NumberFormat.getNumberInstance().format(count));
  }

  @Override
  protected ItemViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
    // Integer.MAX_VALUE picks today's carbs summary layout, Integer.MAX_VALUE - 1 the empty notice
    // with carb-specific text, and anything else the carbs detail layout.
    if (viewType == Integer.MAX_VALUE) {
      View v = LayoutInflater
              .from(parent.getContext())
              .inflate(R.layout.item_history_carbs_summary_today, parent, false);
      return new ItemViewHolder(v);
    } else if (viewType == 2147483646) {
      View emptyText = LayoutInflater.from(parent.getContext()).inflate(R.layout.empty_history, parent, false);
      TextView textView = emptyText.findViewById(R.id.empty_list_text);
      textView.setText(R.string.no_carb_historical_data);
      // The notice text is visible only while sectionsByDate has entries.
      textView.setVisibility(sectionsByDate.isEmpty() ? View.GONE : View.VISIBLE);
      return new ItemViewHolder(emptyText);
    } else {
        View v = LayoutInflater
              .from(parent.getContext())
              .inflate(R.layout.item_history_carbs_summary_detail, parent, false);
      return new ItemViewHolder(v);
    }
  }

  @Override
  protected void onBindChildViewHolder(ItemViewHolder holder, int section, int relativePosition) {
    // Nothing to bind for the empty-history notice section.
    if (section == 1) {
      return;
    }

    List<GlucoseEntry> tests;
    int target;
    String title;
    boolean doMove = false;

    // Unlike the BG test adapter, entries are passed in their stored order, not reversed.
    if (section == 0) {
      tests = todayReadings;
      target = getCountForDate(getFirstDateKey());
      title = "";
      holder.itemView.findViewById(R.id.ib_summary).setOnClickListener(v -> onSummaryClick(v));
      holder.itemView.findViewById(R.id.ib_info).setOnClickListener(v -> onInfoClick(v));
      doMove = true;
    } else {
      // Detail sections come after the today and empty sections
      section -= 2;
      target = getDayCountAt(section);
      tests = getEntryAt(section, relativePosition);
      title = getTitleAt(section, relativePosition);
    }
    CarBlogsItem model = new CarBlogsItem(context, service, tests, title, target);
    ViewDataBinding binding = holder.getBinding();
    FlexboxLayout flexboxLayout = holder.itemView.findViewById(R.id.flexbox_layout);
    binding.setVariable(BR.viewModel, model);

    // doMove is true only for today's card and selects the large, centered variant of the progress
    // layout.
    buildProgressLayout(flexboxLayout, tests, target,  doMove);

    CardView cardView = holder.itemView.findViewById(R.id.cv_item);
    RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) cardView.getLayoutParams();
    // After the shift, detail sections past the first pull their first row up by the summary card
    // margin. Other detail rows get the large padding as top margin, and today's card keeps its
    // current margin.
    if (section > 0
            && relativePosition == 0) {
      params.topMargin = - context.getResources().getDimensionPixelOffset(R.dimen.summary_card_margin);
    } else if (!doMove) {
      params.topMargin = context.getResources().getDimensionPixelOffset(R.dimen.history_progress_padding_large);
    }
    cardView.setLayoutParams(params);
    binding.executePendingBindings();
  }

  /**
   * Rebuilds the flexbox from scratch: target dots, checked on yellow for the first tests.size()
   * and gray for the rest, then a row holding the goal label and the white count label. With 5
   * entries and target 3, three dots appear, all checked, while the total still sums all five
   * entries.
   */
  private void buildProgressLayout(FlexboxLayout flexboxLayout,
                                   List<GlucoseEntry> tests,
                                   int target,
                                   boolean doMove) {
    int dotSize;
    int padding;
    float textSize;
    int labelMargin;

    // Recycled holders still carry the views from a previous bind.
    if (flexboxLayout.getChildCount() > 0) {
      flexboxLayout.removeAllViews();
    }
    flexboxLayout.setFlexDirection(FlexDirection.ROW);

    // labelMargin doubles as the margin around each dot, and padding pads both each dot and the
    // count label.
    if (doMove) {
      dotSize = context.getResources().getDimensionPixelSize(R.dimen.history_progress_size_large);
      padding = context.getResources().getDimensionPixelSize(R.dimen.history_progress_padding_large);
      textSize = context.getResources().getDimension(R.dimen.history_progress_count_label_text_large);
      labelMargin = context.getResources().getDimensionPixelSize(R.dimen.history_progress_padding_large);
      flexboxLayout.setJustifyContent(JustifyContent.CENTER);
    } else {
      dotSize = context.getResources().getDimensionPixelSize(R.dimen.history_progress_size_small);
      padding = context.getResources().getDimensionPixelSize(R.dimen.margin_xsmall);
      textSize = context.getResources().getDimension(R.dimen.history_progress_count_label_text_small);
      labelMargin = context.getResources().getDimensionPixelSize(R.dimen.history_progress_padding_small);
      flexboxLayout.setJustifyContent(JustifyContent.FLEX_END);
    }

    // Every dot shares this one dotSize-square params object.
    FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(dotSize, dotSize);
    params.setMargins(labelMargin, labelMargin, labelMargin, labelMargin);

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

    LinearLayout linearLayout = new LinearLayout(context);
    linearLayout.setOrientation(LinearLayout.HORIZONTAL);
    linearLayout.setGravity(Gravity.CENTER);

    CustomTextView goalLabel = createLabelView(textSize);
    goalLabel.setText(R.string.carbs_daily_goal_label);
    // Shared by both labels, so they get identical margins.
    LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    linearLayoutParams.setMargins(labelMargin, labelMargin, labelMargin, labelMargin);
    goalLabel.setLayoutParams(linearLayoutParams);
    linearLayout.addView(goalLabel);

    CustomTextView countLabel = createLabelView(textSize);
    countLabel.setText(formatTotal(tests));
    countLabel.setTextColor(ContextCompat.getColor(context, R.color.default_white));
    countLabel.setBackground(ContextCompat.getDrawable(context, R.drawable.button_background_swimdown_highlighted));
    countLabel.setPadding(padding, padding, padding, padding);
    countLabel.setLayoutParams(linearLayoutParams);
    linearLayout.addView(countLabel);

    FlexboxLayout.LayoutParams flexBoxParams = new FlexboxLayout.LayoutParams(
            FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
    // Forces the label row onto a new flex line below the dots.
    flexBoxParams.setWrapBefore(true);
    linearLayout.setLayoutParams(flexBoxParams);

    flexboxLayout.addView(linearLayout);
  }

  private CustomTextView createLabelView(float textSize) {
    CustomTextView textView = new CustomTextView(context);
    textView.setGravity(Gravity.CENTER);
    // The style is applied first, so the bold typeface and pixel text size set after it take
    // precedence over the style's values.
    textView.setTextAppearance(context, R.style.SmallTextStyleBlack);
    textView.setTypeface(Typeface.BOLD);
    textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    return textView;
  }

  /**
   * Casts each entry's getGlucose value to int before adding. If the values are fractional, each
   * one is truncated first, so 12.7 and 8.6 give 12 + 8 = 20, not 21. An empty list gives 0.
   */
  private String formatTotal(List<GlucoseEntry> items) {
    int total = 0;
    for (GlucoseEntry item : items) {
      total += (int) item.getGlucose();
    }
    return String.format(context.getString(R.string.carbs_progress_label), NumberFormat.getNumberInstance().format(total));
  }

  /**
   * The summary button maps to callback.onRefresh and the info button below to callback.onDismiss;
   * the view argument is unused.
   */
  private void onSummaryClick(View v) {
    callback.onRefresh();
  }

  private void onInfoClick(View v) {
    callback.onDismiss();
  }
}
