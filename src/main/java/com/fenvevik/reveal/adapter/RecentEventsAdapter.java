/*
 * Binds a list of RecentItem events to ListView rows, picking each row's layout, date header,
 * separators, icon, value text, color and tag from the event type and from the screen type set by
 * setType. getView recycles rows through a ViewHolder cached in the view's tag, so each bind sets
 * the visibility and content it depends on rather than relying on a fresh layout. Day labels are
 * kept in a position-keyed SparseArray so a row can compare its day with the row above. Glucose
 * colors come from CommonUtil using the Range and the meal tagging preference, both of which
 * refill refreshes along with the list.
 */
package com.fenvevik.reveal.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.entity.Range;
import com.fenvevik.reveal.entity.RecentItem;
import com.fenvevik.reveal.entities.UtcCalendar;
import com.fenvevik.reveal.infrastructure.RLog;
import com.fenvevik.reveal.jenkins.BuildSettingsGlobals;
import com.fenvevik.reveal.utils.CommonUtil;
import com.fenvevik.reveal.utils.Constants;
import com.fenvevik.reveal.utils.DateTimeUtils;

import java.text.ParseException;
import java.util.List;
import java.util.Locale;

/**
 * Class that handle with the recent events to the list adapter that are you use in main screens with the last events
 * RecentItems class).
 *
 */
public class RecentEventsAdapter extends BaseAdapter {

    /**
     * Log tag for parse errors in getView.
     */
    private final String TAG = RecentEventsAdapter.class.getSimpleName();
    private Context mContext;
    private List<RecentItem> mObjects;
    /**
     * Day label per list position, used only to decide whether a row starts a new day.
     */
    private SparseArray<String> mDates;
    private int mType = 0;
    /**
     * Meal tagging flag read from shared preferences; it feeds the glucose color and is re-read
     * only in the constructor and in refill, so a change in between shows after the next refill.
     */
    private boolean mMealTaggingOn= false;
    private BuildSettingsGlobals mInstanceSettings;
    /**
     * Target range passed to the glucose color computation; replaced by refill.
     */
    private Range mRange;
    private SharedPreferences mSharedPreference;

    public RecentEventsAdapter(Context ctx, List<RecentItem> objects, Range range) {
        this.mContext = ctx;
        this.mObjects = objects;
        this.mDates = new SparseArray<String>(objects.size());
        this.mInstanceSettings = BuildSettingsGlobals.getInstance(ctx);
        this.mRange = range;

        // The preference file is opened in multi-process mode and kept so refill can re-read the
        // same flag.
        mSharedPreference = mContext.getSharedPreferences("com.fenvevik.reveal.adapter", Context.MODE_MULTI_PROCESS);
        mMealTaggingOn = mSharedPreference.getBoolean("AFTER_BEFORE_ON", false);
    }

    /**
     * The screen type picks the layout only when a row is inflated, so it should be set before
     * rows are first bound; recycled rows keep the layout they were inflated with.
     */
    public void setType(int type) {
        this.mType = type;
    }

    /**
     * Insulin labels indexed directly by an insulin event's tag: 0 rapid, 1 long, 2 mix, 3 NPH, 4
     * other.
     */
    private int[] mInsulinContent = {R.string.event_detail_insulin_controller_rapid, R.string.event_detail_insulin_controller_long, R.string.event_detail_insulin_controller_mix, R.string.event_detail_insulin_controller_nph, R.string.event_detail_insulin_controller_other};
    /**
     * Activity labels indexed by tag minus one: tag 1 light, 2 moderate, 3 intense.
     */
    private int[] mActivityContent = {R.string.activity_type_light, R.string.activity_type_moderate, R.string.activity_type_intense};

    @Override
    @SuppressLint("SimpleDateFormat")
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        RecentItem recentEvent = mObjects.get(position);
        if (convertView == null) {
            viewHolder = new ViewHolder();
            LayoutInflater vi = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Results and last-transferred screens use the last-transferred row layout; every
            // other screen type uses the standard list row.
            int layoutType = mType == Constants.SCREEN_TYPE_LASTTRANSFERED || mType
                    == Constants.SCREEN_TYPE_RESULTS? R.layout.recent_events_last_transfered : R.layout.recent_events_list;
            convertView = vi.inflate(layoutType, parent, false);
            viewHolder.imageView = (ImageView) convertView.findViewById(R.id.recent_events_item_descriptionimage);
            // The icon that the layout itself defines is saved so glucose rows on those two
            // screens can put it back after the same view showed a carbs, insulin or activity
            // icon.
            viewHolder.inflatedIcon = viewHolder.imageView.getDrawable();
            viewHolder.text = (TextView) convertView.findViewById(R.id.recent_events_item_unit);
            viewHolder.headerDate = (TextView) convertView.findViewById(R.id.recent_events_item_date);
            viewHolder.measure = (TextView) convertView.findViewById(R.id.recent_events_item_measure);
            viewHolder.header = (TextView) convertView.findViewById(R.id.recent_events_date);
            viewHolder.layout = (RelativeLayout) convertView.findViewById(R.id.recent_events_item_title_date);
            viewHolder.tag = (ImageView) convertView.findViewById(R.id.recent_events_tag_img);
            viewHolder.textTag = (TextView) convertView.findViewById(R.id.recent_events_tag_text);
            viewHolder.measureUnit = (TextView) convertView.findViewById(R.id.recent_events_item_unit);
            viewHolder.separator = convertView.findViewById(R.id.recent_events_separator);
            viewHolder.bottomSeparator = convertView.findViewById(R.id.recent_events_separator_bottom);
            viewHolder.topSeparator = (LinearLayout) convertView.findViewById(R.id.layout_separator);

            // The header background follows the chosen layout and is set only once per inflated
            // view.
            int background = layoutType == R.layout.recent_events_last_transfered? R.color.color_common_bg :
                    R.color.color_action_bar_text;
            viewHolder.layout.setBackgroundResource(background);

            convertView.setVisibility(View.VISIBLE);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The event's date is wrapped in a UtcCalendar, and its millisecond value drives the day
        // label, the header text and the time text below.
        UtcCalendar cal = new UtcCalendar(recentEvent.getDate());
        String dateFormat = DateTimeUtils.getWeekdayOrRelativeName(cal.getTimeInMillis(), mContext);
        // Store this row's date and the previous row's date before the header check, which
        // compares it with the entry for position - 1.
        mDates.put(position, dateFormat);
        if (position > 0) {
            // The previous position is recomputed from the list instead of read from mDates, since
            // scrolling upward can bind a row before the one above it has been stored.
            mDates.put(position - 1, DateTimeUtils.getWeekdayOrRelativeName(new UtcCalendar(mObjects.get(position - 1).getDate()).getTimeInMillis(), mContext));
        }

        // A date header is shown on the first item and whenever the date changes,
        // except for types 2 and 3, which never show it.
        if (mType != Constants.SCREEN_TYPE_LOGBOOK && mType != Constants.SCREEN_TYPE_LASTTRANSFERED && (position == 0 || ! mDates.get(position).equals(mDates.get(position - 1)))) {
            viewHolder.separator.setVisibility(View.GONE);
            viewHolder.layout.setVisibility(View.VISIBLE);
            viewHolder.header.setText(dateFormat);
        } else {
            // Without a header, the first row shows the top separator instead of the inner one,
            // and later rows show the inner separator.
            if (position == 0) {
                viewHolder.separator.setVisibility(View.GONE);
                viewHolder.topSeparator.setVisibility(View.VISIBLE);
            } else {
                viewHolder.separator.setVisibility(View.VISIBLE);
                viewHolder.topSeparator.setVisibility(View.GONE);
            }
            viewHolder.layout.setVisibility(View.GONE);

            // The first item of these screens has no separator
            if ((mType == Constants.SCREEN_TYPE_LASTTRANSFERED || mType == Constants.SCREEN_TYPE_RESULTS)
                    && position == 0) {
                viewHolder.separator.setVisibility(View.GONE);
            }
        }

        // These two screens show a two-line date and time because they carry no day header; other
        // screens show only the time under the header.
        if ((mType == Constants.SCREEN_TYPE_LASTTRANSFERED)
                || (mType == Constants.SCREEN_TYPE_RESULTS)) {
            String recentDate = DateTimeUtils.formatShortDate(cal.getTimeInMillis(), false) + "\n"
                    + DateTimeUtils.formatTime(mContext.getApplicationContext(), cal.getTimeInMillis(), false);

            viewHolder.headerDate.setText(recentDate);
        } else {
            viewHolder.headerDate.setText(DateTimeUtils.formatTime(mContext.getApplicationContext(), cal.getTimeInMillis(), false));
        }

        // Only the final row shows the bottom separator; with one item, that row is both first and
        // last.
        if(position == mObjects.size()-1) {
            viewHolder.bottomSeparator.setVisibility(View.VISIBLE);
        } else {
            viewHolder.bottomSeparator.setVisibility(View.GONE);
        }

        // Event types 1 to 4 are glucose reading, carbs, insulin and activity; any other value
        // leaves the row's content as it was.
        switch (recentEvent.getEventType()) {
            case 1: {
                viewHolder.text.setText(mInstanceSettings.getUOM());

                // On types 1 and 3 the icon is the one that was inflated.
                if (mType != Constants.SCREEN_TYPE_RESULTS && mType != Constants.SCREEN_TYPE_LASTTRANSFERED) {
                    viewHolder.imageView.setImageResource(R.drawable.reading_icon);
                } else {
                    viewHolder.imageView.setImageDrawable(viewHolder.inflatedIcon);
                }

                viewHolder.measure.setText(CommonUtil.getGlucoseTextValue(mContext, recentEvent.getValue(), true, false));

                try {
                    // The color is computed from the value as shown in the user's unit, converted
                    // to text and parsed back with the locale's decimal separator; if parsing
                    // fails the error is only logged and the text colors are left unchanged.
                    float measure = CommonUtil.parseFloatLocaleSensitive(mInstanceSettings.convertFloatToStrUOMLocal(recentEvent.getValue(), true, false));
                    int color = CommonUtil.getGlucoseColor(mContext, measure, recentEvent.getTag(), mRange, mMealTaggingOn, true);
                    viewHolder.measure.setTextColor(color);
                    viewHolder.measureUnit.setTextColor(color);
                } catch (ParseException e) {
                    RLog.e(TAG, "" + e.getLocalizedMessage());
                }

                if (recentEvent.isItalic()) {
                    // Italic readings use the bundled script font; others reset to the default
                    // typeface, because a recycled view may still carry the script font.
                    Typeface type = Typeface.createFromAsset(viewHolder.measure.getContext().getAssets(), "Goobascript.ttf");
                    viewHolder.measure.setTypeface(type);
                } else {
                    viewHolder.measure.setTypeface(null);
                }

                viewHolder.tag.setVisibility(View.VISIBLE);
                viewHolder.textTag.setVisibility(View.GONE);


                int tagReading;
                // Set Before or After meal tag
                if (recentEvent.getTag() == 2) {
                    tagReading = 0;
                } else if (recentEvent.getTag() == 0) {
                    tagReading = R.drawable.icon_before_meal;
                } else {
                    tagReading = R.drawable.icon_after_meal;
                }
                viewHolder.tag.setImageResource(tagReading);

                break;
            }
            case 2: {
                viewHolder.text.setText(convertView.getResources().getString(R.string.csv_unit_grams));
                viewHolder.imageView.setImageResource(R.drawable.icon_carbs);
                // The cast truncates, so 12.7 grams is shown as "12".
                String carbs = String.valueOf((int) recentEvent.getValue());
                viewHolder.measure.setText(carbs);
                int color = Color.BLACK;
                viewHolder.measure.setTextColor(color);
                viewHolder.measureUnit.setTextColor(color);
                viewHolder.measure.setTypeface(null);
                viewHolder.textTag.setVisibility(View.GONE);
                viewHolder.tag.setVisibility(View.GONE);
                break;
            }
            case 3: {
                viewHolder.text.setText(convertView.getResources().getString(R.string.csv_unit_insulin_units));
                viewHolder.imageView.setImageResource(R.drawable.icon_insulin);
                // One decimal in the device locale, so 4.25 units reads "4.3", or "4,3" where the
                // locale uses a comma.
                String insulin = String.format(Locale.getDefault(),
                        "%.1f",
                        recentEvent.getValue());
                viewHolder.measure.setText(insulin);
                int color = Color.BLACK;
                viewHolder.measure.setTextColor(color);
                viewHolder.measureUnit.setTextColor(color);
                viewHolder.measure.setTypeface(null);
                viewHolder.tag.setVisibility(View.GONE);

                viewHolder.textTag.setVisibility(View.VISIBLE);

                // Tags outside 0 to 4 show an empty label rather than indexing past the array.
                if (recentEvent.getTag() >= 0 && recentEvent.getTag() < mInsulinContent.length) {
                    viewHolder.textTag.setText(mInsulinContent[recentEvent.getTag()]);
                } else {
                    viewHolder.textTag.setText("");
                }
                break;
            }
            case 4: {
                viewHolder.text.setText(convertView.getResources().getString(R.string.csv_unit_min));
                viewHolder.imageView.setImageResource(R.drawable.icon_activity);
                String activity = String.valueOf((int) recentEvent.getValue());
                viewHolder.measure.setText(activity);
                int color = Color.BLACK;
                viewHolder.measure.setTextColor(color);
                viewHolder.measureUnit.setTextColor(color);
                viewHolder.measure.setTypeface(null);
                viewHolder.tag.setVisibility(View.GONE);
                viewHolder.textTag.setVisibility(View.VISIBLE);

                // Tag 0 or below means no activity level and clears the label; tag 2 shows the
                // moderate label from index 1.
                if (recentEvent.getTag() > 0) {
                    viewHolder.textTag.setText(mActivityContent[recentEvent.getTag() - 1]);
                } else {
                    viewHolder.textTag.setText("");
                }
                break;
            }
        }

        return convertView;
    }

    @Override
    public int getCount() {
        return this.mObjects.size();
    }

    @Override
    public Object getItem(int position) {
        return this.mObjects.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Refreshes the meal tagging flag and range, then replaces the contents of the list passed to
     * the constructor in place, so the caller's list changes too. notifyDataSetChanged makes the
     * ListView bind every visible row again, which rewrites the mDates entries for those
     * positions.
     */
    public void refill(List<RecentItem> listRecent, Range range) {
        mMealTaggingOn = mSharedPreference.getBoolean("AFTER_BEFORE_ON", false);
        this.mRange = range;
        this.mObjects.clear();
        this.mObjects.addAll(listRecent);
        notifyDataSetChanged();
    }

    /**
     * Holder class to hold the view and elements for recent event list.
     *
     */
    private class ViewHolder {
        /**
         * Views looked up once per inflated row and reused on later binds; text and measureUnit
         * both hold the same unit TextView.
         */
        public ImageView imageView;
        public Drawable inflatedIcon;
        public TextView text;
        public TextView header;
        public TextView headerDate;
        public TextView measure;
        public TextView measureUnit;
        public RelativeLayout layout;
        public ImageView tag;
        public TextView textTag;
        public View separator;
        public View bottomSeparator;
        public LinearLayout topSeparator;
    }

}
