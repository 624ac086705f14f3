package com.fenvevik.reveal.entity.logbook;

/**
 * Object that represents each outer cell on the logbook line
 */
public class LogBookOuterCell {
    /**
     * Values 0 to 4 follow the order of the day. LogBookLine assigns them by constructor slot.
     */
    public static final int DAY_PERIOD_OVER_NIGHT = 0;
    public static final int DAY_PERIOD_BREAKFAST = 1;
    public static final int DAY_PERIOD_LUNCH = 2;
    public static final int DAY_PERIOD_DINNER = 3;
    public static final int DAY_PERIOD_BED_TIME = 4;

    private int mDayPeriod;
    private LogBookInnerCell mNoTaggedCenterCell;
    private LogBookInnerCell mBeforeMealCell;
    private LogBookInnerCell mAfterMealCell;

    /**
     * noTaggedCenterCell must not be null, because its meal tag is set here. The dayPeriod given
     * here is replaced when the cell is passed to LogBookLine.
     */
    public LogBookOuterCell(int dayPeriod, LogBookInnerCell noTaggedCenterCell) {
        mDayPeriod = dayPeriod;
        mNoTaggedCenterCell = noTaggedCenterCell;
        // meal tag for a cell without a before/after meal tag
        mNoTaggedCenterCell.setMealTag(2);
    }

    /**
     * Get the day Period
     * @return the day Period
     */
    public int getDayPeriod() {
        return mDayPeriod;
    }

    /**
     * Method to know if the outer cell has a before or after meal cell
     * @return True if so
     */
    public boolean getHasTwoValues() {
        // True when either side cell is set, even if only one of them; the centre cell is not
        // considered.
        return mAfterMealCell != null || mBeforeMealCell != null;
    }

    /**
     * Get the internal cells after meal cell
     * @return the internal cell after meal cell
     */
    public LogBookInnerCell getAfterMealCell() {
        return mAfterMealCell;
    }

    /**
     * Get the internal cells before meal values cell
     * @return the before meal cell
     */
    public LogBookInnerCell getBeforeMealCell() {
        return mBeforeMealCell;
    }

    /**
     * Get the internal cell
     * @return the internal cell without any tag
     */
    public LogBookInnerCell getNoTaggedCenterCell() {
        return mNoTaggedCenterCell;
    }

    /**
     * Set the internal day period
     * @param dayPeriod the specific day period
     */
    public void setmDayPeriod(int dayPeriod) {
        // LogBookLine calls this from its constructor, so the value set here follows the slot the
        // cell occupies.
        mDayPeriod = dayPeriod;
    }

    /**
     * Set the after cell
     * @param afterMealCell the individual cell after a meal
     */
    public void setAfterCell(LogBookInnerCell afterMealCell) {
        mAfterMealCell = afterMealCell;
    }

    /**
     * Set the before cell
     * @param beforeMealCell the individual cell before a meal
     */
    public void setBeforeCell(LogBookInnerCell beforeMealCell) {
        mBeforeMealCell = beforeMealCell;
    }

    /**
     * Set the no Tag cell
     * @param noTaggedCenterCell the individual cell without tag
     */
    public void setNoTagCell(LogBookInnerCell noTaggedCenterCell) {
        // Unlike the constructor, this does not set the meal tag to 2; the new cell keeps its own
        // tag.
        mNoTaggedCenterCell = noTaggedCenterCell;
    }
}
