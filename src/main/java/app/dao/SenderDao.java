/*
 * Keeps the senderList table in step with a given list of sender models. saveAll replaces the
 * table's contents inside one transaction, using isTableEmpty to decide whether clearAll must run
 * first.
 */
package app.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.jalsania.paisatrackr.paisatracker.other.model.SenderModel;

import com.pb.core.utils.Logger;

import java.util.ArrayList;

public final class SenderDao extends BaseDao {
   public final Context context;
   public ArrayList<String> senderAddresses;

   public SenderDao(Context context) {
      super(context);
      this.context = context;
      this.senderAddresses = null;
      Logger.INSTANCE.getLogTreeBroadcaster().info("senderAl RESET", new Object[0]);
   }

   public final ContentValues toContentValues(SenderModel model) {
      ContentValues values = new ContentValues();
      values.put("senderAddress", model.senderAddress);
      values.put("senderName", model.senderName);
      return values;
   }

   public final boolean saveAll(ArrayList<SenderModel> senders) {
      try {
         this.database.beginTransaction();
         // Existing rows are deleted before the new list is inserted, so the table ends up holding
         // only this list.
         if (!this.isTableEmpty()) {
            this.clearAll();
         }

         for (SenderModel model : senders) {
            ContentValues values = this.toContentValues(model);
            // CONFLICT_IGNORE skips any row that conflicts, and senderList has no unique column
            // besides _id.
            this.database.insertWithOnConflict("senderList", null, values, 4);
            values.clear();
         }

         this.database.setTransactionSuccessful();
         return true;
      } catch (Exception e) {
         e.printStackTrace();
         return false;
      } finally {
         this.database.endTransaction();
      }
   }

   public final boolean isTableEmpty() {
      // A closed database is reopened readable before counting, and a null cursor counts as empty.
      if (!this.isOpen()) {
         this.reopenReadable();
      }

      Cursor cursor = this.rawQuery("SELECT COUNT(*) FROM senderList");
      boolean empty = true;
      if (cursor != null) {
         if (cursor.moveToFirst() && cursor.getInt(0) != 0) {
            empty = false;
         }

         cursor.close();
      }

      return empty;
   }

   public final void clearAll() {
      try {
         // Runs through the helper's writable database rather than this.database; a failure is
         // only printed.
         MoneyTrackerDbHelper.getInstance(this.context).getWritableDatabase().execSQL("DELETE FROM senderList");
      } catch (Exception e) {
         e.printStackTrace();
      }

   }
}
