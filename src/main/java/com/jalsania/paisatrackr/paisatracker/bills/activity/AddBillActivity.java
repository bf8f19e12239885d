/*
 * Lets the user add a bill. On creation it requests the list of biller categories. When that
 * request succeeds, it shows a biller form fragment built from those categories and from the
 * category id passed in the launching intent. The toolbar's add action checks the form and, if it
 * is valid, sends an add-biller request whose results go to the fragment rather than to this
 * activity. The add action reaches the form only through the presenter field and does nothing
 * while that field is null.
 */
package com.jalsania.paisatrackr.paisatracker.bills.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import app.bills.ui.BillerFormFragment;
import app.callbacks2.AddBillContract;

import com.jalsania.paisatrackr.R;
import com.jalsania.paisatrackr.application.BaseApplication;
import com.jalsania.paisatrackr.base.activity.BaseActivity;
import com.jalsania.paisatrackr.base.network.NetworkCallContext;
import com.jalsania.paisatrackr.base.network.model.BaseNetworkRequest;
import com.jalsania.paisatrackr.paisatracker.bills.models.AddBillerResponse;
import com.jalsania.paisatrackr.paisatracker.bills.models.BillerCategoryResponse;

import java.util.HashMap;

import base.BaseFragment;

public class AddBillActivity extends BaseActivity implements NetworkCallContext {

    public BillerCategoryResponse billerCategoryResponse;
    public AddBillContract presenter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bill);
        setActionBar(R.id.toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        setToolBarTitle(getString(R.string.action_add_bill));
        init();

        // The activity is both the context and the callback. There is no body and no query map.
        // The reply is parsed as BillerCategoryResponse and comes back to onSuccess tagged with
        // this same path.
        BaseNetworkRequest request = new BaseNetworkRequest<>(this, "/biller.listBillerCategories", this, null, getFlagMap(), null, BillerCategoryResponse.class);
        BaseApplication.getApiClient().enqueue(request, "https://bills.example/");
    }

    @Override
    public final void init() {

    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_add_bill, menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_add_bill) {
            if (presenter != null) {
                // handled by casting reference to its concrete instance.
                BillerFormFragment formFragment = (BillerFormFragment) presenter;
                if (formFragment.validateForm()) {
                    HashMap params = formFragment.buildBillerParams(false);
                    // The form fragment is the callback here, so the add-biller response goes to
                    // the fragment. This activity's onSuccess only handles the category tag.
                    BaseNetworkRequest request = new BaseNetworkRequest<>(formFragment.getActivity(), "/biller.addBiller", formFragment, params, BaseFragment.getFlagMap(), null, AddBillerResponse.class);
                    BaseApplication.getApiClient().enqueue(request, "https://bills.example/");
                }
            }

            // The add item returns whatever the superclass decides. Every other item, home
            // included, reports handled by returning true.
            return super.onOptionsItemSelected(item);
        } else if (item.getItemId()== android.R.id.home){
            onBackPressed();
        }
        return true;
    }

    @Override
    public final void setViewData() {

    }

    @Override
    public final void onSuccess(Object response, String apiTag) {
        // Tags are compared without regard to case, so the path must match the one used in
        // onCreate apart from letter case.
        if (apiTag.equalsIgnoreCase("/biller.listBillerCategories")) {
            billerCategoryResponse = (BillerCategoryResponse) response;
            if(billerCategoryResponse!=null) {
                android.os.Bundle bundleData = new android.os.Bundle();
                // The category id arrives under the intent's "bundle_data" key, set by the
                // floating menu in BillsActivity. It is passed on under "extra_bill_cat_id"
                // because the categories list takes the "bundle_data" key in the fragment's
                // bundle. The id is null when the launcher gave none.
                bundleData.putString("extra_bill_cat_id", getIntent().getStringExtra("bundle_data"));
                bundleData.putParcelableArrayList("bundle_data", billerCategoryResponse.getCategories());
                BillerFormFragment fragment = new BillerFormFragment();
                fragment.setArguments(bundleData);
                setFragment(fragment, BillerFormFragment.class.getSimpleName());
            } else {
                // A null parsed response shows a generic error toast and no form is added.
                android.widget.Toast.makeText(this, this.getString(R.string.txt_something_wrong), android.widget.Toast.LENGTH_LONG).show();
            }
        }


    }

    @Override
    public final void onResponseError(Object error, String apiTag) {

    }

    @Override
    public final void onError(Object error, String apiTag) {

    }


}
