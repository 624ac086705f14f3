/*
 * Dialog that lists A1c readings and shows the date of the last one. newInstance puts the
 * readings, range manager, unit formatter and analytics tracker into plain fields. onCreateView
 * then binds views, builds a ReadingsAdapter from those fields and records the screen view, and
 * onViewCreated fills the last-result line. None of this is kept in arguments, so the dialog
 * depends on being created through newInstance.
 */
package com.fenvevik.reveal.dialogs;

import com.fenvevik.reveal.services.ReadingRangeManager;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.adapters.ReadingsAdapter;
import app.analytics.events.ScreenPage;
import app.analytics.events.AnalyticsTracker;
import com.fenvevik.reveal.fragments.A1cGraphViewFragment;
import com.fenvevik.reveal.models.A1cReading;
import com.fenvevik.reveal.services.GlucoseUnitFormatter;
import com.fenvevik.reveal.utils.DateTimeUtils;

import java.util.List;

public class A1cHistoryDialog extends DialogFragment {

  TextView mLastA1cResultTextView;
  RecyclerView mReadingsRecyclerView;

  /**
   * Supplied by newInstance; onViewCreated shows element 0 and updateReadings refills the list in
   * place.
   */
  private List<A1cReading> readings;
  ReadingsAdapter adapter;
  private ReadingRangeManager resultFormatter;
  private GlucoseUnitFormatter settingsService;
  private AnalyticsTracker analytics;

  public static A1cHistoryDialog newInstance(List<A1cReading> readings,
                                             ReadingRangeManager resultFormatter,
                                             GlucoseUnitFormatter settingsService,
                                             AnalyticsTracker analytics) {
    A1cHistoryDialog dialog = new A1cHistoryDialog();
    dialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.AppTheme);
    dialog.setReadings(readings);
    dialog.setResultFormatter(resultFormatter);
    dialog.setSettingsService(settingsService);
    dialog.setAnalytics(analytics);
    return dialog;
  }

  public static final String TAG = A1cGraphViewFragment.class.getSimpleName();

  /**
   * Called from the back button's click listener that A1cHistoryDialog_ViewBinding sets up.
   */
  protected void onBackClicked() {
    dismiss();
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    super.onDismiss(dialog);
  }

  private void setResultFormatter(ReadingRangeManager resultFormatter) {
    this.resultFormatter = resultFormatter;
  }

  public void setSettingsService(GlucoseUnitFormatter settingsService) {
    this.settingsService = settingsService;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // A dialog the system recreates (rotation, process restore) has none of the fields
    // newInstance set, so it closes.
    if (savedInstanceState != null) {
      dismiss();
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
      savedInstanceState) {
    View view = inflater.inflate(R.layout.dialog_a1c_history, container);
    ButterKnife.bind(this, view);
    mReadingsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    // The adapter is built from the fields that newInstance set, so settingsService and analytics
    // must be non-null by this point.
    adapter = ReadingsAdapter.builder().context(getContext()).readings(readings).rangeService(resultFormatter)
            .settings(settingsService.getSettings()).build();
    mReadingsRecyclerView.setAdapter(adapter);
    analytics.trackScreen(ScreenPage.SCREEN_A1C_HISTORY);
    return view;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // readings must be non-empty, because get(0) throws on an empty list; element 0 is the reading
    // whose date is shown as the last result.
    A1cReading lastReading = readings.get(0);
    lastReading.getValue();
    // The date is formatted through DateTimeUtils.formatDateOrRelative with the pattern "MMM d,
    // yyyy" and placed into the string resource's format slot.
    mLastA1cResultTextView.setText(
        String.format(getString(R.string.a1c_graph_history_last_a1c_result), DateTimeUtils.formatDateOrRelative(getContext(), lastReading.getDate(), "MMM d, yyyy", false)));
  }

  public void setReadings(List<A1cReading> readings) {
    this.readings = readings;
  }

  public void setAnalytics(AnalyticsTracker analytics) {
    this.analytics = analytics;
  }

  /**
   * Clears and refills the held list rather than replacing it, so that list must be mutable. If
   * the caller passes that same list, clear runs before addAll and the list ends up empty. adapter
   * is set only in onCreateView, so this method needs the view to exist first.
   */
  public void updateReadings(List<A1cReading> readings) {
    this.readings.clear();
    this.readings.addAll(readings);
    this.adapter.c();
  }
}
