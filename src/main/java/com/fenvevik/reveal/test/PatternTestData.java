/*
 * Builds fixture data for pattern-detection tests. Each data set is a table of simulated readings.
 * setupTestData writes one table, plus a TestRange, through the content provider.
 * getExpectedResults, getLowPatternIds and getHighPatternIds derive from the same table what a
 * test should find. Times in the tables are relative, given as days back from now plus a clock
 * time, and getSpecificTime turns them into absolute milliseconds each time a row is read, so
 * fixtures stay near the current date. The setup and expectation methods read rows by the same
 * column positions, so a table has to be passed unchanged to both for the two sides to line up.
 */
package com.fenvevik.reveal.test;

import android.content.ContentValues;
import android.content.Context;
import android.preference.PreferenceManager;

import com.fenvevik.reveal.contentprovider.tables.UserRangesColumns;
import com.fenvevik.reveal.contentprovider.tables.UserResultsColumns;
import com.fenvevik.reveal.entities.UtcCalendar;
import com.fenvevik.reveal.patterns.PatternResult;
import com.fenvevik.reveal.utils.CommonUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;

/**
 * Every data row holds twelve numbers read by position: days before today, hour, minute, second,
 * tag type, manual flag (1 means manual), reading value, low and high pattern ids without tagging,
 * low and high pattern ids with tagging, and the active flag. A -1 in an id column means the row
 * belongs to no pattern of that kind. Integer literals written with a leading zero, such as 01 or
 * 07, are octal in Java and equal their decimal value only because they are below 8, so 08 or 09
 * would not compile.
 */
public class PatternTestData {
    /**
     * This is an inner, non-static class, so an instance needs an enclosing PatternTestData. It
     * holds one set of target limits that setupTestData writes as the user's range.
     */
    public class TestRange {
        /**
         * Millisecond timestamp, stored as the range's daterecorded.
         */
        long dateRecorded;
        double overallLow;
        double overallHigh;
        /**
         * Before-meal limits; setupTestData writes these to the beforemeal columns.
         */
        double premealLow;
        double premealHigh;
        /**
         * After-meal limits; setupTestData writes these to the aftermeal columns.
         */
        double postmealLow;
        double postmealHigh;

        public TestRange(long dateRecorded, double overallLow, double overallHigh, double premealLow, double premealHigh, double postmealLow, double postmealHigh) {
            this.dateRecorded = dateRecorded;
            this.overallLow = overallLow;
            this.overallHigh = overallHigh;
            this.premealLow = premealLow;
            this.premealHigh = premealHigh;
            this.postmealLow = postmealLow;
            this.postmealHigh = postmealHigh;
        }
    }

    /**
     * Arguments run overall low/high, premeal low/high, then postmeal low/high, so range1 allows
     * 70–160 overall, 80–150 before meals and 40–350 after. Each timestamp is taken when the
     * PatternTestData instance is created, not when the range is written.
     */
    public TestRange range1 = new TestRange(new Date().getTime(), 70, 160, 80, 150, 40, 350);
    /**
     * Any value outside range2's overall band of 50–400 is also outside range1's band of 70–160.
     */
    public TestRange range2 = new TestRange(new Date().getTime(), 50, 400, 100, 300, 110, 250);
    /**
     * In range3 the before-meal high of 250 sits above the overall high of 150.
     */
    public TestRange range3 = new TestRange(new Date().getTime(), 65, 150, 75, 250, 85, 350);

    // Low untagged, high untagged, low tagged, high tagged, active
    public double[][] dataSet1 = new double[][]{
            {0, 9, 00, 00, 2, 0, 20, -1, -1, -1, -1, 1},
            {0, 8, 00, 00, 0, 0, 19, 13, -1, 12, -1, 1},
            {0, 7, 00, 00, 2, 0, 27, 12, -1, 11, -1, 1},
            {1, 18, 00, 00, 2, 0, 28, -1, -1, -1, -1, 1},
            {1, 13, 00, 00, 2, 0, 29, -1, -1, -1, -1, 1},
            {1, 11, 00, 00, 2, 0, 30, 11, -1, 12, -1, 1},
            {1, 10, 00, 00, 2, 0, 20, 13, -1, 12, -1, 1},
            {2, 14, 00, 00, 2, 0, 32, 10, -1, 10, -1, 1},
            {2, 13, 01, 00, 2, 0, 33, 11, -1, 9, -1, 1},
            {2, 4, 30, 00, 2, 0, 34, 12, -1, 11, -1, 1},
            {3, 16, 02, 00, 2, 0, 35, 10, -1, 10, -1, 1},
            {3, 15, 00, 00, 2, 0, 22, 9, -1, 9, -1, 1},
            {4, 17, 00, 00, 1, 0, 55, 9, -1, -1, -1, 1},
            {4, 10, 00, 00, 0, 0, 32, 8, -1, 8, -1, 1},
            {5, 10, 00, 00, 2, 0, 31, 7, -1, 7, -1, 1},
            {6, 12, 00, 00, 2, 0, 44, 8, -1, 8, -1, 1},
            {6, 8, 30, 00, 2, 0, 43, 7, -1, 7, -1, 1},
            {7, 10, 00, 00, 2, 0, 42, 6, -1, 6, -1, 1},
            {8, 12, 00, 00, 2, 0, 41, 6, -1, 6, -1, 1},
            {8, 11, 30, 00, 2, 0, 24, 6, -1, 6, -1, 1},
            {9, 23, 00, 00, 2, 0, 47, -1, -1, -1, -1, 1},
            {9, 23, 45, 00, 2, 0, 48, 5, -1, 5, -1, 1},
            {9, 0, 30, 00, 2, 0, 46, 4, -1, 4, -1, 1},
            {10, 2, 30, 00, 2, 0, 44, 5, -1, 5, -1, 1},
            {10, 22, 30, 01, 2, 0, 45, 4, -1, 4, -1, 1},
            {11, 1, 30, 00, 0, 0, 67, 3, -1, 3, -1, 1},
            {12, 23, 00, 00, 1, 0, 62, 3, -1, -1, -1, 1},
            {12, 22, 30, 00, 2, 0, 64, 3, -1, 3, -1, 1},
            {13, 13, 00, 00, 2, 0, 66, 2, -1, 2, -1, 1},
            {13, 9, 00, 00, 2, 0, 50, 1, -1, 1, -1, 1},
            {14, 9, 00, 00, 2, 0, 51, 1, -1, 1, -1, 1},
            {14, 9, 00, 00, 2, 1, 52, -1, -1, -1, -1, 1},
            {14, 9, 00, 00, 2, 0, 100, -1, -1, -1, -1, 1},
            {14, 8, 00, 00, 2, 0, 40, 1, -1, 1, -1, 1},
            {14, 5, 59, 59, 2, 0, 53, -1, -1, -1, -1, 1},
            {15, 11, 00, 00, 2, 0, 43, 1, -1, 1, -1, 1},
            {15, 10, 30, 00, 2, 0, 42, 1, -1, 1, -1, 1},
            {15, 7, 29, 00, 2, 0, 41, -1, -1, -1, -1, 1},
            {16, 11, 00, 01, 2, 0, 44, 2, -1, 2, -1, 1},
            {17, 9, 30, 00, 2, 0, 45, 1, -1, 1, -1, 1},
            {18, 9, 00, 00, 2, 0, 54, -1, -1, -1, -1, 1},
            {19, 23, 00, 00, 2, 0, 55, -1, -1, -1, -1, 1},
            {20, 23, 00, 00, 2, 0, 56, -1, -1, -1, -1, 1},

            {0, 0, 00, 5, 0, 0, 200, -1, 107, -1, 107, 1},
            {0, 8, 00, 5, 0, 0, 201, -1, -1, -1, -1, 1},
            {0, 7, 00, 5, 0, 0, 202, -1, -1, -1, -1, 1},
            {1, 18, 00, 5, 0, 0, 203, -1, -1, -1, -1, 1},
            {1, 1, 00, 5, 0, 0, 204, -1, 107, -1, 107, 1},
            {1, 0, 00, 5, 0, 0, 205, -1, 107, -1, 107, 1},
            {1, 10, 00, 5, 0, 0, 206, -1, 106, -1, 106, 1},
            {2, 14, 00, 5, 0, 0, 207, -1, 105, -1, 105, 1},
            {2, 1, 01, 5, 0, 0, 208, -1, 107, -1, 107, 1},
            {2, 8, 30, 5, 0, 0, 209, -1, 106, -1, 106, 1},
            {3, 16, 02, 5, 0, 0, 210, -1, 105, -1, 105, 1},
            {3, 15, 00, 5, 0, 0, 211, -1, 105, -1, 105, 1},
            {4, 17, 00, 5, 0, 0, 212, -1, 105, -1, 105, 1},
            {4, 10, 00, 5, 0, 0, 213, -1, 106, -1, 106, 1},
            {5, 10, 00, 5, 0, 0, 214, -1, 104, -1, 104, 1},
            {6, 12, 00, 5, 0, 0, 215, -1, 104, -1, 104, 1},
            {6, 8, 30, 5, 0, 0, 216, -1, 103, -1, 103, 1},
            {7, 10, 00, 5, 0, 0, 217, -1, 103, -1, 103, 1},
            {8, 12, 00, 5, 0, 0, 218, -1, 104, -1, 104, 1},
            {8, 11, 30, 5, 0, 0, 219, -1, 103, -1, 103, 1},
            {9, 23, 00, 5, 0, 0, 220, -1, -1, -1, -1, 1},
            {9, 23, 45, 5, 0, 0, 221, -1, -1, -1, -1, 1},
            {9, 0, 30, 5, 0, 0, 222, -1, -1, -1, -1, 1},
            {10, 22, 31, 5, 0, 0, 223, -1, -1, -1, 102, 1},
            {10, 2, 30, 5, 0, 0, 224, -1, -1, -1, -1, 1},
            {11, 1, 30, 5, 0, 0, 225, -1, 102, -1, 102, 1},
            {12, 23, 00, 5, 1, 0, 226, -1, 102, -1, -1, 1},
            {13, 22, 30, 5, 2, 0, 227, -1, 102, -1, 102, 1},
            {13, 13, 00, 5, 0, 0, 228, -1, -1, -1, -1, 1},
            {13, 9, 00, 5, 0, 0, 605, -1, 101, -1, 101, 1},
            {14, 9, 00, 5, 0, 0, 230, -1, 101, -1, 101, 1},
            {14, 9, 00, 5, 0, 1, 231, -1, -1, -1, -1, 1},
            {14, 9, 00, 5, 1, 0, 232, -1, 101, -1, -1, 1},
            {14, 8, 00, 5, 0, 0, 150, -1, -1, -1, -1, 1},
            {14, 5, 59, 58, 0, 0, 234, -1, -1, -1, -1, 1},
            {15, 11, 00, 5, 0, 0, 150, -1, -1, -1, -1, 1},
            {15, 10, 30, 5, 0, 0, 236, -1, 101, -1, 101, 1},
            {15, 7, 29, 5, 0, 0, 237, -1, -1, -1, -1, 1},
            {16, 11, 00, 6, 0, 0, 238, -1, 101, -1, 101, 1},
            {17, 9, 30, 5, 0, 0, 239, -1, 101, -1, 101, 1},
            {17, 9, 35, 5, 0, 0, 600, -1, 101, -1, 101, 1},
            {17, 9, 36, 5, 0, 0, 601, -1, 101, -1, 101, 1},
            {18, 9, 00, 5, 0, 0, 601, -1, -1, -1, -1, 1},
            {19, 23, 00, 5, 0, 0, 600, -1, -1, -1, -1, 1},
            {20, 23, 00, 5, 0, 0, 242, -1, -1, -1, -1, 1},
    };

    /**
     * Only the high-pattern columns are filled. There are four groups of four rows with values
     * 400–507 and tag type 0, each group sharing one id from 1 to 4 in both its untagged and
     * tagged columns, with one row per group left at -1. getHighPatternIds therefore gives {1, 2,
     * 3, 4} with tagging on or off, and the low sets are empty.
     */
    public double[][] dataSet2 = new double[][]{
            {1, 12, 00, 00, 0, 0, 400, -1, 1, -1, 1, 1},
            {2, 11, 00, 00, 0, 0, 401, -1, 1, -1, 1, 1},
            {2, 13, 00, 00, 0, 0, 402, -1, -1, -1, -1, 1},
            {3, 9, 00, 00, 0, 0, 403, -1, 1, -1, 1, 1},

            {1, 0, 00, 00, 0, 0, 500, -1, 3, -1, 3, 1},
            {2, 23, 00, 00, 0, 0, 501, -1, 3, -1, 3, 1},
            {2, 1, 00, 00, 0, 0, 502, -1, -1, -1, -1, 1},
            {3, 21, 00, 00, 0, 0, 503, -1, 3, -1, 3, 1},

            {10, 12, 00, 00, 0, 0, 404, -1, 2, -1, 2, 1},
            {11, 11, 00, 00, 0, 0, 405, -1, -1, -1, -1, 1},
            {11, 13, 00, 00, 0, 0, 406, -1, 2, -1, 2, 1},
            {13, 15, 00, 00, 0, 0, 407, -1, 2, -1, 2, 1},

            {10, 0, 00, 00, 0, 0, 504, -1, 4, -1, 4, 1},
            {11, 23, 00, 00, 0, 0, 505, -1, -1, -1, -1, 1},
            {11, 1, 00, 00, 0, 0, 506, -1, 4, -1, 4, 1},
            {13, 3, 00, 00, 0, 0, 507, -1, 4, -1, 4, 1},
    };

    /**
     * Rows run from 21 days ago to two days ahead; a negative day offset becomes a future time in
     * getSpecificTime. Three rows have active 0 and no id, and the row marked Manual has ismanual
     * 1 and no id either. The high rows valued 301, 305 and 303 carry id 101 only in the tagged
     * column, so with tagging off they expect -1.
     */
    public double[][] dataSet3 = new double[][]{
            {21, 12, 00, 00, 2, 0, 66, -1, -1, -1, -1, 1},
            {20, 12, 00, 00, 2, 0, 21, -1, -1, -1, -1, 1},
            {19, 12, 00, 00, 2, 0, 22, -1, -1, -1, -1, 1},
            {18, 12, 00, 00, 2, 0, 23, -1, -1, -1, -1, 1},
            {17, 12, 00, 00, 2, 0, 24, -1, -1, -1, -1, 1},
            {16, 12, 00, 00, 2, 0, 25, -1, -1, -1, -1, 1},
            {15, 12, 00, 00, 2, 0, 26, 1, -1, 1, -1, 1},
            {14, 12, 00, 00, 2, 0, 27, 1, -1, 1, -1, 1},
            {13, 12, 00, 00, 2, 0, 28, -1, -1, -1, -1, 0},
            {12, 12, 00, 00, 2, 0, 29, -1, -1, -1, -1, 0},
            {11, 12, 00, 00, 2, 0, 30, 1, -1, 1, -1, 1},
            {10, 13, 00, 00, 2, 1, 31, -1, -1, -1, -1, 1},  // Manual
            {10, 12, 00, 00, 2, 0, 32, 2, -1, 2, -1, 1},
            {10, 13, 00, 00, 2, 0, 33, 2, -1, 2, -1, 1},
            {8, 12, 00, 00, 2, 0, 34, 2, -1, 2, -1, 1},
            {7, 12, 00, 00, 2, 0, 35, 3, -1, 3, -1, 1},
            {6, 12, 00, 00, 2, 0, 36, 3, -1, 3, -1, 1},
            {6, 13, 00, 00, 2, 0, 37, 4, -1, 4, -1, 1},
            {5, 12, 00, 00, 2, 0, 38, 4, -1, 4, -1, 1},
            {4, 12, 00, 00, 2, 0, 39, 5, -1, 5, -1, 1},
            {3, 12, 00, 00, 2, 0, 40, 5, -1, 5, -1, 1},
            {3, 12, 00, 00, 0, 0, 301, -1, -1, -1, 101, 1},
            {2, 13, 00, 00, 0, 0, 305, -1, -1, -1, 101, 1},
            {1, 13, 00, 00, 0, 0, 302, -1, -1, -1, -1, 0},
            {1, 12, 00, 00, 0, 0, 303, -1, -1, -1, 101, 1},

            {1, 9, 00, 00, 2, 0, 44, -1, -1, -1, -1, 1},
            {-1, 12, 00, 00, 2, 0, 44, -1, -1, -1, -1, 1},
            {-2, 12, 00, 00, 2, 0, 44, -1, -1, -1, -1, 1},
    };

    /**
     * Tag type varies within each block, and the tagged id columns often differ from the untagged
     * ones, so the id sets depend on the tagging flag. For low ids, the untagged column gives {1,
     * 2} while the tagged column gives {1, 2, 3, 4}; the row valued 70, for example, is -1
     * untagged but 3 tagged. The day-14 rows share 12:00 or 12:01 and are told apart only by their
     * seconds.
     */
    public double[][] dataSet4 = new double[][]{
            // LOW
            {0, 12, 00, 00, 2, 0, 60, -1, -1, -1, -1, 1},
            {1, 12, 00, 00, 1, 0, 70, -1, -1, 3, -1, 1},
            {2, 12, 00, 00, 0, 0, 80, -1, -1, -1, -1, 1},
            {3, 12, 00, 00, 2, 0, 61, 1, -1, 3, -1, 1},
            {4, 12, 00, 00, 0, 0, 71, -1, -1, 2, -1, 1},
            {5, 12, 00, 00, 1, 0, 81, -1, -1, 2, -1, 1},
            {6, 12, 00, 00, 1, 0, 62, 1, -1, 1, -1, 1},
            {7, 12, 00, 00, 0, 0, 72, -1, -1, 1, -1, 1},
            {8, 12, 00, 00, 2, 0, 82, -1, -1, -1, -1, 1},

            {13, 12, 00, 00, 2, 0, 20, 2, -1, 4, -1, 1},
            {14, 12, 00, 00, 2, 0, 64, 2, -1, 4, -1, 1},
            {14, 12, 00, 01, 2, 0, 65, -1, -1, -1, -1, 1},
            {14, 12, 00, 11, 2, 0, 66, -1, -1, -1, -1, 1},
            {14, 12, 00, 02, 0, 0, 63, 2, -1, 4, -1, 1},
            {14, 12, 00, 03, 0, 0, 74, -1, -1, 4, -1, 1},
            {14, 12, 00, 31, 0, 0, 75, -1, -1, -1, -1, 1},
            {14, 12, 00, 04, 0, 0, 76, -1, -1, -1, -1, 1},
            {14, 12, 00, 05, 1, 0, 62, 2, -1, 4, -1, 1},
            {14, 12, 00, 06, 1, 0, 84, -1, -1, 4, -1, 1},
            {14, 12, 00, 55, 1, 0, 85, -1, -1, -1, -1, 1},
            {14, 12, 00, 07, 1, 0, 86, -1, -1, -1, -1, 1},

            {0, 12, 1, 9, 2, 0, 149, -1, -1, -1, -1, 1},
            {1, 12, 1, 9, 1, 0, 351, -1, -1, -1, 102, 1},
            {2, 12, 1, 9, 0, 0, 249, -1, 103, -1, -1, 1},
            {3, 12, 1, 9, 2, 0, 151, -1, 103, -1, 102, 1},
            {4, 12, 1, 9, 0, 0, 251, -1, 103, -1, 102, 1},
            {5, 12, 1, 9, 1, 0, 151, -1, 102, -1, -1, 1},
            {6, 12, 1, 9, 1, 0, 133, -1, -1, -1, -1, 1},
            {7, 12, 1, 9, 0, 0, 200, -1, 102, -1, -1, 1},
            {8, 12, 1, 9, 2, 0, 300, -1, 102, -1, -1, 1},

            {13, 12, 1, 9, 2, 0, 500, -1, 101, -1, 101, 1},
            {14, 12, 1, 9, 2, 0, 149, -1, -1, -1, -1, 1},
            {14, 12, 1, 19, 2, 0, 150, -1, -1, -1, -1, 1},
            {14, 12, 1, 29, 2, 0, 151, -1, 101, -1, 101, 1},
            {14, 12, 1, 39, 0, 0, 149, -1, -1, -1, -1, 1},
            {14, 12, 1, 49, 0, 0, 249, -1, 101, -1, -1, 1},
            {15, 12, 1, 8, 0, 0, 250, -1, 101, -1, -1, 1},
            {15, 12, 1, 18, 0, 0, 251, -1, 101, -1, 101, 1},
            {15, 12, 1, 28, 1, 0, 149, -1, -1, -1, -1, 1},
            {15, 12, 1, 38, 1, 0, 349, -1, 101, -1, -1, 1},
            {15, 12, 1, 48, 1, 0, 350, -1, 101, -1, -1, 1},
            {15, 12, 1, 58, 1, 0, 351, -1, 101, -1, 101, 1},
    };

    /**
     * Only the last two rows carry an id, low id 1 in both modes; the midnight rows at days -1, 0
     * and 1 have none.
     */
    public double[][] dataSet5 = new double[][]{
            // Test for beginning and end of day
            {-1, 0, 0, 0, 1, 0, 555, -1, -1, -1, -1, 1},
            {0, 0, 0, 0, 1, 0, 554, -1, -1, -1, -1, 1},
            {1, 0, 0, 0, 1, 0, 553, -1, -1, -1, -1, 1},

            {-1, 0, 0, 0, 2, 0, 25, -1, -1, -1, -1, 1},
            {0, 0, 0, 0, 2, 0, 24, -1, -1, -1, -1, 1},

            {13, 0, 0, 0, 2, 0, 30, 1, -1, 1, -1, 1},
            {18, 21, 0, 0, 0, 0, 25, 1, -1, 1, -1, 1},
    };

    /**
     * Since offsets count backward, a row at day N+1 23:59:59 falls one second before a row at day
     * N 00:00:00. The pairs 13/14, 29/30 and 89/90 work this way: 14 days back at 23:59:59 is one
     * second before 13 days back at midnight. The first rows instead put day 0 near its end and
     * day 1 at its start, 47:59:59 apart.
     */
    public double[][] dataSet6 = new double[][]{
            // Test contiguity
            {0, 23, 59, 59, 1, 0, 554, -1, 101, -1, 101, 1},
            {1, 00, 0, 00, 1, 0, 553, -1, 101, -1, 101, 1},
            {2, 0, 0, 0, 1, 0, 555, -1, 101, -1, 101, 1},

            {0, 23, 59, 58, 2, 0, 25, 1, -1, 1, -1, 1},
            {1, 00, 0, 00, 2, 0, 24, 1, -1, 1, -1, 1},

            {13, 0, 0, 0, 2, 0, 100, -1, -1, -1, -1, 1},
            {14, 23, 59, 59, 2, 0, 101, -1, -1, -1, -1, 1},
            {29, 0, 0, 0, 2, 0, 102, -1, -1, -1, -1, 1},
            {30, 23, 59, 59, 2, 0, 103, -1, -1, -1, -1, 1},
            {89, 0, 0, 0, 2, 0, 104, -1, -1, -1, -1, 1},
            {90, 23, 59, 59, 2, 0, 105, -1, -1, -1, -1, 1},
    };

    /**
     * Collects the distinct low-pattern ids, from column 9 when tagging is on and from column 7
     * otherwise. For dataSet2 the result is empty in both modes, since its low columns are all -1.
     */
    public HashSet<Integer> getLowPatternIds(double[][] dataSet, boolean isTaggingOn) {
        HashSet<Integer> patternIds = new HashSet<>();
        for (double[] dataItem : dataSet) {
            int lowUntagged = (int) dataItem[7];
            int lowTagged = (int) dataItem[9];

            int patternId = -1;
            if (isTaggingOn) {
                patternId = lowTagged;
            }
            else {
                patternId = lowUntagged;
            }

            // Only ids above 0 are kept, so -1 (none) and 0 are dropped, and the HashSet absorbs
            // repeats.
            if (patternId > 0) {
                patternIds.add(patternId);

            }
        }

        return patternIds;
    }

    /**
     * Same selection as getLowPatternIds but on the high columns, 10 when tagged and 8 when
     * untagged. For dataSet4, tagging off gives {101, 102, 103} and tagging on gives {101, 102}.
     */
    public HashSet<Integer> getHighPatternIds(double[][] dataSet, boolean isTaggingOn) {
        HashSet<Integer> patternIds = new HashSet<>();
        for (double[] dataItem : dataSet) {
            int highUntagged = (int) dataItem[8];
            int highTagged = (int) dataItem[10];

            int patternId = -1;
            if (isTaggingOn) {
                patternId = highTagged;
            }
            else {
                patternId = highUntagged;
            }

            if (patternId > 0) {
                patternIds.add(patternId);

            }
        }

        return patternIds;
    }

    /**
     * Moves back from the current time by whole 24-hour blocks of milliseconds, then overwrites
     * the clock fields in the calendar's own time zone. The shift sets the day of the result and
     * the arguments set its time of day. A negative day moves forward, so -1 gives the next day at
     * the given time.
     */
    public static long getSpecificTime(int day, int hour, int min, int sec) {
        UtcCalendar cal = new UtcCalendar();
        long millis = cal.getTimeInMillis();
        // The L suffix makes the product long: 90 days is 7,776,000,000 ms, beyond the int range.
        cal.setTimeInMillis(millis - (day * 86400000L));
        cal.set(Calendar.HOUR_OF_DAY, hour);
        cal.set(Calendar.MINUTE, min);
        cal.set(Calendar.SECOND, sec);
        // Zeroing milliseconds makes repeated calls with the same arguments on the same day return
        // equal values, rather than values that differ by the current millisecond.
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis();
    }

    /**
     * Builds one PatternResult per row, in table order. Rows with no pattern (id -1) are included,
     * and so are inactive rows, since the active column is not read here.
     */
    public ArrayList<PatternResult> getExpectedResults(double[][] dataSet, boolean isTaggingOn) {
        ArrayList<PatternResult> resultSet = new ArrayList<>();

        for (double[] dataItem : dataSet) {
            int d = (int) dataItem[0];
            int h = (int) dataItem[1];
            int m = (int) dataItem[2];
            int s = (int) dataItem[3];
            int tagType = (int) dataItem[4];
            int isManual = (int) dataItem[5];
            float value = (float) dataItem[6];

            int lowUntagged = (int) dataItem[7];
            int highUntagged = (int) dataItem[8];
            int lowTagged = (int) dataItem[9];
            int highTagged = (int) dataItem[10];

            int patternId = -1;
            // With tagging on, the tagged low id wins if present, else the tagged high id. Any id
            // above -1 counts here, including 0, whereas the id-set methods keep only ids above 0.
            if (isTaggingOn == true) {
                if (lowTagged > -1) {
                    patternId = lowTagged;
                }
                else if (highTagged > -1) {
                    patternId = highTagged;
                }
            }
            else {
                // The row valued 200 in dataSet1 has low -1 and high 107 in both pairs, so it gets
                // 107 in either mode; a row with all four ids at -1 keeps -1.
                if (lowUntagged > -1) {
                    patternId = lowUntagged;
                }
                else if (highUntagged > -1) {
                    patternId = highUntagged;
                }
            }

            // The reading time is rebuilt with getSpecificTime from the same four columns that
            // setupTestData uses, so on the same day both produce the same timestamp for a row.
            resultSet.add(new PatternResult("", tagType, patternId, isManual == 1, value, getSpecificTime(d, h, m, s), -1L, ""));
        }

        return resultSet;
    }

    /**
     * Replaces the stored readings with one data set, then writes a range. Readings are first
     * deleted with no selection, so earlier fixture rows do not mix with the new ones. Each row
     * then becomes one ContentValues, and all go in a single bulkInsert.
     */
    public void setupTestData(Context ctx, double[][] dataSet, TestRange testRange) {
        ctx.getContentResolver().delete(UserResultsColumns.CONTENT_URI, null, null);

        // First do the readings
        ArrayList<ContentValues> cvBulk = new ArrayList<>();
        // The client id from the default preferences prefixes each generated reading id.
        String clientId = PreferenceManager.getDefaultSharedPreferences(ctx).getString("pref_client_id", "");

        for (int i = 0; i < dataSet.length; i++) {
            double[] dataItem = dataSet[i];
            int d = (int) dataItem[0];
            int h = (int) dataItem[1];
            int m = (int) dataItem[2];
            int s = (int) dataItem[3];
            int tagType = (int) dataItem[4];
            int isManual = (int) dataItem[5];
            float value = (float) dataItem[6];
            // The active flag is stored from column 11, though getExpectedResults ignores it.
            int isActive = (int) dataItem[11];

            ContentValues cv = new ContentValues();
            cv.put("id", clientId + CommonUtil.generateUniqueID());
            cv.put("usertransferid", 9999);
            // daterecorded and dateupdated take the insert time; only readingdate follows the
            // table's relative time.
            cv.put("daterecorded", Calendar.getInstance().getTimeInMillis());
            cv.put("dateupdated", Calendar.getInstance().getTimeInMillis());
            cv.put("ismanual", isManual);
            cv.put("tagtype", tagType);
            cv.put("readingdate", getSpecificTime(d, h, m, s));
            cv.put("value", value);
            cv.put("userid", 0);
            cv.put("active", isActive);
            // Every reading is stored with patternid 0, whatever the table's id columns hold;
            // those columns are read only by the expectation methods.
            cv.put("patternid", 0);
            cv.put("isfuture", 0);
            cv.put("notes", "");
            cv.put("timezonerecorded", 0);
            // deviceresultid is the 1-based row index, so the first row gets 1.
            cv.put("deviceresultid", i + 1);

            cvBulk.add(cv);
        }

        // bulkInsert takes an array, so the list is copied into one of matching size.
        ContentValues[] cvBulkArray = new ContentValues[cvBulk.size()];
        for (int i = 0; i < cvBulk.size(); i++) {
            cvBulkArray[i] = cvBulk.get(i);
        }

        ctx.getContentResolver().bulkInsert(UserResultsColumns.CONTENT_URI, cvBulkArray);

        // Next create the user's range
        long dateRecorded = testRange.dateRecorded;
        double rangeStart = testRange.overallLow;
        double rangeStop = testRange.overallHigh;
        // Premeal limits go to the beforemeal columns and postmeal limits to the aftermeal
        // columns, by way of these locals.
        double postprandialStart = testRange.premealLow;
        double postprandialStop = testRange.premealHigh;
        double preprandialStart = testRange.postmealLow;
        double preprandialStop = testRange.postmealHigh;

        ContentValues cv = new ContentValues();
        cv.put("userid", 0);
        cv.put("daterecorded", dateRecorded);
        cv.put("timezonerecorded", 0);
        cv.put("rangelow", rangeStart);
        cv.put("rangehigh", rangeStop);
        cv.put("rangelowbeforemeal", postprandialStart);
        cv.put("rangehighbeforemeal", postprandialStop);
        cv.put("rangelowaftermeal", preprandialStart);
        cv.put("rangehighaftermeal", preprandialStop);

        // The range is written with update and no selection, not with insert.
        ctx.getContentResolver().update(UserRangesColumns.CONTENT_URI, cv, null, null);
    }
}
