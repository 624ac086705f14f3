/*
 * Declares a callback taking a SupportSQLiteDatabase, with an empty default body.
 */
package app.db.migration

import androidx.sqlite.db.SupportSQLiteDatabase

interface DatabaseCallback {
    fun onDatabaseOpen(db: SupportSQLiteDatabase) {}
}
