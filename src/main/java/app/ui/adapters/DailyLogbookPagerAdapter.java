/*
 * Logbook pager fixed to DAILY mode; the base class's setMode then gives 365 one-day pages, and
 * each page's events are split into eight three-hour buckets when they load.
 */
package app.ui.adapters;

import android.content.Context;

import com.fenvevik.reveal.services.EventRepository;
import com.fenvevik.reveal.services.ReadingRangeManager;
import com.fenvevik.reveal.views.LogbookBubbleView;
import com.fenvevik.reveal.views.LogbookGridView.LogbookViewMode;

public class DailyLogbookPagerAdapter extends LogbookPagerAdapter {

    public DailyLogbookPagerAdapter(Context context, EventRepository logbookService, ReadingRangeManager service, float scale, LogbookBubbleView.OnRowClickListener rowClickListener, boolean insulinPreferenc) {
        super(context,logbookService, LogbookViewMode.DAILY, service, scale, rowClickListener, insulinPreferenc);
    }
}
