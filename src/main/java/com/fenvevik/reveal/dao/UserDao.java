/*
 * Keeps a context and builds an SQLite selection for rows whose millisecond dateupdated falls
 * after a given millisecond timestamp.
 */
package com.fenvevik.reveal.dao;

import android.content.Context;

public class UserDao {
    private static final String TAG = UserDao.class.getSimpleName();

    private Context mContext;

    public UserDao(Context c) {
        this.mContext = c;
    }

    /**
     * Both sides become strftime text and compare as strings. The right side drops seconds, so a
     * row updated anywhere within the timestamp's minute sorts greater and matches.
     */
    public static String getClauseReadingsSinceTime(
            long timeStampSince) {
        return "strftime('%Y-%m-%d %H:%M:%S', " + "dateupdated"
                + " / 1000, 'unixepoch')" + " > strftime('%Y-%m-%d %H:%M', " + timeStampSince
                + "/1000, 'unixepoch')";
    }
}
