/*
 * Wraps an inflated view tree so callers reach its detail chart, pie chart, three rows and five
 * labels through typed final fields instead of repeated lookups. bind checks each required child
 * in a fixed order and either builds the wrapper or throws, naming the first missing ID. inflate
 * creates the tree from a layout resource and hands it to bind. The root is held as a FrameLayout
 * and is also exposed as container.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenvevik.reveal.R;
import com.fenvevik.reveal.views.AveragesChartDetailView;
import com.fenvevik.reveal.views.AveragesPieChartView;
import com.fenvevik.reveal.views.CustomTextView;

public final class AveragesChartBinding implements ViewBinding {
  @NonNull
  public final AveragesChartDetailView averagesChart;
  
  @NonNull
  public final FrameLayout chartContainer;
  
  @NonNull
  public final AveragesPieChartView pieChart;
  
  @NonNull
  public final RelativeLayout firstRow;
  
  @NonNull
  public final RelativeLayout secondRow;
  
  @NonNull
  public final RelativeLayout thirdRow;
  
  @NonNull
  public final CustomTextView firstLabel;
  
  @NonNull
  public final CustomTextView secondLabel;
  
  @NonNull
  public final CustomTextView thirdLabel;
  
  @NonNull
  public final CustomTextView fourthLabel;
  
  @NonNull
  public final CustomTextView fifthLabel;
  
  /**
   * Same object as container, because bind passes the cast root for both, so getRoot() and
   * container are interchangeable.
   */
  @NonNull
  private final FrameLayout rootView;
  
  @NonNull
  public final FrameLayout container;
  
  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private AveragesChartBinding(@NonNull FrameLayout rootView, @NonNull AveragesChartDetailView averagesChart, @NonNull FrameLayout chartContainer, @NonNull AveragesPieChartView pieChart, @NonNull RelativeLayout firstRow, @NonNull RelativeLayout secondRow, @NonNull RelativeLayout thirdRow, @NonNull CustomTextView firstLabel, @NonNull CustomTextView secondLabel, @NonNull CustomTextView thirdLabel, @NonNull CustomTextView fourthLabel, @NonNull CustomTextView fifthLabel, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.averagesChart = averagesChart;
    this.chartContainer = chartContainer;
    this.pieChart = pieChart;
    this.firstRow = firstRow;
    this.secondRow = secondRow;
    this.thirdRow = thirdRow;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.thirdLabel = thirdLabel;
    this.fourthLabel = fourthLabel;
    this.fifthLabel = fifthLabel;
    this.container = container;
  }
  
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return this.rootView;
  }
  
  /**
   * Looks up each required child by ID beneath rootView, one at a time. The first lookup that
   * returns null stops the chain, records its ID in missingId and falls through to the throw, so
   * later IDs are never searched. For example, if pie_chart is absent, averages_chart and
   * chart_container are found, missingId becomes R.id.pie_chart, and no rows or labels are looked
   * up.
   */
  @NonNull
  public static AveragesChartBinding bind(@NonNull View rootView) {
    int missingId;
    AveragesChartDetailView averagesChart = (AveragesChartDetailView) ViewBindings.findChildViewById(rootView, R.id.averages_chart);
    if (averagesChart == null) {
      missingId = R.id.averages_chart;
    } else {
      FrameLayout chartContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.chart_container);
      if (chartContainer == null) {
        missingId = R.id.chart_container;
      } else {
        AveragesPieChartView pieChart = (AveragesPieChartView) ViewBindings.findChildViewById(rootView, R.id.pie_chart);
        if (pieChart == null) {
          missingId = R.id.pie_chart;
        } else {
          RelativeLayout firstRow = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.first_row);
          if (firstRow == null) {
            missingId = R.id.first_row;
          } else {
            RelativeLayout secondRow = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.second_row);
            if (secondRow == null) {
              missingId = R.id.second_row;
            } else {
              RelativeLayout thirdRow = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.third_row);
              if (thirdRow == null) {
                missingId = R.id.third_row;
              } else {
                CustomTextView firstLabel = (CustomTextView) ViewBindings.findChildViewById(rootView, R.id.first_label);
                if (firstLabel == null) {
                  missingId = R.id.first_label;
                } else {
                  CustomTextView secondLabel = (CustomTextView) ViewBindings.findChildViewById(rootView, R.id.second_label);
                  if (secondLabel == null) {
                    missingId = R.id.second_label;
                  } else {
                    CustomTextView thirdLabel = (CustomTextView) ViewBindings.findChildViewById(rootView, R.id.third_label);
                    if (thirdLabel == null) {
                      missingId = R.id.third_label;
                    } else {
                      CustomTextView fourthLabel = (CustomTextView) ViewBindings.findChildViewById(rootView, R.id.fourth_label);
                      if (fourthLabel == null) {
                        missingId = R.id.fourth_label;
                      } else {
                        CustomTextView fifthLabel = (CustomTextView) ViewBindings.findChildViewById(rootView, R.id.fifth_label);
                        if (fifthLabel == null) {
                          missingId = R.id.fifth_label;
                        } else {
                          // The root itself serves as container; both casts throw
                          // ClassCastException if the supplied view is not a FrameLayout.
                          FrameLayout container = (FrameLayout)rootView;
                          return new AveragesChartBinding((FrameLayout)rootView, averagesChart, chartContainer, pieChart, firstRow, secondRow, thirdRow, firstLabel, secondLabel, thirdLabel, fourthLabel, fifthLabel, container);
                        } 
                      } 
                    } 
                  } 
                } 
              } 
            } 
          } 
        } 
      } 
    } 
    // Reached only after a failed lookup; getResourceName turns the numeric ID into its resource
    // name for the exception message.
    String resourceName = rootView.getResources().getResourceName(missingId);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
  
  @NonNull
  public static AveragesChartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that inflate returns the new view rather than the
    // parent, which is the view bind must receive; attaching is then done by hand.
    View root = inflater.inflate(2131558747, parent, false);
    // parent must be non-null when attachToParent is true, otherwise addView fails with a
    // NullPointerException.
    if (attachToParent)
      parent.addView(root); 
    return bind(root);
  }
}
