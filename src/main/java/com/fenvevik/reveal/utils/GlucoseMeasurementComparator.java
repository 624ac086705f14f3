/*
 * Orders glucose measurements by concentration in mg/dL in ascending order, and breaks ties by
 * base time, earliest first.
 */
package com.fenvevik.reveal.utils;

import com.fenvevik.reveal.entity.GlucoseMeasurement;

import java.util.Comparator;

public class GlucoseMeasurementComparator implements Comparator<GlucoseMeasurement> {

    @Override
    public int compare(GlucoseMeasurement object1, GlucoseMeasurement object2) {
        int result = 0;
        float glucoseValueObject1 = object1.getGlucoseConcentrationInMGDL();
        float glucoseValueObject2 = object2.getGlucoseConcentrationInMGDL();
        long glucoseTimeObject1 = object1.getBaseTime().getTimeInMillis();
        long glucoseTimeObject2 = object2.getBaseTime().getTimeInMillis();

        // If either value is NaN, none of the three comparisons holds and the result stays 0.
        if (glucoseValueObject1 > glucoseValueObject2) {
            result = 1;
        } else if (glucoseValueObject1 < glucoseValueObject2) {
            result = -1;
        } else if (glucoseValueObject1 == glucoseValueObject2) {

            // For example, two readings of 110 mg/dL taken at 1000 ms and 2000 ms give -1, so the
            // earlier one sorts first.
            if(glucoseTimeObject1 > glucoseTimeObject2)
                result = 1;
            else if(glucoseTimeObject1 < glucoseTimeObject2)
                    result = -1;
            else
                result = 0;
        }
        return result;
    }
}
