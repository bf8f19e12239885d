/*
 * Edits an existing biller. onCreate requests the biller's details using the user id, a merchant
 * id and one more field taken from the intent. When the reply succeeds it is stored, and init
 * shows a biller form fragment in edit mode tagged with the reply's identifier string. The save
 * action reaches that form through the presenter field. If the form's active checkbox is checked,
 * it asks for confirmation in a dialog whose listeners act on the form. Otherwise it validates the
 * form and submits the update directly. init reads billerDetail, so it is called only from
 * onSuccess, after the details arrive.
 */
package com.jalsania.paisatrackr.paisatracker.bills.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;

import com.jalsania.paisatrackr.R;
import com.jalsania.paisatrackr.application.BaseApplication;
import com.jalsania.paisatrackr.base.activity.BaseActivity;
import com.jalsania.paisatrackr.base.network.NetworkCallContext;
import com.jalsania.paisatrackr.base.network.model.BaseNetworkRequest;
import com.jalsania.paisatrackr.paisatracker.bills.models.GetBillerResponse;

import java.util.HashMap;

import app.bills.ui.BillerFormFragment;
import app.bills.ui.UpdateConfirmListener;
import app.bills.ui.UpdateDismissListener;
import app.callbacks2.AddBillContract;
import app.remoteconfig.PrefsHelper;

public class EditBillerActivity extends BaseActivity implements NetworkCallContext {

    public GetBillerResponse billerDetail;
    public AddBillContract presenter;
    public BillerFormFragment addBillFragment;
    public FrameLayout snackbarContainer;

    @Override
    public final void init() {
        //setup add biller fragment.
        int mode = BillerFormFragment.DEFAULT_CODE;
        Bundle bundle = new Bundle();
        // Only this edit-mode flag is passed to the form through its arguments.
        bundle.putBoolean("is_edit_mode_enable", true);

        addBillFragment = new BillerFormFragment();
        addBillFragment.setArguments(bundle);
        // Set straight on the fragment's field after it is created. billerDetail is non-null here
        // because onSuccess calls init only in that case.
        addBillFragment.categoryGroupName = billerDetail.getIdentifierString();
        Bundle activityBundle = new Bundle();
        activityBundle.putString("bundle_data", getIntent().getStringExtra("bundle_cat_name"));
        setFragment(addBillFragment, "add_bill_fragment");
        setViewData();
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bill);
        setActionBar(R.id.toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        snackbarContainer = findViewById(R.id.flSnackBarContainer);
        setToolBarTitle(getString(R.string.action_add_bill));
        //call get biller details api.
        //setup param map
        HashMap<String, String> flags = getFlagMap();
        HashMap<String, Object> queryParamMap = new HashMap<>();
        queryParamMap.put("userId", PrefsHelper.getUserId(this));
        // The merchant id comes from the "bundle_data" extra. The third query key is read from a
        // string resource, and its value comes from the "bundle_data_field" extra.
        queryParamMap.put("merchantId", getIntent().getStringExtra("bundle_data"));
        queryParamMap.put(getString(R.string.bundle_data_field), getIntent().getStringExtra("bundle_data_field"));
        // The reply is parsed as GetBillerResponse and comes back to onSuccess under the
        // "/biller.getBiller" tag.
        BaseNetworkRequest request = new BaseNetworkRequest<>(this, "/biller.getBiller", this, null, flags, queryParamMap, GetBillerResponse.class);
        BaseApplication.getApiClient().enqueue(request, "https://bills.example/");
    }


    @Override
    public final void setViewData() {

    }

    @Override
    public final void onSuccess(Object response, String apiTag) {
        if (apiTag.equalsIgnoreCase("/biller.getBiller")) {
            billerDetail = (GetBillerResponse) response;
            if (billerDetail != null) {
                init();
            } else {
                // Only reached when the reply is null, so the generic message is always shown and
                // no form is added.
                com.google.android.material.snackbar.Snackbar.make(snackbarContainer, billerDetail != null ? billerDetail.getMessage() : getString(R.string.txt_something_wrong), com.google.android.material.snackbar.Snackbar.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public final void onResponseError(Object error, String apiTag) {

    }

    @Override
    public final void onError(Object error, String apiTag) {

    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = new MenuInflater(this);
        inflater.inflate(R.menu.menu_save, menu);
        // menu_save must contain at least one item. Its first item is forced to always show in the
        // toolbar.
        MenuItem item = menu.getItem(0);
        item.setShowAsActionFlags(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // By the time save is pressed, presenter must refer to a BillerFormFragment. A null value
        // or a different type throws at the cast or at the first field access.
        if (item.getItemId() == R.id.action_save) {
            // handled by casting reference to its concrete instance.
            BillerFormFragment formFragment = (BillerFormFragment) presenter;
            // while the toggle is checked, ask for confirmation first
            if (formFragment.activeCheckBox.isChecked()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(formFragment.getActivity());
                builder.setMessage(formFragment.getString(R.string.msg_update_biller));
                builder.setTitle(formFragment.getString(R.string.title_update_biller));
                builder.setPositiveButton(R.string.btn_yes, new UpdateConfirmListener(formFragment));
                builder.setNegativeButton(R.string.btn_no, new UpdateDismissListener(formFragment));
                builder.create().show();
            } else if (formFragment.validateForm()) {
                // An unchecked toggle skips the dialog, but the update is sent only if validation
                // passes.
                formFragment.submitBillerUpdate(0);
            }
            // Save returns the superclass result. Home and any other item return true.
            return super.onOptionsItemSelected(item);
        } else if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }
}
