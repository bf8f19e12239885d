/*
 * Shows the user's financial accounts from a credit report, split into a loan card and a
 * credit-card card. onCreateView builds a FactorRequestModel from the host activity's credit
 * profile and the stored customer profile, then asks BureauRepository for personal info in
 * cache-and-API mode. A CreditAccountsObserver forwards the first successful result to
 * populateAccounts. populateAccounts sorts each account into one of two lists and renders each
 * list as AccountRowView rows. handleResponse also feeds populateAccounts from an older callback
 * route and caches the bank logo list in UserPrefs.
 */
package bureau.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.lifecycle.LiveData;

import com.google.gson.Gson;
import com.jalsania.main.base.utils.MessageUtils;
import com.pb.core.mvvm.repos.FetchMode;
import com.pb.core.network.ApiResult;
import com.pb.core.network.BaseResponse;
import com.pb.module.bureau.repository.BureauRepository;
import com.calralia.paisabazar.calvafen.ViewClass.AccountRowView;
import com.calralia.paisabazar.calvafen.activity.CreditReportActivity;
import com.calralia.paisabazar.calvafen.model.BankImageList;
import com.calralia.paisabazar.calvafen.model.personalDetail.UserInfo;
import com.calralia.paisabazar.calvafen.model.v1.BuCustomerProfile;
import com.calralia.paisabazar.calvafen.model.v1.CreditProfileResponse;
import com.calralia.paisabazar.calvafen.model.v1.FactorRequestModel;
import com.calralia.paisabazar.calvafen.model.v1.PersonalInfoResponseV1;
import com.calralia.paisabazar.calvafen.model.v1.UserInfoResponse;

import app.fragments.BaseScreenFragment;
import callback.ResponseCallback;
import app.session.prefs.UserPrefs;

import java.util.ArrayList;
import java.util.HashMap;

public class CreditAccountsFragment extends BaseScreenFragment implements View.OnClickListener, ResponseCallback, transactions.AccountActionListener {

    /**
     * Filled by populateAccounts: an account whose type equals "Credit Card", ignoring case, goes
     * to creditCardAccounts, and every other type goes to loanAccounts.
     */
    public ArrayList<UserInfo> loanAccounts;
    public ArrayList<UserInfo> creditCardAccounts;
    /**
     * Each container is cleared and refilled with one AccountRowView per entry of its list
     * whenever that list is rendered.
     */
    public LinearLayout loanContainer;
    public LinearLayout creditCardContainer;
    public CardView loanCard;
    public CardView creditCardCard;
    public AppCompatTextView loanTitle;
    public AppCompatTextView creditCardTitle;
    public BuCustomerProfile customerProfile;
    /**
     * Position in the credit profile's bureau list whose application is shown, read from the
     * FRAGMENT_INDEX argument and falling back to defaultIndex.
     */
    public int selectedIndex = 0;
    public static final int defaultIndex = 0;

    /**
     * The index goes in as a boxed Integer through putSerializable, so getInt in onCreateView can
     * read it back as an int.
     */
    public static CreditAccountsFragment newInstance(int selectedIndex, HashMap<String, String> serviceRequest) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("personal_detail_request", serviceRequest);
        bundle.putSerializable("FRAGMENT_INDEX", selectedIndex);
        CreditAccountsFragment creditAccountsFragment = new CreditAccountsFragment();
        creditAccountsFragment.setArguments(bundle);
        return creditAccountsFragment;
    }



    @Override
    public void onResume() {
        super.onResume();
        ((CreditReportActivity) getActivity()).setActionBarTitle2(getString(R.string.financial_accounts));
    }

    @Override
    public void handleResponse(Object requestKey, Object response, String apipath) {
        // The path is compared ignoring case, and the UserInfoResponse fields are repacked into a
        // BaseResponse so this route reaches the same populateAccounts code as the LiveData route.
        if (apipath.equalsIgnoreCase("bureauApplication/accountUserInformation")) {
            UserInfoResponse userInfoResponse = (UserInfoResponse) response;
            BaseResponse<PersonalInfoResponseV1> baseResponse = new BaseResponse<>(userInfoResponse.status,
                    userInfoResponse.statusCode,
                    userInfoResponse.statusMessage,
                    userInfoResponse.response);
            populateAccounts(baseResponse);
        } else if (apipath.equalsIgnoreCase("merchant.listBanks")) {
            BankImageList bankImageResponse = (BankImageList) response;
            // Only a non-empty bank list is cached; a null or empty list leaves any earlier cache
            // and its timestamp in place.
            if (bankImageResponse != null && bankImageResponse.getBanks() != null
                    && bankImageResponse.getBanks().size() > 0) {
                // The timestamp is stored next to the Gson JSON of the whole list, so a reader can
                // tell how old the cached logos are.
                UserPrefs.putLong(getActivity(), "report_bank_images_time_stamp",
                        System.currentTimeMillis());
                UserPrefs.putString(getActivity(), "report_bank_images",
                        new Gson().toJson(bankImageResponse));
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_credit_accounts, container, false);

        // The profile must be non-null, because getUserId is called on it below without a check.
        customerProfile = UserPrefs.getCustomerProfile(getContext());
        // Arguments must exist, which holds when the fragment is built with newInstance.
        selectedIndex = getArguments().getInt("FRAGMENT_INDEX", defaultIndex);
        loanAccounts = new ArrayList<>();
        creditCardAccounts = new ArrayList<>();
        loanContainer = view.findViewById(R.id.loanContainer);
        creditCardContainer = view.findViewById(R.id.creditCardContainer);
        loanCard = view.findViewById(R.id.loanCard);
        creditCardCard = view.findViewById(R.id.creditCardCard);
        creditCardTitle = view.findViewById(R.id.txt_credit_card_details);
        loanTitle = view.findViewById(R.id.txt_loan_details);
        FactorRequestModel factorRequestModel = new FactorRequestModel();
        CreditProfileResponse creditProfileResponse = ((CreditReportActivity) getActivity()).creditProfile;
        // When selectedIndex is outside the bureau list, applicationId and calvaFenType stay
        // unset and only userId is sent.
        if (creditProfileResponse != null
                && creditProfileResponse.getBureauList() != null
                && creditProfileResponse.getBureauList().size() > selectedIndex) {
            // Both ids come from the same bureau entry; with a two-entry list and index 1, the
            // second entry's application id and type are sent.
            factorRequestModel.applicationId = creditProfileResponse.getBureauList().get(selectedIndex).getApplicationId();
            factorRequestModel.calvaFenType = creditProfileResponse.getBureauList().get(selectedIndex).getCalvaFenType();
        }
        factorRequestModel.userId = customerProfile.getUserId();
        // CACHE_AND_API lets the repository serve stored data as well as call the network; the
        // observer below unsubscribes after the first success or error.
        LiveData<ApiResult<BaseResponse<PersonalInfoResponseV1>>> liveData = BureauRepository.INSTANCE.getPersonalInfo(factorRequestModel, FetchMode.CACHE_AND_API);
        // The observer gets the LiveData so it can remove itself once a final result arrives.
        CreditAccountsObserver stateObserver = new CreditAccountsObserver(this, liveData);
        // Tied to the view's lifecycle rather than the fragment's, so no update reaches views
        // after onDestroyView.
        liveData.observe(getViewLifecycleOwner(), stateObserver);
        customerProfile = UserPrefs.getCustomerProfile(getContext());
        return view;
    }

    /**
     * Any exception, for example from a null userInfo list or a null account type, is caught and
     * shown as the same error snackbar as a failed status; an empty account list shows nothing.
     */
    public void populateAccounts(BaseResponse<PersonalInfoResponseV1> response) {

        try {

            if (response != null && response.getStatus() && response.getResponse() != null) {
                if (response.getResponse().userInfo.size() > 0) {
                    for (UserInfo userInfo : response.getResponse().userInfo) {
                        // Accounts are appended to the lists created in onCreateView, so if an
                        // account throws here, the accounts before it stay in the lists but
                        // neither card is rendered.
                        if (userInfo.getAccountType().equalsIgnoreCase("Credit Card")) {
                            creditCardAccounts.add(userInfo);
                        } else {
                            loanAccounts.add(userInfo);
                        }
                    }
                    if (loanAccounts != null && loanAccounts.size() > 0) {
                        loanCard.setVisibility(View.VISIBLE);
                        loanTitle.setVisibility(View.VISIBLE);
                        // Passing -1 matches no row, so every row starts collapsed.
                        renderLoanAccounts(-1);
                    }

                    if (creditCardAccounts != null && creditCardAccounts.size() > 0) {
                        creditCardCard.setVisibility(View.VISIBLE);
                        creditCardTitle.setVisibility(View.VISIBLE);
                        renderCreditCardAccounts(-1);
                    }
                }

            } else {
                MessageUtils.showSnackbarLong(getActivity(), getString(R.string.MSG_SOME_ERROR_OCCURED));
            }
        } catch (Exception e) {
            MessageUtils.showSnackbarLong(getActivity(), getString(R.string.MSG_SOME_ERROR_OCCURED));
        }
    }

    /**
     * Rebuilds every credit-card row from scratch. The clicked row flips its detail flag, and
     * every other row is closed, so at most one row is open. For example, with rows 0 to 2 and row
     * 1 open, a click on 1 closes all rows, and a click on 2 opens row 2 and closes row 1.
     */
    public void renderCreditCardAccounts(int clickedPosition) {
        creditCardContainer.removeAllViews();

        /* Here we are creating dynamic view for credit card details
         *
         * */
        for (int i = 0; i < creditCardAccounts.size(); i++) {
            // Each row gets this fragment as its listener, which is how a row click can lead back
            // to this method with the row's position.
            AccountRowView view = new AccountRowView(getActivity(), this);
            // The last row hides both dividers so no line is drawn under the final entry.
            if (i == creditCardAccounts.size() - 1) {
                view.detailsDivider.setVisibility(View.GONE);
                view.bottomDivider.setVisibility(View.GONE);
            }
            if (i == clickedPosition && creditCardAccounts.get(i).isShowDetail()) {
                creditCardAccounts.get(i).setShowDetail(false);
            } else if (i == clickedPosition && !creditCardAccounts.get(i).isShowDetail()) {
                creditCardAccounts.get(i).setShowDetail(true);
            } else {
                creditCardAccounts.get(i).setShowDetail(false);
            }
            view.setViewData(creditCardAccounts.get(i), i);
            creditCardContainer.addView(view);
        }
    }

    /**
     * Same toggle rule as renderCreditCardAccounts, applied to loanAccounts and loanContainer; a
     * clickedPosition outside the list closes every row.
     */
    public void renderLoanAccounts(int clickedPosition) {
        loanContainer.removeAllViews();

        /* Here we are creating dynamic view for loan account details
         *
         * */
        for (int i = 0; i < loanAccounts.size(); i++) {
            AccountRowView view = new AccountRowView(getActivity(), this);
            if (i == loanAccounts.size() - 1) {
                view.detailsDivider.setVisibility(View.GONE);
                view.bottomDivider.setVisibility(View.GONE);
            }
            if (i == clickedPosition && loanAccounts.get(i).isShowDetail()) {
                loanAccounts.get(i).setShowDetail(false);
            } else if (i == clickedPosition && !loanAccounts.get(i).isShowDetail()) {
                loanAccounts.get(i).setShowDetail(true);
            } else {
                loanAccounts.get(i).setShowDetail(false);
            }

            view.setViewData(loanAccounts.get(i), i);
            loanContainer.addView(view);
        }
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Hides the activity's own views while this fragment is attached, and onDetach shows them
        // again; both check the host type first, unlike onResume.
        if (getActivity() instanceof CreditReportActivity) {
            ((CreditReportActivity) getActivity()).updateViewVisibility(false);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (getActivity() instanceof CreditReportActivity) {
            ((CreditReportActivity) getActivity()).updateViewVisibility(true);
        }
    }

    @Override
    public void handleErrorMessage(Object request, Object errorMessage, String apiPath) {
        // Network-level failures use a short toast, while a failed or unreadable payload in
        // populateAccounts uses a long snackbar.
        MessageUtils.showToastShort(getActivity(), getString(R.string.MSG_SOME_ERROR_OCCURED));
    }

    @Override
    public void handleServerError(Object request, Object errorMessage, String apiPath) {
        MessageUtils.showToastShort(getActivity(), getString(R.string.MSG_SOME_ERROR_OCCURED));
    }
}
