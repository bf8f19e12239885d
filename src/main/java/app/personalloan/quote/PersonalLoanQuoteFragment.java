/*
 * Shows personal or business loan quotes grouped by bank and lets the user filter them, sort them
 * and apply for one. Quotes arrive in one of two ways: as a ready list in the arguments, or as a
 * response string that LoanQuoteParser parses with this fragment as its callback. A filter choice
 * resubmits the request, and the "loan_filter" response goes through the same parser.
 * onQuotesReady keeps the list in quotes, builds or refreshes the OfferListAdapter and rebuilds
 * the slider popup; QuoteSortDialog later regroups that same list. Choosing a quote reaches
 * onModelLoaded, which posts an apply request whose result handleResponse opens as a redirect or a
 * web fragment, with PL or BL analytics chosen by the activity's isFromBl flag.
 */
package app.personalloan.quote;

import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.pb.core.analytics.constant.Product;
import com.pb.core.analytics.manager.AnalyticsManager;
import com.pb.core.utils.Logger;
import com.melveTix.MainApplication;
import com.calralia.base.model.LoanBaseModel;
import com.calralia.base.model.SliderModel;
import com.calralia.paisabazar.creditcard.craditcardapply.model.CardApplyResponse;
import com.calralia.paisabazar.loanapply.model.ApplyModel;
import com.calralia.paisabazar.loanapply.ui.LoanModelListener;
import com.calralia.paisabazar.personalloan.model.PersonalLoanRequest;
import com.calralia.paisabazar.personalloan.ui.Activity.PersonalLoanQuote;

import app.analytics.AnalyticsParams;
import app.analytics.AnalyticsEvent;
import app.autocomplete.LoanSliderPopup;
import app.database.dao.BureauFlowController;
import app.fragments.BaseScreenFragment;
import app.loan.offers.OfferListAdapter;
import app.loan.quote.LoanQuoteParser;
import app.util4.CommonUtils;
import app.webview.CardApplyWebFragment;
import app.analytics.AnalyticsEventFactory;
import firestore.support.FirestoreSupport;
import personalloan.PersonalLoanController;
import app.session.prefs.UserPrefs;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class PersonalLoanQuoteFragment extends BaseScreenFragment implements LoanSliderPopup.SliderCallback, LoanQuoteParser.QuoteCallback, LoanModelListener, View.OnClickListener, QuoteSortDialog.SortListener {

    public static final int NONE = 0;
    /**
     * Set only on the response path of onViewCreated and stays null when the fragment opens with a
     * ready quote list; every use below either checks for null or falls back, so those events then
     * lack the request fields.
     */
    public PersonalLoanRequest personalLoanRequest;
    /**
     * Taken from the quote callback, or re-read from the activity on a filter change; it is sent
     * with apply requests and passed to the web fragment.
     */
    public String leadId;
    /**
     * Bank of the last selected quote, kept by onModelLoaded so that handleResponse can pass it to
     * the web fragment after the apply response arrives.
     */
    public String bankId;

    /**
     * Null until the first non-empty quote load, and rebuilt on every such load so that its slider
     * bounds match the latest SliderModel.
     */
    public LoanSliderPopup filterView;
    public View filterButton;
    public View sortButton;
    public RecyclerView quotesRecycler;
    /**
     * Number of quotes the server returned, counted before the placeholder row is inserted; a load
     * with no quotes leaves the previous value, initially 0, in the title.
     */
    public int quoteCount;
    /**
     * 1 is score (COA), 2 is interest rate and 3 is EMI, as QuoteSortDialog maps its buttons; the
     * dialog writes it, and every load resets it to 1.
     */
    public int sortType = 1;
    /**
     * Same list object the adapter groups were built from, with the placeholder at index 0;
     * QuoteSortDialog regroups it when the order changes.
     */
    public List<LoanBaseModel> quotes;
    public TextView info_tv;

    /**
     * Does nothing when the fragment is detached or the activity has no support action bar; the
     * count shown is whatever quoteCount holds when it is called.
     */
    @Override
    public void updateTilte() {
        ActionBar actionBar = null;

        if (getActivity() != null) {
            actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        }

        if (actionBar != null) {
            actionBar.setTitle(String.format(getResources().getString(R.string.title_personal_loan_quote_count), String.valueOf(this.quoteCount)));
        }
    }

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_offer_list, container, false);
    }

    /**
     * Chooses between two starting paths: quotes handed over ready-made, or a server response that
     * still has to be parsed.
     */
    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.info_tv = view.findViewById(R.id.info_tv);
        quotesRecycler = view.findViewById(R.id.list);
        filterButton = view.findViewById(R.id.filter_btn);
        sortButton = view.findViewById(R.id.sort_btn);
        filterButton.setOnClickListener(this);
        sortButton.setOnClickListener(this);

        Bundle bundle = getArguments();
        String requestId = bundle.getString("leadId");
        Serializable cardList = bundle.getSerializable("loanDataList");
        Parcelable updateView = bundle.getParcelable("sliderDetail");
        bundle.getString("crossSell");

        // The ready path needs both a list and a slider model; the list is copied, so the
        // placeholder that onQuotesReady inserts does not land in the argument's own list.
        if ((cardList instanceof ArrayList<?>) && (updateView instanceof SliderModel)) {
            onQuotesReady(new ArrayList<>((ArrayList<LoanBaseModel>) cardList), (SliderModel) updateView, requestId);
            // The progress container is hidden only here, because the response path has to wait
            // for the parser.
            view.findViewById(R.id.pbContainer).setVisibility(View.GONE);
            return;
        } else {
            // Otherwise the raw response string is parsed, and the request is kept for filtering
            // and analytics.
            personalLoanRequest = getArguments().getParcelable("personal_lone_request");
            String response = getArguments().getString("response");
            if (personalLoanRequest != null && personalLoanRequest.isAfterBureauApply) {
                info_tv.setVisibility(View.VISIBLE);
                String infoText = getString(R.string.info_msg_Bureau_Check);
                // Only the first occurrence of this phrase in the localized message is set in
                // bold.
                String boldText = "Credit Report";
                int startIndex = infoText.indexOf(boldText);
                SpannableString spannableString = new SpannableString(infoText);
                StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
                spannableString.setSpan(boldSpan, startIndex, startIndex + boldText.length(), 0);
                info_tv.setText(spannableString);
            } else {
                info_tv.setVisibility(View.GONE);
            }
            // The parser is given this fragment as its callback, so the rest of the screen setup
            // happens in onQuotesReady.
            new LoanQuoteParser(response, this);
        }
    }

    /**
     * Groups quotes by bank name and keeps each bank's quotes in input order; null entries and
     * quotes with a null bank name end up in no group. Group order follows HashMap iteration and
     * is arbitrary, so each caller sorts the result. Example: quotes A (bank X), B (bank Y) and C
     * (bank X) give the groups [A, C] and [B]. Every returned group holds at least one quote, so
     * get(0) in the comparators always finds an element.
     */
    public final ArrayList<ArrayList<LoanBaseModel>> groupByBank(List<LoanBaseModel> quotes) {
        HashMap<String, ArrayList<LoanBaseModel>> map = new HashMap<>();
        for (LoanBaseModel quote : quotes) {
            if (quote != null) {
                ArrayList<LoanBaseModel> bankOffers;
                if (map.containsKey(quote.getBankName())) {
                    bankOffers = map.get(quote.getBankName());
                } else {
                    bankOffers = new ArrayList<>();
                }
                if (bankOffers != null) {
                    bankOffers.add(quote);
                }
                // A null bank name skips the put, so the fresh list built for that quote is
                // discarded along with it.
                if (quote.getBankName() != null) {
                    System.out.println("PersonalLoanQuoteFragment.createList check size " + bankOffers.size() + "\t\t" + quotes.size() + "\t\t" + quote.getBankName() + "\t\t" + quote.getBankImageUrl());
                    map.put(quote.getBankName(), bankOffers);
                }
            }
        }
        return new ArrayList<>(map.values());
    }

    /**
     * Starts an apply for the selected quote; leadId must already have been set by onQuotesReady
     * or onValueChosen. The bank id is kept in plain form for the web fragment and sent to the
     * server only as a digest, and the controller reports back to this fragment.
     */
    @Override
    public void onModelLoaded(LoanBaseModel model) {
        ApplyModel applyModel;
        this.bankId = model.getBankId();
        applyModel = new ApplyModel();
        applyModel.leadId = this.leadId;
        applyModel.applyBankId = BureauFlowController.digestHex(this.bankId);
        applyModel.hostId = 5;
        applyModel.productType = "4";

        PersonalLoanController personalLoanController = new PersonalLoanController(getActivity(), this, "POST");

        // Intent extras are forwarded to the controller, or null when the activity has no intent.
        Bundle bundle = getActivity().getIntent() != null ? getActivity().getIntent().getExtras() : null;
        personalLoanController.applyQuote(applyModel, bundle);

        // The cast requires the host to be PersonalLoanQuote. BL events add approvalChance and
        // leave out income, amount and city, yet keep the plQuotes screen name.
        if (!((PersonalLoanQuote) getActivity()).isFromBl) {
            HashMap<String, Object> dataMap = FirestoreSupport.mapOfPairs("leadId", this.getArguments() != null ? this.getArguments().getString("leadId", "") : "", "category", "plQuotes");
            dataMap.put("action", "selected");
            dataMap.put("bankName", model.getBankName());
            dataMap.put("interestRate", model.getInterestRate());
            dataMap.put("processingFee", model.getProcessingFeesAmount());
            dataMap.put("emi", model.getEmi());
            dataMap.put("screenName", "plQuotes");
            dataMap.put("previousScreen", getPreviousScreen());

            if (personalLoanRequest != null) {
                dataMap.put("monthlyIncome", personalLoanRequest.getMonthly_income());
                dataMap.put("loanAmount", personalLoanRequest.getLoan_requested_amount());
                dataMap.put("city", personalLoanRequest.getCity_Id());
                dataMap.put("isPrime", personalLoanRequest.isPrime() ? "yes" : "no");
            }
            final AnalyticsEvent analyticsEvent = AnalyticsEventFactory.create(Product.PL.getProduct(), "buttonClick", dataMap);
            AnalyticsManager.INSTANCE.routeEvent(analyticsEvent, getContext());
        } else {
            HashMap<String, Object> dataMap = FirestoreSupport.mapOfPairs("leadId", this.getArguments() != null ? this.getArguments().getString("leadId", "") : "", "category", "blQuotes");
            dataMap.put("action", "selected");
            dataMap.put("bankName", model.getBankName());
            dataMap.put("interestRate", model.getInterestRate());
            dataMap.put("processingFee", model.getProcessingFeesAmount());
            dataMap.put("emi", model.getEmi());
            dataMap.put("approvalChance", model.getScoreSegmentName());
            dataMap.put("screenName", "plQuotes");
            dataMap.put("previousScreen", getPreviousScreen());
            if (personalLoanRequest != null) {
                dataMap.put("isPrime", personalLoanRequest.isPrime() ? "yes" : "no");
            }

            final AnalyticsEvent analyticsEvent = AnalyticsEventFactory.create(Product.BL.getProduct(), "buttonClick", dataMap);
            AnalyticsManager.INSTANCE.routeEvent(analyticsEvent, getContext());
        }

    }

    /**
     * A list opened with ready quotes (a bureau offer) has no request: isPrime is then left out.
     */
    public void trackButtonClick(String plQuoteFilter) {
        // The category is the button key passed by onClick, either plQuoteFilter or plQuoteSort,
        // and the event is sent as a PL event even in the BL flow.
        HashMap<String, Object> dataMap = FirestoreSupport.mapOfPairs("category", plQuoteFilter, "action", "click");
        dataMap.put("screenName", "plQuotes");
        dataMap.put("previousScreen", getPreviousScreen());
        if (personalLoanRequest != null)
            dataMap.put("isPrime", personalLoanRequest.isPrime() ? "yes" : "no");

        final AnalyticsEvent analyticsEvent = AnalyticsEventFactory.create(Product.PL.getProduct(), "buttonClick", dataMap);
        AnalyticsManager.INSTANCE.routeEvent(analyticsEvent, getContext());
    }

    /**
     * Uses the same attachment guard as handleResponse; any error reported here, whether from an
     * apply or a filter, shows one generic toast.
     */
    @Override
    public void handleErrorMessage(Object object, Object obje, String response) {
        if (!isAdded() || getActivity() == null) {
            return;
        }
        CommonUtils.showErrorToast(getActivity());
    }

    /**
     * Routes controller responses by the tag in appendURl; any other tag is ignored.
     */
    @Override
    public void handleResponse(Object request, Object responseData, String appendURl) {
        if (!isAdded() || getActivity() == null) {
            return;
        }
        if (appendURl.equalsIgnoreCase("applyQuoteDetails")) {
            // The redirect string is cleared and the exit URL is set before the response is handed
            // to the web fragment as its model.
            CardApplyResponse cardApplyResponse = new Gson().fromJson(responseData.toString(), CardApplyResponse.class);
            cardApplyResponse.setRedirectString("");
            cardApplyResponse.setCcExitUrl2("thank-you");

            HashMap<String, Object> dataMap = new HashMap<>();
            dataMap.put(getString(R.string.leadFlowKey), ((PersonalLoanQuote) getActivity()).flowStep);
            dataMap.put(getString(R.string.savedStateKey), ((PersonalLoanQuote) getActivity()).savedState);
            // The employment type falls back to 1 when the fragment was opened without a request.
            dataMap.put(getString(R.string.eligibilityEmploymentTypeStringKey), personalLoanRequest != null ? personalLoanRequest.getEmployment_type_id() : 1);
            String campaignTitle = ((PersonalLoanQuote) getActivity()).utmTitle;
            if (campaignTitle != null) {
                dataMap.put(getString(R.string.utmTitle), campaignTitle);
            }
            ((MainApplication) getActivity().getApplicationContext()).trackEvent(getString(R.string.personalLoanPLQuoteViewProcessNow), dataMap);

            // Third-party redirects go straight to the activity; otherwise CardApplyWebFragment
            // gets the lead, the bank and the parsed response.
            if (cardApplyResponse.thirdPartyRedirection) {
                ((PersonalLoanQuote) getActivity()).openUrl(cardApplyResponse.redirectUrlV2);
            } else {
                Fragment webFragment = new CardApplyWebFragment();
                Bundle bundle = new Bundle();
                bundle.putString("lead_id", this.leadId);
                bundle.putString("BankId", this.bankId);
                bundle.putString("product_type", "4");
                bundle.putString("loan_type", "personal_loan");
                bundle.putParcelable(getString(R.string.webModel), cardApplyResponse);
                webFragment.setArguments(bundle);
                setFragment(webFragment, "profile_fragment");
            }

        } else if (appendURl.equalsIgnoreCase("loan_filter")) {
            // The filtered response replaces the stored one, so if the view is rebuilt along the
            // response path it parses the latest quotes rather than the first.
            if (getArguments() != null) {
                getArguments().putString("response", responseData.toString());
            }
            new LoanQuoteParser(responseData.toString(), this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.filter_btn:
                // The popup exists only after a non-empty load, but the click is tracked either
                // way.
                if (filterView != null) {
                    filterView.showPopup(R.layout.filter_card_layout, true);
                }
                trackButtonClick("plQuoteFilter");
                return;
            case R.id.sort_btn:
                Bundle bundle = new Bundle();
                bundle.putString("previousScreen", "plQuotes");
                // The dialog is given the current sortType before its view is built, so the
                // current order is already checked; the new order comes back when the dialog
                // writes into this fragment.
                QuoteSortDialog dialog = new QuoteSortDialog();
                dialog.listener = this;
                dialog.sortType = this.sortType;
                dialog.setArguments(bundle);
                dialog.show(this.getChildFragmentManager(), dialog.getTag());
                trackButtonClick("plQuoteSort");
                return;
            default:
                break;
        }
    }

    /**
     * As trackButtonClick, isPrime only with a request.
     */
    public void trackSortSelected(String label) {
        HashMap<String, Object> dataMap = FirestoreSupport.mapOfPairs("category", "plQuoteSort", "action", "sortSelected");
        dataMap.put("label", label);
        dataMap.put("screenName", "plSort");
        dataMap.put("previousScreen", "plQuotes");
        if (personalLoanRequest != null)
            dataMap.put("isPrime", personalLoanRequest.isPrime() ? "yes" : "no");

        final AnalyticsEvent analyticsEvent = AnalyticsEventFactory.create(Product.PL.getProduct(), "buttonClick", dataMap);
        AnalyticsManager.INSTANCE.routeEvent(analyticsEvent, getContext());
    }

    /**
     * Receives the slider popup's choice. An amount that does not parse counts as 0, so anything
     * that is not a whole number of at least 5000 is rejected with a toast before any analytics or
     * request.
     */
    @Override
    public void onValueChosen(String amount, int tenure) {
        int amountInt = 0;
        try {
            amountInt = Integer.parseInt(amount);
        } catch (NumberFormatException e) {
        }
        if (amountInt < 5000) {
            Toast.makeText(getContext(), "Please enter a valid Amount", Toast.LENGTH_SHORT).show();
            return;
        }

        if (!isAdded() || getActivity() == null) {
            return;
        }

        // The lead id is re-read from the activity before the request is resubmitted.
        this.leadId = ((PersonalLoanQuote) getActivity()).leadId;
        if (!((PersonalLoanQuote) getActivity()).isFromBl) {
            if (personalLoanRequest != null) {
                String loanAmount = personalLoanRequest.getLoan_requested_amount();
                String loanAmountTenure = personalLoanRequest.getLoan_requested_tenure();
                // The label compares the choice with the stored request. For a request of 200000
                // over 36: choosing 300000 over 36 gives loanAmt, 200000 over 48 gives tenure,
                // 300000 over 48 gives loanAmt/tenure, and no change gives an empty label. An
                // empty amount never counts as changed.
                boolean isAmountChanged = TextUtils.isEmpty(amount) || amount.equals(loanAmount) ? false : true;
                boolean isTenureChanged = !(tenure + "").equals(loanAmountTenure);
                String label = "";
                if (!isAmountChanged || !isTenureChanged) {
                    if (isAmountChanged) {
                        label = "loanAmt";
                    } else if (isTenureChanged) {
                        label = "tenure";
                    }
                } else label = "loanAmt/tenure";

                HashMap<String, Object> dataMap = FirestoreSupport.mapOfPairs("category", "plQuoteFilter", "action", "filterSelected");
                dataMap.put("label", label);
                dataMap.put("filterLoanAmt", amount);
                dataMap.put("filterTenure", tenure);
                dataMap.put("screenName", "plFilter");
                dataMap.put("previousScreen", "plQuotes");
                dataMap.put("isPrime", personalLoanRequest.isPrime() ? "yes" : "no");

                final AnalyticsEvent analyticsEvent = AnalyticsEventFactory.create(Product.PL.getProduct(), "buttonClick", dataMap);
                AnalyticsManager.INSTANCE.routeEvent(analyticsEvent, getContext());
            }
        } else {
            // Follows the same label rules; only the category and the product differ for BL.
            if (personalLoanRequest != null) {
                String loanAmount = personalLoanRequest.getLoan_requested_amount();
                String loanAmountTenure = personalLoanRequest.getLoan_requested_tenure();
                boolean isAmountChanged = TextUtils.isEmpty(amount) || amount.equals(loanAmount) ? false : true;
                boolean isTenureChanged = !(tenure + "").equals(loanAmountTenure);
                String label = "";
                if (!isAmountChanged || !isTenureChanged) {
                    if (isAmountChanged) {
                        label = "loanAmt";
                    } else if (isTenureChanged) {
                        label = "tenure";
                    }
                } else label = "loanAmt/tenure";

                HashMap<String, Object> dataMap = FirestoreSupport.mapOfPairs("category", "blQuoteFilter", "action", "filterSelected");
                dataMap.put("label", label);
                dataMap.put("filterLoanAmt", amount);
                dataMap.put("filterTenure", tenure);
                dataMap.put("screenName", "plFilter");
                dataMap.put("previousScreen", "plQuotes");
                dataMap.put("isPrime", personalLoanRequest.isPrime() ? "yes" : "no");

                final AnalyticsEvent analyticsEvent = AnalyticsEventFactory.create(Product.BL.getProduct(), "buttonClick", dataMap);
                AnalyticsManager.INSTANCE.routeEvent(analyticsEvent, getContext());
            }
        }

        // Without a request there is nothing to resubmit, so the activity's request field takes
        // this one's value and the method returns.
        if (personalLoanRequest == null) {
            PersonalLoanQuote personalLoanQuote = ((PersonalLoanQuote) getActivity());
            personalLoanQuote.personalLoanRequest = personalLoanRequest;
            return;
        }
        // The request is updated in place, so the next filter choice is compared against this
        // amount and tenure.
        personalLoanRequest.setLead_id(this.leadId);
        personalLoanRequest.setLoan_requested_amount(amount + "");
        personalLoanRequest.setLoan_requested_tenure(tenure + "");

        PersonalLoanController personalLoanController = new PersonalLoanController(getActivity(), this, "POST");

        Bundle bundle = getActivity().getIntent() != null ? getActivity().getIntent().getExtras() : null;
        // The loan_filter tag brings the new quotes back through handleResponse and
        // LoanQuoteParser.
        personalLoanController.submitPersonalLoan(personalLoanRequest, "loan_filter", bundle);
    }

    @Override
    public void onPopupDismissed() {
        // Refreshes the count in the title once the filter popup closes.
        updateTilte();
    }

    @Override
    public void onTenureReleased() {
    }

    @Override
    public void onAmountReleased() {
    }

    /**
     * Handles each parsed or handed-over quote list and is ignored while the fragment is detached.
     * The empty case only logs an event, while the non-empty case fills or refreshes the list and
     * rebuilds the filter popup.
     */
    @Override
    public final void onQuotesReady(final List<LoanBaseModel> quotes, final SliderModel slider, final String receivedLeadId) {
        if (!this.isAdded() || this.getActivity() == null) {
            return;
        }
        this.quotes = quotes;
        final FragmentActivity activity = this.getActivity();
        if (activity != null) {
            // The pl_quote flag is set on every load, including one that returned no quotes.
            final SharedPreferences.Editor edit = UserPrefs.getPrefs(activity).edit();
            edit.putBoolean("pl_quote", true);
            edit.apply();
        }
        this.leadId = receivedLeadId;
        // With no quotes only an event is sent: the adapter, quoteCount and filter popup keep
        // their old values, even though quotes now points at the empty or null list.
        if (quotes == null || quotes.isEmpty()) {
            final HashMap<String, Object> dataMap = new HashMap<>();
            dataMap.put(this.getString(R.string.eligibilityEmploymentTypeStringKey), this.personalLoanRequest != null ? this.personalLoanRequest.getEmployment_type_id() : 1);
            String stringCampaignString = ((PersonalLoanQuote) this.getActivity()).utmTitle;
            if (stringCampaignString != null) {
                dataMap.put(this.getString(R.string.utmTitle), stringCampaignString);
            }
            ((MainApplication) this.getActivity().getApplicationContext()).trackEvent(this.getString(R.string.personalLoanPLQuoteViewNoQuoteAvailable), dataMap);
        } else {
            // Counted before the placeholder is added: 4 server quotes give a title count of 4 and
            // a list of 5 entries.
            this.quoteCount = quotes.size();
            final HashMap<String, Object> dataMap = new HashMap<>();
            dataMap.put(this.getString(R.string.personalLoanPLQuoteViewQuoteCount), quotes.size());
            String stringCampaignIdString = ((PersonalLoanQuote) this.getActivity()).utmTitle;
            if (stringCampaignIdString != null) {
                dataMap.put(this.getString(R.string.utmTitle), stringCampaignIdString);
            }
            ((MainApplication) this.getActivity().getApplicationContext()).trackEvent(this.getString(R.string.personalLoanPLQuoteViewQuoteAvailable), dataMap);
            ((PersonalLoanQuote) this.getActivity()).saveLeadId(receivedLeadId);
            final RecyclerView.Adapter adapter = this.quotesRecycler.getAdapter();
            // Placeholder entry inserted at the top of the quote list
            final LoanBaseModel noAdModel = new LoanBaseModel();
            noAdModel.setEmi("0");
            noAdModel.setInterestRate("0");
            noAdModel.Score = "10";
            // The insert goes into the caller's list, which is also this.quotes, so the
            // placeholder passes through groupByBank here and again whenever QuoteSortDialog
            // regroups.
            quotes.add(0, noAdModel);
            // The first load builds the adapter and layout; later loads reuse that adapter and
            // only swap its data.
            if (adapter == null) {
                final ArrayList<ArrayList<LoanBaseModel>> offerGroups = this.groupByBank(quotes);
                System.out.println("PersonalLoanQuoteFragment.getResultData check >>>>q>>> " + offerGroups.size());
                // Groups are ordered by comparing their first quotes with ScoreComparator, so the
                // first quote in each group stands for the whole bank.
                Collections.sort(offerGroups, java.util.Comparator.comparing((ArrayList<LoanBaseModel> bankOffers) -> bankOffers.get(0), new app.loan.sort.ScoreComparator()));
                // The adapter receives the current sortType here, before it is reset to 1 at the
                // end of this method.
                final OfferListAdapter adapter2 = new OfferListAdapter(offerGroups, slider, this, this.sortType);
                this.quotesRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
                this.quotesRecycler.setItemAnimator(new DefaultItemAnimator());
                this.quotesRecycler.setAdapter(adapter2);
                if (!((PersonalLoanQuote) this.getActivity()).isFromBl) {
                    final ArrayList<HashMap<String, Object>> productList = new ArrayList<HashMap<String, Object>>();
                    int position = 0;
                    // position is the group's index in sorted order; each group is reported
                    // through its first quote together with the slider's selected tenure.
                    for (final ArrayList<LoanBaseModel> quote : offerGroups) {
                        final LoanBaseModel model = quote.get(0);
                        final HashMap<String, Object> paramsList = AnalyticsParams.INSTANCE.productParams(Product.PL.getProduct(), model.getBankName(), position, model.getMaximumLoanAmount(), model.getInterestRate(), model.getScoreSegmentName(), slider.getSliderSelectedLoanTenure(), model.getProcessingFeesAmount(), model.getEmi());
                        productList.add(paramsList);
                        ++position;
                        // An empty bank name is logged with the lead and quote ids; a null name
                        // cannot reach this point, because groupByBank drops it.
                        if (model.getBankName() == null || model.getBankName().isEmpty()) {
                            Logger.INSTANCE.getLogTreeBroadcaster().info("PLQuotes BankName isNullOrEmpty:- LeadId:%s|BankId:%s|Id:%s", this.leadId, model.getBankId(), model.getId());
                        }
                    }
                    final HashMap<String, Object> params = AnalyticsParams.INSTANCE.bankListingParams(productList);
                    params.put("screenName", "plQuotes");
                    params.put("previousScreen", this.getPreviousScreen());
                    params.put("action", "viewed");
                    params.put("label", offerGroups.size());
                    if (this.personalLoanRequest != null) {
                        params.put("monthlyIncome", this.personalLoanRequest.getMonthly_income());
                        params.put("loanAmount", this.personalLoanRequest.getLoan_requested_amount());
                        params.put("city", this.personalLoanRequest.getCity_Id());
                        params.put("isPrime", this.personalLoanRequest.isPrime() ? "yes" : "no");
                    }
                    final AnalyticsEvent analyticsEvent = AnalyticsEventFactory.create(Product.PL.getProduct(), "view_search_results", params);
                    AnalyticsManager.INSTANCE.routeEvent(analyticsEvent, this.getContext());
                } else {
                    // BL groups are reported the same way, but without the empty-name log or the
                    // income, amount and city fields, under a different event name and with an
                    // explicit category.
                    final ArrayList<HashMap<String, Object>> productList2 = new ArrayList<HashMap<String, Object>>();
                    int position2 = 0;
                    for (final ArrayList<LoanBaseModel> quote2 : offerGroups) {
                        final LoanBaseModel model2 = quote2.get(0);
                        final HashMap<String, Object> paramsList2 = AnalyticsParams.INSTANCE.productParams(Product.BL.getProduct(), model2.getBankName(), position2, model2.getMaximumLoanAmount(), model2.getInterestRate(), model2.getScoreSegmentName(), slider.getSliderSelectedLoanTenure(), model2.getProcessingFeesAmount(), model2.getEmi());
                        productList2.add(paramsList2);
                        ++position2;
                    }
                    final HashMap<String, Object> params2 = AnalyticsParams.INSTANCE.bankListingParams(productList2);
                    params2.put("screenName", "blQuotes");
                    params2.put("previousScreen", this.getPreviousScreen());
                    params2.put("category", "blQuotes");
                    params2.put("action", "viewed");
                    params2.put("label", offerGroups.size());
                    if (this.personalLoanRequest != null) {
                        params2.put("isPrime", this.personalLoanRequest.isPrime() ? "yes" : "no");
                    }
                    final AnalyticsEvent analyticsEvent2 = AnalyticsEventFactory.create(Product.BL.getProduct(), "productImp", params2);
                    AnalyticsManager.INSTANCE.routeEvent(analyticsEvent2, this.getContext());
                }
            } else {
                // Groups are ordered by COA, as on the first load.
                final ArrayList<ArrayList<LoanBaseModel>> offerGroups = this.groupByBank(quotes);
                System.out.println("PersonalLoanQuoteFragment.getResultData check >>>>q>>> ww" + offerGroups.size());
                Collections.sort(offerGroups, java.util.Comparator.comparing((ArrayList<LoanBaseModel> bankOffers) -> bankOffers.get(0), new app.loan.sort.ScoreComparator()));
                // The cast relies on the adapter set by the first load; its fields are replaced
                // and the whole list is redrawn.
                final OfferListAdapter adapter3 = (OfferListAdapter)adapter;

                adapter3.offerGroups = offerGroups;
                adapter3.sliderModel = slider;
                adapter3.sliderLinkMode = this.sortType;
                adapter3.notifyDataSetChanged();
            }
            final FragmentActivity activity2 = this.getActivity();
            final String sliderMaximumLoanAmount = slider.getSliderMaximumLoanAmount();
            final String sliderMinimumLoanAmount = slider.getSliderMinimumLoanAmount();
            final String sliderMaximumLoanTenure = slider.getSliderMaximumLoanTenure();
            final String sliderMinimumLoanTenure = slider.getSliderMinimumLoanTenure();
            final String sliderSelectedLoanAmount = slider.getSliderSelectedLoanAmount();
            final String sliderSelectedLoanTenure = slider.getSliderSelectedLoanTenure();
            // Rebuilt with the new slider bounds and selection, so the next filter starts from the
            // values the server returned.
            this.filterView = new LoanSliderPopup(activity2, this, sliderMaximumLoanAmount, sliderMinimumLoanAmount, sliderMaximumLoanTenure, sliderMinimumLoanTenure, sliderSelectedLoanAmount, sliderSelectedLoanTenure);
        }
        this.updateTilte();
        // After a load the groups are in score order, and this reset makes the sort dialog open
        // with COA checked.
        this.sortType = 1;
    }
}
