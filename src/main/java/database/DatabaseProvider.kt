/*
 * Single-method supplier of an open-helper that may return null.
 */
package database

import androidx.sqlite.db.SupportSQLiteOpenHelper

fun interface DatabaseProvider {
    fun getDatabase(): SupportSQLiteOpenHelper?
}
