package com.jalsania.paisatrackr;

import android.app.Application;
import android.content.Context;

import com.jalsania.main.base.utils.AppUtils;
import com.jalsania.paisatrackr.paisatracker.accounts.model.TransactionModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.dao.MoneyTrackerDbHelper;
import app.dao.TransactionDao;

import static org.junit.Assert.assertEquals;

/** Money rules of the tracker: amounts in lakh grouping, the 30-day spend tier. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TrackerRulesTest {

    @Test
    public void amountsFromOneLakhAreGroupedInLakhs() {
        assertEquals("45,678", AppUtils.formatAmount(new BigDecimal("45678.25")));
        assertEquals("12,34,567", AppUtils.formatAmount(new BigDecimal("1234567.89")));
    }

    @Test
    public void spendTierCountsOnlyLastThirtyDaysOfOwnSpends() {
        Context context = RuntimeEnvironment.getApplication();
        MoneyTrackerDbHelper.instance = null;
        TransactionDao dao = new TransactionDao(context);
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.ENGLISH);
        long day = 24L * 60 * 60 * 1000;
        String recent = format.format(new Date(System.currentTimeMillis() - 2 * day));
        String old = format.format(new Date(System.currentTimeMillis() - 45 * day));
        dao.insertTransactions(new TransactionModel.TransactionData[]{
                txn("s1", "Spend", 12000, false, recent),
                txn("s2", "WITHDRAWAL", 8000, false, recent),
                txn("s3", "Spend", 50000, true, recent),
                txn("s4", "Spend", 90000, false, old),
                txn("i1", "Income", 70000, false, recent),
        });
        // 12000 + 8000 = 20000: above 18000, at most 21000
        assertEquals("Subprime Gold_v1", dao.getSpendTier());
    }

    private static TransactionModel.TransactionData txn(String id, String type, double amount, boolean self, String createdOn) {
        TransactionModel.TransactionData t = new TransactionModel.TransactionData();
        t.setTransactionId(id);
        t.setTransactionType(type);
        t.setAmount(amount);
        t.setAccountId("acc1");
        t.setSelfDirected(self);
        t.setCreatedOn(createdOn);
        t.setSmsText("sms " + id);
        t.setCategoryGroupName("Food");
        return t;
    }
}
