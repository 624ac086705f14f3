/*
 * Logbook pager fixed to WEEKLY mode; the base class's setMode then gives 53 seven-day pages, and
 * each page's events are grouped into seven calendar-day buckets.
 */
package app.ui.adapters;

import android.content.Context;

import com.fenvevik.reveal.services.EventRepository;
import com.fenvevik.reveal.services.ReadingRangeManager;
import com.fenvevik.reveal.views.LogbookBubbleView;
import com.fenvevik.reveal.views.LogbookGridView.LogbookViewMode;

public class WeeklyLogbookPagerAdapter extends LogbookPagerAdapter {

    public WeeklyLogbookPagerAdapter(Context context, EventRepository logbookService, ReadingRangeManager service, float scale, LogbookBubbleView.OnRowClickListener rowClickListener, boolean insulinPreference) {
        super(context, logbookService, LogbookViewMode.WEEKLY, service, scale, rowClickListener, insulinPreference);
    }
}
