/*
 * Holds glucose chart points and their thresholds, and precomputes the axis label maps. The
 * constructor makes each point's x value unique, indexes the points by id and by icon type, and
 * builds the label maps; generateLabels can rebuild the maps later. The 14/30/90-day queries scan
 * from the head of a list and stop at the first point on or before the window start, so the lists
 * are expected newest first. Each query raises maxY, which getMaxY rounds up to an axis ceiling;
 * asking for a different window length resets maxY through checkDay.
 */
package com.fenvevik.reveal.chart.model;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.SparseArray;

import com.fenvevik.reveal.chart.ChartPoint;
import com.fenvevik.reveal.entity.Patterns;
import com.fenvevik.reveal.infrastructure.RLog;
import com.fenvevik.reveal.jenkins.BuildSettingsGlobals;
import com.fenvevik.reveal.utils.DateTimeUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;

public class ChartModel {
    private List<ChartPoint> chartPoints = new ArrayList<>();
    /**
     * Groups points by getTypeIcon. It is transient, so getChartPointsByIdList rebuilds it
     * whenever it comes back null.
     */
    private transient SparseArray<List<ChartPoint>> chartPointsByIdList = new SparseArray<>();
    private float lowRange;
    private float highRange;
    private float beforeMeal;
    /**
     * Largest y returned by the filter methods since the last change of window length. It
     * accumulates across per-id calls that use the same window.
     */
    private int maxY;
    /**
     * Window length in days of the previous query; 0 until the first query.
     */
    private int lastDay = 0;
    /**
     * Keyed by getIdBG; if two points share an id, the later point in the list replaces the
     * earlier one.
     */
    private HashMap<String, ChartPoint> mapChartPoints = new HashMap<>();
    private HashMap<Long, String> mXLabelMapInDays;
    private HashMap<Float, String> mYLabelMap;
    private HashMap<Long, String> mXLabelMapInHours;
    /**
     * Pixels of headroom that getMaxY adds above the rounded maximum.
     */
    private static final int BACKSPACE=15;
    private Context mContext;

    private Patterns mPatterns;

    public ChartModel(List<ChartPoint> chartPoint, float lowRange, float highRange, float beforeMeal, Context context)
    {
        chartPoints.addAll(chartPoint);
        // The list holds the same point objects as the argument, so the x shifts made here also
        // apply to chartPoints.
        verifyDuplicatedPoint(chartPoint);
        mapsChartPoint();
        // Must be set before generateLabels, because the hour labels are formatted with this
        // context.
        mContext = context;
        this.lowRange = lowRange;
        this.highRange = highRange;
        this.beforeMeal = beforeMeal;
        fillChartPointIdList();
        generateLabels();
    }

    public void generateLabels()
    {
        mXLabelMapInDays = createXLabelMapInDays(90);
        mXLabelMapInHours = createXLabelMapInHour();
        mYLabelMap = createYLabelMap();
    }

    /**
     * Keeps the first point at each x and shifts each later point that collides. For example, if
     * two points share x, the second one gets moveXPoint until getX(true) returns a value not yet
     * in the set.
     */
    private void verifyDuplicatedPoint(List<ChartPoint> listChartPoint) {
        HashSet<Long> tempHash =  new HashSet<>( );
        for(ChartPoint point: listChartPoint)
        {
            Long pointX=point.getX(true);
            // add returns false when this x is already taken, so the loop only exits once the
            // point reaches an unused x.
            while(!tempHash.add(pointX)){
                point.moveXPoint();
                pointX=(point.getX(true));
            }
        }
    }

    private void mapsChartPoint() {
        for(ChartPoint chartPoint : chartPoints)
            mapChartPoints.put(chartPoint.getIdBG(),chartPoint);
    }

    public HashMap<String,ChartPoint> getChartPointMap(){
        return  mapChartPoints;
    }
    public List<ChartPoint> get90DaysPoints()
    {
        checkDay(90);
        return  filterListByDays(90);
    }

    public List<ChartPoint> get30DaysPoints()
    {
        checkDay(30);
        return   filterListByDays(30);
    }

    public List<ChartPoint> get14DaysPoints()
    {
        checkDay(14);
        return  filterListByDays(14);
    }

    public List<ChartPoint> get90DaysPoints(int chID)
    {
        checkDay(90);
        return  filterListByDaysAndId(90,chID);
    }

    public List<ChartPoint> get30DaysPoints(int chID)
    {
        checkDay(30);
        return   filterListByDaysAndId(30,chID);
    }

    public List<ChartPoint> get14DaysPoints(int chID)
    {
        checkDay(14);
        return  filterListByDaysAndId(14,chID);
    }

    public float getLowRange() {
        return lowRange;
    }

    public SparseArray<List<ChartPoint>> getChartPointsByIdList()
    {
        // Lazily rebuilds the grouping when the transient field is null, for example after the
        // object has been restored through serialization.
        if(chartPointsByIdList==null) {
            chartPointsByIdList = new SparseArray<>();
            fillChartPointIdList();
        }
        return chartPointsByIdList;
    }

    public float getHighRange() {
        return highRange;
    }

    public float getBeforeMeal() {
        return beforeMeal;
    }

    private void dayChanged() {
        maxY=0;
    }

    /**
     * Resets maxY only when the window length changes. For example, get30DaysPoints followed by
     * get14DaysPoints starts the 14-day maximum from 0, while repeating the same length keeps the
     * previous maximum.
     */
    private void checkDay(int day)
    {
        if(day!=lastDay)
        {
            dayChanged();
            lastDay=day;
        }
    }

    /**
     * Appends to any existing lists, so the array is expected to be empty when this runs.
     */
    private void fillChartPointIdList(){
        for(ChartPoint c : chartPoints)
        {
            int tempIconID = c.getTypeIcon();
            List<ChartPoint> l = chartPointsByIdList.get(tempIconID);
            if (l != null) {
                l.add(c);
            } else {
                chartPointsByIdList.put(tempIconID, new ArrayList<ChartPoint>());
                // l2 is the empty list just stored for this icon type.
                List<ChartPoint> l2 = chartPointsByIdList.get(tempIconID);
                l2.add(c);
            }
        }
    }

    /**
     * Returns the recent points of icon type chID. An unknown type or an empty list yields an
     * empty result.
     */
    private List<ChartPoint> filterListByDaysAndId(int days,int chID)
    {
        boolean run=true;
        List<ChartPoint> tempList=new ArrayList<>();
        List<ChartPoint> list;
        list = getChartPointsByIdList().get(chID);
        if(list!=null) {
            if (list.size() > 0)
            {
                int i=0;
                Calendar current=Calendar.getInstance();
                // The cutoff is midnight (days - 1) days ago. For example, with days = 14 the
                // cutoff is midnight 13 days back, and points strictly after it cover 14 calendar
                // days including today.
                current.add(Calendar.DATE,-days + 1);
                current.set(Calendar.HOUR_OF_DAY, 0);
                current.clear(Calendar.MINUTE);
                current.clear(Calendar.SECOND);
                current.clear(Calendar.MILLISECOND);
                long measureDate=0;
                while (run){
                    ChartPoint point=list.get(i);
                    measureDate=point.getX(false);
                    if(measureDate>current.getTimeInMillis())
                    {
                        tempList.add(point);
                        if(maxY<point.getY())
                            maxY=point.getY();
                    }
                    i++;
                    // The first point at or before the cutoff is not added and ends the scan, so
                    // any older points after it are never examined.
                    if(measureDate<=current.getTimeInMillis()||i>=list.size())
                        run=false;
                }
            }
        }
        return tempList;
    }

    /**
     * Same scan as filterListByDaysAndId, but over every point regardless of icon type.
     */
    private List<ChartPoint> filterListByDays(int days)
    {
        boolean run=true;
        List<ChartPoint> tempList=new ArrayList<>();
        if(chartPoints.size()>0)
        {
            int i=0;
            Calendar current=Calendar.getInstance();
            current.add(Calendar.DATE,-days + 1);
            current.set(Calendar.HOUR_OF_DAY, 0);
            current.clear(Calendar.MINUTE);
            current.clear(Calendar.SECOND);
            current.clear(Calendar.MILLISECOND);
            long measureDate=0;
            while (run){
                ChartPoint point=chartPoints.get(i);
                measureDate=point.getX(false);
                if(measureDate>current.getTimeInMillis())
                {
                    tempList.add(point);
                    if(maxY<point.getY())
                        maxY=point.getY();
                }
                i++;
                if(measureDate<=current.getTimeInMillis()||i>=chartPoints.size())
                    run=false;
            }
        }
        return tempList;
    }

    public int getMaxY() {
        // Rounds down to a multiple of 50, then adds 50, with a floor of 200. For example, maxY
        // 173 gives 150, then 200, then 215 after padding; maxY 230 gives 250, then 265.
        int ret=maxY/50*50+50;
        if(ret<200)
            ret=200;
        return ret+BACKSPACE;
    }

    /**
     * Keys are local midnights running back from tomorrow, with days + 2 entries. For example,
     * days = 90 gives 92 labels, from tomorrow back to 90 days ago.
     */
    private HashMap<Long,String>  createXLabelMapInDays(int days)
    {
        HashMap<Long,String> map=new HashMap<>();

        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR,1);
        calendar.set(Calendar.HOUR_OF_DAY,0);
        calendar.set(Calendar.MINUTE,0);
        calendar.set(Calendar.SECOND,0);
        calendar.set(Calendar.MILLISECOND,0);
        calendar = DateTimeUtils.removeDayLightOfCalendar(calendar);
        for(int i=0; i<=(days+1);i++)
        {
            String strDate=DateTimeUtils.formatMonthDayNumeric(calendar.getTimeInMillis(),true);
            map.put(calendar.getTimeInMillis(),strDate);
            calendar.add(Calendar.DAY_OF_YEAR,-1);
        }
        return map;
    }

    /**
     * Builds 25 hourly keys on a fixed reference day, 23:00 on 1 January 2000 through 23:00 the
     * next day. Hour labels can therefore be looked up by time of day alone.
     */
    private HashMap<Long,String>  createXLabelMapInHour()
    {
        HashMap<Long,String> map=new HashMap<>();
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY,23);
        calendar.set(Calendar.MINUTE,0);
        calendar.set(Calendar.SECOND,0);
        calendar.set(Calendar.MILLISECOND,0);
        calendar.set(Calendar.DAY_OF_YEAR,1);
        calendar.set(Calendar.MONTH,0);
        calendar.set(Calendar.YEAR,2000);
        for(int i=0; i<25;i++)
        {
            String strDate;
            if(DateFormat.is24HourFormat(mContext))
                strDate=DateTimeUtils.formatTime(mContext, calendar.getTimeInMillis(), true);
            else
                strDate=DateTimeUtils.formatTime(mContext,calendar.getTimeInMillis(),true);
            map.put(calendar.getTimeInMillis(),strDate);
            RLog.d(calendar.getTimeInMillis()+" - "+strDate);
            calendar.add(Calendar.HOUR_OF_DAY,1);

        }
        return map;
    }

    /**
     * Keys are 50 to 600 in steps of 50, in mg/dL (12 entries). Labels show whole numbers, or one
     * decimal after conversion to mmol when the setting is not mg/dL. Trailing spaces pad each
     * label.
     */
    private HashMap<Float,String>  createYLabelMap()
    {
        HashMap<Float,String> map=new HashMap<>();
        for(int i=1; i<13;i++)
        {
            Float value=50F*i, convertedValue = value;
            String strGlucose;
            if (!BuildSettingsGlobals.getInstance(null).isMGDL())
            {
                convertedValue = BuildSettingsGlobals.getInstance(null).convertMGDLToMMOL(value);
                strGlucose = String.format(Locale.getDefault(), "%.1f   ", convertedValue);
            }
            else
                strGlucose = String.format(Locale.getDefault(), "%.0f   ", convertedValue);
            // The key stays the unconverted mg/dL value, so lookups use the chart's mg/dL scale in
            // both unit modes.
            map.put(value,strGlucose);
        }
        return map;
    }

    public HashMap<Long,String> getXLabelMapInDays()
    {
        return  mXLabelMapInDays;
    }

    public HashMap<Long,String> getXLabelMapInHour()
    {
        return  mXLabelMapInHours;
    }
    public HashMap<Float,String> getYLabelMap()
    {
        return  mYLabelMap;
    }

    public Patterns getPatterns() {
        return mPatterns;
    }

    public void setPatterns(Patterns patterns) {
        mPatterns = patterns;
    }

}
