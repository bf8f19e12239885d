/*
 * Shows the collection report screen. onViewCreated greets the user by the stored profile's first
 * name, reads the bureau list, banner title, a flag and quote models from the fragment arguments,
 * and fills the RecyclerView with an AccountQuoteAdapter. The flag picks which of two bottom boxes
 * is visible. handleResponse reacts to a successful lead-creation reply by opening the bank detail
 * screen and saving the returned lead ids to UserPrefs. startActivityForResult, on request code
 * 101, refreshes the adapter when the intent carries a payment-done extra.
 */
package app.bureau.rectify;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calralia.paisabazar.R;
import com.calralia.paisabazar.calvafen.activity.CreditReportActivity;
import com.calralia.paisabazar.calvafen.creditplus.activity.CreditPlusBankDetailActivity;
import com.calralia.paisabazar.calvafen.model.v1.BuCustomerProfile;
import com.calralia.paisabazar.calvafen.model.v1.BureauDetail;
import com.calralia.paisabazar.calvafen.model.v1.CollectionCreateLeadResponseModel;

import app.analytics.AnalyticsParams;
import app.bureau.rectify2.AccountQuoteAdapter;
import app.fragments.BaseScreenFragment;
import app.session.prefs.UserPrefs;

import java.util.ArrayList;

public class CreditReportFragment extends BaseScreenFragment implements View.OnClickListener {

    /**
     * Filled from the "bureaulist" argument and stays null when the fragment has no arguments;
     * handleResponse passes it on to the bank detail screen.
     */
    public ArrayList<BureauDetail> bureauList;
    public String bannerTitle;
    /**
     * When true the score-plus box replaces the credit box; it stays false both without arguments
     * and when the key is absent.
     */
    public boolean notCreditPlusShown;
    public RecyclerView recyclerView;
    /**
     * Only created when arguments exist, so the refresh in startActivityForResult needs
     * onViewCreated to have run with arguments.
     */
    public AccountQuoteAdapter adapter;
    public TextView titleView, bannerView;


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_report_new, null);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.title_list);
        titleView = view.findViewById(R.id.title);
        bannerView = view.findViewById(R.id.title_banner);

        // The previous screen's session id is kept as owner before being overwritten; swapping
        // these two lines would lose it.
        AnalyticsParams.ownerId = AnalyticsParams.sessionId;
        AnalyticsParams.sessionId = "buCollectionView";

        LinearLayout creditbox = view.findViewById(R.id.llbottomlayout);
        LinearLayout scoreplusBox = view.findViewById(R.id.llbottomlayoutnew);

        BuCustomerProfile buCustomerProfile = UserPrefs.getCustomerProfile(getActivity());
        // A missing profile gives an empty name instead of a null dereference.
        titleView.setText(getString(R.string.label_collection_cp, buCustomerProfile == null ? "" : buCustomerProfile.getFirstName()));


        if (getArguments() != null) {
            bureauList = (ArrayList<BureauDetail>) getArguments().getSerializable("bureaulist");
            bannerTitle = getArguments().getString("bannerTitle", "");
            notCreditPlusShown = getArguments().getBoolean("notcreditplusshown", false);

            // Raw list handed unchanged to the adapter; it is null if the key is missing.
            ArrayList quoteModels = (ArrayList) getArguments().getSerializable("quoteModels");

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            adapter = new AccountQuoteAdapter(quoteModels, true);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setAdapter(adapter);
        }

        if (notCreditPlusShown) {
            scoreplusBox.setVisibility(View.VISIBLE);
            creditbox.setVisibility(View.GONE);

            TextView tvheading = view.findViewById(R.id.tvheading);
            TextView tvmessage = view.findViewById(R.id.tvmessage);
            TextView tvmessagenew = view.findViewById(R.id.tvmessagenew);
            TextView tvheadingnew = view.findViewById(R.id.tvheadingnew);

            tvheading.setText(getString(R.string.scoreplus_1_heading_new));
            tvmessage.setText(getString(R.string.scoreplus_1_message));
            tvmessagenew.setText(getString(R.string.scoreplus_2_message));
            tvheadingnew.setText(getString(R.string.scoreplus_2_heading_new));
        } else {
            scoreplusBox.setVisibility(View.GONE);
            creditbox.setVisibility(View.VISIBLE);
        }

        // Runs after the arguments block, so with no arguments bannerTitle is still null here.
        bannerView.setText(bannerTitle);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void handleErrorMessage(Object reqObject, Object resObject, String url) {

    }

    @Override
    public void handleServerError(Object reqObject, Object resObject, String url) {

    }

    @Override
    public void handleResponse(Object reqObject, Object resObject, String url) {
        // Only the lead-creation endpoint is handled; replies for any other url are ignored.
        switch (url) {
            case "createProductLead/createLead": {
                CollectionCreateLeadResponseModel resObj = (CollectionCreateLeadResponseModel) resObject;
                if (resObj != null) {
                    // Compared case-insensitively, so "SUCCESS" and "success" both open the bank
                    // detail screen.
                    if (resObj.statusMessage.equalsIgnoreCase("Success")) {
                        Intent bankdetailintent = new Intent(getActivity(), CreditPlusBankDetailActivity.class);
                        // The cast picks the Parcelable overload of putExtra, so "data" is stored
                        // as an explicit null extra.
                        bankdetailintent.putExtra("data", (Parcelable) null);
                        bankdetailintent.putExtra("bureaulist", bureauList);
                        ((CreditReportActivity) getActivity()).startActivityForResult(bankdetailintent, 101);
                        // The three ids are saved after the screen is launched, under the keys
                        // exactly as written.
                        UserPrefs.putString(getActivity(), "collectionleadid", resObj.response.lead_id);
                        UserPrefs.putString(getActivity(), "collectionreferencenumber", resObj.response.reference_number);
                        UserPrefs.putString(getActivity(), "xollectionquoteid", resObj.response.quote_id);
                    }
                }
            }
            break;

        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
        // 101 is the same request code used in handleResponse. A missing is_payment_done extra
        // counts as false and leaves the list untouched.
        if (requestCode == 101) {
            if (intent != null) {
                boolean isPaymentDone = intent.getBooleanExtra("is_payment_done", false);
                if (isPaymentDone) {
                    // Uses the adapter created in onViewCreated.
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }
}
