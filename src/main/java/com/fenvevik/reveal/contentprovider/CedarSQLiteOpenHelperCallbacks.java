/*
 * Holds four hooks for database open, pre-create, post-create and upgrade, each given the context
 * and the open database; as written every body is empty, so calling them changes nothing.
 */
package com.fenvevik.reveal.contentprovider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * Hooks called when the database is opened, created or upgraded.
 */
public class CedarSQLiteOpenHelperCallbacks {
    private static final String TAG = CedarSQLiteOpenHelperCallbacks.class.getSimpleName();

    public void onOpen(final Context context, final SQLiteDatabase db) {}

    public void onPreCreate(final Context context, final SQLiteDatabase db) {}
    
    public void onPostCreate(final Context context, final SQLiteDatabase db) {}
    
    public void onUpgrade(final Context context, final SQLiteDatabase db, final int oldVersion, final int newVersion) {}
}
