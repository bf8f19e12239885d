/*
 * Shared insert statement that subclasses fill per entity through bind. Each public method
 * acquires the statement, then binds and runs it once per entity. It releases the statement in
 * finally, so the statement is returned even when binding or execution throws.
 */
package database

import androidx.room.RoomDatabase
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteStatement

abstract class EntityInsertAdapter(
    database: RoomDatabase,
    version: Int,
) : SharedSQLiteStatement(database) {
    abstract fun bind(statement: SupportSQLiteStatement, entity: Any?)

    public fun insert(entity: Any?) {
        val statement = acquire()
        try {
            bind(statement, entity)
            statement.executeInsert()
        } finally {
            release(statement)
        }
    }

    public fun insertAndCount(entities: Iterable<Any?>): Int {
        val statement = acquire()
        var sum = 0
        try {
            entities.forEach { entity ->
                bind(statement, entity)
                // Sums the row counts each execution reports, so three entities each affecting one
                // row give 3.
                sum += statement.executeUpdateDelete()
            }
        } finally {
            release(statement)
        }
        return sum
    }

    public fun insertAll(entities: Iterable<Any?>) {
        val statement = acquire()
        try {
            entities.forEach { entity ->
                bind(statement, entity)
                statement.executeInsert()
            }
        } finally {
            release(statement)
        }
    }
}
