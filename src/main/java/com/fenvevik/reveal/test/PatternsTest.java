/*
 * Runs the pattern finder against six prepared data sets and compares what it finds with the
 * expected results those sets provide. testPatternsData loads each set with its range through
 * setupTestData, then calls patternsCheck twice, with meal tagging on and then off. patternsCheck
 * sets that flag on the shared PatternAccessor, fetches all patterns and logs them through
 * dumpPatterns. For each found pattern it uses getExpectedPatternResults to pick the expected
 * group by reading date. It then checks the group size, each result's date and value, and finally
 * the low and high pattern counts.
 */
package com.fenvevik.reveal.test;

import android.test.AndroidTestCase;

import com.fenvevik.reveal.infrastructure.RLog;
import com.fenvevik.reveal.patterns.Pattern;
import com.fenvevik.reveal.patterns.PatternAccessor;
import com.fenvevik.reveal.patterns.PatternResult;
import com.fenvevik.reveal.patterns.PatternType;
import com.fenvevik.reveal.utils.DateTimeUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;

public class PatternsTest extends AndroidTestCase {

	private static final String TAG = "PatternsTest";
	/**
	 * Rebuilt in setUp, so each test method starts with fresh data sets and ranges.
	 */
	public PatternTestData ptd;

	@Override
	protected void setUp() throws Exception {
		super.setUp();

		// load test data for data sets 1-6
		ptd = new PatternTestData();
	}

	/*
	 * Method that returns an arraylist of pattern results based on a reading
	 * date
	 */
	public ArrayList<PatternResult> getExpectedPatternResults(
			long patternTestDate, ArrayList<PatternResult> expectedResults) {
		// Works in two passes: the first finds the pattern id of the first expected result whose
		// reading date equals patternTestDate, and the second collects every expected result with
		// that id. Example: given (A, id 2), (B, id 2), (C, id 3), date B returns both id-2
		// entries. If no date matches, the id stays -1, so the list is empty unless some result
		// has id -1.
		long findPatternId = -1;
		PatternResult curResult = null;
		ArrayList<PatternResult> rList = new ArrayList<PatternResult>();

		for (int x = 0; x < expectedResults.size(); x++) {
			curResult = expectedResults.get(x);
			if (curResult.getReadingDate() == patternTestDate) {
				findPatternId = curResult.getPatternId();
				break;
			}
		}

		for (int x = 0; x < expectedResults.size(); x++) {
			curResult = expectedResults.get(x);
			if (curResult.getPatternId() == findPatternId) {
				rList.add(curResult);
			}
		}
		return rList;
	}

	/**
	 * Each set is loaded just before its two checks. Sets 1, 2, 5 and 6 use range1, set 3 uses
	 * range2 and set 4 uses range3.
	 */
	public void testPatternsData() {

		RLog.v(TAG,
				"------------------------------Data Set 1-----------------------------------------------");
		ptd.setupTestData(mContext, ptd.dataSet1, ptd.range1);
		RLog.v(TAG,
				"------------------------------Data Set 1 tagging on-----------------------------------------------");
		patternsCheck(ptd.dataSet1, true);
		RLog.v(TAG,
				"------------------------------Data Set 1 tagging off-----------------------------------------------");
		patternsCheck(ptd.dataSet1, false);

		RLog.v(TAG,
				"------------------------------Data Set 2-----------------------------------------------");
		ptd.setupTestData(mContext, ptd.dataSet2, ptd.range1);
		RLog.v(TAG,
				"------------------------------Data Set 2 tagging on-----------------------------------------------");
		patternsCheck(ptd.dataSet2, true);
		RLog.v(TAG,
				"------------------------------Data Set 2 tagging off-----------------------------------------------");
		patternsCheck(ptd.dataSet2, false);

		RLog.v(TAG,
				"------------------------------Data Set 3-----------------------------------------------");
		ptd.setupTestData(mContext, ptd.dataSet3, ptd.range2);
		RLog.v(TAG,
				"------------------------------Data Set 3 tagging on-----------------------------------------------");
		patternsCheck(ptd.dataSet3, true);
		RLog.v(TAG,
				"------------------------------Data Set 3 tagging off-----------------------------------------------");
		patternsCheck(ptd.dataSet3, false);

		RLog.v(TAG,
				"------------------------------Data Set 4-----------------------------------------------");
		ptd.setupTestData(mContext, ptd.dataSet4, ptd.range3);
		RLog.v(TAG,
				"------------------------------Data Set 4 tagging on-----------------------------------------------");
		patternsCheck(ptd.dataSet4, true);
		RLog.v(TAG,
				"------------------------------Data Set 4 tagging off-----------------------------------------------");
		patternsCheck(ptd.dataSet4, false);

		RLog.v(TAG,
				"------------------------------Data Set 5-----------------------------------------------");
		ptd.setupTestData(mContext, ptd.dataSet5, ptd.range1);
		RLog.v(TAG,
				"------------------------------Data Set 5 tagging on-----------------------------------------------");
		patternsCheck(ptd.dataSet5, true);
		RLog.v(TAG,
				"------------------------------Data Set 5 tagging off-----------------------------------------------");
		patternsCheck(ptd.dataSet5, false);

		RLog.v(TAG,
				"------------------------------Data Set 6-----------------------------------------------");
		ptd.setupTestData(mContext, ptd.dataSet6, ptd.range1);
		RLog.v(TAG,
				"------------------------------Data Set 6 tagging on-----------------------------------------------");
		patternsCheck(ptd.dataSet6, true);
		RLog.v(TAG,
				"------------------------------Data Set 6 tagging off-----------------------------------------------");
		patternsCheck(ptd.dataSet6, false);
	}

	/**
	 * Logging only. For each result it logs the days between now and the reading date, the short
	 * date and the value, and it takes nowDate again for every result.
	 */
	public void dumpPatterns(ArrayList<Pattern> patterns) {

		PatternResult curResult = null;
		Pattern curPattern = null;

		for (int x = 0; x < patterns.size(); x++) {
			curPattern = patterns.get(x);
			RLog.d(TAG,
					"-------------Pattern results------------------- pattern id:" + curPattern.getPatternId());
			for (int xx = 0; xx < curPattern.getResults().size(); xx++) {
				long nowDate = new Date().getTime();
				int testDay = DateTimeUtils.daysBetween(nowDate,
						(curPattern.getResults()).get(xx).getReadingDate());
				curResult = (curPattern.getResults())
						.get(xx);
				RLog.d(TAG, "Day=" + testDay + "::Date="
						+ DateTimeUtils.formatShortDate(curResult.getReadingDate(), false)
						+ "::Value="
						+ (curPattern.getResults()).get(xx).getValue());
			}
			RLog.d(TAG, "--------------------------------");
		}
	}

	// Checks that the patterns found match the expected results for the data set
	public void patternsCheck(double[][] dataSet, boolean mealTaggingOn) {

		PatternResult curResult = null;
		Pattern curPattern = null;
		PatternAccessor patternAccessor = null;
		int lowPatternCount = 0;
		int highPatternCount = 0;

		// The tagging flag is set on this shared instance before searching, and it is set on every
		// call, with testPatternsData passing true and then false.
		patternAccessor = PatternAccessor.getSharedInstance(mContext);

		patternAccessor.setMealTaggingOn(mealTaggingOn);

		// The expected results and both pattern id sets depend on the tagging mode, so they are
		// fetched with the same flag the accessor was given.
		ArrayList<PatternResult> expectedResults = ptd.getExpectedResults(dataSet, mealTaggingOn);
		HashSet<Integer> lowDataSetPatternIds = ptd.getLowPatternIds(dataSet, mealTaggingOn);
		HashSet<Integer> highDataSetPatternIds = ptd.getHighPatternIds(dataSet, mealTaggingOn);

		ArrayList<PatternResult> expectedPatternResults = null;

		ArrayList<Pattern> alToReturn = patternAccessor.findAllPatternsFromDbResults();

		RLog.d(TAG,
				String.format("Total Number of patterns found = %d",
						alToReturn.size()));

		// dump out all pattern results to the screen for visual inspection
		dumpPatterns(alToReturn);

		// Loop through the patterns found and verify they match the
		// expected results
		for (int x = 0; x < alToReturn.size(); x++) {
			curPattern = alToReturn.get(x);

			// Only LOW and HIGH are valid; any other type fails the test at once.
			switch (curPattern.getPatternType()) {
			case LOW:
				lowPatternCount++;
				break;
			case HIGH:
				highPatternCount++;
				break;
			default:
				fail(String.format("Unexpected pattern type %s", curPattern
						.getPatternType().toString()));
				break;
			}

			// The pattern's reading date selects the expected group; if two groups share that
			// date, the id of the first match is used.
			long patternDate = curPattern.getResultReadingDate();
			expectedPatternResults = getExpectedPatternResults(patternDate,
					expectedResults);

			int expectedNumResults = expectedPatternResults.size();
			int actualNumResults = curPattern.getResults().size();
			// Sizes are compared first, and the loop below then requires every found result to
			// appear in the expected group.
			assertEquals(expectedNumResults, actualNumResults);

			RLog.d(TAG, "*****************Pattern Type="
					+ curPattern.getPatternType());
			RLog.d(TAG, "Pattern Date="
					+ DateTimeUtils.formatShortDate(curPattern.getResultReadingDate(),
							false));

			for (int xx = 0; xx < curPattern.getResults().size(); xx++) {
				long nowDate = new Date().getTime();
				int testDay = DateTimeUtils.daysBetween(nowDate,
						(curPattern.getResults()).get(xx).getReadingDate());
				curResult = (curPattern.getResults())
						.get(xx);
				RLog.d(TAG,
						"Day=" + String.valueOf(testDay) + "::Date="
								+ DateTimeUtils.formatShortDate(
										curResult.getReadingDate(), false)
								+ "::Value="
								+ String.valueOf(((curPattern.getResults())
										.get(xx).getValue())));

				// This is the same element as curResult, fetched again for the comparison.
				PatternResult patternResult = curPattern.getResults().get(xx);

				boolean resultFound = false;

				for (int k = 0; k < expectedPatternResults.size(); k++) {

					PatternResult expectedPatternResult = expectedPatternResults
							.get(k);

					// A match needs both the same reading date and an exactly equal value,
					// compared with ==.
					if (expectedPatternResult.getReadingDate() == patternResult
							.getReadingDate()) {
						if (expectedPatternResult.getValue() == patternResult
								.getValue()) {
							resultFound = true;
							break;
						}
					}

				}

				// Fails on the first found result that has no match in the expected group.
				assertEquals(true, resultFound);

			}
		}

		// The per-type totals are checked only after every pattern's contents pass. Each total is
		// compared with the number of distinct expected pattern ids of that type, since the ids
		// are held in a HashSet.
		RLog.d(TAG, String.format(
				"%s Number of patterns found = %d",
				PatternType.PATTERN_TYPE.LOW.toString(), lowPatternCount));

		// Check correct number of Low patterns were found
		assertEquals(lowDataSetPatternIds.size(), lowPatternCount);

		RLog.d(TAG, String.format(
				"%s Number of patterns found = %d",
				PatternType.PATTERN_TYPE.HIGH.toString(),
				highPatternCount));

		// Check correct number of High patterns were found
		assertEquals(highDataSetPatternIds.size(), highPatternCount);
	}
}
