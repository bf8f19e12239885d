package cache

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/** The app's small cache database; it remembers which home banner ids were already shown. */
class CacheDbHelper(context: Context) : SQLiteOpenHelper(context, "cache.db", null, 1) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE IF NOT EXISTS home_screen_banner_detail (_id INTEGER PRIMARY KEY AUTOINCREMENT, notification_id TEXT)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
}
