/*
 * Lists the glucose readings behind one pattern, one row per PatternResult, each with value, unit,
 * date, time, meal tag and a nested list of carbs, insulin or activity events. The value and unit
 * take the colour of the pattern type, and the unit label follows the mg/dL flag; both are set
 * only by the three-argument constructor. Tapping a row sets PATTERN_RELOAD in the default
 * preferences, rebuilds a Glucose from the result and opens EditGlucoseActivity with it wrapped in
 * a RecentItem. createAssociatedEventRow builds each nested event row, picking one of three
 * sub-layouts by event type.
 */
package com.fenvevik.reveal.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.activity.EditGlucoseActivity;
import com.fenvevik.reveal.entity.Event;
import com.fenvevik.reveal.entity.Glucose;
import com.fenvevik.reveal.entity.RecentItem;
import com.fenvevik.reveal.jenkins.BuildSettingsGlobals;
import com.fenvevik.reveal.patterns.PatternResult;
import com.fenvevik.reveal.patterns.PatternType;
import com.fenvevik.reveal.utils.Analytics;
import com.fenvevik.reveal.utils.CommonUtil;
import com.fenvevik.reveal.utils.DateTimeUtils;

import java.util.ArrayList;

public class PatternDetailsAdapter extends ArrayAdapter<PatternResult> {

    /**
     * String ids indexed directly by an insulin event's type: 0 rapid, 1 long, 2 mix, 3 NPH, 4
     * other.
     */
    private int[] mInsulinContent;
    private Context mContext;

    private PatternType.PATTERN_TYPE mPatternType;
    private BuildSettingsGlobals settings;

    private boolean mDisplayMgdl;
    /**
     * String ids indexed by an activity event's type minus one: type 1 light, 2 moderate, 3
     * intense.
     */
    private int[] mActivityContent;

    public PatternDetailsAdapter(Context context, ArrayList<PatternResult> eventList) {
        // Resource id 0 is passed because getView inflates its own row layout and never uses the
        // base class's default view.
        super(context, 0, eventList);
        mInsulinContent = new int[]{
                R.string.event_detail_insulin_controller_rapid,
                R.string.event_detail_insulin_controller_long,
                R.string.event_detail_insulin_controller_mix,
                R.string.event_detail_insulin_controller_nph,
                R.string.event_detail_insulin_controller_other
        };

        mActivityContent = new int[]{
                R.string.activity_type_light,
                R.string.activity_type_moderate,
                R.string.activity_type_intense
        };

        mContext = context;
        settings = BuildSettingsGlobals.getInstance(getContext());
    }

    public PatternDetailsAdapter(Context context, ArrayList<PatternResult> eventList, PatternType.PATTERN_TYPE patternType) {
        this(context, eventList);
        mContext = context;
        settings = BuildSettingsGlobals.getInstance(getContext());
        mPatternType = patternType;
        // The unit flag is read once here, so a change to the setting shows only in adapters
        // created afterwards.
        mDisplayMgdl = settings.isMGDL();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        final View result;

        final PatternResult patternResult = getItem(position);

        if (convertView == null) {
            // A new row is inflated and its children looked up only when the list has no view to
            // recycle.
            result = LayoutInflater.from(getContext()).inflate(R.layout.results_list_cell, parent, false);

            holder = new ViewHolder();
            holder.txtDate = (TextView) result.findViewById(R.id.results_item_date);
            holder.txtTime = (TextView) result.findViewById(R.id.results_item_time);
            holder.txtGlucoseValue = (TextView) result.findViewById(R.id.results_item_measure);
            holder.txtUnit = (TextView) result.findViewById(R.id.results_item_unit);
            holder.imgTag = (ImageView) result.findViewById(R.id.results_item_tag);
            holder.llResult = (LinearLayout) result.findViewById(R.id.results_item_layout);
            holder.llEvents = (LinearLayout) result.findViewById(R.id.results_item_events_list);
            result.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            result = convertView;
        }

        // Value text comes from CommonUtil, while the unit label beside it is chosen separately
        // from mDisplayMgdl.
        String glucoseDisplayValue = CommonUtil.getGlucoseTextValue(getContext(), patternResult.getValue(), true, false);
        holder.txtGlucoseValue.setText(glucoseDisplayValue);
        holder.txtUnit.setText(mDisplayMgdl ?
                getContext().getResources().getString(R.string.app_common_mgdl) :
                getContext().getResources().getString(R.string.app_common_mmol));
        holder.txtDate.setText(DateTimeUtils.formatShortDate(patternResult.getReadingDate(), false));
        holder.txtTime.setText(DateTimeUtils.formatTime(getContext(), patternResult.getReadingDate(), false));

        // tagType 0 means before meal and 1 after meal; any other value hides the icon with
        // INVISIBLE, so the row keeps the icon's space.
        switch (patternResult.tagType) {
            case 0: // before meal
                holder.imgTag.setVisibility(View.VISIBLE);
                holder.imgTag.setImageDrawable(getContext().getResources().getDrawable(R.drawable.icons_icon_before_meal));
                break;
            case 1: // after meal
                holder.imgTag.setVisibility(View.VISIBLE);
                holder.imgTag.setImageDrawable(getContext().getResources().getDrawable(R.drawable.icons_icon_after_meal));
                break;
            default:
                holder.imgTag.setVisibility(View.INVISIBLE);
                break;
        }

        // The colour follows the adapter's pattern type, not each reading, so every row in one
        // list shares the same colour.
        switch (mPatternType) {
            case LOW:
                holder.txtGlucoseValue.setTextColor(getContext().getResources().getColor(R.color.color_low_reading));
                holder.txtUnit.setTextColor(getContext().getResources().getColor(R.color.color_low_reading));
                break;
            case HIGH:
                holder.txtGlucoseValue.setTextColor(getContext().getResources().getColor(R.color.color_high_reading));
                holder.txtUnit.setTextColor(getContext().getResources().getColor(R.color.color_high_reading));
                break;
            default:
                holder.txtGlucoseValue.setTextColor(getContext().getResources().getColor(R.color.color_in_range_reading));
                holder.txtUnit.setTextColor(getContext().getResources().getColor(R.color.color_in_range_reading));
                break;
        }

        // Clearing comes first because a recycled row still holds the previous result's event
        // rows.
        holder.llEvents.removeAllViews();
        for (Event e : patternResult.getAssociatedEvents()) {
            holder.llEvents.addView(createAssociatedEventRow(e));
        }

        holder.llResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(mContext);
                SharedPreferences.Editor mPrefsEditor = mPrefs.edit();

                // apply updates the in-memory preferences at once and writes to disk in the
                // background, so the flag is already set when the edit screen starts.
                mPrefsEditor.putBoolean("PATTERN_RELOAD", true);
                mPrefsEditor.apply();

                showResultsScreen(patternResult);
                Analytics.recordEvent(mContext.getApplicationContext(), "UI Action", "Select Table Row", "Show Result");
            }
        });

        return result;
    }

    @SuppressLint("InflateParams")
    public View createAssociatedEventRow(Event e) {
        // Inflated without a parent because the caller adds the row to llEvents itself.
        View childEvent = LayoutInflater.from(this.getContext()).inflate(R.layout.events_list_cell, null);
        TextView eventDate = null;
        RelativeLayout activityLayout = (RelativeLayout) childEvent.findViewById(R.id.layout_activity);
        RelativeLayout insulinLayout = (RelativeLayout) childEvent.findViewById(R.id.layout_insulin);
        RelativeLayout carbsLayout = (RelativeLayout) childEvent.findViewById(R.id.layout_carbs);

        int type;
        // Only the sub-layout matching the event type is made visible; for any other type
        // eventDate stays null and no time is written.
        switch (e.getEventType()) {
            case Event.EVENT_CARBS:
                carbsLayout.setVisibility(View.VISIBLE);
                TextView eventValue = (TextView) childEvent.findViewById(R.id.value_carbs);
                eventDate = (TextView) childEvent.findViewById(R.id.date_carbs);
                // Carbs are shown as a whole number by truncation, so 42.7 becomes "42".
                eventValue.setText(String.valueOf((int) e.getValue()));
                break;
            case Event.EVENT_INSULIN:
                insulinLayout.setVisibility(View.VISIBLE);
                TextView eventIntensity = (TextView) childEvent.findViewById(R.id.intensity_insulin);
                eventDate = (TextView) childEvent.findViewById(R.id.date_insulin);
                eventValue = (TextView) childEvent.findViewById(R.id.value_insulin);
                // Insulin keeps its fractional part, so 4.5 is shown as "4.5".
                eventValue.setText(String.valueOf(e.getValue()));
                eventIntensity.setText(mInsulinContent[e.getType()]);
                break;
            case Event.EVENT_ACTIVITY:
                activityLayout.setVisibility(View.VISIBLE);
                eventIntensity = (TextView) childEvent.findViewById(R.id.intensity_activity);
                eventDate = (TextView) childEvent.findViewById(R.id.date_activity);
                eventValue = (TextView) childEvent.findViewById(R.id.value_activity);
                eventValue.setText(String.valueOf((int) e.getValue()));
                type = e.getType();
                // Types 0 and below leave the intensity text as inflated; type 2 picks
                // mActivityContent[1], the moderate label.
                if (type > 0) {
                    eventIntensity.setText(mActivityContent[type - 1]);
                }
                break;

        }

        if (eventDate != null) {
            eventDate.setText(DateTimeUtils.formatTime(getContext(), e.getReadingDate(), false));
        }

        return childEvent;
    }

    public static class ViewHolder {
        TextView txtDate;
        TextView txtTime;
        TextView txtGlucoseValue;
        TextView txtUnit;
        ImageView imgTag;
        LinearLayout llResult;
        LinearLayout llEvents;
    }

    /**
     * Rebuilds a Glucose from the result's tag, value, date, notes and id, marked as not manual
     * and active, and passes it to EditGlucoseActivity inside a RecentItem extra.
     */
    public void showResultsScreen(PatternResult patternResult) {
        Intent intent = new Intent(getContext(), EditGlucoseActivity.class);
        intent.putExtra("isGlucose", true);

        Glucose glucose = new Glucose();
        glucose.setMealTag(patternResult.getTagType());
        glucose.setValue(patternResult.getValue());
        glucose.setManual(0);
        glucose.setReadingDate(patternResult.getReadingDate());
        glucose.setActive(1);
        glucose.setNotes(patternResult.getNotes());
        // The result's id is converted to a string.
        glucose.setId(String.valueOf(patternResult.getId()));

        intent.putExtra("EVENT", new RecentItem(glucose));
        getContext().startActivity(intent);
    }
}
