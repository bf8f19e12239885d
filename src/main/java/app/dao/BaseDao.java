/*
 * Base for the DAOs, holding a database taken from the singleton MoneyTrackerDbHelper. The first
 * DAO opens a readable database and stores it on the helper, and later DAOs reuse it. rawQuery
 * reopens it writable if it was closed.
 */
package app.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.pb.core.utils.Logger;

public abstract class BaseDao<T> {
   public SQLiteDatabase database;
   public MoneyTrackerDbHelper helper;

   public BaseDao(Context context) {
      MoneyTrackerDbHelper dbHelper = MoneyTrackerDbHelper.getInstance(context);
      this.helper = dbHelper;
      SQLiteDatabase db;
      // Locking the helper lets only one thread open the shared database.
      synchronized (dbHelper) {
         if (dbHelper.database == null) {
            dbHelper.database = MoneyTrackerDbHelper.instance.getReadableDatabase();
         }
         db = dbHelper.database;
      }
      this.database = db;
   }

   public final void closeCursor(Cursor cursor) {
      if (cursor != null && !cursor.isClosed()) {
         cursor.close();
      }

   }

   public final Cursor rawQuery(String sql) {
      Cursor cursor = null;
      try {
         // A closed database is replaced with the helper's writable one before querying.
         if (!this.database.isOpen()) {
            this.reopenWritable();
         }
         // Set the log tag on every tree before logging the query.
         for (Logger.LogTree tree : Logger.INSTANCE.getTrees()) {
            tree.getExplicitTag().set("SQL_QUERY");
         }
         Logger.INSTANCE.getLogTreeBroadcaster().debug(sql);
         cursor = this.database.rawQuery(sql, null);
      } catch (Exception e) {
         e.printStackTrace();
      }
      return cursor;
   }

   public final synchronized void reopenWritable() throws SQLException {
      this.database = this.helper.getWritableDatabase();
   }

   /**
    * Unlike reopenWritable, this replaces the database only when it is closed.
    */
   public final synchronized void reopenReadable() throws SQLException {
      if (!this.database.isOpen()) {
         this.database = this.helper.getReadableDatabase();
      }

   }

   public final boolean isOpen() throws SQLException {
      SQLiteDatabase db = this.database;
      return db != null && db.isOpen();
   }
}
