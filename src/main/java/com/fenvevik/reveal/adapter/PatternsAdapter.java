/*
 * Shows one row per detected glucose pattern: a message naming its time window, an icon for low or
 * high, and a strip of up to four reading bubbles joined by coloured lines. getView sorts each
 * pattern's results with ResultCompareTime and passes them in that order to addBubbleToRow, which
 * stops adding bubbles once four are present and colours the link between each new bubble and the
 * one before it. getPatternMessage is static and rounds the pattern's lower bound down and upper
 * bound up to quarter hours before putting both into the low or high message.
 */
package com.fenvevik.reveal.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.jenkins.BuildSettingsGlobals;
import com.fenvevik.reveal.patterns.Pattern;
import com.fenvevik.reveal.patterns.PatternResult;
import com.fenvevik.reveal.patterns.PatternType;
import com.fenvevik.reveal.patterns.ResultCompareTime;
import com.fenvevik.reveal.utils.CommonUtil;
import com.fenvevik.reveal.utils.DateTimeUtils;

import java.util.Calendar;
import java.util.Collections;

public class PatternsAdapter extends ArrayAdapter<Pattern> {

    private Context context;
    private LayoutInflater inflater;
    BuildSettingsGlobals settings;

    public static class ViewHolder {
        TextView patternMessage;
        LinearLayout bubbleLayout;
    }

    public PatternsAdapter(Context context) {
        // Starts with no items; patterns are added through ArrayAdapter's add methods.
        super(context, 0);
        this.context = context;
        settings = BuildSettingsGlobals.getInstance(getContext());
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_pattern, null);
            holder = new ViewHolder();

            holder.patternMessage = (TextView) convertView.findViewById(R.id.pattern_message);
            holder.bubbleLayout = (LinearLayout) convertView.findViewById(R.id.pattern_bubble_layout);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Pattern pattern = this.getItem(position);

        if (pattern != null) {
            holder.patternMessage.setText(getPatternMessage(context, pattern));
            // Bubbles left from a recycled row are removed before this pattern's results are
            // added.
            holder.bubbleLayout.removeAllViews();

            // The icon is looked up on each call rather than kept in the holder.
            ImageView patternIcon = (ImageView) convertView.findViewById(R.id.pattern_icon);

            switch (pattern.getPatternType()) {
                case LOW:
                    patternIcon.setImageResource(R.drawable.iconpatternlow);
                    break;
                case HIGH:
                    patternIcon.setImageResource(R.drawable.iconpatternhigh);
                    break;
                default:
                    break;
            }
            // Sorts the list returned by getResults in place, so that order stays on the pattern
            // and bubbles appear in it.
            Collections.sort(pattern.getResults(), new ResultCompareTime());
            for (PatternResult patternResult : pattern.getResults()) {
                addBubbleToRow(holder, patternResult.getValue(), patternResult.getReadingDate(), pattern.getPatternType());
            }
        }
        return convertView;
    }

    @SuppressLint("InflateParams")
    private void addBubbleToRow(ViewHolder holder, float measure, long date, PatternType.PATTERN_TYPE patternType) {
        // The bubble is inflated before the limit check, so one is created even when it will not
        // be added.
        View bubble = inflater.inflate(R.layout.pattern_bubble, null);

        // Limits the strip to four bubbles; with five results only the first four after sorting
        // are shown.
        if (holder.bubbleLayout.getChildCount() < 4) {
            TextView bubbleValue = (TextView) bubble.findViewById(R.id.pattern_bubble_value);
            TextView bubbleDate = (TextView) bubble.findViewById(R.id.pattern_bubble_date);
            ImageView bubbleIcon = (ImageView) bubble.findViewById(R.id.pattern_bubble_icon);

            switch (patternType) {
                case LOW:
                    bubbleIcon.setImageResource(R.drawable.bubblelowpattern);
                    break;
                case HIGH:
                    bubbleIcon.setImageResource(R.drawable.bubblehighpattern);
                    break;
                default:
                    break;
            }

            bubbleValue.setText(CommonUtil.getGlucoseTextValue(context, measure, true, false));
            bubbleDate.setText(DateTimeUtils.formatMonthDayNumeric(date, false));

            holder.bubbleLayout.addView(bubble);
        }

        Resources r = context.getResources();
        int color;

        switch (patternType) {
            case LOW:
                color = r.getColor(R.color.color_low_reading);
                break;
            case HIGH:
                color = r.getColor(R.color.color_high_reading);
                break;
            default:
                color = r.getColor(R.color.color_in_range_reading);
                break;
        }

        // Once two or more bubbles exist, the new bubble's left line and the previous bubble's
        // right line get the pattern colour, forming one connecting segment; after the second
        // bubble, currentChildIndex is 1 and child 0's right line is coloured.
        if (holder.bubbleLayout.getChildCount() > 1) {
            int currentChildIndex = holder.bubbleLayout.getChildCount() - 1;

            LinearLayout leftLine = (LinearLayout) bubble.findViewById(R.id.pattern_bubble_left_line);
            leftLine.setBackgroundColor(color);

            LinearLayout rightLine = (LinearLayout) holder.bubbleLayout
                    .getChildAt(currentChildIndex - 1).findViewById(R.id.pattern_bubble_right_line);

            rightLine.setBackgroundColor(color);
        }
    }

    public static String getPatternMessage(Context c, Pattern p) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(p.getLowerBound());
        int lowMinute = cal.get(Calendar.MINUTE);

        // Rounds the start minute down to a quarter hour, so 7:22 becomes 7:15 and 7:59 becomes
        // 7:45.
        if (lowMinute >= 0 && lowMinute < 15) {
            lowMinute = 0;
        } else if (lowMinute >= 15 && lowMinute < 30) {
            lowMinute = 15;
        } else if (lowMinute >= 30 && lowMinute < 45) {
            lowMinute = 30;
        } else {
            lowMinute = 45;
        }

        cal.set(Calendar.MINUTE, lowMinute);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        String strTime1 = DateTimeUtils.formatTime(c, cal.getTimeInMillis(), false);

        cal.setTimeInMillis(p.getUpperBound());
        int highMinute = cal.get(Calendar.MINUTE);

        // Rounds the end minute up to a quarter hour: 0 stays, 1 to 15 becomes 15, and 46 to 59
        // moves to the next hour, so 9:50 becomes 10:00.
        if (highMinute == 0) {
            highMinute = 0;
        } else if (highMinute > 0 && highMinute <= 15) {
            highMinute = 15;
        } else if (highMinute > 15 && highMinute <= 30) {
            highMinute = 30;
        } else if (highMinute > 30 && highMinute <= 45) {
            highMinute = 45;
        } else {
            highMinute = 0;
            // At hour 23 this sets 24, which the default lenient Calendar rolls to 00 of the next
            // day.
            int hour = cal.get(Calendar.HOUR_OF_DAY) + 1;
            cal.set(Calendar.HOUR_OF_DAY, hour);
        }

        cal.set(Calendar.MINUTE, highMinute);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        String strTime2 = DateTimeUtils.formatTime(c, cal.getTimeInMillis(), false);

        // Pattern types other than LOW and HIGH return this empty message.
        String msg = "";

        switch (p.getPatternType()) {
            case LOW:
                msg = c.getResources().getString(R.string.patterns_message_low,
                        strTime1,
                        strTime2);
                break;
            case HIGH:
                msg = c.getResources().getString(R.string.patterns_message_high,
                        strTime1,
                        strTime2);
                break;
            default:
                break;
        }
        return msg;
    }
}
