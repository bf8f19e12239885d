/*
 * Shows an account summary. It reads non-cash, non-credit-card accounts from the local database
 * and sums their balances. It then stores a rounded percentage share on each account and shows a
 * pie fragment, or a snackbar when no account matches. onCreate sets up the toolbar and container
 * before calling setViewData. The results are left in the public fields accountDetails and
 * totalBalance.
 */
package com.jalsania.paisatrackr.paisatracker.dashbord.activity;

import android.database.Cursor;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.FrameLayout;

import app.dashboard.AccountPieFragment;
import app.database.AccountDetailDao;

import com.jalsania.paisatrackr.R;
import com.jalsania.paisatrackr.base.activity.BaseActivity;
import com.jalsania.paisatrackr.paisatracker.accounts.model.AccountDetail;

import java.util.ArrayList;
import java.util.Collections;

public class AccountSummaryActivity extends BaseActivity {

    public FrameLayout fragmentContainer;
    /**
     * Starts at zero once per activity instance; setViewData adds every listed balance to it
     * without resetting it first.
     */
    public double totalBalance = 0d;
    public ArrayList<AccountDetail> accountDetails;

    @Override
    public final void onBackPressed() {
        // Pops only while more than one entry exists, so the last fragment is never popped into an
        // empty container; the default handling takes over after that.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStack();
        } else
            super.onBackPressed();
    }

    @Override
    public final void init() {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_page_common);
        setActionBar(R.id.toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        setToolBarTitle(getString(R.string.account_summary_text));
        fragmentContainer = findViewById(R.id.fragmentContainer);
        setViewData();
    }


    @Override
    public final void setViewData() {
        AccountDetailDao accountDetailDao = new AccountDetailDao(this);
        ArrayList<AccountDetail> accounts = new ArrayList<>();
        // Keeps rows whose accountType is not CASH and whose cardType is anything but CC. A null
        // cardType is kept explicitly, because a SQL comparison with null is never true.
        Cursor cursor = accountDetailDao.rawQuery("select * from accountDetail " +
                "where accountType != 'CASH' and (cardType != 'CC' or cardType is null ) order by currentBalance desc ");
        if (cursor != null && cursor.moveToFirst()) {
            do {
                accounts.add(accountDetailDao.cursorToAccountDetail(cursor));
            } while (cursor.moveToNext());
        }
        // Closed on both the empty and the filled path, once all rows have been copied into model
        // objects.
        if (cursor != null) {
            cursor.close();
        }
        accountDetails = accounts;
        if (accountDetails.size() > 0) {
            // Ordered by AccountDetail's own comparison, which can differ from the query's balance
            // order.
            Collections.sort(accountDetails);
            ArrayList<AccountDetail> temp = new ArrayList<>(accountDetails);
            for (AccountDetail accountDetail : temp) {
                totalBalance += accountDetail.getCurrentBalance();
            }
            for (AccountDetail accountDetail : temp) {
                String percentage = "0";
                // Zero-balance accounts keep "0" without dividing. Math.round of a double gives a
                // long, so 333 of 1000 yields "33".
                if (accountDetail.getCurrentBalance() != 0) {
                    try {
                        // Each percentage uses the total of all listed accounts.
                        // Floating-point division, rounded: 250 of 1000 gives "25".
                        percentage = Math.round(accountDetail.getCurrentBalance() * 100 / totalBalance) + "";
                    } catch (Exception e) {
                    }
                }
                accountDetail.setPercentage(percentage);
            }
            // Shown only when at least one account matched, after every account already carries
            // its percentage.
            setFragment(new AccountPieFragment(), AccountPieFragment.class.getSimpleName());
        } else {
            com.google.android.material.snackbar.Snackbar.make(fragmentContainer, getString(R.string.error_no_transactions_found), com.google.android.material.snackbar.Snackbar.LENGTH_LONG).show();
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow uses the same path as the back button; every item reports as
        // handled.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }
}
