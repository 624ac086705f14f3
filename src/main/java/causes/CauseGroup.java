package causes;

import app.content.MealTimeRange;

import java.util.List;

/** The possible causes that belong to one meal-time range. */
public class CauseGroup {
    public final MealTimeRange range;
    public final List<CausePair> pairs;

    public CauseGroup(MealTimeRange range, List<CausePair> pairs) {
        this.range = range;
        this.pairs = pairs;
    }
}
