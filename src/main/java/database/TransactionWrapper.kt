/*
 * Holds a public flag recording whether a transaction is active, beside a generic transaction
 * runner.
 */
package database

import androidx.sqlite.db.SupportSQLiteDatabase

class TransactionWrapper {
    @JvmField
    var inTransaction: Boolean = false

    fun <V> runInTransaction(function: (SupportSQLiteDatabase?) -> V): V {
        throw NullPointerException()
    }
}
