/* Stand-in for MPAndroidChart (not served): the chart description text, written from the app's calls. */
package com.github.mikephil.charting.components;

public class Description {
}
