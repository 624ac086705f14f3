/*
 * Holds one chart series as parallel x and y arrays of fixed capacity, filled in order by
 * addValue. The list constructor sizes the arrays from the points and fills them from each point's
 * getX, by time of day or by absolute time, and getY; the size constructor leaves the arrays for
 * callers to fill.
 */
package com.fenvevik.reveal.chart;

import com.fenvevik.reveal.infrastructure.RLog;

import java.io.Serializable;
import java.util.List;

public class ChartDataSerie implements Serializable {

	private static final long serialVersionUID = 1L;
	private static final String TAG = ChartDataSerie.class.getSimpleName();

	private double[] xValues;
	private double[] yValues;
	private int index;
	int mSize;
	private List<ChartPoint> mListPts;
	
	public List<ChartPoint> getListPts() {
		return mListPts;
	}

	public ChartDataSerie(int size) {
		mSize = size;
		xValues = new double[mSize];
		yValues = new double[mSize];
		index = 0;
	}

	public ChartDataSerie(List<ChartPoint> listPts, boolean timeOfDay) {
		double maxY = 0;
		double maxX = 0;
		double minX = 999999999;

		// For an empty list only mSize is set, so the arrays and mListPts stay null and getXvalues
		// and getYvalues return null.
		if (listPts.size() > 0) {
			mListPts = listPts;
			mSize = listPts.size();
			xValues = new double[mSize];
			yValues = new double[mSize];
			index = 0;

			for (ChartPoint c : listPts) {
				try {

					double tempVal = c.getX(timeOfDay);
					double tempValY = c.getY();
					addValue(tempVal, tempValY);

					if (tempValY > maxY) {
						maxY = tempValY;
					}

					if (tempVal < minX) {
						minX = tempVal;
					}

					if (tempVal > maxX) {
						maxX = tempVal;
					}
				} catch (Exception e) {
					// A point that throws is logged and skipped, so its slot at the end of the
					// arrays stays 0.0.
					RLog.e(TAG, "" + e.getLocalizedMessage());
				}
			}
		} else {
			mSize = 0;
		}
	}

	public double[] getXvalues() {
		return xValues;
	}

	public double[] getYvalues() {
		return yValues;
	}

	/**
	 * Writes at the next free index; with size 2 the first two calls succeed and the third throws.
	 */
	public void addValue(double x, double value) throws Exception {
		if (index < mSize) {
			xValues[index] = x;
			yValues[index] = value;
			index++;
		} else {
			throw new Exception("Dataset is larger than the serie size");
		}
	}
}
