/*
 * A banner that shows progress toward a goal on a GoalSeekBar. A value label and a bubble follow
 * the bar's progress point, and a goal card sweeps in when the goal is reached.
 * setGoalCardViewModel must be called before setGoalType: it registers this view as the bar's
 * listener, and setGoalType reads the goal and progress from that model and passes them to the
 * bar's setRange. Each value the bar reports updates the label text, the view model and the
 * layout. When the bar stops at the goal, animateScale plays the card animation and then tells the
 * bar to continue to the progress value.
 */
package com.fenvevik.reveal.views;

import app.content.FieldType;
import app.dashboard.DashboardViewModel;
import app.databinding.GoalSeekBarBinding;
import app.progress.SummaryViewModel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import java.text.NumberFormat;

public class GoalSeekBarBannerView extends RelativeLayout implements GoalSeekBar.GoalSeekBarListener {

    private SummaryViewModel goalPresenter;
    private GoalSeekBar seekBar;
    private CustomTextView valueText;
    private CustomTextView goalCard;
    private CustomTextView bubbleView;
    private CustomTextView labelText;
    private CustomTextView unitText;
    private FieldType goalType;
    private LinearLayout containerLayout;
    /**
     * Last known window position of the seek bar, taken from the most recent reading with a
     * positive x.
     */
    private int[] windowLocation = new int[2];
    private int markerWidth;
    private int spacing;
    /**
     * Holds the goal from getGoal, while maxValue holds the progress from getProgress.
     */
    private int minValue;
    private int maxValue;
    private DashboardViewModel goalCardViewModel;
    private ScaleAnimation scaleAnimation;

    private Context context;

    public GoalSeekBarBannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GoalSeekBarBannerView(Context context, AttributeSet attrs,
                                 int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews(context);
    }

    private void animateScale() {
        // The value label plays the loaded animation and is made invisible when it ends.
        Animation animation = AnimationUtils.loadAnimation(context, 2130772031);
        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationEnd(Animation animation) {
                valueText.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {}

            @Override
            public void onAnimationStart(Animation animation) {}
        });
        valueText.startAnimation(animation);

        goalCard.setVisibility(View.VISIBLE);
        // Scales the card horizontally from zero to full width about its right edge, over one
        // second.
        scaleAnimation = new ScaleAnimation(0.0f, 1.0f, 1.0f, 1.0f,
                ScaleAnimation.RELATIVE_TO_SELF, 1.0f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(1000);
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationEnd(Animation animation) {
                goalCard.setVisibility(GONE);

                // With progress exactly at the goal the bar has nowhere further to go, so the
                // bubble is shown; otherwise the bar resumes toward the progress value one second
                // later.
                if (maxValue == minValue)
                    bubbleView.setVisibility(View.VISIBLE);

                if (maxValue != minValue)
                    seekBar.postDelayed(() -> {animateSeekBar();}, 1000);
            }

            private void animateSeekBar() {
                seekBar.animateToTarget();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation arg0) {
            }
        });
        goalCard.startAnimation(scaleAnimation);
    }

    private void updateWindowLocation() {
        int location[] = new int[2];
        seekBar.getLocationInWindow(location);

        // A reading with an x of 0 or less keeps the previous location.
        if (location[0] > 0) {
            windowLocation = location;
        }
    }

    // Horizontal position of the current progress, in window coordinates
    private float getCurrentProgressPosition() {
        updateWindowLocation();
        // Track width excludes the bar's padding; e.g. width 400, progress 50 and max 200 give 100
        // pixels past the bar's window x.
        int width = seekBar.getMeasuredWidth() - seekBar.getPaddingLeft() - seekBar.getPaddingRight();
        int progressWidth = (int) ((float)(seekBar.getProgress() * width) / seekBar.getMax());
        return windowLocation[0] + progressWidth;
    }

    private void initViews(Context context) {
        goalPresenter = new SummaryViewModel(context);

        // Inflated into this view and bound to the summary view model, whose progress and category
        // are then updated by onValueChanged and setGoalType.
        GoalSeekBarBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                2131558730, this, true);
        binding.setViewModel(goalPresenter);
        binding.headerLayout.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);

        seekBar = binding.goalSeekBar;
        valueText = binding.titleLabel;
        goalCard = binding.valueLabel;
        bubbleView = binding.minLabel;
        labelText = binding.maxLabel;
        unitText = binding.unitLabel;
        containerLayout = binding.contentLayout;

        markerWidth = getResources().getDimensionPixelOffset(2131165268);
        spacing = getResources().getDimensionPixelOffset(2131166255);
        // Repositions the labels after every layout pass, since they depend on measured widths and
        // the bar's window location.
        getViewTreeObserver().addOnGlobalLayoutListener(() -> updateLayout());
    }

    private void positionBubble() {
        LayoutParams params = (LayoutParams) bubbleView.getLayoutParams();
        // Places the bubble's right edge markerWidth plus spacing to the left of the progress
        // point, shifted by the bar's left padding.
        params.leftMargin = (int) getCurrentProgressPosition() -
                bubbleView.getWidth() - markerWidth - spacing + seekBar.getPaddingLeft();
        bubbleView.setLayoutParams(params);
    }

    private void positionGoalCard() {
        int location[] = new int[2];
        ViewGroup.MarginLayoutParams labelParams = (LinearLayout.LayoutParams) seekBar.getLayoutParams();

        seekBar.getLocationOnScreen(location);

        LayoutParams params = (LayoutParams) goalCard.getLayoutParams();
        // Fixed 15-pixel top margin; the side margins keep the card between the label on the left
        // and the value label on the right.
        params.topMargin = 15;
        params.leftMargin = labelText.getWidth() + labelParams.getMarginStart();
        params.rightMargin = valueText.getWidth() + seekBar.getPaddingRight();

        if (goalType == FieldType.STEPS)
            params.addRule(CENTER_IN_PARENT, TRUE);

        goalCard.setLayoutParams(params);
    }

    private void positionValueLabel() {
        LayoutParams params = (LayoutParams) valueText.getLayoutParams();
        // Centres the value label on the progress point, using the same marker, spacing and
        // padding offsets as the bubble.
        params.leftMargin = (int) getCurrentProgressPosition() -
                valueText.getWidth() / 2 - markerWidth - spacing + seekBar.getPaddingLeft();
        // A category label with spaces is split onto one line per word. The value label, bubble
        // and goal card are then moved below the bar, the card further down by an extra dimension.
        if (getContext().getString(goalPresenter.getCategoryLabelResId()).contains(" ")) {
            labelText.setText(getContext().getString(goalPresenter.getCategoryLabelResId()).replace(" ", "\n"));
            valueText.setY(seekBar.getY() + seekBar.getHeight());
            bubbleView.setY(seekBar.getY() + seekBar.getHeight());
            goalCard.setY(seekBar.getY() + seekBar.getHeight() + context.getResources().getDimension(2131165380));
            ViewGroup.MarginLayoutParams layoutParams = (LinearLayout.LayoutParams) labelText.getLayoutParams();
            layoutParams.rightMargin = (int)getContext().getResources().getDimension(2131166255);
            labelText.setLayoutParams(layoutParams);
        }

        valueText.setLayoutParams(params);
    }

    private void updateLayout() {
        positionValueLabel();
        positionGoalCard();
        positionBubble();
    }

    @Override
    public void onAnimationFinished() {
        animateScale();
    }

    public void onValueChanged(int value) {
        NumberFormat nf = NumberFormat.getNumberInstance();
        // The shown number is capped at the goal and formatted for the default locale; e.g. goal
        // 10000 and value 12000 show 10,000 in an English locale. The view model gets the uncapped
        // value.
        String result = nf.format((value > minValue) ? minValue : value);
        valueText.setText(result);
        goalPresenter.setProgress(value);
        updateLayout();

        // Bubble visibility is left alone while the card animation runs. Otherwise the bubble is
        // hidden below the goal, and also at the goal when progress lies beyond it, since the bar
        // will keep moving; it is shown in every other case.
        if (scaleAnimation == null || scaleAnimation.hasEnded()) {
            if (value >= minValue) {
                if (value == minValue && maxValue > minValue)
                    bubbleView.setVisibility(View.GONE);
                else
                    bubbleView.setVisibility(View.VISIBLE);
            } else
                bubbleView.setVisibility(View.GONE);
        }
    }

    public void setGoalCardViewModel(DashboardViewModel presenter) {
        this.goalCardViewModel = presenter;
        // Registers for the bar's frames and stop event, and clears any label animations left
        // running.
        seekBar.setOnSeekBarChangeListener(this);
        goalCard.clearAnimation();
        valueText.clearAnimation();
    }

    public void setGoalType(FieldType type) {
        goalType =type;
        // The bar copies this banner's visibility, which setRange checks before it animates.
        seekBar.setVisibility(getVisibility());
        minValue = goalCardViewModel.getGoal(goalType);
        maxValue = goalCardViewModel.getProgress(goalType);
        goalPresenter.setCategory(goalType, minValue, maxValue);
        seekBar.setRange(minValue, maxValue);

        // With zero progress and the banner visible, a one-shot layout listener positions the
        // labels once after the next layout and then removes itself.
        if (maxValue == 0 && getVisibility() == View.VISIBLE) {
            seekBar.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {

                        @Override
                        public void onGlobalLayout() {
                            updateLayout();
                            seekBar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                    });
        }
    }
}
