package com.fenvevik.reveal.test;

import android.test.AndroidTestCase;
import android.test.suitebuilder.annotation.MediumTest;

/**
 * Exercises the rule that the before limits stay within the after limits, using local fields and
 * helpers in place of app code.
 */
public class RangeTest extends AndroidTestCase {

    private int rangeBeforeLow = 70;
    private int rangeBeforeHigh = 135;
    private int rangeAfterLow = 110;
    private int rangeAfterHigh = 300;

    @MediumTest
    public void testChangeRange(){
        /*
        * Following rules:
        *   1) after high value never can be lower than before high value
        *   2) before low value never can be higher than after low value
        */

        // change only after high
        changeHighAfterValue(89);
        assertEquals(89, rangeAfterHigh);
        // The old before high of 135 was above the new after high, so it was pulled down to 89.
        assertEquals(89, rangeBeforeHigh);

        // change after low
        changeLowAfterValue(65);
        assertEquals(65, rangeBeforeLow);
        assertEquals(65, rangeAfterLow);

        // change after high and after low the same time
        changeHighAfterValue(90);
        assertEquals(90, rangeAfterHigh);
        // Raising after high leaves before high at 89, because the helper only ever moves it down.
        assertEquals(89, rangeBeforeHigh);
        changeLowAfterValue(66);
        assertEquals(66, rangeAfterLow);
        assertEquals(65, rangeBeforeLow);

        // change before value without lower then after value
        // low below after
        changeLowBeforeValue(64);
        assertEquals(64, rangeBeforeLow);

        // try set before low above after low
        changeLowBeforeValue(67);
        // 67 is above after low (66), so the change is dropped and 64 stays.
        assertEquals(64, rangeBeforeLow);

        // high below after
        changeHighBeforeValue(87);
        assertEquals(87, rangeBeforeHigh);

        // Setting the same allowed value again leaves it unchanged.
        changeHighBeforeValue(87);
        assertEquals(87, rangeBeforeHigh);
    }

    /**
     * After low always takes the new value, and before low is lowered to match only when it would
     * end up above it.
     */
    public void changeLowAfterValue(int newValueAfterLow){
        rangeAfterLow = newValueAfterLow;
        if (rangeBeforeLow > rangeAfterLow){
            rangeBeforeLow = rangeAfterLow;
        }
    }

    public void changeHighAfterValue(int newValueAfterHigh){
        rangeAfterHigh = newValueAfterHigh;
        if (rangeBeforeHigh > rangeAfterHigh){
            rangeBeforeHigh = newValueAfterHigh;
        }
    }

    /**
     * Dropped without notice when above after low. Equal is accepted.
     */
    public void changeLowBeforeValue(int newValueBeforeLow){
        if (newValueBeforeLow <= rangeAfterLow){
            rangeBeforeLow = newValueBeforeLow;
        }
    }

    /**
     * Dropped without notice when above after high. Equal is accepted.
     */
    public void changeHighBeforeValue(int newValueBefore){
        if (newValueBefore <= rangeAfterHigh){
            rangeBeforeHigh = newValueBefore;
        }
    }
}
