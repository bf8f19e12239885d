/*
 * Hosts a bill history fragment and reads the paid bill to show from the launching intent.
 * onCreate sets up the toolbar and then calls init, which adds the fragment and takes the
 * parcelable "history_data" out of the intent's "bundle_data" bundle.
 */
package com.jalsania.paisatrackr.paisatracker.bills.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.jalsania.paisatrackr.R;
import com.jalsania.paisatrackr.base.activity.BaseActivity;
import com.jalsania.paisatrackr.paisatracker.bills.models.PaidBillsDetail;

import app.bills.ui.BillHistoryFragment;

public class BillHistoryActivity extends BaseActivity {

    public PaidBillsDetail paidBillDetail;

    @Override
    public final void init() {
        BillHistoryFragment fragment = new BillHistoryFragment();
        setFragment(fragment, "bill_history");
        // The intent must carry a Bundle under "bundle_data". Without one, getBundleExtra returns
        // null and the next line throws.
        Bundle bundle = getIntent().getBundleExtra("bundle_data");
        paidBillDetail = bundle.getParcelable("history_data");
        setViewData();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bill);
        setActionBar(R.id.toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        setToolBarTitle(getString(R.string.action_bill_history));
        init();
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
        // Home goes back. Every item, handled or not, is reported as consumed.
        if (item.getItemId()== android.R.id.home){
            onBackPressed();
        }
        return true;
    }

}
