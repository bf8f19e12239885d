/*
 * Runs the accounts screen: a two-tab ViewPager holding the account list and a monthly transaction
 * calendar, plus a floating action menu whose buttons change with the selected tab. onCreate
 * cancels the launching notification if there is one, calls init to wire views and read intent
 * extras, then either starts an AccountLoader when AccountDetailDao reports no non-cash accounts
 * or reads the cash account id and builds the tabs at once. onToggle rebuilds the tabs when its
 * listener callback fires. Transaction buttons start TransactionActivity for a result, and a
 * successful return reloads the month page on screen.
 */
package com.jalsania.paisatrackr.paisatracker.accounts.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import app.runtime.NotificationHelper;

import loader.AccountLoader;

import app.callback.LegacyStringListener;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.jalsania.paisatrackr.base.activity.BaseActivity;
import com.jalsania.paisatrackr.paisatracker.dashbord.activity.MainActivity;
import com.jalsania.paisatrackr.paisatracker.transaction.activity.TransactionActivity;

import java.util.ArrayList;

import base.BaseFragment;

import app.ui3.BooleanListener;

import app.accounts.TransactionPagerAdapter;

import app.account.editor.AccountListFragment;
import app.account.editor.DashboardCalendarFragment;
import app.account.editor.MonthlyTransactionFragment;

import app.database.AccountDetailDao;

import app.remoteconfig.PrefsHelper;

public class AccountActivity extends BaseActivity implements View.OnClickListener, LegacyStringListener, ViewPager.OnPageChangeListener, BooleanListener {
    public FloatingActionMenu fabMenu;
    public FloatingActionButton addFab, transactionFab, cashFab, bankFab, importFab;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    /**
     * fromNotification decides whether back opens MainActivity; bundleData is handed to the
     * account list as its refresh flag.
     */
    public boolean fromNotification, bundleData = false;
    /**
     * accountType starts empty so the fragment argument is set even when no extra was sent; userId
     * is only assigned on the path that builds tabs directly in onCreate.
     */
    public String accountType = "", userId;
    public View hiddenView;
    /**
     * Order matters: index 0 is the account list and index 1 the calendar, and onClick and
     * onActivityResult cast index 1 to DashboardCalendarFragment.
     */
    public ArrayList<BaseFragment> fragments;
    public FrameLayout overlayLayout;
    public AccountListFragment accountFragment;

    /**
     * Builds the two pages, hands them to the pager and links the tab strip; init must have run
     * first so viewPager and tabLayout are found and the extras are read into accountType and
     * bundleData.
     */
    public final void setupFragments() {
        String[] tabArray = getResources().getStringArray(R.array.transaction_tab);
        fragments = new ArrayList<>();
        Bundle bundle = new Bundle();
        // The account list receives the account type and the refresh flag as its arguments.
        bundle.putString("bundle_data", accountType);
        bundle.putBoolean(getString(R.string.refresh_account), bundleData);
        accountFragment = new AccountListFragment();
        accountFragment.setArguments(bundle);
        fragments.add(accountFragment);
        fragments.add(new DashboardCalendarFragment());
        TransactionPagerAdapter adapter = new TransactionPagerAdapter(getSupportFragmentManager(), tabArray, fragments);
        viewPager.setAdapter(adapter);
        // Page changes drive which fab buttons show, through onPageSelected.
        viewPager.addOnPageChangeListener(this);
        tabLayout.setupWithViewPager(viewPager);
        String tab = getIntent().getStringExtra("account_type");
        // An account_type extra equal to the monthly tab name opens on the calendar page; any
        // other value, or none, leaves the list page showing.
        if (tab != null && tab.equalsIgnoreCase(getString(R.string.monthly_tab))) {
            viewPager.setCurrentItem(1);
        }
        setViewData();
    }

    /**
     * Shows either the transaction set (transaction and cash buttons) or the account set (add,
     * bank and import), never a mix.
     */
    public final void setFabMode(boolean isTransactionFabVisible) {
        if (isTransactionFabVisible) {
            addFab.setVisibility(View.GONE);
            bankFab.setVisibility(View.GONE);
            importFab.setVisibility(View.GONE);
            transactionFab.setVisibility(View.VISIBLE);
            cashFab.setVisibility(View.VISIBLE);
        } else {
            addFab.setVisibility(View.VISIBLE);
            bankFab.setVisibility(View.VISIBLE);
            importFab.setVisibility(View.VISIBLE);
            transactionFab.setVisibility(View.GONE);
            cashFab.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Page 0 is the account list and gets the account buttons; page 1 gets the transaction
        // buttons.
        if (position == 0) {
            setFabMode(false);
        } else {
            setFabMode(true);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void init() {
        fabMenu = findViewById(R.id.fMenu);
        // Tapping outside closes the menu; the overlay below is shown only while the menu is open,
        // so taps on it close the menu too.
        fabMenu.setClosedOnTouchOutside(true);
        overlayLayout = findViewById(R.id.overlayLayout);
        overlayLayout.setOnClickListener(this);
        fabMenu.setOnMenuToggleListener(new FloatingActionMenu.OnMenuToggleListener() {
            @Override
            public void onMenuToggle(boolean opened) {
                if (opened) {
                    overlayLayout.setVisibility(View.VISIBLE);
                } else {
                    overlayLayout.setVisibility(View.GONE);
                }

            }
        });

        addFab = findViewById(R.id.addFab);
        transactionFab = findViewById(R.id.transactionFab);
        cashFab = findViewById(R.id.cashFab);
        bankFab = findViewById(R.id.bankFab);
        importFab = findViewById(R.id.importFab);
        addFab.setOnClickListener(this);
        transactionFab.setOnClickListener(this);
        cashFab.setOnClickListener(this);
        bankFab.setOnClickListener(this);
        importFab.setOnClickListener(this);

        tabLayout = findViewById(R.id.smartTabLayout);
        viewPager = findViewById(R.id.viewpager);
        AppBarLayout appBarLayout = findViewById(R.id.appBar);
        setOffsetChangesListener(appBarLayout);

        Intent i2 = getIntent();
        // An account_type extra takes priority; the refresh flag is read only when no account type
        // was passed.
        if (i2.getStringExtra("account_type") != null) {
            accountType = i2.getStringExtra("account_type");
        } else if (i2.getBooleanExtra(getString(R.string.refresh_account), false)) {
            bundleData = true;
        }
    }

    @Override
    public void setViewData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.addFab:
                // Each fab action closes the menu first, which also hides the overlay before the
                // next screen opens.
                fabMenu.close(true);
                Intent i1 = new Intent(this, AddAccountActivity.class);
                // The bundle_data extra separates the two AddAccountActivity flows: false here for
                // the add button, true for the import button, both in savings account mode.
                i1.putExtra("bundle_data", false);
                i1.putExtra("mode", getString(R.string.savings_account));
                startActivity(i1);
                break;
            case R.id.bankFab:
                fabMenu.close(true);
                // Relies on setupFragments having run, since accountFragment is created there.
                accountFragment.openAccountForm(null);
                break;
            case R.id.importFab:
                fabMenu.close(true);
                Intent i2 = new Intent(this, AddAccountActivity.class);
                i2.putExtra("bundle_data", true);
                i2.putExtra("mode", getString(R.string.savings_account));
                startActivity(i2);
                break;
            case R.id.transactionFab:
                fabMenu.close(true);
                Intent i3 = new Intent(this, TransactionActivity.class);
                i3.putExtra("mode", "new_transaction");
                i3.putExtra(getString(R.string.transaction_type), getString(R.string.normal_entry));
                i3.putExtra(getString(R.string.user_id), userId);
                // The calendar page's month and year go along so the new transaction can start in
                // the month being viewed; request code 1001 is matched in onActivityResult.
                DashboardCalendarFragment dashboardFragment = (DashboardCalendarFragment) fragments.get(1);
                if (dashboardFragment != null) {
                    i3.putExtra("month", dashboardFragment.month);
                    i3.putExtra("year", dashboardFragment.year);
                }
                startActivityForResult(i3, 1001);
                break;
            case R.id.cashFab:
                fabMenu.close(true);
                Intent i4 = new Intent(this, TransactionActivity.class);
                i4.putExtra("mode", "new_transaction");
                // The cash button differs from the transaction button by fixing the account type
                // to Cash and using the cash in/out transaction type.
                i4.putExtra("account_type", "Cash");
                i4.putExtra(getString(R.string.user_id), userId);
                i4.putExtra(getString(R.string.transaction_type), getString(R.string.cash_in_out));
                DashboardCalendarFragment dashboardFragment2 = (DashboardCalendarFragment) fragments.get(1);
                if (dashboardFragment2 != null) {
                    i4.putExtra("month", dashboardFragment2.month);
                    i4.putExtra("year", dashboardFragment2.year);
                }
                startActivityForResult(i4, 1001);
                break;
            case R.id.overlayLayout:
                // Falls through to the default branch, which only breaks.
                if (fabMenu.isOpened()) {
                    fabMenu.close(true);
                }
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);
        setActionBar(R.id.toolbar);
        hiddenView = findViewById(R.id.hiddenItem);
        hiddenView.setVisibility(View.GONE);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        setToolBarTitle(getString(R.string.account));
        // When started from a notification, that notification's id extra (0 if absent) is
        // cancelled.
        fromNotification = getIntent().getBooleanExtra("from_notification", false);
        if (fromNotification) {
            NotificationHelper notificationHelper = new NotificationHelper(this);
            notificationHelper.cancel(getIntent().getIntExtra("notification_id", 0));
        }
        // init must run before setupFragments, since it finds the pager and tab views and reads
        // the extras that setupFragments passes on.
        init();
        AccountDetailDao dao = new AccountDetailDao(this);
        // With no non-cash accounts yet, loading is handed to AccountLoader with this activity as
        // its listener instead of building the tabs right away.
        if (dao.hasNoNonCashAccounts()) {
            new AccountLoader(this, this);
        } else {
            userId = dao.getCashAccountId();
            setupFragments();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads only when a transaction was saved (request 1001 with RESULT_OK) and the calendar
        // tab is showing; example: saving from the cash button while on page 1 reloads the visible
        // month with the current expense toggle.
        if (requestCode == 1001 && resultCode == RESULT_OK && viewPager.getCurrentItem() == 1) {
            DashboardCalendarFragment dashboardCalendarFragment = (DashboardCalendarFragment) fragments.get(1);
            if (dashboardCalendarFragment != null) {
                // The calendar keeps its own month pager, and the fragment at its current item is
                // the month the user sees.
                MonthlyTransactionFragment monthlyFragment = (MonthlyTransactionFragment) dashboardCalendarFragment.monthPages.get(dashboardCalendarFragment.monthPager.getCurrentItem());
                if (monthlyFragment != null) {
                    monthlyFragment.setMonth(dashboardCalendarFragment.month, dashboardCalendarFragment.year, dashboardCalendarFragment.expenseButton.isChecked());
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onResume() {
        super.onResume();
        // While the stored flag is set, the accounts are loaded again each time the screen
        // resumes.
        if (PrefsHelper.getFlag(AccountActivity.this, "is_account_api_run")) {
            new AccountLoader(AccountActivity.this, this);
        }
    }

    @Override
    public void onBackPressed() {
        // With more than one back stack entry, one is popped and the menu shown again; otherwise
        // back first closes an open menu, then leaves.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStack();
            fabMenu.setVisibility(View.VISIBLE);
        } else {
            if (fabMenu.isOpened()) {
                fabMenu.close(true);
            } else {
                // Opened from a notification, back starts MainActivity and finishes this screen
                // instead of the default back handling.
                if (fromNotification) {
                    startActivity(new Intent(this, MainActivity.class));
                    finish();
                } else {
                    super.onBackPressed();
                }
            }
        }
    }

    @Override
    public void onToggle(boolean isSplitTransaction) {
        setupFragments();
    }

    @Override
    public void onMessage(String uniqueCode) {
        // Any message sets the add-account tooltip flag; the code passed in is not read.
        PrefsHelper.putFlag(AccountActivity.this, "is_show_add_account_tooltip", true);
    }
}
