/*
 * Lists the user's paid bills and lets each one be cancelled through the bill update endpoint.
 * Bills come from the host BillsActivity cache when the view is built, and again each time the
 * fragment becomes visible. setupList sorts them and creates the adapter, or shows the empty view
 * when there are none. The adapter calls onProgress to cancel a bill and onCode to open its
 * history. For a cancel, the bill's index is kept in pendingPosition until onSuccess deletes that
 * bill from the local table and drops it from the list.
 */
package app.bills.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalsania.paisatrackr.R;
import com.jalsania.paisatrackr.application.BaseApplication;
import com.jalsania.paisatrackr.base.network.NetworkCallContext;
import com.jalsania.paisatrackr.base.network.model.BaseNetworkRequest;
import com.jalsania.paisatrackr.paisatracker.bills.activity.BillHistoryActivity;
import com.jalsania.paisatrackr.paisatracker.bills.activity.BillsActivity;
import com.jalsania.paisatrackr.paisatracker.bills.models.BillResponseModel;
import com.jalsania.paisatrackr.paisatracker.bills.models.PaidBillsDetail;

import app.callbacks2.BillActionListener;
import app.dao.PaidBillsDao;
import app.remoteconfig.PrefsHelper;
import bills.ui.PaidBillsAdapter;
import base.BaseFragment;
import ui.helpers.DrawableUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class PaidBillsFragment extends BaseFragment implements NetworkCallContext, BillActionListener {

    public PaidBillsAdapter adapter;
    public ArrayList<PaidBillsDetail> bills;
    public RecyclerView recyclerView;
    public RelativeLayout emptyView;
    /**
     * Index of the bill last sent for cancelling. A second onProgress call before the reply
     * replaces it.
     */
    public int pendingPosition;

    @Override
    public final void init(View view) {
        if (getActivity() != null) {
            // DueBillsFragment passes false to the same call. Without an activity, bills stays
            // null and setupList shows the empty view.
            bills = ((BillsActivity) getActivity()).getBillsFromCache(true);
        }
        recyclerView = view.findViewById(R.id.recycler_view);
        emptyView = view.findViewById(R.id.empty_view);
        AppCompatTextView emptyLabel = view.findViewById(R.id.text);
        emptyLabel.setText(R.string.no_paid_bills);
        setupList();
    }

    @Override
    public final void onProgress(int code) {
        PrefsHelper.putFlag(getActivity(), "is_bill_api_call", true);
        pendingPosition = code;
        PaidBillsDetail bill = bills.get(code);
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("userId", PrefsHelper.getUserId(getContext()));
        parameters.put("billId", bill.getBillId());
        // Sends isPaid 1 with isCancelled 1 for the chosen bill. The reply is handled in
        // onSuccess.
        parameters.put("isPaid", "1");
        parameters.put("isCancelled", "1");

        BaseNetworkRequest request = new BaseNetworkRequest(getActivity(), "/bill.updateUserBill", this,
                parameters, getFlagMap(), null, BillResponseModel.class);
        BaseApplication.getApiClient().addToRequestQueue(request, "https://bills.app.example/");
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater _inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = _inflater.inflate(R.layout.fragment_paid_bills, container, false);
        init(view);
        return view;
    }

    @Override
    public final void onSuccess(Object res, String apiName) {
        if (apiName.equalsIgnoreCase("/bill.updateUserBill")) {
            BillResponseModel billResponseModel = (BillResponseModel) res;
            if (billResponseModel != null) {
                PaidBillsDao paidBillsDao = new PaidBillsDao(getContext());
                // Deletes by the id in the reply but removes the row by pendingPosition, so both
                // must refer to the same bill.
                boolean deleted = paidBillsDao.deleteByBillId(billResponseModel.billId);
                if (deleted) {
                    bills.remove(pendingPosition);
                }
                if (bills == null || bills.isEmpty()) {
                    recyclerView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                    emptyView.setBackground(DrawableUtils.loadThemedDrawable(getActivity(), R.drawable.chart_label_bg));
                } else {
                    adapter.notifyDataSetChanged();
                }
            } else {
                // Reached only when the reply is null, so the snackbar shows the network-failed
                // text.
                com.google.android.material.snackbar.Snackbar.make(recyclerView, billResponseModel != null ? billResponseModel.message : getString(R.string.network_failed), com.google.android.material.snackbar.Snackbar.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (getActivity() != null) {
                // Reloads on every show, so the list reflects the host cache at that moment.
                ArrayList<PaidBillsDetail> lastBillData = ((BillsActivity) getActivity()).getBillsFromCache(true);
                bills = lastBillData;
                if (adapter == null) {
                    // No adapter exists if the list was empty when setupList last ran, so one is
                    // built now.
                    setupList();
                } else {
                    if (lastBillData != null && !lastBillData.isEmpty()) {
                        recyclerView.setVisibility(View.VISIBLE);
                        emptyView.setVisibility(View.GONE);
                    } else {
                        recyclerView.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                        emptyView.setBackground(DrawableUtils.loadThemedDrawable(getActivity(), R.drawable.chart_label_bg));
                    }
                    // The adapter's old list is emptied and replaced by the reloaded one before
                    // the redraw.
                    adapter.bills.clear();
                    adapter.bills = bills;
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public final void onResponseError(Object res, String apiName) { }

    @Override
    public final void onError(Object res, String apiName) { }

    @Override
    public final void onMessage(int code, String error) { }

    @Override
    public final void setViewData() { }

    @Override
    public final void onCode(int position) {
        FragmentActivity activity = getActivity();
        Intent intent = new Intent(activity, BillHistoryActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("history_data", bills.get(position));
        intent.putExtra("bundle_data", bundle);
        startActivity(intent);
    }

    /**
     * Called from init, and from setUserVisibleHint while no adapter exists. The layout manager
     * and adapter are set only when there are bills.
     */
    public final void setupList() {
        if (bills == null || bills.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setBackground(DrawableUtils.loadThemedDrawable(getActivity(), R.drawable.chart_label_bg));
        } else {
            Collections.sort(bills, new PaidDueDateComparator());
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            adapter = new PaidBillsAdapter(getActivity(), bills, "paid_bills", this);
            recyclerView.setAdapter(adapter);
        }
    }
}
