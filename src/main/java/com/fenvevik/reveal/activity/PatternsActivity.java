/*
 * Shows the patterns held in a Patterns model as a list with a summary header, or a message when
 * there are none. onCreate registers the activity as the model's listener and then asks
 * PatternsController to populate the model. Each change arrives through onChange, which rebuilds
 * the screen with loadUI on the UI thread. loadUI counts LOW and HIGH patterns for the header, and
 * setupListeners opens PatternDetailActivity for a tapped row. The listener is removed in onPause
 * and onDestroy and re-added in onResume, and a share action appears when stored results or events
 * exist.
 */
package com.fenvevik.reveal.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvevik.reveal.R;
import com.fenvevik.reveal.adapter.PatternsAdapter;
import com.fenvevik.reveal.contentprovider.tables.UserEventsColumns;
import com.fenvevik.reveal.contentprovider.tables.UserResultsColumns;
import com.fenvevik.reveal.controller.PatternsController;
import com.fenvevik.reveal.entity.OnChangeListener;
import com.fenvevik.reveal.entity.Patterns;
import com.fenvevik.reveal.patterns.Pattern;
import com.fenvevik.reveal.patterns.PatternType;
import com.fenvevik.reveal.utils.Analytics;

import java.util.ArrayList;
import com.fenvevik.reveal.activities.ShareActivity;

/**
 * <br/>
 * <b>Filename</b>: PatternsActivity.java<br/>
 * <br/>
 * <b>Description</b>: Displays the list of detected patterns
 */
public class PatternsActivity extends BaseActivity implements
		OnChangeListener<Patterns> {

	/**
	 * Instance of list view
	 */
	private ListView mListViewPatterns;
	/**
	 * Instance of adapter class
	 */
	PatternsAdapter mAdapter;

	/**
	 * Fills patternsEntity when sent a message; created in onCreate and disposed in onDestroy.
	 */
	PatternsController controller;
	/**
	 * Model whose changes reach loadUI through onChange.
	 */
	Patterns patternsEntity;
	/**
	 * Implement anonymous callback methods
	 */
	private ActionBarCallback mActionBarCallback = new ActionBarCallback() {

		@Override
		public void actionDone() {
		}

		@Override
		public void actionShare() {
			Intent intent = new Intent(PatternsActivity.this,
					ShareActivity.class);
			startActivity(intent);
		}

		@Override
		public void actionAdd() {

		}

		@Override
		public void actionSave() {

		}

		@Override
		public void actionNext() {
			
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setMainView(R.layout.activity_pattern);
		getWindow().setBackgroundDrawableResource(
				R.color.color_common_bg);
		patternsEntity = new Patterns();
		// Registering before the populate message means a change raised while the model is being
		// filled still reaches onChange.
		patternsEntity.addListener(this);
		controller = new PatternsController(patternsEntity, this);
		controller.handleMessage(PatternsController.MESSAGE_POPULATE_MODEL);
		Analytics.recordScreenName(getApplicationContext(),"PatternsPage");

	}

	@Override
	protected void onStart() {
		Context context = getApplicationContext();
		String[] projection = null;
		// The share menu appears only when stored data exists. The events table is queried when
		// the results query returns a null cursor or zero rows.
		Cursor cursor1 = context.getContentResolver().query(
				UserResultsColumns.CONTENT_URI, projection, null, null, null);
		boolean hasMenu = false;
		// When both queries return null, hasMenu stays false and no share menu is set here.
		if (cursor1 != null) {
			hasMenu = cursor1.getCount() > 0 ? true : false;
			cursor1.close();
		}
		if (!hasMenu) {
			Cursor cursor2 = context.getContentResolver().query(
					UserEventsColumns.CONTENT_URI, projection, null, null,
					null);
			if (cursor2 != null) {
				hasMenu = cursor2.getCount() > 0 ? true : false;
				cursor2.close();
			}
		}
		if (hasMenu) {
			setRightMenu(MenuRightIcons.MENU_SHARE);
			setCallback(mActionBarCallback);
		}
		super.onStart();
	}

	/**
	 * Initialize UI components
	 * 
	 * @param patterns
	 *            : Collection of patterns
	 */
	@SuppressLint("InflateParams")
	private void loadUI(final ArrayList<Pattern> patterns) {
		mListViewPatterns = (ListView) findViewById(R.id.listViewPatterns);
		// Sets the "no patterns" text view
		TextView mTextViewNoPatternsMessage = (TextView) findViewById(R.id.textViewNoPatternsMessage);

		// An empty collection shows only the message view; the header and adapter are not touched.
		if (patterns.size() == 0) {
			mTextViewNoPatternsMessage.setVisibility(View.VISIBLE);
			mListViewPatterns.setVisibility(View.GONE);
		} else {

			mTextViewNoPatternsMessage.setVisibility(View.GONE);
			mListViewPatterns.setVisibility(View.VISIBLE);

			// A fresh adapter is built on every model change, so the list always reflects the
			// latest collection passed in.
			mAdapter = new PatternsAdapter(this);
			mAdapter.addAll(patterns);

			if (patterns.size() > 0) {
				setRightMenu(MenuRightIcons.MENU_SHARE);
				setCallback(mActionBarCallback);
			}
			TextView mTotalPatternCount = null;
			TextView mTotalPatternLabel = null;
			TextView mLowPatternCount = null;
			TextView mHighPatternCount = null;
			View header = null;
			// The header is inflated only the first time; later calls find its count views through
			// the list that already holds it, so repeated changes never add a second header.
			if (mListViewPatterns.getHeaderViewsCount() == 0) {
				header = getLayoutInflater().inflate(R.layout.pattern_header,
						null);
				mTotalPatternCount = (TextView) header
						.findViewById(R.id.patterns_nb);
				mTotalPatternLabel = (TextView) header
						.findViewById(R.id.patterns_nb_text);
				mLowPatternCount = (TextView) header
						.findViewById(R.id.patterns_nb_low);
				mHighPatternCount = (TextView) header
						.findViewById(R.id.patterns_nb_high);

			} else {
				mTotalPatternCount = (TextView) mListViewPatterns
						.findViewById(R.id.patterns_nb);
				mTotalPatternLabel = (TextView) mListViewPatterns
						.findViewById(R.id.patterns_nb_text);
				mLowPatternCount = (TextView) mListViewPatterns
						.findViewById(R.id.patterns_nb_low);
				mHighPatternCount = (TextView) mListViewPatterns
						.findViewById(R.id.patterns_nb_high);
			}
			// Tallies types, e.g. three patterns with two LOW and one of another type give a total
			// of 3, "2" plus the low label and "0" plus the high label; types other than LOW and
			// HIGH count only toward the total.
			int lowCount = 0;
			int highCount = 0;
			Pattern pattern;
			for (int i = 0; i < patterns.size(); i++) {
				pattern = patterns.get(i);
				if (pattern.getPatternType() == PatternType.PATTERN_TYPE.LOW) {
					lowCount++;
				} else if (pattern.getPatternType() == PatternType.PATTERN_TYPE.HIGH) {
					highCount++;
				}
			}
			mTotalPatternCount.setText(String.valueOf(patterns.size()));
			// Exactly one pattern uses the singular label; any other count reaching here, at least
			// two, uses the plural.
			if (patterns.size() == 1) {
				mTotalPatternLabel.setText(getResources().getString(
						R.string.app_common_singular_pattern));
			} else {
				mTotalPatternLabel.setText(getResources().getString(
						R.string.app_common_plural_patterns));
			}
			mLowPatternCount.setText(String.valueOf(lowCount) + " "
					+ getResources().getString(R.string.patterns_low));
			mHighPatternCount.setText(String.valueOf(highCount) + " "
					+ getResources().getString(R.string.patterns_high));
			// The new header is added as non-selectable only after its texts are filled, and
			// before setAdapter.
			if (header != null) {
				mListViewPatterns.addHeaderView(header, null, false);
			}
			mListViewPatterns.setAdapter(mAdapter);
			setupListeners(patterns);
		}
	}

	/**
	 * Initializes the listeners
	 * 
	 * @param patterns
	 *            : Collection of patterns
	 */
	private void setupListeners(final ArrayList<Pattern> patterns) {
		mListViewPatterns.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Position 0 is the header, so it is ignored and rows map to patterns.get(position
				// - 1); tapping the first pattern gives position 1 and index 0.
				if (position > 0) {

					Intent intent = new Intent(PatternsActivity.this,
							PatternDetailActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					// The pattern travels as an extra under the key "pattern", which requires
					// Pattern to be Parcelable or Serializable.
					intent.putExtra("pattern", patterns.get(position - 1));
					startActivity(intent);
					Analytics.recordEvent(
							getApplicationContext(), "UI Action", "Select Pattern", "");
				}
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		patternsEntity.addListener(this);
		// Closes the screen on resume whenever mShowPatterns is false.
		if (!mShowPatterns)
			finish();

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		controller.dispose();
		patternsEntity.removeListener(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		patternsEntity.removeListener(this);
	}

	@Override
	public void onChange(final Patterns model) {

		// loadUI changes views, so it is posted to the main thread whichever thread calls
		// onChange.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				loadUI(model.patterns);
			}
		});

	}
}
