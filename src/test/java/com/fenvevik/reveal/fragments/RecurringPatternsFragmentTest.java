package com.fenvevik.reveal.fragments;

import static com.fenvevik.reveal.fragments.SummaryScreens.settle;
import static com.fenvevik.reveal.fragments.SummaryScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.activities.SummaryActivity;
import com.fenvevik.reveal.patterns.PatternAccessor;
import com.fenvevik.reveal.patterns.PatternsObserver;
import com.fenvevik.reveal.services.PortalTestSupport;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The patterns tab: synced highs at one time of day on three days make a pattern, counted on the tab. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h3000dp")
public class RecurringPatternsFragmentTest {
    private static final int DAY = 24 * 60;
    @ClassRule
    public static final TestRule backend = PortalTestSupport.backend();

    @Test
    public void aRecurringHighIsCountedOnTheTabAndListed() throws Exception {
        // Over a week old: this JVM's SimpleDateFormat lacks the weekday pattern letter ('c') that
        // Android's gives the timeline for the days of the last week. Around noon on three days, so
        // that a run near midnight doesn't put two of them on one day.
        int noon = DateTime.now().getMinuteOfDay() - 12 * 60;
        SummaryActivity summary = new SummaryScreens().reading(350, 8 * DAY + noon)
                .reading(360, 9 * DAY + noon + 30).reading(370, 10 * DAY + noon - 20).sync().open();
        assertEquals("1", texts(summary.findViewById(R.id.tabLayout), R.id.pattern_count).get(0));

        summary.findViewById(R.id.tb_patterns).performClick();
        settle();
        assertTrue(summary.getSupportFragmentManager().findFragmentById(R.id.main_fragment_container)
                instanceof RecurringPatternsFragment);
        View list = summary.findViewById(R.id.main_fragment_container).findViewById(R.id.recycler_view_7);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertTrue(((androidx.recyclerview.widget.RecyclerView) list).getAdapter().getItemCount() > 0);
    }

    @Test
    public void changesBeforeTheRecalculationRunsStartItOnce() {
        List<Runnable> queued = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(queued::add);
        PatternAccessor accessor = new PatternAccessor();
        accessor.setContext(RuntimeEnvironment.getApplication());
        PatternsObserver observer = new PatternsObserver(new Handler(Looper.getMainLooper()), accessor);
        observer.onChange(false);
        observer.onChange(false);
        assertEquals(1, queued.size());
    }
}
