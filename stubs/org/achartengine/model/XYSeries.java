/* Stand-in for achartengine (not served): one named series of x,y values, in the order added. */
package org.achartengine.model;

import java.util.ArrayList;
import java.util.List;

public class XYSeries {
    private final String title;
    private final List<double[]> values = new ArrayList<>();

    public XYSeries(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void add(double x, double y) {
        values.add(new double[]{x, y});
    }

    public int getItemCount() {
        return values.size();
    }

    public double getX(int index) {
        return values.get(index)[0];
    }

    public double getY(int index) {
        return values.get(index)[1];
    }
}
