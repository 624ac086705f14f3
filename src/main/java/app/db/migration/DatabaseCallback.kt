package app.db.migration

import sqlite.SqlDatabase

interface DatabaseCallback {
    /**
     * Empty default body, so implementers override only the hooks they need.
     */
    fun onDatabaseOpen(db: SqlDatabase) {}
}
