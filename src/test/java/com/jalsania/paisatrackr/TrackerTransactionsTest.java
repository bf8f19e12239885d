package com.jalsania.paisatrackr;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;


import com.jalsania.paisatrackr.application.BaseApplication;
import com.jalsania.paisatrackr.paisatracker.transaction.activity.TransactionActivity;
import com.pb.core.network.HostSetting;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;

import android.database.Cursor;

import app.dao.MoneyTrackerDbHelper;
import app.dao.TransactionDao;
import app.remoteconfig.PrefsHelper;
import standin.StandInServer;
import transaction.entry.AccountListFragment;

import static com.jalsania.paisatrackr.TrackerStartTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Adding a cash spend: categories from the tracker API, amount and account picked, saved on the server and stored. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TrackerTransactionsTest {

    private StandInServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        MoneyTrackerDbHelper.instance = null;
        BaseApplication.helper = null;
        PrefsHelper.setUserId(app, "77");
        server = StandInServer.start(0);
        System.setProperty(HostSetting.PROPERTY, server.url());
        TrackerData.imagesToStandIn(app);
        TrackerData.account(app, "cash1", "CASH", null, "Cash", "", 0);
        TrackerData.account(app, "b1", "BANKACCOUNT", null, "HDFC Bank", "XX12", 40000);
        server.answer("/category.listCategories", "{\"status_code\":\"200\",\"categoryGroups\":[{\"categoryGroupId\":\"g1\","
                + "\"categoryGroupName\":\"Food\",\"categories\":[{\"categoryId\":\"c1\",\"categoryName\":\"Food\"}]}]}");
    }

    @After
    public void tearDown() {
        System.clearProperty(HostSetting.PROPERTY);
        server.stop();
    }

    private TransactionActivity openCashEntry() throws Exception {
        Intent intent = new Intent(app, TransactionActivity.class).putExtra("mode", "new_transaction")
                .putExtra(app.getString(R.string.key_payment_mode), app.getString(R.string.cash));
        TransactionActivity entry = Robolectric.buildActivity(TransactionActivity.class, intent).setup().get();
        waitFor(() -> entry.viewPager.getAdapter() != null);
        shadowOf(Looper.getMainLooper()).idle();
        for (Object f : entry.fragments) {
            if (f instanceof AccountListFragment) {
                ((AccountListFragment) f).selectAccount("cash1", new View(entry));
            }
        }
        return entry;
    }

    @Test
    public void cashSpendIsSavedOnTheServerAndStored() throws Exception {
        server.answer("/transaction/create/Transaction", "{\"status_code\":\"200\",\"transactionId\":\"n1\"}");
        TransactionActivity entry = openCashEntry();
        entry.amountInput.setText("250");
        entry.onOptionsItemSelected(new RoboMenuItem(R.id.action_save));
        waitFor(entry::isFinishing);

        String sent = server.posted("/transaction/create/Transaction").get(0);
        assertTrue(sent, sent.contains("250") && sent.contains("cash1"));
        assertEquals(Activity.RESULT_OK, shadowOf(entry).getResultCode());
        Cursor row = new TransactionDao(app).rawQuery("select amount, accountId from transaction_detail where transactionId='n1'");
        assertTrue(row.moveToFirst());
        assertEquals(250.0, row.getDouble(0), 0.001);
        assertEquals("cash1", row.getString(1));
        row.close();
    }

    @Test
    public void zeroAmountIsRefusedAndNothingIsSent() throws Exception {
        TransactionActivity entry = openCashEntry();
        entry.amountInput.setText("0");
        entry.onOptionsItemSelected(new RoboMenuItem(R.id.action_save));
        assertTrue(server.requestsTo("/transaction/create/Transaction").isEmpty());
        assertEquals(app.getString(R.string.enter_any_non_zero_number), String.valueOf(entry.amountInput.editText.getError()));
    }
}
