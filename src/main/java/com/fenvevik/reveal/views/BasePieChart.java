/*
 * Base for pie charts with a fixed look, drawn with the MPAndroidChart library. The constructor
 * switches off touch, the description, the legend and the transparent ring, then calls the
 * subclass's initData, which must fill colors. It then sizes labels to colors and fills them with
 * empty strings. setInputData turns its integer arguments into one slice each, colored in order
 * from colors and labelled from labels, then redraws.
 */
package com.fenvevik.reveal.views;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.ArrayList;

public abstract class BasePieChart extends PieChart {

    protected int[] colors;
    protected String[] labels;

    public BasePieChart(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Order matters: initLabels reads colors.length, so initData must have assigned colors by
        // then.
        configureChart();
        initData();
        initLabels();
    }

    private void initLabels() {
        labels = new String[colors.length];
        for(int i = 0 ; i< colors.length; i++)labels[i] = "";
    }

    private void configureChart() {
        setTransparentCircleAlpha(0);
        setDrawCenterText(true);
        setTouchEnabled(false);
        setDescription(null);
        setHoleColor(0x00000000);
        getLegend().setEnabled(false);
    }

    /**
     * Shows one slice per given value, using the configured colors and labels.
     *
     * @param percents : the size in % of each value to show
     */
    public void setInputData(int... percents) {
        ArrayList<PieEntry> dataset = new ArrayList<>();
        int i = 0;
        // Each slice stores its index as data; labels has one entry per color, so passing more
        // values than there are colors runs past the array, e.g. three values with two colors
        // fails at i = 2.
        for(int percent :percents) {
            dataset.add(new PieEntry(percent, Integer.valueOf(i)));
            dataset.get(i).setLabel(labels[i]);
            i++;
        }

        PieDataSet set = new PieDataSet(dataset,"");
        set.setColors(colors);
        set.setDrawValues(false);
        set.setSelectionShift(0);
        PieData data = new PieData(set);
        setData(data);
        invalidate();
    }

    protected abstract void initData();

}
