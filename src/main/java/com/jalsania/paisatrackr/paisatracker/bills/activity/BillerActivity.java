/*
 * Lists the current user's billers. init sets up the recycler view and requests billers for the
 * stored user id. onSuccess stores the response, and setViewData attaches an adapter built from
 * it. When a screen started for result finishes with request code 1001 and RESULT_OK, the list is
 * requested again.
 */
package com.jalsania.paisatrackr.paisatracker.bills.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalsania.paisatrackr.R;
import com.jalsania.paisatrackr.application.BaseApplication;
import com.jalsania.paisatrackr.base.activity.BaseActivity;
import com.jalsania.paisatrackr.base.network.NetworkCallContext;
import com.jalsania.paisatrackr.base.network.model.BaseNetworkRequest;
import com.jalsania.paisatrackr.paisatracker.bills.models.BillerResponse;

import java.util.HashMap;

import app.remoteconfig.PrefsHelper;
import bills.ui.BillerAdapter;
import ui.helpers.DrawableUtils;

public class BillerActivity extends BaseActivity implements NetworkCallContext<Object> {

    public BillerResponse billerResponse;
    public RecyclerView recyclerView;

    @Override
    public final void init() {
        recyclerView = findViewById(R.id.rvBiller);
        RelativeLayout  layoutWrapper = findViewById(R.id.wrapper);
        // The wrapper's background is a ripple drawable resolved against the current theme.
        layoutWrapper.setBackground(DrawableUtils.loadThemedDrawable(this, R.drawable.image_ripple));
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The request is sent only after the layout manager is set, so a fast response can attach
        // its adapter to a ready list.
        loadBillers();
    }

    public final void loadBillers() {
        HashMap<String, String> flags = getFlagMap();
        HashMap<String, Object> queryParamMap = new HashMap<>();
        // The user id goes in the query map. This call has no request body.
        queryParamMap.put("userId", PrefsHelper.getUserId(this));
        BaseNetworkRequest request = new BaseNetworkRequest<>(this, "/biller.getBillers", this, null, flags, queryParamMap, BillerResponse.class);
        BaseApplication.getApiClient().enqueue(request, "https://bills.example/");
    }


    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only request code 1001 with RESULT_OK triggers a reload. Any other result just goes on
        // to the superclass.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            loadBillers();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_biller);
        setActionBar(R.id.biller_toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        setToolBarTitle(getString(R.string.action_add_biller));
        init();
    }

    @Override
    public final void setViewData() {
        if(billerResponse!=null){
            // A null or empty biller list leaves the adapter already set, if any, in place. So a
            // reload that returns zero billers does not clear what is shown.
            if (billerResponse.billers!=null && !billerResponse.billers.isEmpty()) {
                BillerAdapter adapter = new BillerAdapter(this, billerResponse.billers);
                recyclerView.setAdapter(adapter);
            }
        }

    }

    @Override
    public final void onSuccess(Object response, String apiTag) {
        if (apiTag.equalsIgnoreCase("/biller.getBillers")) {
            billerResponse = (BillerResponse) response;
            if (billerResponse != null) {
                setViewData();
            } else {
                // This branch runs only when the response is null, so the ternary always chooses
                // the generic message.
                com.google.android.material.snackbar.Snackbar.make(recyclerView, billerResponse != null ? billerResponse.message : getString(R.string.txt_something_wrong), com.google.android.material.snackbar.Snackbar.LENGTH_LONG).show();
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
