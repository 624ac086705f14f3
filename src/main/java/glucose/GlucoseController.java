package glucose;

import android.app.Activity;

import callback.RangeChangeCallback;

import com.fenvevik.reveal.entities.GlucoseRange;
import com.fenvevik.reveal.services.ReadingRangeManager;

/**
 * Holds the target range values the user settings screen shows and saves the edited range when
 * the target range dialog reports a change. The settings screen itself writes no range: it shows
 * the range this controller loads into it, and hands the overall bounds the dialog picks to
 * setHighValue (low) and setLowAfterMeal (high), as its labels show them.
 */
public class GlucoseController implements RangeChangeCallback {
    private final GlucoseRange range;
    private final ReadingRangeManager rangeService;
    private Activity activity;
    private int mode;
    private float highLimit;
    private float highValue;
    private float highBeforeMeal;
    private float lowBeforeMeal;
    private float highAfterMeal;
    private float lowAfterMeal;

    public GlucoseController(GlucoseRange range, Activity activity, ReadingRangeManager rangeService) {
        this.range = range;
        this.activity = activity;
        this.rangeService = rangeService;
        range.copyFrom(rangeService.getCurrentRange());
        highValue = range.rangeLow;
        lowAfterMeal = range.rangeHigh;
    }

    /**
     * Saves the range as the dialog left it, with the overall bounds last shown, unless the screen
     * is gone. The range was loaded in the display unit, so it is stored converted back to mg/dL.
     */
    @Override
    public void notifyChanged(int changeId) {
        mode = changeId;
        if (activity != null) {
            range.rangeLow = highValue;
            range.rangeHigh = lowAfterMeal;
            rangeService.saveRange(range, true);
        }
    }

    /** Called when the screen is destroyed; later changes are no longer saved. */
    public void release() {
        activity = null;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setHighLimit(float highLimit) {
        this.highLimit = highLimit;
    }

    public void setHighValue(float highValue) {
        this.highValue = highValue;
    }

    public void setHighBeforeMeal(float highBeforeMeal) {
        this.highBeforeMeal = highBeforeMeal;
    }

    public void setLowBeforeMeal(float lowBeforeMeal) {
        this.lowBeforeMeal = lowBeforeMeal;
    }

    public void setHighAfterMeal(float highAfterMeal) {
        this.highAfterMeal = highAfterMeal;
    }

    public void setLowAfterMeal(float lowAfterMeal) {
        this.lowAfterMeal = lowAfterMeal;
    }
}
