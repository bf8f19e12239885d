/*
 * Stores and reads PaidBillsDetail objects as rows of the billsDetail table. toContentValues maps
 * a detail to a row, and insertAll writes a batch of such rows in one transaction, skipping rows
 * that clash with a unique key. loadGroupedBills reads non-deleted bills due in a window around
 * the current time and splits them by paid status. isEmpty and deleteByBillId work on the same
 * table.
 */
package app.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.jalsania.paisatrackr.paisatracker.bills.models.PaidBillsDetail;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;

import ui.helpers.ChartColors;

public final class PaidBillsDao extends BaseDao {
   public final Context context;

   public PaidBillsDao(Context context) {
      super(context);
      this.context = context;
   }

   public final ContentValues toContentValues(PaidBillsDetail detail) {
      ContentValues values = new ContentValues();
      // The id is put only when positive, so new rows get one from AUTOINCREMENT.
      if (detail.getId() > 0) {
         values.put("_id", detail.getId());
      }

      int isPaid;
      // When ChartColors.hasValue accepts the text it is parsed as an int, and non-numeric text
      // throws NumberFormatException. Otherwise isPaid is stored as 0.
      if (ChartColors.hasValue(detail.getIsPaid())) {
         isPaid = Integer.parseInt(detail.getIsPaid());
      } else {
         isPaid = 0;
      }

      values.put("billId", detail.getBillId());
      values.put("assetId", detail.getAssetId());
      values.put("merchantToId", detail.getMerchantToId());
      values.put("assetPath", detail.getAssetPath());
      values.put("amount", detail.getAmount());
      values.put("categoryName", detail.getCategoryName());
      values.put("dataField", detail.getDataField());
      values.put("merchantString", detail.getMerchantString());
      values.put("smsText", detail.getSmsText());
      values.put("billGenerationDate", detail.getBillGenerationDate());
      values.put("dueDate", detail.getDueDate());
      values.put("isPaid", isPaid);
      values.put("isDeleted", detail.getIsDeleted());
      return values;
   }

   public final boolean deleteByBillId(String billId) {
      // A null or empty billId returns false without touching the database; otherwise true when at
      // least one row was deleted.
      return TextUtils.isEmpty(billId)?false:this.database.delete("billsDetail", "billId=?", new String[]{billId}) > 0;
   }

   public final HashMap<String, ArrayList<PaidBillsDetail>> loadGroupedBills() {
      // This fixed, most-significant-first format lets BETWEEN compare dueDate strings in date
      // order, provided stored dates use the same format.
      DateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.ENGLISH);
      Calendar until = Calendar.getInstance();
      Calendar from = Calendar.getInstance();
      // Field 5 is Calendar.DATE, so the window runs from 60 days before now to 20 days after it,
      // at the same time of day.
      until.add(5, 20);
      from.add(5, -60);
      String untilText = format.format(until.getTime());
      // Locale.ENGLISH keeps the digits ASCII. Only rows with isDeleted 0 match, ordered by latest
      // due date first.
      String selection = String.format(Locale.ENGLISH, "%s BETWEEN '%s' AND '%s' AND %s = %d", "dueDate", format.format(from.getTime()), untilText, "isDeleted", 0);
      Cursor cursor = this.database.query("billsDetail", null, selection, null, null, null, "dueDate DESC");
      ArrayList<PaidBillsDetail> paidBills = null;
      ArrayList<PaidBillsDetail> dueBills;
      // An empty or null result leaves both lists null.
      if (cursor != null && cursor.moveToFirst()) {
         paidBills = new ArrayList<>();
         dueBills = new ArrayList<>();

         do {
            PaidBillsDetail detail = new PaidBillsDetail();
            detail.setId(cursor.getInt(cursor.getColumnIndex("_id")));
            detail.setBillId(cursor.getString(cursor.getColumnIndex("billId")));
            detail.setAssetId(cursor.getString(cursor.getColumnIndex("assetId")));
            detail.setMerchantToId(cursor.getString(cursor.getColumnIndex("merchantToId")));
            detail.setAssetPath(cursor.getString(cursor.getColumnIndex("assetPath")));
            detail.setAssetPath(cursor.getString(cursor.getColumnIndex("assetPath")));
            detail.setAmount(cursor.getString(cursor.getColumnIndex("amount")));
            detail.setCategoryName(cursor.getString(cursor.getColumnIndex("categoryName")));
            detail.setDataField(cursor.getString(cursor.getColumnIndex("dataField")));
            detail.setMerchantString(cursor.getString(cursor.getColumnIndex("merchantString")));
            detail.setSmsText(cursor.getString(cursor.getColumnIndex("smsText")));
            detail.setBillGenerationDate(cursor.getString(cursor.getColumnIndex("billGenerationDate")));
            detail.setDueDate(cursor.getString(cursor.getColumnIndex("dueDate")));
            detail.setIsPaid("" + cursor.getInt(cursor.getColumnIndex("isPaid")));
            detail.setIsDeleted(cursor.getInt(cursor.getColumnIndex("isDeleted")));
            // Each row goes to exactly one list according to detail.isPaid().
            if (detail.isPaid()) {
               paidBills.add(detail);
            } else {
               dueBills.add(detail);
            }
         } while(cursor.moveToNext());

         cursor.close();
      } else {
         dueBills = null;
         if (cursor != null) {
            cursor.close();
         }
      }

      // A key is added only when its list is non-empty, so no matches give an empty map, never
      // null.
      HashMap<String, ArrayList<PaidBillsDetail>> grouped = new HashMap<>();
      if (paidBills != null && !paidBills.isEmpty()) {
         grouped.put("paid_bills", paidBills);
      }

      if (dueBills != null && !dueBills.isEmpty()) {
         grouped.put("due_bills", dueBills);
      }

      return grouped;
   }

   public final void insertAll(ArrayList<PaidBillsDetail> bills, int count) {
      try {
         // count is capped at the list size, e.g. 5 bills with count 10 inserts 5, and a count of
         // 0 or less inserts nothing.
         if (count > bills.size()) {
            count = bills.size();
         }
         this.database.beginTransaction();
         for (int i = 0; i < count; i++) {
            ContentValues values = this.toContentValues(bills.get(i));
            // Conflict mode 4 is CONFLICT_IGNORE, so a bill repeating a unique key is skipped
            // without an error.
            this.database.insertWithOnConflict("billsDetail", null, values, 4);
            values.clear();
         }
         this.database.setTransactionSuccessful();
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         this.database.endTransaction();
      }

   }

   public final boolean isEmpty() {
      // A null cursor from a failed query is reported as empty.
      Cursor cursor = this.rawQuery("SELECT COUNT(*) FROM billsDetail WHERE isDeleted=0");
      boolean empty = true;
      if (cursor != null) {
         if (cursor.moveToFirst() && cursor.getInt(0) != 0) {
            empty = false;
         }

         cursor.close();
      }

      return empty;
   }
}
