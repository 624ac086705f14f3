/*
 * Models a vertical glucose chart scale: a list of tick points built from raw values between 39
 * and 441, the current measurement, a separate value with its timestamp, and a selected index.
 * Each ScalePoint maps a raw value to a position by (value + 46.7) / 28.7 and back by position *
 * 28.7 - 46.7, applying AppUtils2.roundToWhole to each result. Labels and unit conversion go
 * through the GlucoseUnitFormatter. Classification goes through the ReadingRangeManager, using the
 * range taken at construction.
 */
package com.fenvevik.reveal.entities;

import com.fenvevik.reveal.services.GlucoseUnitFormatter;
import com.fenvevik.reveal.services.ReadingRangeManager;
import com.fenvevik.reveal.utils.AppUtils2;

import app.model.Measurement;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class ChartScale {
	private final GlucoseUnitFormatter converter;
	private final ReadingRangeManager classifier;
	private float measurement;
	private float value;
	private String unitLabel;
	private DateTime timestamp;
	private int selectedIndex;
	private final float offset = 46.7f;
	private final float scale = 28.7f;
	private GlucoseRange range;
	private List<ScalePoint> points = new ArrayList<ScalePoint>();
	
	public class ScalePoint {
		public ScalePoint(float ivalue) {
			super();
			value = ivalue;
			// The stored value is overwritten from the rounded position, so it may differ from the
			// argument; for 441 the position before rounding is 487.7 / 28.7 ≈ 16.99.
			setFromValue(ivalue);
		}
		public String getLabel() {
			return ChartScale.this.formatValue(converter.toDisplayUnitValue(value));
		}

		private void setFromValue(float ivalue) {
			position = (ivalue + offset) / scale;
			position = AppUtils2.roundToWhole(position);
			setFromPosition(position);
		}

		private float setFromPosition(float position) {
			value = (position * scale - offset);
			value = AppUtils2.roundToWhole(value);
			return value;
		}

		public float position;
		public float value;

		public ScalePoint() {
		}
		
		// Matches when either the value or the position is equal
		@Override
		public boolean equals(Object o) {
			if (this == o) return true;
			if (o == null || getClass() != o.getClass()) return false;

			ScalePoint point = (ScalePoint) o;

			if (Float.compare(point.value, value) != 0 && Float.compare(point.position, position) != 0) return false;

			return true;
		}

		@Override
		public int hashCode() {
			int result = (value != +0.0f ? Float.floatToIntBits(value) : 0);
			result = 31 * result + (position != +0.0f ? Float.floatToIntBits(position) : 0);
			return result;
		}
	}

	
	public ChartScale(GlucoseUnitFormatter converter, ReadingRangeManager classifier) {
		super();
		this.converter        = converter;
		this.classifier = classifier;
		this.range            = classifier.getDefaultRange();
		this.unitLabel        = converter.getUnitLabel();
		this.measurement      = 0f;
		this.value            = 0f;
		buildPoints();
	}
	
	  private float toDisplayUnit(float value) {
	    // Outside mg/dL mode the figure goes through mmolToMgDl; in mg/dL mode it is returned
	    // unchanged.
	    return (!converter.isMgDl() ? converter.mmolToMgDl(value) :value);
	  }
	  
	private int classifyValue(float value) {
		return classifier.getStatusCode(value, this.range, Measurement.MealTag.NOT_SET);
	}
	

	  public boolean hasMeasurementAndValue() {
	    return hasMeasurement() && hasValue();
	  }
	  
		public void setValueAndTimestamp(float value, DateTime timestamp) {
			this.value     = value;
			this.timestamp = timestamp;
		}

		public void setMeasurement(float measurement) {
			this.measurement = measurement;
		}
		
		public void setSelectedIndex(int selectedIndex) {
			this.selectedIndex = selectedIndex;
		}

		public String formatValue(float value) {
		  return converter.formatNumber(value, true, false);
		}

		public float getValue() {
			return value;
		}

	public float getDisplayValue() {
		return toDisplayUnit(this.measurement);
	}

	public int getClassification() {
		return classifyValue(getDisplayValue());
	}

	private boolean isInRange() {
		return !isHigh() && !isLow();
	}

	private boolean isWithinScale() {
		return ! isAboveScale() && ! isBelowScale();
	}

	public List<ScalePoint> getPoints() {
		return points;
	}

	public float toRawValue(float position) {
		return new ScalePoint().setFromPosition(position);
	}

	public String getFormattedMeasurement() {
		return formatValue(this.measurement);
	}

	public int indexOfPoint(float val, boolean isValue) {
		// Only one exemplar field is set and the other stays 0f. Because equals accepts a match on
		// either field, indexOf returns the first point that matches on the set field (or has 0 in
		// the other field), or -1.
		ScalePoint exemplar = new ScalePoint();
		if(isValue) {
			exemplar.value = val;
		} else {
			exemplar.position = val;
		}
		return points.indexOf(exemplar);
	}

	public int getSelectedIndex() {
		return selectedIndex;
	}

	public int getPointCount() {
		return points.size();
	}
	public float getRangeHigh() {
		return this.range.getRangeHigh();
	}

	public float getRangeLow() {
		return this.range.getRangeLow();
	}

	public String getUnitLabelText() {
		return unitLabel;
	}

	public void buildPoints() {

	  // Yields 15 points, from 441 down in steps of 28.5 to 441 - 14 * 28.5 = 42, each snapped by
	  // ScalePoint. Points are appended, so a second call doubles the list.
	  for (float v=441f; v >= 39f; v-= 28.5f) {
	    points.add(new ScalePoint(v));
		}
	}

	public boolean isHigh() {
		// isHigh and isLow read value, not measurement, and compare it with 17 and 3 without unit
		// conversion; 0 means no value and is not low.
		return value > 17;
	}

	public boolean isLow() {
		return value > 0 && value < 3f;
	}

	public boolean hasValue() {
		return this.value != 0;
	}
	
	public boolean isValueInRange(){

		return hasValue() && isInRange();
		
		
	}

	public boolean hasMeasurement() {
		return this.measurement != 0;
	}

	public boolean hasMeasurementWithinScale() {
		return hasMeasurement() && isWithinScale();
	}

	public boolean isAboveScale() {
		// The scale limits are the raw ends 441 and 39 converted by toDisplayUnitValue and
		// compared with measurement; 0 means no measurement and is not below scale.
		return measurement > converter.toDisplayUnitValue(441f);
	}

	public boolean isBelowScale() {
		return measurement > 0 && measurement < converter.toDisplayUnitValue(39f);
	}

}
