/*
 * Computes glucose reading statistics over a window of recent days and can keep a Summary
 * refreshed as results change. The constructor fixes low and high thresholds once, for overall,
 * before-meal and after-meal readings. They come from build defaults or the newest saved user
 * range, in the display unit. get stores the day count and fills a fresh Summary. fillSummary
 * reads the results provider, classifies each reading against those thresholds, and adds up sums
 * and counts per time-of-day period and meal tag. SummaryObserver reruns fillSummary on the main
 * thread whenever results change, reusing the last day count.
 */
package com.fenvevik.reveal.dao;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;

import com.fenvevik.reveal.contentprovider.tables.UserRangesColumns;
import com.fenvevik.reveal.contentprovider.tables.UserResultsColumns;
import com.fenvevik.reveal.entity.Period;
import com.fenvevik.reveal.entity.Range;
import com.fenvevik.reveal.entities.UtcCalendar;
import com.fenvevik.reveal.entity.Summary;
import com.fenvevik.reveal.infrastructure.RLog;
import com.fenvevik.reveal.jenkins.BuildSettingsGlobals;
import com.fenvevik.reveal.utils.CommonUtil;

import java.util.ArrayList;
import java.util.Calendar;

import static com.fenvevik.reveal.utils.CommonUtil.roundFloat;

public class SummaryDao {
    /**
     * Value getDivision reports for any average whose count is zero, so an empty period shows 0
     * rather than NaN.
     */
    public static final int DEFAULT_VALUE_AVERAGE = 0;

    private static final String TAG = "SummaryDao";

    private Context mContext;
    /**
     * Day window for the results query; get sets it and observer refills reuse it.
     */
    private int mDays;
    private Range mRange;
    /**
     * Read once in the constructor; when true, tagged readings are judged against the before-meal
     * or after-meal range instead of the overall one.
     */
    private boolean mealTagging;

    SummaryObserver mObserver;
    /**
     * Thresholds in the user's display unit, set only in the constructor, so later changes to
     * saved ranges are not seen by this instance.
     */
    float mLowOverall;
    float mHighOverall;
    float mLowBMOverall;
    float mHighBMOverall;
    float mLowAMOverall;
    float mHighAMOverall;
    private PeriodDao mPeriodDao;
    private BuildSettingsGlobals mInstanceSettings;

    public SummaryDao(Context c) {
        this.mContext = c;
        this.mRange = new Range();
        RangeDao rangeDao = new RangeDao(mContext);
        this.mRange = rangeDao.get();
        mPeriodDao = new PeriodDao(c);

        mInstanceSettings = BuildSettingsGlobals.getInstance(c);
        // The meal-tagging switch lives in this preferences file; a missing key means tagging is
        // off.
        SharedPreferences sp = c.getSharedPreferences("com.fenvevik.reveal.adapter", Context.MODE_MULTI_PROCESS);
        mealTagging = sp.getBoolean("AFTER_BEFORE_ON", false);

        // Defaults pass through convertToDatabase so they share the stored unit of readings.
        // Below, mg/dL mode keeps that value, while other units convert back to local and round,
        // the same way fillSummary treats each reading, so the two compare directly.
        float overallLowDefaultVal = mInstanceSettings.convertToDatabase(mInstanceSettings.getOverallLowDefault());
        float overallHighDefaultVal = mInstanceSettings.convertToDatabase(mInstanceSettings.getOverallHighDefault());

        float bmLowDefaultVal = mInstanceSettings.convertToDatabase(mInstanceSettings.getBeforeMealLowDefault());
        float bmHighDefaultVal = mInstanceSettings.convertToDatabase(mInstanceSettings.getBeforeMealHighDefault());

        float amLowDefaultVal = mInstanceSettings.convertToDatabase(mInstanceSettings.getAfterMealLowDefault());
        float amHighDefaultVal = mInstanceSettings.convertToDatabase(mInstanceSettings.getAfterMealHighDefault());

        mLowOverall = mInstanceSettings.isMGDL() ? overallLowDefaultVal : roundFloat(mInstanceSettings.convertToUOMLocal(overallLowDefaultVal));
        mHighOverall = mInstanceSettings.isMGDL() ? overallHighDefaultVal : roundFloat(mInstanceSettings.convertToUOMLocal(overallHighDefaultVal));

        mLowBMOverall = mInstanceSettings.isMGDL() ? bmLowDefaultVal : roundFloat(mInstanceSettings.convertToUOMLocal(bmLowDefaultVal));
        mHighBMOverall = mInstanceSettings.isMGDL() ? bmHighDefaultVal : roundFloat(mInstanceSettings.convertToUOMLocal(bmHighDefaultVal));

        mLowAMOverall = mInstanceSettings.isMGDL() ? amLowDefaultVal : roundFloat(mInstanceSettings.convertToUOMLocal(amLowDefaultVal));
        mHighAMOverall = mInstanceSettings.isMGDL() ? amHighDefaultVal : roundFloat(mInstanceSettings.convertToUOMLocal(amHighDefaultVal));

        // The most recently recorded user ranges override the defaults
        Cursor c2 = mContext.getContentResolver().query(
                UserRangesColumns.CONTENT_URI,
                null,
                null,
                null,
                "daterecorded DESC");

        if ( c2 != null) {
            if ( c2.moveToFirst()) {
                // Saved ranges are read as stored-unit values and converted exactly like the
                // defaults above; only the first, newest row is used.
                overallLowDefaultVal = roundFloat(c2.getFloat(c2.getColumnIndex("rangelow")));
                overallHighDefaultVal = roundFloat(c2.getFloat(c2.getColumnIndex("rangehigh")));

                bmLowDefaultVal = roundFloat(c2.getFloat(c2.getColumnIndex("rangelowbeforemeal")));
                bmHighDefaultVal = roundFloat(c2.getFloat(c2.getColumnIndex("rangehighbeforemeal")));

                amLowDefaultVal = roundFloat(c2.getFloat(c2.getColumnIndex("rangelowaftermeal")));
                amHighDefaultVal = roundFloat(c2.getFloat(c2.getColumnIndex("rangehighaftermeal")));
                mLowOverall = mInstanceSettings.isMGDL() ? overallLowDefaultVal : roundFloat(mInstanceSettings.convertToUOMLocal(overallLowDefaultVal));
                mHighOverall = mInstanceSettings.isMGDL() ? overallHighDefaultVal : roundFloat(mInstanceSettings.convertToUOMLocal(overallHighDefaultVal));

                mLowBMOverall = mInstanceSettings.isMGDL() ? bmLowDefaultVal : roundFloat(mInstanceSettings.convertToUOMLocal(bmLowDefaultVal));
                mHighBMOverall = mInstanceSettings.isMGDL() ? bmHighDefaultVal : roundFloat(mInstanceSettings.convertToUOMLocal(bmHighDefaultVal));

                mLowAMOverall = mInstanceSettings.isMGDL() ? amLowDefaultVal : roundFloat(mInstanceSettings.convertToUOMLocal(amLowDefaultVal));
                mHighAMOverall = mInstanceSettings.isMGDL() ? amHighDefaultVal : roundFloat(mInstanceSettings.convertToUOMLocal(amHighDefaultVal));
            }

            // Closed only when the query returned a cursor, whether or not it had rows.
            c2.close();
        }
    }

    public Summary get(int days) {
        Summary summary = new Summary();
        // Must be set before fillSummary, which builds its date filter from it.
        this.mDays = days;

        fillSummary(summary);

        RLog.v(TAG, "Created summary " + summary);

        return summary;
    }

    /**
     * Only the first call registers; later calls keep the existing observer and its original
     * Summary. The Handler on the main looper makes onChange, and so the refill, run on the UI
     * thread. Passing true means changes to any URI under the results URI also trigger it.
     */
    public void registerContentObserver(Summary summary) {
        if (mObserver == null) {
            mObserver = new SummaryObserver(new Handler(mContext.getMainLooper()), summary);
            ContentResolver cr = mContext.getContentResolver();
            cr.registerContentObserver(UserResultsColumns.CONTENT_URI, true, mObserver);
        }
    }

    /**
     * Does nothing when no observer was registered; mObserver itself is left as it was.
     */
    public void unregisterContentObserver() {
        ContentResolver cr = mContext.getContentResolver();

        if (cr != null && mObserver != null) {
            cr.unregisterContentObserver(mObserver);
        }
    }

    /**
     * Makes a single pass over the window's readings. Each row updates the low, high and in-range
     * counters and the per-period, per-tag sums, and the averages are derived at the end. It
     * writes into the given Summary, so a refill overwrites earlier results in place.
     */
    private void fillSummary(Summary summary) {
        RLog.v(TAG, "Filling summary " + summary);

        ArrayList<Float> values = new ArrayList<Float>();

        float oAverageMeasurement = 0;
        float oHigh = 0, oLow = 0;
        float oInRangeCount = 0;

        // Per-period accumulators: the plain sum and count cover all readings, the Am sum with the
        // count ending in 2 covers after-meal (tag 1), and the Bm sum with the count ending in 3
        // covers before-meal (tag 0).
        float sumeven = 0, sumevenAm = 0, sumevenBm = 0, qtdeven = 0, qtdeven2 = 0, qtdeven3 = 0;
        float sumovernight = 0, sumovernightAm = 0, sumovernightBm = 0, qtdovernight = 0, qtdovernight2 = 0, qtdovernight3 = 0;
        float summorn = 0, summornAm = 0, summornBm = 0, qtdmorn = 0, qtdmorn2 = 0, qtdmorn3 = 0;
        float sumaft = 0, sumaftAm = 0, sumaftBm = 0, qtdaft = 0, qtdaft2 = 0, qtdaft3 = 0;
        float sumnight = 0, sumnightAm = 0, sumnightBm = 0, qtdnight = 0, qtdnight2 = 0, qtdnight3 = 0;
        float sumTot = 0, sumTotAm = 0, sumTotBm = 0, qtdTotBm = 0, qtdTotAm = 0, qtdTotal = 0;

        Period period = mPeriodDao.getPeriod();

        Cursor c;
        UtcCalendar result = new UtcCalendar();
        String daysWhereClause = CommonUtil.getDaysWhereClause("readingdate", mDays);
        c = mContext.getContentResolver().query(UserResultsColumns.CONTENT_URI, null, daysWhereClause, null, null);

        while (c.moveToNext()) {
            // Tag type: 0 = before meal, 1 = after meal, 2 = untagged
            int tagType = c.getInt(c.getColumnIndex("tagtype"));

            //Rounds the value of current reading before returning it on the Summary
            float value = roundFloat(c.getFloat(c.getColumnIndex("value")));
            // Classification uses this rounded local value, while the sums below use the unrounded
            // convertValue.
            float convertValue = mInstanceSettings.convertToUOMLocal(value);
            float roundStoreValue = roundFloat(convertValue);

            // With tagging off, or for untagged rows, the overall range applies. With tagging on,
            // a tag other than 0, 1 or 2 matches neither inner branch and is counted in no bucket.
            if(mealTagging && tagType != 2) {
                if (tagType == 0){
                    if ( roundStoreValue < mLowBMOverall ) {
                        oLow++;
                    } else if (roundStoreValue > mHighBMOverall) {
                        oHigh++;
                    } else {
                        oInRangeCount++;
                    }
                }else if (tagType == 1){
                    if ( roundStoreValue < mLowAMOverall ) {
                        oLow++;
                    } else if (roundStoreValue > mHighAMOverall) {
                        oHigh++;
                    } else {
                        oInRangeCount++;
                    }
                }
            }else  {
                // Boundaries count as in range: e.g. with low 70 and high 180, both 70 and 180 are
                // in range, 69 is low and 181 is high.
                if ( roundStoreValue < mLowOverall ) {
                    oLow++;
                } else if (roundStoreValue > mHighOverall) {
                    oHigh++;
                } else {
                    oInRangeCount++;
                }
            }

            // Clamping happens after classification, so it only changes averages. A value above
            // the medical maximum becomes that maximum plus the local equivalent of 1, and one
            // below the minimum becomes the minimum minus it, so extreme readings all share one
            // value.
            float maxHigh = roundFloat(mInstanceSettings.convertToUOMLocal(mInstanceSettings.convertToDatabase(mInstanceSettings.getMedicalMaxHighLimit())));
            float minLow = roundFloat(mInstanceSettings.convertToUOMLocal(mInstanceSettings.convertToDatabase(mInstanceSettings.getMedicalMinLowLimit())));

            if (convertValue > maxHigh) {
                float incOneUnit = roundFloat(mInstanceSettings.convertToUOMLocal((float) 1));
                convertValue = (maxHigh + incOneUnit);
            } else if (convertValue < minLow) {
                float decOneUnit = roundFloat(mInstanceSettings.convertToUOMLocal((float) 1));
                convertValue = (minLow - decOneUnit);
            }

            // The list is only used for its size.
            values.add(convertValue);

            oAverageMeasurement = oAverageMeasurement + convertValue;

            // readingdate is read as UTC milliseconds and moved to local time, and each period
            // window is then built around that same instant, so matching follows the user's clock.
            result.setTimeInMillis(c.getLong(c.getColumnIndex("readingdate")));

            Calendar cc = result.toLocalCalendar();
            Calendar overnightStart = period.getCalendarOvernightStart(cc.getTimeInMillis());
            Calendar overnightEnd = period.getCalendarOvernightEnd(cc.getTimeInMillis());
            Calendar morningStart = period.getCalendarMorningStart(cc.getTimeInMillis());
            Calendar morningEnd = period.getCalendarMorningEnd(cc.getTimeInMillis());
            Calendar afternoonStart = period.getCalendarAfternoonStart(cc.getTimeInMillis());
            Calendar afternoonEnd = period.getCalendarAfternoonEnd(cc.getTimeInMillis());
            Calendar eveningStart = period.getCalendarEveningStart(cc.getTimeInMillis());
            Calendar eveningEnd = period.getCalendarEveningEnd(cc.getTimeInMillis());
            Calendar nightStart = period.getCalendarNightStart(cc.getTimeInMillis());
            Calendar nightEnd = period.getCalendarNightEnd(cc.getTimeInMillis());

            // Every reading counts toward the overall average, even one outside all five windows.
            sumTot = sumTot + convertValue;
            qtdTotal++;

            // Windows are inclusive at both ends and tested in this order, so a reading on a
            // shared boundary goes to the earlier period. A reading matching none adds to no
            // period sum and to neither after- nor before-meal total, since those are only updated
            // inside these branches.
            if(cc.getTimeInMillis() >= overnightStart.getTimeInMillis() && cc.getTimeInMillis() <= overnightEnd.getTimeInMillis()){
                sumovernight = sumovernight + convertValue;
                qtdovernight++;
                // The tag is checked here whatever the tagging switch says; tag 2 readings enter
                // only the period's all-readings sum.
                if(tagType == 1){
                    sumovernightAm = sumovernightAm + convertValue;
                    qtdovernight2++;
                    sumTotAm = sumTotAm + convertValue;
                    qtdTotAm++;
                } else if(tagType == 0){
                    sumovernightBm = sumovernightBm + convertValue;
                    qtdovernight3++;
                    sumTotBm = sumTotBm + convertValue;
                    qtdTotBm++;
                }
            } else if(cc.getTimeInMillis() >= morningStart.getTimeInMillis() && cc.getTimeInMillis() <= morningEnd.getTimeInMillis()){
                summorn = summorn + convertValue;
                qtdmorn++;
                if(tagType == 1){
                    summornAm = summornAm + convertValue;
                    qtdmorn2++;
                    sumTotAm = sumTotAm + convertValue;
                    qtdTotAm++;
                } else if(tagType == 0){
                    summornBm = summornBm + convertValue;
                    qtdmorn3++;
                    sumTotBm = sumTotBm + convertValue;
                    qtdTotBm++;
                }
            } else if(cc.getTimeInMillis() >= afternoonStart.getTimeInMillis() && cc.getTimeInMillis() <= afternoonEnd.getTimeInMillis()){
                sumaft = sumaft + convertValue;
                qtdaft++;
                if(tagType == 1){
                    sumaftAm = sumaftAm + convertValue;
                    qtdaft2++;
                    sumTotAm = sumTotAm + convertValue;
                    qtdTotAm++;
                } else if(tagType == 0){
                    sumaftBm = sumaftBm + convertValue;
                    qtdaft3++;
                    sumTotBm = sumTotBm + convertValue;
                    qtdTotBm++;
                }
            } else if(cc.getTimeInMillis() >= eveningStart.getTimeInMillis() && cc.getTimeInMillis() <= eveningEnd.getTimeInMillis()){
                sumnight = sumnight + convertValue;
                qtdnight++;
                if(tagType == 1){
                    sumnightAm = sumnightAm + convertValue;
                    qtdnight2++;
                    sumTotAm = sumTotAm + convertValue;
                    qtdTotAm++;
                } else if(tagType == 0){
                    sumnightBm = sumnightBm + convertValue;
                    qtdnight3++;
                    sumTotBm = sumTotBm + convertValue;
                    qtdTotBm++;
                }
            } else if(cc.getTimeInMillis() >= nightStart.getTimeInMillis() && cc.getTimeInMillis() <= nightEnd.getTimeInMillis()){
                sumeven = sumeven + convertValue;
                qtdeven++;
                if(tagType == 1){
                    sumevenAm = sumevenAm + convertValue;
                    qtdeven2++;
                    sumTotAm = sumTotAm + convertValue;
                    qtdTotAm++;
                } else if(tagType == 0){
                    sumevenBm = sumevenBm + convertValue;
                    qtdeven3++;
                    sumTotBm = sumTotBm + convertValue;
                    qtdTotBm++;
                }
            }



        }

        c.close();
        // With no readings, the counts, percentages and averages in this block keep whatever
        // values the Summary already held.
        summary.numberOfReadings = values.size();
        if(summary.numberOfReadings > 0){
            summary.highTotal = oHigh;
            summary.lowTotal = oLow;
            summary.inRangeTotal = oInRangeCount;

            // Float percentages of all readings: e.g. 3 high out of 12 gives 25. The three sum to
            // 100 only when every row was classified.
            summary.high = 100 * oHigh / summary.numberOfReadings;
            summary.low = 100 * oLow / summary.numberOfReadings;
            summary.inRange = 100 * oInRangeCount / summary.numberOfReadings;
            // e.g. 28 readings over 14 days gives 2.
            summary.averageDailyReadings = summary.numberOfReadings / mDays;
            summary.averageMeasurement = oAverageMeasurement / summary.numberOfReadings;
        }

        // Only the overall thresholds are copied out; the meal-specific ones stay internal.
        summary.lowOverall = mLowOverall;
        summary.highOverall = mHighOverall;

        // Every period and tag average goes through getDivision, so a pair with no readings
        // reports 0.
        summary.averageOvernightAfter = getDivision(sumovernightAm, qtdovernight2);
        summary.averageOvernightBefore = getDivision(sumovernightBm, qtdovernight3);
        summary.averageOvernightAll = getDivision(sumovernight, qtdovernight);

        summary.averageMorningAfter = getDivision(summornAm, qtdmorn2);
        summary.averageMorningBefore = getDivision(summornBm, qtdmorn3);
        summary.averageMorningAll = getDivision(summorn, qtdmorn);

        summary.averageAfternoonAfter = getDivision(sumaftAm, qtdaft2);
        summary.averageAfternoonBefore = getDivision(sumaftBm, qtdaft3);
        summary.averageAfternoonAll = getDivision(sumaft, qtdaft);

        summary.averageNightAfter = getDivision(sumnightAm, qtdnight2);
        summary.averageNightBefore = getDivision(sumnightBm, qtdnight3);
        summary.averageNightAll = getDivision(sumnight, qtdnight);

        summary.averageEveningAfter = getDivision(sumevenAm, qtdeven2);
        summary.averageEveningBefore = getDivision(sumevenBm, qtdeven3);
        summary.averageEveningAll = getDivision(sumeven, qtdeven);
        summary.averageTotal = getDivision(sumTot, qtdTotal);
        summary.averageTotalAfter = getDivision(sumTotAm, qtdTotAm);
        summary.averageTotalBefore = getDivision(sumTotBm, qtdTotBm);


        summary.range = mRange;
    }

    /**
     * Returns n/d for a positive count, else DEFAULT_VALUE_AVERAGE; e.g. (450, 3) gives 150 and
     * (0, 0) gives 0.
     */
    public float getDivision(float n, float d) {
        return d > 0 ? (n / d) : DEFAULT_VALUE_AVERAGE;
    }

    /**
     * An inner class, so it can call fillSummary with the outer thresholds and day window; it
     * refreshes the one Summary given at registration.
     */
    class SummaryObserver extends ContentObserver {
        private Summary summary;

        public SummaryObserver(Handler handler, Summary summary) {
            super(handler);
            this.summary = summary;
        }

        @Override
        public void onChange(boolean selfChange, Uri uri) {
            // Every notification triggers a refill.
            RLog.v(TAG, "Changed " + uri);
            // Refills before notifying so listeners see the updated values.
            fillSummary(summary);
            summary.notifyObservers(summary);
        }

        @Override
        public void onChange(boolean selfChange) {
            // The older single-argument callback forwards with a null URI, which is only logged.
            onChange(selfChange, null);
        }
    }

}
