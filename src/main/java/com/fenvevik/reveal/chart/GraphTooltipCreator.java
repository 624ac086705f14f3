/*
 * Fills an inflated tooltip view with the details of one chart point or one pattern marker, then
 * wraps it in a PopupWindow sized to its content. While filling the view it keeps a running pixel
 * height in the ChartBuilder, the "popup difference". For glucose points it also counts how many
 * of the three event rows are hidden. Both methods start by resetting that height to zero. Both
 * wire the close image to builder.dismiss(), call builder.dismiss() once more themselves, and
 * return a new window.
 */
package com.fenvevik.reveal.chart;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.adapter.PatternsAdapter;
import com.fenvevik.reveal.jenkins.BuildSettingsGlobals;
import com.fenvevik.reveal.patterns.Pattern;
import com.fenvevik.reveal.patterns.PatternType;
import com.fenvevik.reveal.utils.Constants;
import com.fenvevik.reveal.utils.DateTimeUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class GraphTooltipCreator {

	/**
	 * The glucose value and unit are always shown; the carbs, insulin and activity rows appear
	 * only when the point holds that event. Each row shown adds its layout height to the popup
	 * difference and lowers the hidden-row count, which starts at 3. Example: a point with only
	 * carbs ends with rowsGone 2 and a difference equal to the carbs row height plus the bottom
	 * arrow height.
	 */
	public static PopupWindow createGraphTooltip(Activity mActivity, View mToolTip, ChartPoint data, final ChartBuilder builder) {

		ImageView bottomTooltip = (ImageView) mToolTip.findViewById(R.id.bottom_tooltip);
		ImageView mClose = (ImageView) mToolTip.findViewById(R.id.graph_tip_layout_close);

		TextView valueGlucose = (TextView) mToolTip.findViewById(R.id.graph_tip_value_glucose);

		TextView valueDateCarbs = (TextView) mToolTip.findViewById(R.id.graph_tip_date_carbs);
		TextView valueCarbs = (TextView) mToolTip.findViewById(R.id.graph_tip_value_carbs);

		TextView valueIntensityInsulin = (TextView) mToolTip.findViewById(R.id.graph_tip_intensity_insulin);
		TextView valueDateInsulin = (TextView) mToolTip.findViewById(R.id.graph_tip_date_insulin);
		TextView valueInsulin = (TextView) mToolTip.findViewById(R.id.graph_tip_value_insulin);

		TextView valueIntensityActivity = (TextView) mToolTip.findViewById(R.id.graph_tip_intensity_activity);
		TextView valueDateActivity = (TextView) mToolTip.findViewById(R.id.graph_tip_hour_activity);
		TextView valueActivity = (TextView) mToolTip.findViewById(R.id.graph_tip_value_activity);

		ImageView valueMealTag = (ImageView) mToolTip.findViewById(R.id.graph_tip_image_glucose_mealtag);

		TextView graphTipTime = (TextView) mToolTip.findViewById(R.id.graph_tip_time);
		TextView graphUnitGlucose = (TextView) mToolTip.findViewById(R.id.graph_tip_unit_glucose);
		// The unit label comes from the build settings' unit of measure, not from the point
		// itself.
		graphUnitGlucose.setText(BuildSettingsGlobals.getInstance(mActivity).getUOM());

		// Reference to row layouts
		RelativeLayout tipLayoutCarbsLine = (RelativeLayout) mToolTip.findViewById(R.id.graph_tip_layout_carbs);
		RelativeLayout tipLayoutInsulinLine = (RelativeLayout) mToolTip.findViewById(R.id.graph_tip_date_insulin_layout);
		RelativeLayout tipLayoutActivityLine = (RelativeLayout) mToolTip.findViewById(R.id.graph_tip_layout_activity);


		// The builder's shared counters must be reset before anything is added, or values from the
		// previous tooltip would carry over. The carbs row's layout height stands as the line size
		// for all rows.
		builder.setPopupDifference(0);
		builder.setLineSize(tipLayoutCarbsLine.getLayoutParams().height);
		builder.setRowsGone(3);


		// The locale comes from the view's own configuration, so the weekday name in the "EEEE,
		// MM/dd " title follows the device language, and the formatted time is appended after it.
		Locale currentLocale = valueGlucose.getContext().getResources().getConfiguration().locale;
		SimpleDateFormat simpleDateWeekDay = new SimpleDateFormat("EEEE, MM/dd ", currentLocale);

		// data.getX(false) is used as an epoch-millisecond timestamp, both for the date part and
		// for the time part.
		Date titleDate = new Date(data.getX(false));
		graphTipTime.setText(simpleDateWeekDay.format(titleDate) + DateTimeUtils.formatTime(mActivity, data.getX(false), true));

		// The Y value is cast to long before the builder formats it, so any fraction is dropped.
		Long lo = (long) data.getY();
		builder.setValueElementTooltip(valueGlucose, lo, false);
		valueGlucose.setTextColor(data.getColor());
		graphUnitGlucose.setTextColor(data.getColor());

		// Manual readings get a script typeface loaded from assets; other readings keep the
		// typeface set in the layout.
		if (data.isManual()) {
			Typeface type = Typeface.createFromAsset(valueGlucose.getContext().getAssets(), "Goobascript.ttf");
			valueGlucose.setTypeface(type);
		}

		int mealTag = data.getMealTag();
		// -1 means the point has no meal tag; any other value is used directly as a drawable
		// resource id.
		if (mealTag == -1) {
			valueMealTag.setVisibility(View.GONE);
			valueMealTag.setBackgroundResource(0); // remove background
		} else {
			valueMealTag.setVisibility(View.VISIBLE);
			valueMealTag.setImageResource(mealTag);
		}

		if (data.getCarbs() != null) {
			builder.setValueElementTooltip(valueDateCarbs, data.getCarbs().getReadingDate(), true);

			builder.setValueElementTooltip(valueCarbs, (int) data.getCarbs().getValue(), false);
            
            // This height sum is read back from the builder and written again, so the order of the
            // three row blocks does not change the total.
            int temp = builder.getPopupDifference();
            temp = temp + tipLayoutCarbsLine.getLayoutParams().height;
            builder.setPopupDifference(temp);

            tipLayoutCarbsLine.setVisibility(View.VISIBLE);
            builder.setRowsGone(builder.getRowsGone() - 1);
		} else {
			tipLayoutCarbsLine.setVisibility(View.GONE);
		}

		if (data.getInsulin() != null) {
			// The insulin type is used directly as an index into INSULIN_TYPE_STRINGS, so it must
			// be a valid index. The element is a string resource id.
			int type = Constants.INSULIN_TYPE_STRINGS[data.getInsulin().type];
			valueIntensityInsulin.setText(mActivity.getString(type));

			builder.setValueElementTooltip(valueDateInsulin, data.getInsulin().getReadingDate(), true);

			builder.setValueElementTooltip(valueInsulin, data.getInsulin().getValue(), false);

            int temp = builder.getPopupDifference();
            temp = temp + tipLayoutInsulinLine.getLayoutParams().height;
            builder.setPopupDifference(temp);

            tipLayoutInsulinLine.setVisibility(View.VISIBLE);
            builder.setRowsGone(builder.getRowsGone() - 1);
		} else {
			tipLayoutInsulinLine.setVisibility(View.GONE);
		}

		if (data.getActivity() != null) {
			int activityType = data.getActivity().type;
			// Activity types are 1-based against ACTIVITY_TYPE_STRINGS, so type 1 reads element 0.
			// A type of 0 or below leaves the intensity text as the layout had it.
			if (activityType > 0) {
				int type = Constants.ACTIVITY_TYPE_STRINGS[activityType - 1];
				valueIntensityActivity.setText(mActivity.getString(type));
			}

			builder.setValueElementTooltip(valueDateActivity, data.getActivity().getReadingDate(), true);
			builder.setValueElementTooltip(valueActivity, (int) data.getActivity().getValue(), false);

            int temp = builder.getPopupDifference();
            temp = temp + tipLayoutActivityLine.getLayoutParams().height;
            builder.setPopupDifference(temp);

            tipLayoutActivityLine.setVisibility(View.VISIBLE);
            builder.setRowsGone(builder.getRowsGone() - 1);
		} else {
			tipLayoutActivityLine.setVisibility(View.GONE);
		}

		// The close image dismisses through the builder rather than through the returned window.
		mClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				builder.dismiss();
			}
		});

        // The bottom arrow's height is always added, whichever rows are visible.
        int temp = builder.getPopupDifference();
        temp = temp + bottomTooltip.getLayoutParams().height;
        builder.setPopupDifference(temp);

        // This dismissal runs before the caller receives the new window.
        builder.dismiss();

		return new PopupWindow(mToolTip, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	}    

    /**
     * Builds the pattern balloon. A HIGH pattern gets the high icon, colour and title, and any
     * other type gets the low ones. The popup difference is the sum of the absolute layout heights
     * of four views. Math.abs is needed because MATCH_PARENT and WRAP_CONTENT are the negative
     * constants -1 and -2.
     */
    public static PopupWindow createPatternTooltip(Activity mActivity, View mToolTip, GraphPatternPointHolder data, final ChartBuilder builder ) {

        builder.setPopupDifference(0);
		View layoutForHeight = mToolTip.findViewById(R.id.graph_patterns_tooltip_layout_glucose);
        ImageView mClose = (ImageView) mToolTip.findViewById(R.id.graph_patterns_button_close);
        ImageView patternIcon = (ImageView) mToolTip.findViewById(R.id.graph_patterns_tooltip_image);
        TextView textPattern = (TextView) mToolTip.findViewById(R.id.graph_patterns_tooltip_text);
        TextView textTitle = (TextView) mToolTip.findViewById(R.id.graph_patterns_tooltip_title);

        Pattern pattern = data.getPatternValue();
        // The body text comes from the same message builder the patterns list uses.
        String PatternText = PatternsAdapter.getPatternMessage(mActivity, pattern);
        
        if(pattern.getPatternType() == PatternType.PATTERN_TYPE.HIGH)
        {
            patternIcon.setImageResource(R.drawable.iconpatternhigh);
            textTitle.setTextColor(mActivity.getResources().getColor(R.color.color_high_reading));
            textTitle.setText(mActivity.getResources().getString(R.string.baloon_message_high));
        }
        else
        {
            patternIcon.setImageResource(R.drawable.iconpatternlow);
            textTitle.setTextColor(mActivity.getResources().getColor(R.color.color_low_reading));
            textTitle.setText(mActivity.getResources().getString(R.string.baloon_message_low));
        }
        textPattern.setText(PatternText);
        
        // In landscape the summed height is scaled by -2.5 and truncated to int; in portrait it is
        // kept as it is. Example: a sum of 100 gives -250 in landscape and 100 in portrait.
        if (mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
        {
            int temp = builder.getPopupDifference();
            temp = temp + Math.abs(layoutForHeight.getLayoutParams().height);
            temp = temp + Math.abs(patternIcon.getLayoutParams().height);
            temp = temp + Math.abs(textTitle.getLayoutParams().height);
            temp = temp + Math.abs(textPattern.getLayoutParams().height);
            builder.setPopupDifference(((int)(temp * -2.5f)));
        }
        else
        {
            int temp = builder.getPopupDifference();
            temp = temp + Math.abs(layoutForHeight.getLayoutParams().height);
            temp = temp + Math.abs(patternIcon.getLayoutParams().height);
            temp = temp + Math.abs(textTitle.getLayoutParams().height);
            temp = temp + Math.abs(textPattern.getLayoutParams().height);
            builder.setPopupDifference(temp);
        }
		
		mClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				builder.dismiss();
			}
		});


        builder.dismiss();

		return new PopupWindow(mToolTip, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	}
}
