/*
 * Adapts an Android SQLiteStatement to SqlStatement, passing insert and update/delete calls
 * straight to the wrapped statement.
 */
package db

import android.database.sqlite.SQLiteStatement
import database.BaseStatement
import sqlite.SqlStatement

class SqliteStatement(val statement: SQLiteStatement) : BaseStatement(statement), SqlStatement {
    override fun insert(): Long {
        return statement.executeInsert()
    }

    override fun updateOrDelete(): Int {
        return statement.executeUpdateDelete()
    }
}
