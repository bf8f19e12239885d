/*
 * Lists the user's due bills and sends mark-paid and cancel updates for them to the bill update
 * endpoint, keeping the list, the local bills table and the host activity's lists in step with the
 * replies. init loads the due bills from the host BillsActivity cache and sorts them. When the
 * arguments name a bill id, init also opens that bill's history at once. The adapter calls back
 * into onMessage to mark a bill paid, onProgress to cancel one and onCode to open its history. The
 * two update calls record the row they act on in separate fields, and onSuccess uses those fields
 * to find and remove that row.
 */
package app.bills.ui;

import android.content.ContentValues;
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
import app.ui.loading.LoadingDialog;
import bills.ui.PaidBillsAdapter;
import base.BaseFragment;
import ui.helpers.DrawableUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class DueBillsFragment extends BaseFragment implements BillActionListener, NetworkCallContext {

    public PaidBillsAdapter adapter;
    public ArrayList<PaidBillsDetail> bills;
    public RecyclerView recyclerView;
    public RelativeLayout emptyView;
    /**
     * Index of the bill sent for cancelling by onProgress. It is lowered by one when an earlier
     * row is removed after a payment.
     */
    public int selectedPosition;
    /**
     * Index of the bill sent for marking paid by onMessage. It is lowered by one when an earlier
     * row is removed by a cancel.
     */
    public int pendingPosition;
    /**
     * Records which update was sent last. onSuccess uses it only when the reply carries no bill
     * id.
     */
    public boolean isMarkingPaid;
    /**
     * Id of the bill being marked paid. onSuccess compares it with the reply's id and clears it
     * once the paid reply is handled.
     */
    public String payingBillId;

    @Override
    public final void init(View view) {
        // Without an activity there is no cache to read, so nothing is set up.
        if (getActivity() == null) {
            return;
        }
        // PaidBillsFragment passes true to the same call. This list is the one shown by the
        // adapter and changed by onSuccess.
        bills = ((BillsActivity) getActivity()).getBillsFromCache(false);
        recyclerView = view.findViewById(R.id.recycler_view);
        emptyView = view.findViewById(R.id.empty_view);
        emptyView.setBackground(DrawableUtils.loadThemedDrawable(getActivity(), R.drawable.chart_label_bg));
        AppCompatTextView emptyLabel = view.findViewById(R.id.text);
        emptyLabel.setText(R.string.no_due_bills);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // When the list is empty no adapter is created, so adapter stays null.
        if (bills == null || bills.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            Collections.sort(bills, new DueDateComparator());
            adapter = new PaidBillsAdapter(getActivity(), bills, "due_bills", this);
            recyclerView.setAdapter(adapter);
        }
        // Closes the loading dialog that onCreateView opened just before calling init.
        LoadingDialog.dismissLoading();

        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        // The arguments may carry a bill id under "bundle_data". It is matched against the list
        // ignoring case.
        String billId = bundle.getString("bundle_data");
        if (billId == null || billId.isEmpty()) {
            return;
        }
        // Open the history of the bill whose id came in the arguments
        if (bills == null || bills.isEmpty())
            return;
        PaidBillsDetail showDetailBill = null;
        for (PaidBillsDetail bill : bills) {
            if (bill.getBillId().equalsIgnoreCase(billId)) {
                showDetailBill = bill;
                break;
            }
        }
        if (showDetailBill == null) {
            return;
        }
        // Uses the same extra layout as onCode: the bill as a parcelable under "history_data",
        // wrapped in a bundle under "bundle_data".
        FragmentActivity activity = getActivity();
        Intent intent = new Intent(activity, BillHistoryActivity.class);
        Bundle bundle2 = new Bundle();
        bundle2.putParcelable("history_data", showDetailBill);
        intent.putExtra("bundle_data", bundle2);
        startActivity(intent);
    }

    @Override
    public final void onProgress(int code) {
        // Cancel request. onSuccess treats the reply as a cancel unless its bill id equals
        // payingBillId.
        isMarkingPaid = false;
        PrefsHelper.putFlag(getActivity(), "is_bill_api_call", true);
        selectedPosition = code;
        PaidBillsDetail bill = bills.get(code);

        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("userId", PrefsHelper.getUserId(getContext()));
        parameters.put("billId", bill.getBillId());
        // Sends isPaid 0 with isCancelled 1; onMessage sends the opposite pair.
        parameters.put("isPaid", "0");
        parameters.put("isCancelled", "1");

        BaseNetworkRequest request = new BaseNetworkRequest(getActivity(), "/bill.updateUserBill", this,
                parameters, getFlagMap(), null, BillResponseModel.class);
        BaseApplication.getApiClient().addToRequestQueue(request, "https://bills.app.example/");
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater _inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = _inflater.inflate(R.layout.fragment_paid_bills, container, false);
        FragmentActivity activity = getActivity();
        // Shown before init, which dismisses it once the list is set up.
        LoadingDialog.controller.showWithMessage(activity, false, "");
        init(view);
        return view;
    }

    @Override
    public final void onMessage(int code, String error) {
        // Mark-paid request. The second argument carries the bill id, not an error text.
        isMarkingPaid = true;
        PrefsHelper.putFlag(getActivity(), "is_dashboard_api_call", true);
        pendingPosition = code;
        payingBillId = error;
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("userId", PrefsHelper.getUserId(getContext()));
        parameters.put("billId", error);
        parameters.put("isPaid", "1");
        parameters.put("isCancelled", "0");

        BaseNetworkRequest request = new BaseNetworkRequest(getActivity(), "/bill.updateUserBill",
                this, parameters, getFlagMap(), null, BillResponseModel.class);
        BaseApplication.getApiClient().addToRequestQueue(request, "https://bills.app.example/");
    }

    @Override
    public final void setViewData() {
           // put fragment
          setFragment(new BillHistoryFragment(), "bill_history");
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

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
     * Both actions call the same endpoint, so the branch is picked by whether the returned id
     * is the bill being marked paid. isMarkingPaid decides only when no id can be compared.
     */
    @Override
    public final void onSuccess(Object res, String apiName) {
        boolean paidReply = isMarkingPaid;
        if (res instanceof BillResponseModel && ((BillResponseModel) res).billId != null) {
            // For example, with payingBillId "B7", a reply for "B7" takes the paid branch, while a
            // reply for "C2" takes the cancel branch even when isMarkingPaid is true.
            paidReply = ((BillResponseModel) res).billId.equals(payingBillId);
        }
        if (apiName.equalsIgnoreCase("/bill.updateUserBill") && paidReply) {
            BillResponseModel billResponseModel = (BillResponseModel) res;
            if (billResponseModel != null) {
                payingBillId = null;
                if (getActivity() == null) {
                    return;
                }
                // The bill at pendingPosition is changed only if its id matches the reply, so a
                // list that shifted in the meantime is left as it is.
                PaidBillsDetail paidBillsDetail = bills.get(pendingPosition);
                if (billResponseModel.billId.equals(paidBillsDetail.getBillId())) {
                    paidBillsDetail.setIsPaid("1");
                    PaidBillsDao paidBillsDao = new PaidBillsDao(getContext());
                    ContentValues values = paidBillsDao.toContentValues(paidBillsDetail);
                    // Writes the paid flag to the local "billsDetail" row with the same bill id.
                    // The list changes only when a row was updated.
                    int updatedRows = paidBillsDao.database.update("billsDetail", values, "billId=?",
                            new String[]{paidBillsDetail.getBillId()});
                    if (updatedRows > 0) {
                        bills.remove(pendingPosition);
                        // Keeps the cancel index on the same bill. For example, with
                        // selectedPosition 4 and row 2 removed, it becomes 3.
                        if (selectedPosition > pendingPosition) selectedPosition--;
                        if (getActivity() != null) {
                            BillsActivity billsActivity = (BillsActivity) getActivity();
                            // The bill goes to the host's paid or due list according to isPaid(),
                            // and each list is created if it is still null.
                            if (paidBillsDetail.isPaid()) {
                                if (billsActivity.paidBills == null) {
                                    billsActivity.paidBills = new ArrayList<>();
                                }
                                billsActivity.paidBills.add(paidBillsDetail);
                            } else {
                                if (billsActivity.dueBills == null) {
                                    billsActivity.dueBills = new ArrayList<>();
                                }
                                billsActivity.dueBills.add(paidBillsDetail);
                            }
                        }
                        if (bills == null || bills.isEmpty()) {
                            recyclerView.setVisibility(View.GONE);
                            emptyView.setVisibility(View.VISIBLE);
                        } else {
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            } else {
                // Reached only when the reply is null, so the snackbar shows the network-failed
                // text.
                com.google.android.material.snackbar.Snackbar.make(recyclerView, billResponseModel != null ? billResponseModel.message : getString(R.string.network_failed), com.google.android.material.snackbar.Snackbar.LENGTH_LONG).show();
            }
        } else if (apiName.equalsIgnoreCase("/bill.updateUserBill")) {
            BillResponseModel billResponseModel1 = (BillResponseModel) res;
            if (billResponseModel1 != null) {
                if (getContext() == null) {
                    return;
                }
                // The same id check as the paid branch, this time against the bill at
                // selectedPosition.
                PaidBillsDetail paidBillsDetail = bills.get(selectedPosition);
                if (billResponseModel1.billId.equals(paidBillsDetail.getBillId())) {
                    PaidBillsDao paidBillsDao = new PaidBillsDao(getContext());
                    boolean deleted = paidBillsDao.deleteByBillId(billResponseModel1.billId);
                    if (deleted) {
                        bills.remove(selectedPosition);
                        // Mirrors the index shift in the paid branch, keeping pendingPosition on
                        // the same bill.
                        if (pendingPosition > selectedPosition) pendingPosition--;
                    }
                    // Runs even when nothing was deleted, refreshing the view from the current
                    // list.
                    if (bills == null || bills.isEmpty()) {
                        recyclerView.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                }
            } else {
                com.google.android.material.snackbar.Snackbar.make(recyclerView, billResponseModel1 != null ? billResponseModel1.message : getString(R.string.network_failed), com.google.android.material.snackbar.Snackbar.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public final void onResponseError(Object res, String apiName) {
        // Error text comes from the response's toString and is anchored on the empty view.
        com.google.android.material.snackbar.Snackbar.make(emptyView, res.toString(), com.google.android.material.snackbar.Snackbar.LENGTH_LONG).show();
    }

    @Override
    public final void onError(Object res, String apiName) {
        com.google.android.material.snackbar.Snackbar.make(emptyView, res.toString(), com.google.android.material.snackbar.Snackbar.LENGTH_LONG).show();
    }
}
