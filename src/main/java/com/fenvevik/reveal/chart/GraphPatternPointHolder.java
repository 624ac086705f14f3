/*
 * Holds one pattern point for GlucoseChart: its chart coordinates, the reading and pattern it came
 * from, and a selection object; every field is set once in the constructor.
 */
package com.fenvevik.reveal.chart;

import com.fenvevik.reveal.patterns.Pattern;

import org.achartengine.model.SeriesSelection;

public class GraphPatternPointHolder {

	public GraphPatternPointHolder(double xValue, double yValue,
			ChartPoint chartPointValue, Pattern patternValue,
			SeriesSelection graphPoint) {
		this.xValue = xValue;
		this.yValue = yValue;
		this.chartPointValue = chartPointValue;
		this.patternValue = patternValue;
		this.mGraphPoint = graphPoint;
	}

	private double xValue;

	private double yValue;

	private ChartPoint chartPointValue;

	private Pattern patternValue;

	/**
	 * Built from the reading's icon type and point index 0; nothing in this class reads it except
	 * the getter.
	 */
	private SeriesSelection mGraphPoint;

	public double getX() {
		return xValue;
	}

	public double getY() {
		return yValue;
	}

	public ChartPoint getChartPointValue() {
		return chartPointValue;
	}

	public Pattern getPatternValue() {
		return patternValue;
	}

	public SeriesSelection getGraphPoint() {
		return this.mGraphPoint;
	}
}
