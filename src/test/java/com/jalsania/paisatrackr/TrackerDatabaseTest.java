package com.jalsania.paisatrackr;

import android.app.Application;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.jalsania.paisatrackr.paisatracker.accounts.model.TransactionModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.dao.MoneyTrackerDbHelper;
import app.dao.TransactionDao;
import app.database.AccountDetailDao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The tracker's SQLite database "MoneyTracker" v6 as its DAOs define it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TrackerDatabaseTest {

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        MoneyTrackerDbHelper.instance = null;
    }

    @Test
    public void createsVersionSixWithEveryTrackerTable() {
        SQLiteDatabase db = MoneyTrackerDbHelper.getInstance(context).getReadableDatabase();
        assertEquals(6, db.getVersion());
        for (String table : new String[]{"transaction_detail", "notification_detail", "billsDetail", "userSms",
                "senderList", "accountDetail", "banksDetail", "budget", "budgetCategory", "category",
                "groupCategory", "merchant", "reportTransaction", "smsContent", "smsData"}) {
            Cursor c = db.rawQuery("select name from sqlite_master where type='table' and name=?", new String[]{table});
            assertTrue("missing table " + table, c.moveToFirst());
            c.close();
        }
    }

    @Test
    public void storedSpendsAreSummedPerAccountWithoutTransfersToSelf() {
        TransactionDao dao = new TransactionDao(context);
        assertTrue(dao.isEmpty());
        dao.insertTransactions(new TransactionModel.TransactionData[]{
                txn("t1", "Spend", 120.5, "acc1", false, "2024/03/05 10:00:00"),
                txn("t2", "Spend", 79.5, "acc1", false, "2024/03/06 11:30:00"),
                txn("t3", "Spend", 1000, "acc1", true, "2024/03/07 09:00:00"),
                txn("t4", "Spend", 50, "acc2", false, "2024/03/07 09:00:00"),
                txn("t5", "Income", 5000, "acc1", false, "2024/03/01 09:00:00"),
        });
        assertFalse(dao.isEmpty());
        assertEquals(200.0, Double.parseDouble(dao.getSpendTotal("2024/03/01 00:00:00", "2024/04/01 00:00:00", "acc1")), 0.001);
        // createdDate / createdTime are derived from createdOn on insert
        Cursor c = dao.rawQuery("select createdDate, createdTime from transaction_detail where transactionId='t2'");
        assertTrue(c.moveToFirst());
        assertEquals("2024-03-06", c.getString(0));
        assertEquals("11:30:00", c.getString(1));
        c.close();
    }

    @Test
    public void accountTableStartsEmptyWithoutCashAccount() {
        AccountDetailDao accounts = new AccountDetailDao(context);
        assertTrue(accounts.getAllAccounts().isEmpty());
        assertEquals("", accounts.getCashAccountId());
    }

    private static TransactionModel.TransactionData txn(String id, String type, double amount, String account,
                                                        boolean selfDirected, String createdOn) {
        TransactionModel.TransactionData t = new TransactionModel.TransactionData();
        t.setTransactionId(id);
        t.setTransactionType(type);
        t.setAmount(amount);
        t.setAccountId(account);
        t.setSelfDirected(selfDirected);
        t.setCreatedOn(createdOn);
        t.setSmsText("sms " + id);
        t.setCategoryGroupName("Food");
        return t;
    }
}
