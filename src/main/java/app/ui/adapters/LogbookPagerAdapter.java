/*
 * Pages through the logbook one week or one day at a time, each page being a LogbookGridView whose
 * events load when the page is created. setMode fixes the page count and days per page, and
 * getPageDate turns a pager position into the page's end date. instantiateItem builds the grid and
 * calls loadEvents for that date. loadEvents asks the EventRepository for the page's range, splits
 * the result into day or three-hour buckets, groups each bucket by category and hands the map to
 * the grid.
 */
package app.ui.adapters;

import org.jdeferred.FailCallback;
import org.jdeferred.DoneCallback;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.fenvevik.reveal.entities.GlucoseEntry;
import com.fenvevik.reveal.services.EventRepository;
import com.fenvevik.reveal.services.ReadingRangeManager;
import com.fenvevik.reveal.utils.DateTimeUtils;
import com.fenvevik.reveal.views.LogbookBubbleView;
import com.fenvevik.reveal.views.LogbookGridView;
import com.fenvevik.reveal.views.LogbookGridView.LogbookViewMode;

import app.content.TrendCategory;
import logging.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.joda.time.DateTime;
import org.joda.time.DateTimeComparator;
import org.joda.time.DateTimeZone;
import org.joda.time.base.AbstractInstant;

public abstract class LogbookPagerAdapter extends PagerAdapter {

    private Context context;
    /**
     * The constructor overwrites this through setMode, so the WEEKLY value only holds until then.
     */
    private LogbookViewMode mode = LogbookViewMode.WEEKLY;

    /**
     * Index of the newest page; getCount returns one more, so positions run from 0 to pageCount.
     */
    private int pageCount;
    private int daysPerPage = 7;
    private ReadingRangeManager service;
    private float scale;
    private LogbookBubbleView.OnRowClickListener rowClickListener;
    private final EventRepository logbookService;
    /**
     * Read only when a page is instantiated, so setInsulinPreference affects pages built
     * afterwards, not grids already on screen.
     */
    boolean insulinPreference;


    protected LogbookPagerAdapter(Context context, EventRepository logbookService, LogbookViewMode mode, ReadingRangeManager service, float scale, LogbookBubbleView.OnRowClickListener rowClickListener,
                                  boolean   insulinPreference) {
        this.context = context;
        setMode(mode);
        this.service = service;
        this.scale = scale;
        this.rowClickListener = rowClickListener;
        this.insulinPreference = insulinPreference;
        this.logbookService = logbookService;
    }

    /**
     * Fills logbookGridView once the repository's promise is done. On failure the message is only
     * logged and setEventMap is never called for this grid.
     */
    private void loadEvents(DateTime startTime, final LogbookGridView logbookGridView) {

        // Keys are each bucket's start as a DateTime string; values map category codes to that
        // bucket's entries.
        final TreeMap<String, Map<Integer, ArrayList<GlucoseEntry>>> eventMap = new TreeMap<>();

        // The page date becomes the end of the range. Example: on the newest weekly page the end
        // is tomorrow's midnight and the start is seven days earlier, covering today and the six
        // days before.
        DateTime endTime = startTime.withZoneRetainFields(DateTimeZone.getDefault());

        if (this.mode == LogbookViewMode.WEEKLY) {
            startTime = endTime.minusWeeks(1);
        } else {
            startTime = endTime.minusDays(1);
        }

        // Start of the day one year before now; when the weekly check below fires, the query
        // starts here instead.
        final DateTime firstDateOfYear = DateTime.now().minusYears(1).withTimeAtStartOfDay();

        //don't allow weekly view before a year ago from today
        if (this.mode==LogbookViewMode.WEEKLY && DateTimeUtils.daysBetween(startTime.getMillis(), firstDateOfYear.getMillis()) < 0 ) {
            //now go back to the first date
            startTime = firstDateOfYear;
        }

        // Both bounds keep their local wall-clock fields but are read as UTC, so the millis sent
        // are the local times interpreted as UTC.
        logbookService.loadBolusHistory(
            startTime.withZoneRetainFields(DateTimeZone.UTC).getMillis(),
            endTime.withZoneRetainFields(DateTimeZone.UTC).getMillis()
        )
            .done(new DoneCallback<List<GlucoseEntry>>() {
                @Override
                public void onDone(List<GlucoseEntry> events) {
                    DateTime startTime;

                    eventMap.clear();

                    // A week page gets seven day buckets; a day page gets eight three-hour buckets
                    // covering its 24 hours.
                    int size = LogbookViewMode.WEEKLY == LogbookPagerAdapter.this.mode ? 7 : 8;

                    for (int i = 0; i < size; i++) {

                        // Buckets run backwards from endTime, newest first. Weekly: with endTime
                        // at tomorrow's midnight, i = 0 is today and i = 6 is six days ago. Daily:
                        // i = 0 starts at 21:00 on the day before endTime and i = 7 at 00:00 of
                        // that same day.
                        if (LogbookViewMode.WEEKLY == LogbookPagerAdapter.this.mode) {
                            startTime = endTime.minusDays(i + 1);
                        } else {
                            startTime = endTime.minusHours((i + 1) * 3);
                        }

                        HashMap<Integer, ArrayList<GlucoseEntry>> hmap = new HashMap<>();

                        // The bucket is registered before it is filled; the TreeMap then orders
                        // buckets by their string keys, not by insertion order.
                        eventMap.put(startTime.toString(), hmap);

                        // create empty lists
                        ArrayList<GlucoseEntry> glucoseEvents = new ArrayList<>();
                        ArrayList<GlucoseEntry> insulinEvents = new ArrayList<>();
                        ArrayList<GlucoseEntry> carboEvents = new ArrayList<>();
                        ArrayList<GlucoseEntry> activityEvents = new ArrayList<>();
                        ArrayList<GlucoseEntry> allEvents = new ArrayList<>();


                        for (GlucoseEntry glucoseEvent : events) {
                            AbstractInstant aInstant = glucoseEvent.getLocalTime();


                            // A continue inside this switch jumps to the next entry of the outer
                            // for loop, so an entry outside the bucket is neither added to
                            // allEvents nor sorted by category.
                            switch (LogbookPagerAdapter.this.mode) {

                                case WEEKLY:
                                    if (DateTimeComparator.getDateOnlyInstance().compare(startTime, aInstant) == 0) {
                                        allEvents.add(glucoseEvent);
                                    } else {
                                        continue;
                                    }
                                    break;


                                case DAILY:
                                    // the event matches if it is before stopTime and on or after startTime
                                    DateTime stopTime = startTime.plusHours(3);
                                    boolean beforeStopTime = aInstant.isBefore(stopTime);
                                    boolean afterOrEqual = aInstant.isAfter(startTime) || aInstant.isEqual(startTime);

                                    if (beforeStopTime && afterOrEqual) {
                                        allEvents.add(glucoseEvent);        //matches by time, regardless of type, add to ALL
                                    } else {
                                        continue;
                                    }
                                    break;

                                default:
                                    continue;
                            }


                            // A matching entry is already in allEvents; here it is also sorted by
                            // type, and a category outside the four named ones stays only in
                            // allEvents.
                            TrendCategory category = TrendCategory.fromCode(glucoseEvent.getType());
                            switch (category) {
                                case GLUCOSE:
                                    glucoseEvents.add(glucoseEvent);
                                    break;
                                case INSULIN:
                                    insulinEvents.add(glucoseEvent);
                                    break;
                                case CARBS:
                                    carboEvents.add(glucoseEvent);
                                    break;
                                case ACTIVITY:
                                    activityEvents.add(glucoseEvent);
                                    break;
                                default:
                                    break;
                            }
                        }
                        // Category codes are 1 glucose, 2 carbs, 3 insulin, 4 activity and 99
                        // everything in the bucket; every bucket gets all five lists, empty ones
                        // included.
                        hmap.put(1, glucoseEvents);
                        hmap.put(3, insulinEvents);
                        hmap.put(2, carboEvents);
                        hmap.put(4, activityEvents);
                        hmap.put(99, allEvents);
                    }
                    // now that we have analyzed the array, update glucose grid view
                    logbookGridView.setEventMap(eventMap);
                }
            })
            .fail(new FailCallback<Throwable>() {
                @Override
                public void onFail(Throwable throwable) {
                    Logger.d(throwable.getMessage());
                }
            });
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return pageCount + 1;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager treat every page as changed on notifyDataSetChanged, so
        // pages are destroyed and rebuilt, reloading their events with the current settings.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        DateTime startDate = getPageDate(position);

        LogbookGridView logbookGridView = new LogbookGridView(context, mode);
        logbookGridView.addGlucoseReading(service, scale);
        logbookGridView.setOnRowClickListener(rowClickListener);
        logbookGridView.setInsulinPreference(insulinPreference);
        logbookGridView.setVisibility(View.VISIBLE);

        // The grid is added and returned without waiting; its events appear whenever the
        // repository's promise is done.
        loadEvents(startDate, logbookGridView);

        container.addView(logbookGridView);

        return logbookGridView;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    protected DateTime getPageDate(int position) {

        // Page pageCount is the newest, and each step back moves daysPerPage days earlier.
        // Example: weekly with pageCount 52, position 50 gives diff 2, which is tomorrow's
        // midnight minus 14 days; position 0 reaches 364 days back in either mode.
        int diff = pageCount - position;
        return (new DateTime()).plusDays(1).withTimeAtStartOfDay().minusDays(daysPerPage * diff);
    }


    public void setInsulinPreference(boolean p)  {
        this.insulinPreference = p;
    }


    protected void setMode(LogbookViewMode mode) {
        // Both modes reach the same span: 52 pages of 7 days or 364 pages of 1 day, each 364 days.
        pageCount = 52; // weekly: a year back
        daysPerPage = 7;
        this.mode = mode;
        if (this.mode == LogbookViewMode.DAILY) {
            pageCount = 364; // daily: go back a year;
            daysPerPage = 1;
        }
    }

}
