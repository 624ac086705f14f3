package com.fenvevik.reveal.entity.logbook;

import java.util.ArrayList;
import java.util.List;

/**
 * Object that represents each inner cell value.
 */
public class LogBookInnerCell {
    private String mId;
    /**
     * Starts empty and is never null. getIds returns this same list, so changes made by callers go
     * straight into this cell.
     */
    private List<String> mIds = new ArrayList<>();
    private String mValue;
    private long mDate;
    private boolean mIsItalic;
    private boolean mIsClickable;
    /**
     * Stays 0 until setMealTag is called; LogBookOuterCell sets 2 on its untagged centre cell.
     */
    private int mMealTag;
    private int mColor;
    /**
     * The constructor does not set these two; both read 0 until their setters are called.
     */
    private long endPeriod;
    private long beginningPeriod;

    /**
     * General constructor
     * @param id cell id
     * @param value cell value
     * @param isItalic cell text Italic
     * @param isClickable cell click able
     * @param color cell text color
     * @param date cell date
     */
    public LogBookInnerCell(String id, String value, boolean isItalic, boolean isClickable, int color, long date) {
        mId = id;
        mValue = value;
        mIsItalic = isItalic;
        mIsClickable = isClickable;
        mDate = date;
        mColor = color;
    }

    /**
     * Get the ids list
     * @return return the ids list
     */
    public List<String> getIds() {
        return mIds;
    }

    /**
     * Replace the ids with a list of ids followed by one more id
     * @param ids a list to add
     * @param id the id to be added after the list
     */
    public void addIdList(List<String> ids, String id) {
        // Clearing first makes the result exactly ids followed by id, e.g. [a, b] and c give [a,
        // b, c] whatever was there before. If ids is this same list, clear empties it first and
        // only id remains.
        mIds.clear();
        mIds.addAll(ids);
        mIds.add(id);
    }

    /**
     * add a id to the list
     * @param id the id to add to the list
     */
    public void addIdToList(String id) {
        // No duplicate check; adding the same id twice keeps both entries.
        mIds.add(id);
    }

    /**
     * Get the Meal Tag
     * @return return the meal tag
     */
    public int getMealTag() {
        return mMealTag;
    }

    /**
     * Get the Id
     * @return the id
     */
    public String getId() {
        return mId;
    }

    /**
     * Get the value
     * @return the value
     */
    public String getValue() {
        return mValue;
    }

    /**
     * Get the date
     * @return the cell date
     */
    public long getDate() {
        return mDate;
    }

    /**
     * Get the fact if Cell text is italic or not
     * @return true if is italic
     */
    public boolean isItalic() {
        return mIsItalic;
    }

    /**
     * Get the click able
     * @return cell clickable
     */
    public boolean isClickable() {
        return mIsClickable;
    }


    /**
     * Set the cell click able
     * @param clickable the cell click able
     */
    public void setClickable(boolean clickable) {
        mIsClickable = clickable;
    }

    /**
     * Set meal tag
     * @param mealTag the cell meal tag
     */
    public void setMealTag(int mealTag) {
        mMealTag = mealTag;
    }

    /**
     * Get the text color
     * @return the cell text color
     */
    public int getColor() {
        return mColor;
    }

    public long getEndPeriod() {
        return endPeriod;
    }

    public long getBeginningPeriod() {
        return beginningPeriod;
    }

    public void setEndPeriod(long endPeriod) {
        this.endPeriod = endPeriod;
    }

    public void setBeginningPeriod(long beginningPeriod) {
        this.beginningPeriod = beginningPeriod;
    }
}
