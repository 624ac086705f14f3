/*
 * Binds LogBookLine rows, one day per row, to a grid of five day periods: over-night, breakfast,
 * lunch, dinner and bed time. Breakfast, lunch and dinner each show either one combined cell or a
 * pair of after-meal and before-meal cells, as the line's outer cell decides. getView reuses rows
 * through a ViewHolder that mapUI fills once and fillUI rebinds on every call. Tapping the date or
 * a filled cell opens ResultScreenActivity with a time range and meal tag unless setPatternState
 * has switched taps off; cell taps also record an analytics event.
 */
package com.fenvevik.reveal.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import androidx.fragment.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.activity.ResultScreenActivity;
import com.fenvevik.reveal.views.VerticalTextView;
import com.fenvevik.reveal.entities.UtcCalendar;
import com.fenvevik.reveal.entity.logbook.LogBookInnerCell;
import com.fenvevik.reveal.entity.logbook.LogBookLine;
import com.fenvevik.reveal.entity.logbook.LogBookOuterCell;
import com.fenvevik.reveal.infrastructure.RLog;
import com.fenvevik.reveal.utils.Analytics;
import com.fenvevik.reveal.utils.Constants;

import java.util.Calendar;
import java.util.List;

public class LogbookAdapter extends BaseAdapter {

    private static final String TAG = LogbookAdapter.class.getSimpleName();

    private Context mContext;
    private LayoutInflater mInflater;
    private List<LogBookLine> mContent ;
    private boolean mIsPatternOn = false;

    /**
     * Display labels for day periods, indexed by the period value passed to fillCell and used in
     * the result screen title as date + " " + mPeriods[period]; the array needs an entry for every
     * period value in use, or a tap throws ArrayIndexOutOfBoundsException.
     */
    private String[] mPeriods;

    /**
     * Caches every value, annotation and container view of one row so later binds need no layout
     * searches; created in getView and filled by mapUI.
     */
    private class ViewHolder {
        VerticalTextView date;

        TextView overnight;

        /**
         * Each meal period has three containers: after-meal (Am), before-meal (Bm) and combined
         * (All); setCellVisibility shows either the pair or the combined one.
         */
        View breakfastAmContainer;
        TextView breakfastAm;

        View breakfastBmContainer;
        TextView breakfastBm;

        View breakfastAllContainer;
        TextView breakfastAll;

        View lunchAmContainer;
        TextView lunchAm;

        View lunchBmContainer;
        TextView lunchBm;

        View lunchAllContainer;
        TextView lunchAll;

        View dinnerAmContainer;
        TextView dinnerAm;

        View dinnerBmContainer;
        TextView dinnerBm;

        View dinnerAllContainer;
        TextView dinnerAll;

        TextView bedtime;

        /**
         * Annotation icons are shown only for cells that report isClickable.
         */
        ImageView overnightAnnotation;

        ImageView breakfastAmAnnotation;
        ImageView breakfastBmAnnotation;
        ImageView breakfastAllAnnotation;

        ImageView lunchAmAnnotation;
        ImageView lunchBmAnnotation;
        ImageView lunchAllAnnotation;

        ImageView dinnerAmAnnotation;
        ImageView dinnerBmAnnotation;
        ImageView dinnerAllAnnotation;

        ImageView bedtimeAnnotation;

    }

    public LogbookAdapter(Context context, List<LogBookLine> content) {
        mContext = context;
        // The list is held by reference and read on each getCount and getView, so changes to it
        // appear once the list view refreshes.
        mContent = content;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Period labels are loaded once here rather than on every tap.
        mPeriods = mContext.getResources().getStringArray(R.array.logbook_periods);
    }

    /**
     * The listeners read this field when tapped, so a change applies to the next tap without
     * rebinding any row.
     */
    public void setPatternState(boolean isPatternOn){
        mIsPatternOn = isPatternOn;
    }

    @Override
    public int getCount() {
        return mContent.size();
    }

    @Override
    public Object getItem(int i) {
        return mContent.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View v, ViewGroup viewGroup) {

        LogBookLine line = mContent.get(i);
        ViewHolder holder;

        // A new row is inflated against the parent without attaching, all child views are looked
        // up once in mapUI, and the holder goes into the tag; recycled rows only read the tag
        // back.
        if (v == null) {
            holder = new ViewHolder();
            v = mInflater.inflate(R.layout.logbook_list_item, viewGroup, false);
            mapUI(holder, v);
            v.setTag(holder);
        }
        else {
            holder = (ViewHolder) v.getTag();
        }

        // Runs for new and recycled rows alike, so fillUI has to overwrite every value, listener
        // and visibility a previous line could have left.
        fillUI(holder, line);

        return v;
    }

    private void fillUI(ViewHolder holder, LogBookLine line){
        holder.date.setText(line.getStrDate());

        // Copied into finals for the listener; each bind installs a fresh listener, so a recycled
        // row opens its current line rather than the one it showed before.
        final long longDate = line.getDate();
        final String strDateLine = line.getStrDate();
        holder.date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (!mIsPatternOn) {

                    // Takes the calendar day of the line's date in the default zone and builds a
                    // range from 00:00:00 to 23:59:59 of that day in UtcCalendar.
                    Calendar sysCal = Calendar.getInstance();
                    sysCal.setTimeInMillis(longDate);

                    // For a line whose instant falls on the 14th in the default zone, startAt
                    // becomes the 14th at 00:00:00.000 and endAt the 14th at 23:59:59.999.
                    Calendar startAt = new UtcCalendar();
                    startAt.set(Calendar.DAY_OF_MONTH, sysCal.get(Calendar.DAY_OF_MONTH));
                    startAt.set(Calendar.MONTH, sysCal.get(Calendar.MONTH));
                    startAt.set(Calendar.YEAR, sysCal.get(Calendar.YEAR));

                    // All four time fields are set so none keeps the value the new calendar
                    // started with.
                    startAt.set(Calendar.HOUR_OF_DAY, 0);
                    startAt.set(Calendar.MINUTE, 0);
                    startAt.set(Calendar.SECOND, 0);
                    startAt.set(Calendar.MILLISECOND, 0);

                    Calendar endAt = new UtcCalendar();
                    endAt.set(Calendar.DAY_OF_MONTH, sysCal.get(Calendar.DAY_OF_MONTH));
                    endAt.set(Calendar.MONTH, sysCal.get(Calendar.MONTH));
                    endAt.set(Calendar.YEAR, sysCal.get(Calendar.YEAR));

                    endAt.set(Calendar.HOUR_OF_DAY, 23);
                    endAt.set(Calendar.MINUTE, 59);
                    endAt.set(Calendar.SECOND, 59);
                    endAt.set(Calendar.MILLISECOND, 999);

                    // The date tap uses plain startActivity, so unlike a cell tap it asks for no
                    // result and records no analytics event.
                    Intent it = new Intent(mContext, ResultScreenActivity.class);
                    it.putExtra("screen_type", Constants.SCREEN_TYPE_LOGBOOK);
                    it.putExtra("date_title", strDateLine);
                    it.putExtra("period_start", startAt.getTimeInMillis());
                    it.putExtra("period_end", endAt.getTimeInMillis());
                    it.putExtra("meal_tag", 2);

                    mContext.startActivity(it);
                }
            }
        });

        // Over-night and bed time have a single cell each and only use the untagged centre cell,
        // so they have no containers to switch.
        LogBookOuterCell cell = line.getDayPeriodOverNight();
        fillCell(holder.overnight, holder.overnightAnnotation, cell.getNoTaggedCenterCell(), cell.getDayPeriod(), line.getStrDate());

        cell = line.getDayPeriodBreakfast();
        // getHasTwoValues picks the layout: true fills the Am and Bm containers with the
        // after-meal and before-meal cells, false fills the All container with the untagged centre
        // cell; the hidden containers keep values from an earlier bind but stay GONE.
        if (cell.getHasTwoValues()) {
            setCellVisibility(holder.breakfastAllContainer, holder.breakfastAmContainer, holder.breakfastBmContainer, true);

            fillCell(holder.breakfastAm, holder.breakfastAmAnnotation, cell.getAfterMealCell(), cell.getDayPeriod(), line.getStrDate());
            fillCell(holder.breakfastBm, holder.breakfastBmAnnotation, cell.getBeforeMealCell(), cell.getDayPeriod(), line.getStrDate());
        }
        else {
            setCellVisibility(holder.breakfastAllContainer, holder.breakfastAmContainer, holder.breakfastBmContainer, false);

            fillCell(holder.breakfastAll, holder.breakfastAllAnnotation, cell.getNoTaggedCenterCell(), cell.getDayPeriod(), line.getStrDate());
        }

        cell = line.getDayPeriodLunch();
        if (cell.getHasTwoValues()) {
            setCellVisibility(holder.lunchAllContainer, holder.lunchAmContainer, holder.lunchBmContainer, true);

            fillCell(holder.lunchAm, holder.lunchAmAnnotation, cell.getAfterMealCell(), cell.getDayPeriod(), line.getStrDate());
            fillCell(holder.lunchBm, holder.lunchBmAnnotation, cell.getBeforeMealCell(), cell.getDayPeriod(), line.getStrDate());
        }
        else {
            setCellVisibility(holder.lunchAllContainer, holder.lunchAmContainer, holder.lunchBmContainer, false);

            fillCell(holder.lunchAll, holder.lunchAllAnnotation, cell.getNoTaggedCenterCell(), cell.getDayPeriod(), line.getStrDate());
        }

        cell = line.getDayPeriodDinner();
        if (cell.getHasTwoValues()) {
            setCellVisibility(holder.dinnerAllContainer, holder.dinnerAmContainer, holder.dinnerBmContainer, true);

            fillCell(holder.dinnerAm, holder.dinnerAmAnnotation, cell.getAfterMealCell(), cell.getDayPeriod(), line.getStrDate());
            fillCell(holder.dinnerBm, holder.dinnerBmAnnotation, cell.getBeforeMealCell(), cell.getDayPeriod(), line.getStrDate());
        }
        else {
            setCellVisibility(holder.dinnerAllContainer, holder.dinnerAmContainer, holder.dinnerBmContainer, false);

            fillCell(holder.dinnerAll, holder.dinnerAllAnnotation, cell.getNoTaggedCenterCell(), cell.getDayPeriod(), line.getStrDate());
        }

        cell = line.getDayPeriodBedTime();
        fillCell(holder.bedtime, holder.bedtimeAnnotation, cell.getNoTaggedCenterCell(), cell.getDayPeriod(), line.getStrDate());
    }

    /**
     * After the call exactly one layout is visible: the combined cell alone, or the after-meal and
     * before-meal pair.
     */
    private void setCellVisibility(View all, View afterMeal, View beforeMeal, boolean isTwoTags) {

        if (isTwoTags) {
            all.setVisibility(View.GONE);
            afterMeal.setVisibility(View.VISIBLE);
            beforeMeal.setVisibility(View.VISIBLE);
        }
        else {
            all.setVisibility(View.VISIBLE);
            afterMeal.setVisibility(View.GONE);
            beforeMeal.setVisibility(View.GONE);
        }
    }

    /**
     * Binds one cell's value, colour, font, annotation icon and tap handler; period chooses the
     * title label, the analytics label and whether the meal tag is overridden, and date is the
     * row's display date.
     */
    private void fillCell(TextView text, ImageView annotation, final LogBookInnerCell cell, final int period, final String date) {

        if (cell != null) {
            text.setText(cell.getValue());
            text.setTextColor(cell.getColor());

            // Italic cells use the Goobascript.ttf asset font; the others are reset to the default
            // typeface, because the recycled TextView may still carry the font from an earlier
            // bind.
            if (cell.isItalic()) {
                Typeface type = Typeface.createFromAsset(text.getContext().getAssets(),"Goobascript.ttf");
                text.setTypeface(type);
            }
            else {
                text.setTypeface(null);
            }

            // The icon depends on isClickable, but the tap listener below is installed for every
            // non-null cell.
            annotation.setVisibility(cell.isClickable() ? View.VISIBLE : View.GONE);

            text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (!mIsPatternOn) {

                        Intent intent = new Intent(mContext, ResultScreenActivity.class);
                        intent.putExtra("screen_type", Constants.SCREEN_TYPE_LOGBOOK);

                        intent.putExtra("date_title", date + " " + mPeriods[period]);

                        // Both ends of the range are rebuilt by calculatePeriod, which drops the
                        // milliseconds.
                        long startPeriod = calculatePeriod(cell.getBeginningPeriod());
                        long endPeriod = calculatePeriod(cell.getEndPeriod());

                        intent.putExtra("period_start", startPeriod);
                        intent.putExtra("period_end", endPeriod);

                        // The cell's own date is sent alongside the range.
                        intent.putExtra("date_selected", cell.getDate());

                        // Breakfast, lunch and dinner cells pass their own meal tag; over-night
                        // and bed-time cells are overridden below.
                        int tag = cell.getMealTag();

                        if (period == LogBookOuterCell.DAY_PERIOD_BED_TIME || period == LogBookOuterCell.DAY_PERIOD_OVER_NIGHT) // These are the ALL periods: OverNight(0) and BedTime(4)
                            // We set the tag to show all results
                            tag = 2;

                        // The activity is started for a result with LOGBOOK_OPEN_REQUEST, so the
                        // host's onActivityResult sees it return; mContext must be a
                        // FragmentActivity here, or the cast throws ClassCastException.
                        intent.putExtra("meal_tag", tag);

                        ((FragmentActivity) mContext).startActivityForResult(intent, Constants.LOGBOOK_OPEN_REQUEST);

                        // A period outside the five cases leaves the label empty; the event is
                        // recorded after the activity has been started.
                        String label = "";

                        switch (period) {
                            case LogBookOuterCell.DAY_PERIOD_OVER_NIGHT:
                                label = "Over-Night";
                                break;
                            case LogBookOuterCell.DAY_PERIOD_BREAKFAST:
                                label = "Breakfast";
                                break;
                            case LogBookOuterCell.DAY_PERIOD_LUNCH:
                                label ="Lunch";
                                break;
                            case LogBookOuterCell.DAY_PERIOD_DINNER:
                                label = "Dinner";
                                break;
                            case LogBookOuterCell.DAY_PERIOD_BED_TIME:
                                label = "Bed-Time";
                                break;
                        }

                        Analytics.recordEvent(mContext.getApplicationContext(), "Logbook", "TimeSlot", label);
                    }
                }
            });
        }
        else {
            // A null cell clears every part of the view, so a recycled row does not show a
            // previous line's reading.
            text.setText("");
            text.setTypeface(null);
            // Dropping the listener keeps a tap on an empty cell from opening the range of the
            // line this view showed before.
            text.setOnClickListener(null);
            annotation.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the instant in a UtcCalendar from the year, month, day, hour, minute and second
     * read in the default zone, with milliseconds dropped. For example, 08:30:15.250 becomes
     * 08:30:15.000 on the same date.
     */
    private long calculatePeriod(long longPeriod) {

        // raw reads the instant in the default time zone, and its calendar fields are what get
        // copied into finalDate.
        Calendar raw = Calendar.getInstance();
        raw.setTimeInMillis(longPeriod);

        Calendar finalDate = new UtcCalendar(longPeriod);
        finalDate.set(Calendar.HOUR_OF_DAY, raw.get(Calendar.HOUR_OF_DAY));
        finalDate.set(Calendar.MINUTE,      raw.get(Calendar.MINUTE));
        finalDate.set(Calendar.SECOND,      raw.get(Calendar.SECOND));
        finalDate.set(Calendar.MILLISECOND, 0);

        // Copy the date fields from the raw value as well
        finalDate.set(Calendar.YEAR,  raw.get(Calendar.YEAR));
        finalDate.set(Calendar.MONTH, raw.get(Calendar.MONTH));
        finalDate.set(Calendar.DAY_OF_MONTH, raw.get(Calendar.DAY_OF_MONTH));

        RLog.d(TAG,"Period: "+ finalDate.getTime() + "["+finalDate.getTimeInMillis()+"]");

        return finalDate.getTimeInMillis();
    }

    /**
     * Every cell layout reuses the ids item_value and item_annotation, so each lookup is scoped to
     * its own container, first the period view and then the am, bm or all container, to reach the
     * right view.
     */
    private void mapUI(ViewHolder holder, View v) {

        holder.date = (VerticalTextView) v.findViewById(R.id.logbook_item_date_value);

        // Over-night and bed time have one cell each, looked up directly from the period view.
        View item = v.findViewById(R.id.logbook_item_overnight);
        holder.overnight = (TextView) item.findViewById(R.id.item_value);
        holder.overnightAnnotation = (ImageView) item.findViewById(R.id.item_annotation);

        item = v.findViewById(R.id.logbook_item_breakfast);
        holder.breakfastAmContainer = item.findViewById(R.id.logbook_item_am);
        holder.breakfastAm = (TextView) holder.breakfastAmContainer.findViewById(R.id.item_value);
        holder.breakfastAmAnnotation = (ImageView) holder.breakfastAmContainer.findViewById(R.id.item_annotation);
        holder.breakfastBmContainer = item.findViewById(R.id.logbook_item_bm);
        holder.breakfastBm = (TextView) holder.breakfastBmContainer.findViewById(R.id.item_value);
        holder.breakfastBmAnnotation = (ImageView) holder.breakfastBmContainer.findViewById(R.id.item_annotation);
        holder.breakfastAllContainer = item.findViewById(R.id.logbook_item_all);
        holder.breakfastAll = (TextView) holder.breakfastAllContainer.findViewById(R.id.item_value);
        holder.breakfastAllAnnotation = (ImageView) holder.breakfastAllContainer.findViewById(R.id.item_annotation);

        item = v.findViewById(R.id.logbook_item_lunch);
        holder.lunchAmContainer = item.findViewById(R.id.logbook_item_am);
        holder.lunchAm = (TextView) holder.lunchAmContainer.findViewById(R.id.item_value);
        holder.lunchAmAnnotation = (ImageView) holder.lunchAmContainer.findViewById(R.id.item_annotation);
        holder.lunchBmContainer = item.findViewById(R.id.logbook_item_bm);
        holder.lunchBm = (TextView) holder.lunchBmContainer.findViewById(R.id.item_value);
        holder.lunchBmAnnotation = (ImageView) holder.lunchBmContainer.findViewById(R.id.item_annotation);
        holder.lunchAllContainer = item.findViewById(R.id.logbook_item_all);
        holder.lunchAll = (TextView) holder.lunchAllContainer.findViewById(R.id.item_value);
        holder.lunchAllAnnotation = (ImageView) holder.lunchAllContainer.findViewById(R.id.item_annotation);

        item = v.findViewById(R.id.logbook_item_dinner);
        holder.dinnerAmContainer = item.findViewById(R.id.logbook_item_am);
        holder.dinnerAm = (TextView) holder.dinnerAmContainer.findViewById(R.id.item_value);
        holder.dinnerAmAnnotation = (ImageView) holder.dinnerAmContainer.findViewById(R.id.item_annotation);
        holder.dinnerBmContainer = item.findViewById(R.id.logbook_item_bm);
        holder.dinnerBm = (TextView) holder.dinnerBmContainer.findViewById(R.id.item_value);
        holder.dinnerBmAnnotation = (ImageView) holder.dinnerBmContainer.findViewById(R.id.item_annotation);
        holder.dinnerAllContainer = item.findViewById(R.id.logbook_item_all);
        holder.dinnerAll = (TextView) holder.dinnerAllContainer.findViewById(R.id.item_value);
        holder.dinnerAllAnnotation = (ImageView) holder.dinnerAllContainer.findViewById(R.id.item_annotation);

        item = v.findViewById(R.id.logbook_item_bedtime);
        holder.bedtime = (TextView) item.findViewById(R.id.item_value);
        holder.bedtimeAnnotation = (ImageView) item.findViewById(R.id.item_annotation);
    }
}
