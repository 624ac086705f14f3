/*
 * Feeds the steps history list. The constructor hands the repository's step values and 90 days of
 * step entries to DailyHistoryAdapter, and this class supplies the row views and their binding.
 * Section 0 is today's card, with header buttons and an animated seek bar whose value badge is
 * repositioned as the bar moves; section 1 binds nothing; later sections are dated days, offset by
 * two. Each bound row gets a fresh GoalStepItem as its binding's viewModel, with the count from
 * the base adapter used as that item's goal.
 */
package com.fenvevik.reveal.goals.history.steps;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding.StepGoalItemBinding;
import app.goals.history.DailyHistoryAdapter;

import com.fenvevik.reveal.BR;
import com.fenvevik.reveal.R;
import com.fenvevik.reveal.entities.GlucoseEntry;
import com.fenvevik.reveal.services.GoalRepository;
import com.fenvevik.reveal.views.CustomTextView;
import com.fenvevik.reveal.views.GoalSeekBar;

import app.ui.holders.ItemViewHolder;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class GoalStepsAdapter extends DailyHistoryAdapter {
    /**
     * Used only by the info button through showGoalInfoDialog; the left and right buttons go
     * through the base class callback instead.
     */
    protected GoalStepsListener listener;

    public GoalStepsAdapter(Context context, GoalStepsListener listener, GoalRepository userSession) {
        super(context, userSession, listener, userSession.getStepsValues(), userSession.getPeriodData(90).getStepsEntries());
        this.listener = listener;
    }

    private void onLeftButtonClick(View view) {
        this.callback.onRefresh();
    }

    private void onRightButtonClick(View view) {
        this.callback.onDismiss();
    }

    private void onInfoButtonClick(View view) {
        this.listener.showGoalInfoDialog();
    }

    @Override
    protected ItemViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        // Integer.MAX_VALUE marks the header view type and MAX_VALUE - 1 the footer; any other
        // type gets a normal step card.
        if (viewType == Integer.MAX_VALUE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.glucose_history_step_goal_header, parent, false);
            return new ItemViewHolder(view);
        }

        if (viewType == Integer.MAX_VALUE - 1) {
            View view = LayoutInflater.
                    from(parent.getContext()).
                    inflate(R.layout.glucose_goal_statistics_footer, parent, false);

            TextView label = view.findViewById(R.id.historyWidgetDays_label);
            label.setText(R.string.statistics_histories_label);
            // Decided once, when the footer view is created, from whether any dated sections exist
            // at that moment.
            label.setVisibility(this.sectionsByDate.isEmpty() ? View.GONE : View.VISIBLE);
            return new ItemViewHolder(view);
        }

        View view = LayoutInflater.
                from(parent.getContext()).
                inflate(R.layout.step_goal_list_item, parent, false);

        return new ItemViewHolder(view);
    }

    @Override
    protected void onBindChildViewHolder(ItemViewHolder holder, int section, int row) {
        // Section 1 has nothing to bind
        if (section == 1) {
            return;
        }

        List<GlucoseEntry> entries = new ArrayList<>();
        int count;
        String date = "";
        boolean isToday = false;

        // Today's card takes its entries and count from the base adapter's today data and first
        // date key, and its date stays empty.
        if (section == 0) {
            isToday = true;
            entries = this.todayReadings;
            count = this.getCountForDate(this.getFirstDateKey());

            holder.itemView.findViewById(R.id.step_goal_header_btn_left).setOnClickListener(this::onLeftButtonClick);
            holder.itemView.findViewById(R.id.step_goal_header_btn_right).setOnClickListener(this::onRightButtonClick);
            holder.itemView.findViewById(R.id.step_goal_header_btn_info).setOnClickListener(this::onInfoButtonClick);

            final GoalSeekBar seekBar = ((StepGoalItemBinding) holder.getBinding()).progressBar;
            final CustomTextView valueView = ((StepGoalItemBinding) holder.getBinding()).valueView;

            // The badge follows the value while the bar moves; when the first animation stops, the bar
            // goes on to its target.
            seekBar.setOnSeekBarChangeListener(new GoalSeekBar.GoalSeekBarListener() {
                @Override
                public void onValueChanged(int newValue) {
                    ((StepGoalItemBinding) holder.getBinding()).getStepGoal().setCurrentValue(newValue);
                    valueView.setVisibility(((StepGoalItemBinding) holder.getBinding()).getStepGoal().getBadgeVisibility());
                    updateBubblePosition(GoalStepsAdapter.this, seekBar, valueView);
                }

                @Override
                public void onAnimationFinished() {
                    seekBar.animateToTarget();
                }
            });

            // The listener keeps waiting while the bar's x position in the window is 0 or less. It
            // then removes itself, so the bubble is placed once here and afterwards only from
            // onValueChanged.
            seekBar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    int[] locationInWindow = new int[2];
                    seekBar.getLocationInWindow(locationInWindow);

                    if (locationInWindow[0] > 0) {
                        seekBar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        updateBubblePosition(GoalStepsAdapter.this, seekBar, valueView);
                    }
                }
            });
        } else {
            // Dated sections start after the first two
            section -= 2;
            // After the shift by two, section 0 is the first dated day.
            count = this.getDayCountAt(section);
            entries = this.getEntryAt(section, row);
            date = this.getTitleAt(section, row);
        }

        // The day count is passed as the GoalStepItem goal, so the card's threshold checks compare
        // the summed Fitbit steps against it.
        final GoalStepItem item = new GoalStepItem(this.context, this.service, entries, date, count);
        ViewDataBinding binding = holder.getBinding();
        binding.setVariable(BR.viewModel, item);

        CardView card = holder.itemView.findViewById(R.id.step_goal_card);

        // The params are edited in place and set back below, so the card picks up the new margin.
        ViewGroup.MarginLayoutParams originalParams = (RecyclerView.LayoutParams) card.getLayoutParams();

        // The first row of each dated section except the first is pulled up by a negative top
        // margin. All other dated rows, including the first section's first row, get the positive
        // margin, and today's card keeps the layout's own margin.
        if (section > 0 && row == 0) {
            originalParams.topMargin = -this.context.getResources().getDimensionPixelOffset(R.dimen.top_margin_item_history_step_goal);
        } else if (!isToday) {
            originalParams.topMargin = this.context.getResources().getDimensionPixelOffset(R.dimen.bottom_margin_item_history_step_goal);
        }


        card.setLayoutParams(originalParams);
        // Applies the new viewModel at once rather than on the next frame, so the card shows the
        // right values when it is first drawn.
        binding.executePendingBindings();
    }

    /**
     * Static entry point used from the anonymous listeners, which pass the adapter in explicitly.
     */
    static void updateBubblePosition(GoalStepsAdapter gl, SeekBar seekBar, CustomTextView valueView) {
        gl.placeBubble(seekBar, valueView);
    }

    /**
     * Places the bubble's right edge near the thumb: leftMargin is the thumb x minus the bubble
     * width plus minimal_margin. For example, a thumb at 496 with a 120 px bubble and an 8 px
     * margin gives 384.
     */
    private void placeBubble(SeekBar seekBar, CustomTextView valueView) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) valueView.getLayoutParams();
        float thumbX = getThumbX(seekBar);
        lp.leftMargin = (int) thumbX - valueView.getWidth() + this.context.getResources().getDimensionPixelOffset(R.dimen.minimal_margin);
        valueView.setLayoutParams(lp);
    }

    /**
     * Maps progress over the bar's inner width and adds the bar's x position in the window. A
     * measured width of 1000 with 20 px of padding on each side leaves 960; progress 50 of max 100
     * gives 48000 / 100 = 480; at window x 16 the result is 496.
     */
    private float getThumbX(SeekBar seekBar) {
        int[] locationInWindow = new int[2];
        seekBar.getLocationInWindow(locationInWindow);

        int width = seekBar.getMeasuredWidth() - seekBar.getPaddingLeft() - seekBar.getPaddingRight();
        int progress = seekBar.getProgress() * width;

        int thumb_x = (int) ((float) progress / (float)seekBar.getMax());
        return locationInWindow[0] + thumb_x;
    }

    @Override
    protected String getDateLabel(int count) {
        if (count == -1) {
            count = 0;
        }

        String dateLabel = this.context.getString(R.string.history_step_goal_date_label_format);
        String countLabel = NumberFormat.getNumberInstance().format(count);

        return String.format(dateLabel, countLabel);
    }

}
