/*
 * Opens the one process-wide SQLite database the DAOs use and defines its schema. getInstance
 * hands out a single helper built on the application context. BaseDao caches a database from it in
 * the database field, which onCreate and onUpgrade also overwrite with the database they receive.
 * onCreate builds the tables. onUpgrade re-runs CREATE TABLE IF NOT EXISTS statements and adds
 * columns that hasColumn reports missing. For old versions below 6 it then empties the transaction
 * and account tables.
 */
package app.dao;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.jalsania.paisatrackr.paisatracker.service.DbMigrateService;

import app.database.AccountDetailDao;
import app.database.BanksDetailDao;
import app.database.BudgetCategoryDao;
import app.database.BudgetDao;
import app.database.CategoryDao;
import app.database.CategoryGroupDao;
import app.database.MerchantDao;
import app.database.ReportTransactionDao;
import app.database.SmsContentDao;
import app.database.SmsDataDao;

public final class MoneyTrackerDbHelper extends SQLiteOpenHelper {
   /**
    * Set only by getInstance and shared by every DAO in the process.
    */
   public static MoneyTrackerDbHelper instance;
   /**
    * Written by onCreate and onUpgrade, and lazily by BaseDao under a lock on this helper.
    */
   public SQLiteDatabase database;
   public Context context;

   public MoneyTrackerDbHelper(Context context) {
      // Version 6 is what onUpgrade receives as newVersion when an older database is opened.
      super(context, "MoneyTracker", null, 6);
      this.context = context;
   }

   public static synchronized MoneyTrackerDbHelper getInstance(Context context) {
      if (instance == null) {
         // Stores the application context so the singleton does not hold on to the caller's
         // context.
         instance = new MoneyTrackerDbHelper(context.getApplicationContext());
      }

      return instance;
   }

   public final boolean hasColumn(SQLiteDatabase db, String table, String column) {
      // Queries the table only to read its column list, and getColumnIndexOrThrow throws when the
      // column is absent, which gives false.
      Cursor cursor = db.query(table, null, null, null, null, null, null);
      try {
         cursor.getColumnIndexOrThrow(column);
         cursor.close();
         return true;
      } catch (Exception e) {
         // The cursor is closed on both paths.
         cursor.close();
         return false;
      }
   }

   @Override
   public final void onCreate(SQLiteDatabase db) {
      this.database = db;
      // transactionId must be unique and so must each (smsText, createdOn) pair, so rows repeating
      // either are rejected.
      db.execSQL("CREATE TABLE IF NOT EXISTS transaction_detail(_id INTEGER PRIMARY KEY AUTOINCREMENT, merchantId TEXT,categoryGroupName TEXT,amount REAL,smsText TEXT,categoryName TEXT,createdOn TEXT,createdDate TEXT,createdTime TEXT,updatedOn TEXT,transactionType TEXT,categoryId TEXT,transactionId TEXT not null unique,merchantName TEXT,accountId TEXT,categoryGroupId TEXT,assetId TEXT,assetPath TEXT, selfDirected TEXT, isReversed INTEGER DEFAULT 0 ,ignoreTransaction INTEGER DEFAULT 0 , CONSTRAINT con_emp_name_unique UNIQUE (smsText,createdOn))");
      db.execSQL(ReportTransactionDao.createTableSql);
      db.execSQL(CategoryGroupDao.createTableSql);
      db.execSQL(CategoryDao.createTableSql);
      db.execSQL(MerchantDao.createTableSql);
      db.execSQL(BanksDetailDao.createTableSql);
      db.execSQL(BudgetDao.createTableSql);
      db.execSQL(BudgetCategoryDao.createTableSql);
      db.execSQL("CREATE TABLE IF NOT EXISTS notification_detail(_id INTEGER PRIMARY KEY AUTOINCREMENT, notification_id INTEGER not null unique,notification_title TEXT,notification_msg TEXT,sync_date TEXT,is_active INTEGER DEFAULT 0,time_stemp INTEGER DEFAULT 0 )");
      db.execSQL(SmsContentDao.createTableSql);
      db.execSQL(AccountDetailDao.createTableSql);
      db.execSQL(SmsDataDao.createTableSql);
      // Bills are unique both by billId and by the (dataField, smsText, dueDate) triple.
      db.execSQL("CREATE TABLE IF NOT EXISTS billsDetail (_id INTEGER PRIMARY KEY AUTOINCREMENT,billId TEXT UNIQUE,assetId TEXT,merchantToId TEXT,assetPath TEXT,amount TEXT,categoryName TEXT,dataField TEXT,merchantString TEXT,smsText TEXT,billGenerationDate TEXT,dueDate TEXT,isPaid INTEGER DEFAULT 0,isDeleted INTEGER DEFAULT 0, CONSTRAINT con_bill_unique UNIQUE (dataField,smsText,dueDate))");
      // Messages are unique both by smsId and by the (senderAddress, date) pair.
      db.execSQL("CREATE TABLE IF NOT EXISTS userSms (_id INTEGER PRIMARY KEY AUTOINCREMENT,smsId INTEGER NOT NULL UNIQUE,smsThreadId INTEGER NOT NULL,senderAddress TEXT,smsText TEXT,date TEXT,readStatus INTEGER DEFAULT 0,syncStatus INTEGER DEFAULT 0, CONSTRAINT con_sms_unique UNIQUE (senderAddress,date))");
      db.execSQL("CREATE TABLE IF NOT EXISTS senderList (_id INTEGER PRIMARY KEY AUTOINCREMENT,senderAddress TEXT,senderName TEXT)");
   }

   @Override
   public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
      this.database = db;
      // Because the helper passes version 6, this block runs on every upgrade. The IF NOT EXISTS
      // statements do nothing for tables that already exist.
      if (newVersion > 1) {
         db.execSQL("CREATE TABLE IF NOT EXISTS notification_detail(_id INTEGER PRIMARY KEY AUTOINCREMENT, notification_id INTEGER not null unique,notification_title TEXT,notification_msg TEXT,sync_date TEXT,is_active INTEGER DEFAULT 0,time_stemp INTEGER DEFAULT 0 )");
         db.execSQL(BanksDetailDao.createTableSql);
         db.execSQL(CategoryGroupDao.createTableSql);
         db.execSQL(CategoryDao.createTableSql);
         db.execSQL(MerchantDao.createTableSql);
         db.execSQL("CREATE TABLE IF NOT EXISTS notification_detail(_id INTEGER PRIMARY KEY AUTOINCREMENT, notification_id INTEGER not null unique,notification_title TEXT,notification_msg TEXT,sync_date TEXT,is_active INTEGER DEFAULT 0,time_stemp INTEGER DEFAULT 0 )");
         db.execSQL(BudgetDao.createTableSql);
         db.execSQL(BudgetCategoryDao.createTableSql);
         db.execSQL(SmsContentDao.createTableSql);
         db.execSQL(AccountDetailDao.createTableSql);
         db.execSQL(SmsDataDao.createTableSql);
         db.execSQL("CREATE TABLE IF NOT EXISTS billsDetail (_id INTEGER PRIMARY KEY AUTOINCREMENT,billId TEXT UNIQUE,assetId TEXT,merchantToId TEXT,assetPath TEXT,amount TEXT,categoryName TEXT,dataField TEXT,merchantString TEXT,smsText TEXT,billGenerationDate TEXT,dueDate TEXT,isPaid INTEGER DEFAULT 0,isDeleted INTEGER DEFAULT 0, CONSTRAINT con_bill_unique UNIQUE (dataField,smsText,dueDate))");
         db.execSQL("CREATE TABLE IF NOT EXISTS userSms (_id INTEGER PRIMARY KEY AUTOINCREMENT,smsId INTEGER NOT NULL UNIQUE,smsThreadId INTEGER NOT NULL,senderAddress TEXT,smsText TEXT,date TEXT,readStatus INTEGER DEFAULT 0,syncStatus INTEGER DEFAULT 0, CONSTRAINT con_sms_unique UNIQUE (senderAddress,date))");
         db.execSQL("CREATE TABLE IF NOT EXISTS senderList (_id INTEGER PRIMARY KEY AUTOINCREMENT,senderAddress TEXT,senderName TEXT)");
         // Each ALTER is guarded by hasColumn so that an upgrade from any older schema adds only
         // what is missing.
         if (!this.hasColumn(db, "transaction_detail", "ignoreTransaction")) {
            db.execSQL("ALTER TABLE transaction_detail ADD ignoreTransaction INTEGER DEFAULT 0");
         }

         String accountDetailSql = AccountDetailDao.createTableSql;
         // The nickName check also guards minBalance and the transactionType rename, so these
         // three steps run together, once.
         if (!this.hasColumn(db, "accountDetail", "nickName")) {
            db.execSQL("ALTER TABLE accountDetail ADD nickName TEXT ");
            db.execSQL("ALTER TABLE accountDetail ADD minBalance TEXT ");
            db.execSQL("UPDATE transaction_detail SET transactionType = 'WITHDRAWAL' WHERE transactionType = 'Withdrawal'");
         }

         if (!this.hasColumn(db, "transaction_detail", "updatedOn")) {
            db.execSQL("ALTER TABLE transaction_detail ADD updatedOn TEXT");
         }

         if (!this.hasColumn(db, "transaction_detail", "createdDate")) {
            db.execSQL("ALTER TABLE transaction_detail ADD createdDate TEXT");
            db.execSQL("ALTER TABLE transaction_detail ADD createdTime TEXT");
            // After the two date columns are added, DbMigrateService is started only if the
            // transaction table already has rows.
            if (!(new TransactionDao(this.context)).isEmpty()) {
               this.context.startService(new Intent(this.context, DbMigrateService.class));
            }
         }

         if (!this.hasColumn(db, "transaction_detail", "isReversed")) {
            db.execSQL("ALTER TABLE transaction_detail ADD isReversed INTEGER DEFAULT 0 ");
         }
      }

      // Runs after the column work, deleting every transaction and account row. A failure is
      // printed and the upgrade still completes.
      if (oldVersion < 6) {
         try {
            db.execSQL("DELETE FROM transaction_detail");
            String accountDetailSql = AccountDetailDao.createTableSql;
            db.execSQL("DELETE FROM accountDetail");
         } catch (Exception e) {
            e.printStackTrace();
         }
      }

   }
}
