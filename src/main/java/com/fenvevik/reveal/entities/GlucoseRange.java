/*
 * Holds a glucose target range: overall low and high limits, before- and after-meal bounds,
 * recording time data and a label. Each add*Reading method takes a new bound value plus a delta.
 * It sets one bound to that value and moves neighbouring bounds by the delta where they would
 * otherwise cross. copyFrom copies another range's fields and then notifies registered listeners
 * with this range.
 */
package com.fenvevik.reveal.entities;

import java.util.List;

public class GlucoseRange extends ListenerSupport<Object> {
	public float rangeHighAfterMeal;
	public float rangeHighBeforeMeal;
	public float rangeLowAfterMeal;
	public float rangeLowBeforeMeal;
	public float rangeHigh;
	public float rangeLow;
	public long  dataRecorded;
	public int   timeZoneRecorded;
	public List<Integer> values;
	public String label;

	public float getRangeHighBeforeMeal() {
			return rangeHighBeforeMeal;
	}

	public float getRangeLowAfterMeal() {
			return rangeLowAfterMeal;
	}

	public float getRangeLowBeforeMeal() {
			return rangeLowBeforeMeal;
	}

	public float getRangeHigh() {
     return rangeHigh;
	}

	public float getRangeLow() {
     return rangeLow;
	}
	
	public void addHighReading(float value, float delta) {
		// Example: highBeforeMeal 10, lowBeforeMeal 8, value 7, delta 1 gives highBeforeMeal 7
		// and, since 8 >= 7, lowBeforeMeal 6; highAfterMeal is set to 7 in every case.
		if (value < rangeHighBeforeMeal) {
			rangeHighBeforeMeal = value;
			if(rangeLowBeforeMeal >= rangeHighBeforeMeal) {
				rangeLowBeforeMeal = rangeHighBeforeMeal - delta;
			}
		}
		if (value <= rangeLowAfterMeal) {
			rangeLowAfterMeal = value - delta;
		}
		rangeHighAfterMeal = value;
	}
	
	public void addLowReading(float value, float delta) {
		if (value <= rangeLowBeforeMeal) {
			rangeLowBeforeMeal = value - delta;
		}
		if (value > rangeHighAfterMeal) {
			rangeHighAfterMeal = value;
		}		
		
		rangeHighBeforeMeal = value;
	}
	
	public void addLowMealReading(float value, float delta) {
		if (value < rangeLowBeforeMeal) {
			rangeLowBeforeMeal = value;
		} else if (value >= rangeHighAfterMeal) {
			rangeHighAfterMeal = value + delta;
		}
		rangeLowAfterMeal = value;	
	}
	
	public void addHighMealReading(float value, float delta) {
		if (value >= rangeHighBeforeMeal) {
			rangeHighBeforeMeal = value + delta;

		}
		if (value > rangeLowAfterMeal) {
			rangeLowAfterMeal = value;
			// This is checked only after rangeLowAfterMeal has moved up. The after-meal high is
			// raised to value + delta when it would sit at or below the new low.
			if (rangeHighAfterMeal <= value) {
				rangeHighAfterMeal = value + delta;
			}
		}
		rangeLowBeforeMeal = value;
	}

	public void setRangeHigh(float value) {
   this.rangeHigh = value;
	}

	public void setRangeLow(float value) {
   this.rangeLow = value;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder
		.append(" rangeLow=")
		.append(rangeLow)
		.append(" rangeHigh=")
		.append(rangeHigh)
	  .append(" dataRecorded=")
	  .append(dataRecorded)
		.append(" timeZoneRecorded=")
		.append(timeZoneRecorded)
		.append(" rangeHighBeforeMeal=")
		.append(rangeHighBeforeMeal)
		.append(" rangeLowBeforeMeal=")
		.append(rangeLowBeforeMeal)
		.append(" rangeHighAfterMeal=")
		.append(rangeHighAfterMeal)
		.append(" rangeLowAfterMeal=")
		.append(rangeLowAfterMeal);
		return builder.toString();
	}
	
	/**
	 * Runs while holding this object's lock, and the listeners are called inside that lock. values
	 * is assigned by reference, so both ranges then share one list.
	 */
	public synchronized void copyFrom(GlucoseRange other) {
		label              = other.label; 
		rangeLow           = other.rangeLow;
		rangeHigh          = other.rangeHigh;
		dataRecorded       = other.dataRecorded;
		timeZoneRecorded   = other.timeZoneRecorded;
		rangeHighAfterMeal = other.rangeHighAfterMeal;
		rangeHighBeforeMeal = other.rangeHighBeforeMeal;
		rangeLowAfterMeal  = other.rangeLowAfterMeal;
		rangeLowBeforeMeal = other.rangeLowBeforeMeal;
		values             = other.values;
		notifyListeners(this);
	}

	public float getRangeHighAfterMeal() {
		return rangeHighAfterMeal;
	}
}
