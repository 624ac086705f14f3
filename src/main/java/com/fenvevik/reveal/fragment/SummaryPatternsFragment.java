/*
 * Shows a summary cell with the count of the user's patterns, and opens the patterns screen when
 * the cell is tapped. onCreate builds a Patterns model, listens to it and asks a
 * PatternsController to populate it. Model change callbacks and changes to the "pref_patterns"
 * preference both lead to refreshUI, which hides the cell when the preference is off or there are
 * no patterns. Listeners are attached in onResume and detached in onPause, and the controller is
 * disposed in onDestroy.
 */
package com.fenvevik.reveal.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.activity.PatternsActivity;
import com.fenvevik.reveal.controller.PatternsController;
import com.fenvevik.reveal.entity.OnChangeListener;
import com.fenvevik.reveal.entity.Patterns;
import com.fenvevik.reveal.utils.Analytics;

public class SummaryPatternsFragment extends Fragment implements OnChangeListener<Patterns>,
		SharedPreferences.OnSharedPreferenceChangeListener {

	private PatternsController controller;
	private Patterns patterns;
	private View mView;
	private SharedPreferences mPreferences;
	protected boolean mShowPatterns;
	private int numberPatterns;

	/** UI **/
	private LinearLayout linearLayoutPatterns;
	private TextView textPatternsMessage;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		patterns = new Patterns();
		// Registering before the populate request lets changes it fires reach onChange, which
		// skips the refresh until the views exist.
		patterns.addListener(this);

		controller = new PatternsController(patterns, getActivity());
		controller.handleMessage(PatternsController.MESSAGE_POPULATE_MODEL);

		// Get Preferences
		mPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
		// A missing preference counts as enabled.
		mShowPatterns = mPreferences.getBoolean("pref_patterns", true);
	}

	@Override
	public void onResume() {
		super.onResume();
		patterns.addListener(this);
		mPreferences.registerOnSharedPreferenceChangeListener(this);
		// Re-read because the preference may have changed while paused, when no change listener
		// was registered.
		mShowPatterns = mPreferences.getBoolean("pref_patterns", true);
		refreshUI();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		controller.dispose();
	}

	@Override
	public void onPause() {
		super.onPause();
		patterns.removeListener(this);
		mPreferences.unregisterOnSharedPreferenceChangeListener(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.fragment_summary_patterns, container, false);
		return mView;
	}

	/**
	 * Needs mView, so it must run after onCreateView; onActivityCreated calls it before the first
	 * refreshUI.
	 */
	private void loadUIElements() {
		textPatternsMessage = (TextView) mView.findViewById(R.id.layout_summary_patterns_message);

		linearLayoutPatterns = (LinearLayout) mView
				.findViewById(R.id.linear_layout_summary_patterns);
		linearLayoutPatterns.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				intentPatternsScreen();
				// Logs the count from the last refresh that showed the cell.
				Analytics.recordEvent(getActivity().getApplicationContext(), "UI Action",
						"Patterns", String.valueOf(numberPatterns));
			}
		});
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		loadUIElements();
		refreshUI();
	}

	/**
	 * Keeps onChange from calling refreshUI before loadUIElements has found both views.
	 */
	private boolean isViewNotNull() {
		return mView != null && linearLayoutPatterns != null && textPatternsMessage != null;
	}

	@Override
	public void onChange(Patterns model) {
		if (getActivity() != null) {
			// The model may notify from another thread, so the refresh is posted to the UI thread.
			getActivity().runOnUiThread(new Runnable() {
				public void run() {

					if (isViewNotNull()) {
						refreshUI();
					}
				}
			});
		}
	}

	/**
	 * Uses both views without null checks, so loadUIElements must have run. With 3 patterns it
	 * picks the plural word and formats "3" with it; with 1 it picks the singular.
	 */
	private void refreshUI() {
		// Show layout if user has patterns and flag is enabled otherwise hide layout
		if (mShowPatterns && !isPatternsEmpty(patterns)) {
			// Updated only while the cell is shown, so a hidden cell leaves the previous count.
			numberPatterns = patterns.patterns.size();
			linearLayoutPatterns.setVisibility(View.VISIBLE);
			String patternString;
			if (numberPatterns == 1) {
				patternString = getString(R.string.summary_patterns_cell_pattern);
			} else {
				patternString = getString(R.string.summary_patterns_cell_patterns);
			}
			String msg = getString(R.string.summary_patterns_cell_fixed, numberPatterns,
					patternString);
			textPatternsMessage.setText(msg);
		} else {
			linearLayoutPatterns.setVisibility(View.GONE);
		}
	}

	/**
	 * A null model, a null list and an empty list all count as empty.
	 */
	private boolean isPatternsEmpty(Patterns model) {
		if (model != null && model.patterns != null && model.patterns.size() != 0) {
			return false;
		}
		return true;
	}

	public void intentPatternsScreen() {
		Intent intentSettings = new Intent(getActivity(), PatternsActivity.class);
		// Reuses a PatternsActivity already on the back stack, finishing the activities above it,
		// instead of stacking a new one.
		intentSettings.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(intentSettings);
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {

		// Other preference keys are ignored.
		if (key.equals("pref_patterns")) {
			mShowPatterns = mPreferences.getBoolean("pref_patterns", true);
			refreshUI();
		}

	}

}
