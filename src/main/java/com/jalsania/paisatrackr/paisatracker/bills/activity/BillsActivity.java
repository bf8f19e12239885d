/*
 * Shows the user's due and paid bills in two tabs, backed by a local cache and refreshed from the
 * server. onCreate calls the user-bills API when the "is_bill_api_call" pref flag is set or the
 * cache is empty. Otherwise it loads the grouped bills from the cache and builds the pager at
 * once. A successful API reply clears that flag, writes both lists to the cache and builds the
 * pager. onResume repeats the call while the flag is still set. A floating action menu opens the
 * add-bill screen, passing a category id for three of its items. One second after the pager is
 * built, a tooltip is shown until a pref flag records that it has been seen.
 */
package com.jalsania.paisatrackr.paisatracker.bills.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import tooltip.TooltipAnchorListener;

import tooltip.TooltipDismissListener;

import app.runtime.NotificationHelper;

import app.callback.LegacyStringListener;

import com.github.clans.fab.FloatingActionMenu;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.jalsania.main.base.utils.TooltipHelper;
import com.jalsania.paisatrackr.R;
import base.BaseFragment;
import com.jalsania.paisatrackr.application.BaseApplication;
import com.jalsania.paisatrackr.base.activity.BaseActivity;
import com.jalsania.paisatrackr.base.network.NetworkCallContext;
import com.jalsania.paisatrackr.base.network.model.BaseNetworkRequest;
import com.jalsania.paisatrackr.paisatracker.bills.models.BillsListResponse;
import com.jalsania.paisatrackr.paisatracker.bills.models.PaidBillsDetail;
import com.jalsania.paisatrackr.paisatracker.dashbord.activity.MainActivity;

import java.util.ArrayList;
import java.util.HashMap;

import app.bills.ui.DueBillsFragment;
import app.bills.ui.PaidBillsFragment;
import app.dao.PaidBillsDao;
import app.remoteconfig.PrefsHelper;
import app.spotlight.RectShape;
import bills.ui.BillerTabPagerAdapter;

public class BillsActivity extends BaseActivity implements NetworkCallContext, View.OnClickListener, ViewPager.OnPageChangeListener, LegacyStringListener {


    public ArrayList<PaidBillsDetail> paidBills;
    public ArrayList<PaidBillsDetail> dueBills;
    public PaidBillsDao billsLocalStore;
    public Toolbar toolbar;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public FloatingActionMenu fabMenu;
    /**
     * Set by onPageSelected and reapplied in setupViewPager, so rebuilding the pager keeps the tab
     * the user was on.
     */
    public int currentPage = 0;
    public FrameLayout frameLayout;
    /**
     * When true, back goes to MainActivity instead of returning to whatever launched this screen.
     */
    public boolean fromNotification;
    public View overlayView;
    /**
     * Guards within one instance, because setupViewPager can run more than once, for example from
     * the cache and then from a refresh.
     */
    private boolean billsTooltipShown;

    @Override
    public final void init() {
        // Any exception from updating the notification status is printed and swallowed, so the
        // rest of the screen still gets set up.
        if (getIntent().getBooleanExtra("from_notification", false)) {
            try {
                updateNotificationStatus(getIntent().getStringExtra(getString(R.string.notification_id_extra_key)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        fabMenu = findViewById(R.id.fab_add_bill_menu);
        fabMenu.setClosedOnTouchOutside(true);
        frameLayout = findViewById(R.id.flMain);
        // All four menu items send their clicks to onClick, which tells them apart by view id.
        findViewById(R.id.fab_biller).setOnClickListener(this);
        findViewById(R.id.fab_dth).setOnClickListener(this);
        findViewById(R.id.fab_broadband).setOnClickListener(this);
        findViewById(R.id.fab_electric).setOnClickListener(this);

        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.viewpager_today_stats);
    }

    /**
     * call bill list API
     */
    public final void loadUserBills() {
        HashMap<String, String> flags = getFlagMap();
        HashMap<String, Object> queryParamMap = new HashMap<>();
        // The user id goes in the query map and there is no body. The reply arrives in onSuccess
        // under the "/bill.getUserBills" tag.
        queryParamMap.put("userId", PrefsHelper.getUserId(this));
        BaseNetworkRequest request = new BaseNetworkRequest<>(this, "/bill.getUserBills", this, null, flags, queryParamMap, BillsListResponse.class);
        BaseApplication.getApiClient().enqueue(request, "https://bills.example/");
    }

    /**
     * Get bills from Local Database
     */
    public final ArrayList<PaidBillsDetail> getBillsFromCache(boolean isPaid) {
        // A new DAO is opened on each call. Both the paidBills and dueBills fields are overwritten
        // whichever list is asked for. Null is returned when the grouped map has no entry for the
        // requested kind.
        PaidBillsDao billsDao = new PaidBillsDao(this);
        HashMap<String, ArrayList<PaidBillsDetail>> groupedBills = billsDao.loadGroupedBills();

        paidBills = groupedBills.get("paid_bills");
        dueBills = groupedBills.get("due_bills");

        if (isPaid && paidBills != null) {
            return paidBills;
        }

        if (!isPaid) {
            if (dueBills != null)
                return dueBills;
        }

        return null;
    }


    @Override
    public final void onResume() {
        super.onResume();
        // The flag stays set until a successful reply clears it in onSuccess, so each resume
        // before that sends the request again.
        if (PrefsHelper.getFlag(this, "is_bill_api_call")) {
            loadUserBills();
        }

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bills);
        toolbar = findViewById(R.id.toolbar);
        overlayView = findViewById(R.id.overlayView);
        overlayView.setVisibility(View.GONE);
        billsLocalStore = new PaidBillsDao(this);
        // Read once here and used by onBackPressed. The notification id defaults to 0 when the
        // extra is missing.
        fromNotification = getIntent().getBooleanExtra("from_notification", false);
        if (fromNotification) {
            // dismiss the notification that opened this screen
            new NotificationHelper(this).cancel(getIntent().getIntExtra("notification_id", 0));
        }
        setSupportActionBar(toolbar);
        setActionBar(R.id.toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        setToolBarTitle(getResources().getString(R.string.action_paisatracker_bills));

        // init must run before any setupViewPager call, because it assigns the tabLayout and
        // viewPager that the pager setup uses.
        init();
        boolean isApiFlag = PrefsHelper.getFlag(this, "is_bill_api_call");
        // An empty cache forces a network load even when the flag is clear. Otherwise the cached
        // grouping, keyed "paid_bills" and "due_bills", fills both lists with no request.
        if (isApiFlag || billsLocalStore.isEmpty()) {
            loadUserBills();
        } else {
            HashMap<String, ArrayList<PaidBillsDetail>> groupedBills = billsLocalStore.loadGroupedBills();
            paidBills = groupedBills.get("paid_bills");
            dueBills = groupedBills.get("due_bills");
            setupViewPager();

        }
    }

    @Override
    public final void setViewData() {

    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    @Override
    public final void onSuccess(Object response, String apiTag) {
        if (apiTag.equalsIgnoreCase("/bill.getUserBills")) {
            BillsListResponse billsResponse = (BillsListResponse) response;
            if (billsResponse != null) {
                // Clearing the flag stops onResume and later launches from calling the API again,
                // until something sets it once more.
                PrefsHelper.putFlag(this, "is_bill_api_call", false);
                paidBills = billsResponse.getPaid();
                dueBills = billsResponse.getUnpaid();
                /*
                  Insert result data in the database
                 */
                PaidBillsDao billsDao = new PaidBillsDao(this);
                // Both lists are written with their sizes. The pager is then built from the lists
                // in memory, not read back from the DAO.
                billsDao.insertAll(paidBills, paidBills.size());
                billsDao.insertAll(dueBills, dueBills.size());
                setupViewPager();
            } else {
                // Only reached when the reply is null, so the generic message is always shown.
                com.google.android.material.snackbar.Snackbar.make(toolbar, billsResponse != null ? billsResponse.getMessage() : getString(R.string.txt_something_wrong), com.google.android.material.snackbar.Snackbar.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public final void onMessage(String message) {
        // Any message, whatever its text, marks the tooltip as seen for good, which stops later
        // pager setups from showing it.
        PrefsHelper.putFlag(this, "is_show_bills_tooltip", true);
    }

    @Override
    public final void onError(Object error, String apiTag) {
        com.google.android.material.snackbar.Snackbar.make(toolbar, error.toString(), com.google.android.material.snackbar.Snackbar.LENGTH_LONG).show();
    }

    @Override
    public final void onBackPressed() {
        // Order matters: an open menu is closed first. Only after that does a notification launch
        // go to MainActivity and finish.
        if (fabMenu.isOpened()) {
            fabMenu.close(true);
        } else if (fromNotification) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        } else
            super.onBackPressed();
    }

    @Override
    public final void onResponseError(Object error, String apiTag) {
        com.google.android.material.snackbar.Snackbar.make(toolbar, error.toString(), com.google.android.material.snackbar.Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // One intent serves every item. Only the DTH, broadband and electric items add a category
        // id. The plain biller item starts AddBillActivity with no "bundle_data", so that screen
        // passes on a null id.
        Intent i = new Intent(this, AddBillActivity.class);
        if (id == R.id.fab_dth) {
            //set category id and associate with intent here
            i.putExtra("bundle_data", "85fb21ef-852f-430a-2546-9d3d3e0ff1d3");
            startActivity(i);
            fabMenu.close(true);
        } else if (id == R.id.fab_broadband) {
            fabMenu.close(true);
            //set category id and associate with intent here
            i.putExtra("bundle_data", "f1c7abe2-05e7-41c9-8d86-950fa162e129");
            startActivity(i);

        } else if (id == R.id.fab_electric) {
            fabMenu.close(true);
            //set category id and associate with intent here
            i.putExtra("bundle_data", "78fb21ef-852f-430a-9937-9d3d3e0ff1d3");
            startActivity(i);
        } else if (id == R.id.fab_biller) {
            fabMenu.close(true);
            startActivity(i);
        } else if (id == R.id.flMain) {
            if (fabMenu.isOpened()) {
                fabMenu.close(true);
            }
        }
    }

    @Override
    public final void onPageScrolled(int i, float v, int i1) {
    }

    @Override
    public final void onPageSelected(int position) {
        currentPage = position;
    }

    @Override
    public final void onPageScrollStateChanged(int i) {

    }

    public final void setupViewPager() {
        // Tab titles pair up by position with fragmentList: index 0 is due and index 1 is paid, so
        // the string array must follow that order.
        String[] moduleNamesList = getResources().getStringArray(R.array.bills_module_names);

        FragmentManager fragmentManager = getSupportFragmentManager();
        ArrayList<BaseFragment> fragmentList = new ArrayList<>();

        String notificationBillId = getIntent().getStringExtra("bundle_data");

        Bundle bundleData = new Bundle();
        // A bill id from the intent reaches only the due-bills fragment, and only when it is not
        // empty. The paid fragment gets no arguments.
        if (notificationBillId != null && !notificationBillId.isEmpty()) {
            bundleData.putString("bundle_data", notificationBillId);
        }

        BaseFragment dueBillFragment = new DueBillsFragment();
        dueBillFragment.setArguments(bundleData);

        PaidBillsFragment paidBillsFragment = new PaidBillsFragment();

        fragmentList.add(dueBillFragment);
        fragmentList.add(paidBillsFragment);


        BillerTabPagerAdapter pagerAdapter = new BillerTabPagerAdapter(fragmentManager, moduleNamesList, fragmentList);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // Removing before adding keeps repeated setupViewPager calls from registering this
        // listener twice.
        viewPager.removeOnPageChangeListener(this);
        viewPager.addOnPageChangeListener(this);
        AppBarLayout appBarLayout = findViewById(R.id.app_bar_layout);
        setOffsetChangesListener(appBarLayout);
        //reselects the current active page
        viewPager.setCurrentItem(currentPage);

        // The runnable is posted to the current thread's looper and runs 1000 ms after the pager
        // is built.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                boolean isShowBillTooltip = PrefsHelper.getFlag(getApplicationContext(), "is_show_bills_tooltip");
                // Both the saved pref flag and the in-memory flag must be clear, so the tooltip
                // appears at most once per instance and not at all once onMessage has run.
                if (!isShowBillTooltip && !billsTooltipShown) {
                    billsTooltipShown = true;
                    TooltipHelper tooltipHelper = new TooltipHelper(null, fabMenu, getResources().getString(R.string.tooltip_coachmark2), getResources().getString(R.string.txt_got_it), BillsActivity.this, BillsActivity.this);
                    tooltipHelper.showTooltip(new RectShape(), new TooltipAnchorListener(), new TooltipDismissListener(), R.drawable.img_add_bill_screen);
                }
            }
        }, 1000);

    }
}
