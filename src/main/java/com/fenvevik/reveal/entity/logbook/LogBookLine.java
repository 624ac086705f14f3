package com.fenvevik.reveal.entity.logbook;

import com.fenvevik.reveal.utils.DateTimeUtils;

/**
 * Object that represents each line of the logbook list
 */
public class LogBookLine {

    /**
     * Any slot may be null; it is stored as null and its getter then returns null.
     */
    private LogBookOuterCell mDayPeriodOverNight;
    private LogBookOuterCell mDayPeriodBreakfast;
    private LogBookOuterCell mDayPeriodLunch;
    private LogBookOuterCell mDayPeriodDinner;
    private LogBookOuterCell mDayPeriodBedTime;

    /**
     * Fixed at construction and shared by getDate and getStrDate.
     */
    private long mDate;

    /**
     * General Constructor of the Object
     * @param date Line date
     * @param dayPeriodOverNight Cell that represents the Over Night period
     * @param dayPeriodBreakfast Cell that represents the Breakfast period
     * @param dayPeriodLunch Cell that represents the Lunch period
     * @param dayPeriodDinner Cell that represents the Dinner period
     * @param dayPeriodBedTime Cell that represents the Bed Time period
     */
    public LogBookLine(long date, LogBookOuterCell dayPeriodOverNight, LogBookOuterCell dayPeriodBreakfast, LogBookOuterCell dayPeriodLunch, LogBookOuterCell dayPeriodDinner, LogBookOuterCell dayPeriodBedTime) {
        mDate = date;
        mDayPeriodOverNight = dayPeriodOverNight;
        mDayPeriodBreakfast = dayPeriodBreakfast;
        mDayPeriodLunch = dayPeriodLunch;
        mDayPeriodDinner = dayPeriodDinner;
        mDayPeriodBedTime = dayPeriodBedTime;

        // Each non-null cell gets the day period of the slot it was passed in, replacing whatever
        // period its own constructor was given. If one cell is passed in two slots, the later slot
        // wins, e.g. breakfast and lunch leave it at 2.
        if (mDayPeriodOverNight != null) {
            mDayPeriodOverNight.setmDayPeriod(LogBookOuterCell.DAY_PERIOD_OVER_NIGHT);
        }
        if (mDayPeriodBreakfast != null) {
            mDayPeriodBreakfast.setmDayPeriod(LogBookOuterCell.DAY_PERIOD_BREAKFAST);
        }
        if (mDayPeriodLunch != null) {
            mDayPeriodLunch.setmDayPeriod(LogBookOuterCell.DAY_PERIOD_LUNCH);
        }
        if (mDayPeriodDinner != null) {
            mDayPeriodDinner.setmDayPeriod(LogBookOuterCell.DAY_PERIOD_DINNER);
        }
        if (mDayPeriodBedTime != null) {
            mDayPeriodBedTime.setmDayPeriod(LogBookOuterCell.DAY_PERIOD_BED_TIME);
        }
    }

    /**
     * Get the Over Night Period cell
     * @return Over Night Period cell
     */
    public LogBookOuterCell getDayPeriodOverNight() {
        return mDayPeriodOverNight;
    }

    /**
     * Get the Breakfast Period cell
     * @return Breakfast Period cell
     */
    public LogBookOuterCell getDayPeriodBreakfast() {
        return mDayPeriodBreakfast;
    }

    /**
     * Get the Lunch Period cell
     * @return Lunch Period cell
     */
    public LogBookOuterCell getDayPeriodLunch() {
        return mDayPeriodLunch;
    }

    /**
     * Get the Dinner Period cell
     * @return Dinner Period cell
     */
    public LogBookOuterCell getDayPeriodDinner() {
        return mDayPeriodDinner;
    }

    /**
     * Get the Bed Time Period cell
     * @return Bed Time Period cell
     */
    public LogBookOuterCell getDayPeriodBedTime() {
        return mDayPeriodBedTime;
    }

    /**
     * Get the line date in string format
     * @return String of the line date
     */
    public String getStrDate() {
        // Formatted anew on every call from mDate; nothing is cached.
        return DateTimeUtils.formatMonthDayNumeric(mDate, true);
    }

    /**
     * Get the line date
     * @return long date
     */
    public long getDate() {
        return mDate;
    }
}
