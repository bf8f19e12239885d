/*
 * Rewrites each spend-filtered row of transaction_detail, read newest first through
 * TransactionDao, so that it carries createdDate and createdTime values derived from its createdOn
 * text. All rows are written back with CONFLICT_REPLACE inside one database transaction on the
 * IntentService worker thread. If any row's createdOn fails to parse, setTransactionSuccessful is
 * skipped, so endTransaction rolls back every row written before it.
 */
package com.jalsania.paisatrackr.paisatracker.service;

import android.app.IntentService;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;

import com.jalsania.paisatrackr.paisatracker.accounts.model.TransactionModel;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import app.dao.TransactionDao;

import util.DateUtils;

public class DbMigrateService extends IntentService {

  public DbMigrateService() {
    super("DbMigrateService");
  }

  @Override
  public final void onHandleIntent(Intent intent) {
    // Only a null intent is skipped; nothing else in the intent is read.
    if (intent != null) {
      TransactionDao dao = new TransactionDao(this);
      ArrayList<TransactionModel.TransactionData> transactions = dao.cursorToTransactions(
          dao.rawQuery("SELECT * FROM transaction_detail WHERE " + dao.spendFilter + " ORDER BY createdOn desc"));
      // The single transaction makes the rewrite all-or-nothing, and avoids committing separately
      // for each row.
      dao.database.beginTransaction();
      try {
        // One ContentValues object is reused for every row, and it is cleared at the end of each
        // pass so that one row's keys never carry into the next.
        ContentValues values = new ContentValues();
        // Rewrite each stored row, filling in its createdDate and createdTime columns
        for (TransactionModel.TransactionData data : transactions) {
          values.put("merchantId", data.getMerchantId());
          values.put("categoryGroupName", data.getCategoryGroupName());
          values.put("amount", data.getAmount());
          values.put("smsText", data.getSmsText());
          values.put("categoryName", data.getCategoryName());
          values.put("createdOn", data.getCreatedOn());
          values.put("categoryId", data.getCategoryId());
          values.put("transactionId", data.getTransactionId());
          values.put("merchantName", data.getMerchantName());
          values.put("accountId", data.getAccountId());
          values.put("categoryGroupId", data.getCategoryGroupId());
          values.put("transactionType", data.getTransactionType());
          values.put("assetId", data.getAssetId());
          values.put("assetPath", data.getAssetPath());
          values.put("selfDirected", data.isSelfDirected());
          values.put("updatedOn", data.getUpdatedOn());
          // The parse pattern comes from DateUtils.normalizeDate applied to this row's own
          // createdOn, so the pattern can differ from row to row.
          DateFormat df = new SimpleDateFormat(DateUtils.normalizeDate(data.getCreatedOn(), "yyyy/MM/dd HH:mm:ss"), Locale.ENGLISH);
          // The date is parsed twice, once for each column, and each result is formatted with the
          // dao's own date and time formatters.
          values.put("createdDate", dao.dateFormat.format(df.parse(data.getCreatedOn())));
          values.put("createdTime", dao.timeFormat.format(df.parse(data.getCreatedOn())));
          values.put("ignoreTransaction", data.isIgnoreTransaction() ? 1 : 0);
          values.put("createdOn", data.getCreatedOn());
          // CONFLICT_REPLACE makes the insert overwrite an existing row that clashes on the
          // table's key instead of failing.
          dao.database.insertWithOnConflict("transaction_detail", null, values, SQLiteDatabase.CONFLICT_REPLACE);
          values.clear();
        }
        dao.database.setTransactionSuccessful();
      } catch (ParseException e) {
        e.printStackTrace();
      } finally {
        dao.database.endTransaction();
      }
    }
  }
}
