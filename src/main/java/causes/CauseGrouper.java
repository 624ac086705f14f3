package causes;

import android.content.Context;

import app.content.GlucoseLevel;
import app.content.MealTimeRange;
import app.model.Measurement;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.entities.GlucoseEntry;
import com.fenvevik.reveal.services.ReadingRangeManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds the possible causes of a high or low glucose event, grouped by the meal-time ranges the
 * event can fall in. The range comes from the event's hour (breakfast before 10:00, lunch before
 * 15:00, dinner after) and its meal tag: a low tagged before a meal or fasting is a low before
 * breakfast in the morning, a low tagged after a meal is a low after that meal, and an untagged
 * low can be either. A high counts only before a meal, so a high tagged after a meal has no
 * causes. A normal reading has none either. The insulin cause is added only with showDetail.
 */
public class CauseGrouper {
    private final Context context;
    private final ReadingRangeManager rangeService;

    public CauseGrouper(Context context, ReadingRangeManager rangeService) {
        this.context = context;
        this.rangeService = rangeService;
    }

    public List<CauseGroup> group(GlucoseEntry event, boolean showDetail) {
        List<CauseGroup> groups = new ArrayList<>();
        Measurement.MealTag tag = Measurement.MealTag.fromCode(event.getActivityType());
        GlucoseLevel level = rangeService.getStatus(event.getGlucose(), rangeService.getCurrentRange(), tag);
        for (MealTimeRange range : ranges(level, tag, event.getDateTime().getHourOfDay())) {
            groups.add(new CauseGroup(range, causes(level, showDetail)));
        }
        return groups;
    }

    public List<CausePair> findCauses(GlucoseEntry event, boolean showDetail) {
        List<CausePair> pairs = new ArrayList<>();
        for (CauseGroup group : group(event, showDetail)) {
            pairs.addAll(group.pairs);
        }
        return pairs;
    }

    /** The title over several ranges, which all share the event's level. */
    public static int commonTitleRes(List<MealTimeRange> ranges) {
        return ranges.get(0).name().startsWith("LOW") ? R.string.common_low : R.string.app_common_high;
    }

    private static List<MealTimeRange> ranges(GlucoseLevel level, Measurement.MealTag tag, int hour) {
        int meal = hour < 10 ? 0 : hour < 15 ? 1 : 2;
        List<MealTimeRange> ranges = new ArrayList<>();
        boolean untagged = tag == Measurement.MealTag.NOT_SET;
        if (level == GlucoseLevel.LOW) {
            boolean before = tag == Measurement.MealTag.BEFORE || tag == Measurement.MealTag.FASTING;
            if (meal == 0 && (before || untagged)) {
                ranges.add(MealTimeRange.LOW_BEFORE_BREAKFAST);
            }
            if (tag == Measurement.MealTag.AFTER || untagged) {
                ranges.add(new MealTimeRange[] {MealTimeRange.LOW_AFTER_BREAKFAST,
                        MealTimeRange.LOW_AFTER_LUNCH, MealTimeRange.LOW_AFTER_DINNER}[meal]);
            }
        } else if (level == GlucoseLevel.HIGH && tag != Measurement.MealTag.AFTER) {
            ranges.add(new MealTimeRange[] {MealTimeRange.HIGH_BEFORE_BREAKFAST,
                    MealTimeRange.HIGH_BEFORE_LUNCH, MealTimeRange.HIGH_BEFORE_DINNER}[meal]);
        }
        return ranges;
    }

    private List<CausePair> causes(GlucoseLevel level, boolean showDetail) {
        boolean low = level == GlucoseLevel.LOW;
        List<CausePair> pairs = new ArrayList<>();
        pairs.add(pair(low ? R.string.cause_low_food : R.string.cause_high_food, R.string.consider_food));
        pairs.add(pair(low ? R.string.cause_low_activity : R.string.cause_high_activity, R.string.consider_activity));
        if (showDetail) {
            pairs.add(pair(low ? R.string.cause_low_insulin : R.string.cause_high_insulin, R.string.consider_insulin));
        }
        return pairs;
    }

    private CausePair pair(int causeRes, int considerationRes) {
        return new CausePair(context.getString(causeRes), context.getString(considerationRes));
    }
}
