/*
 * Shows a personal-loan quote list and drives the steps that follow from it. Quotes arrive either
 * ready-made in the arguments or as a raw response parsed by LoanQuoteParser, and both paths reach
 * onQuotesReady. That method fills the list, the count, the amount and tenure header and the
 * slider popup. The popup, opened from the filter button, resubmits loanRequest under the
 * loan_filter tag, and the reply is parsed again along the same path. Picking an offer stores
 * bankId and calls applyForLoan; handleResponse then turns the applyQuoteDetails reply into a
 * third-party URL or a CardApplyWebFragment. The fields leadId, bankId and loanRequest carry state
 * between these callbacks.
 */
package app.personalloan.quote;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.pb.util.prefs.AppPrefs;
import com.melveTix.MainApplication;
import com.calralia.base.model.LoanBaseModel;
import com.calralia.base.model.SliderModel;
import com.calralia.paisabazar.daldaFen.model.SendEmailQuoteModel;
import com.calralia.paisabazar.creditcard.craditcardapply.model.CardApplyResponse;
import com.calralia.paisabazar.loanapply.model.ApplyModel;
import com.calralia.paisabazar.loanapply.ui.LoanModelListener;
import com.calralia.paisabazar.personalloan.model.PersonalLoanRequest;
import com.calralia.paisabazar.personalloan.ui.Activity.PersonalLoanQuote;

import app.autocomplete.LoanSliderPopup;
import app.database.dao.BureauFlowController;
import dialogs.ConfirmDialogFragment;
import app.fragments.BaseScreenFragment;
import app.loan.offers.LoanOfferAdapter;
import app.loan.quote.LoanQuoteParser;
import app.plan.click.ButtonClickListener;
import app.util4.AutoHideScrollListener;
import app.util4.CommonUtils;
import app.webview.CardApplyWebFragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import daldafen.email.SendEmailQuotePresenter;
import personalloan.PersonalLoanController;
import app.session.prefs.UserPrefs;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class LoanQuoteFragment extends BaseScreenFragment implements LoanSliderPopup.SliderCallback, LoanQuoteParser.QuoteCallback, LoanModelListener, ButtonClickListener.ActionListener, View.OnClickListener, ConfirmDialogFragment.ConfirmListener {
    /**
     * Action view of the filter menu item; it is created only when loanRequest is set.
     */
    public ImageButton filterButton;

    public String leadId;
    public String bankId;
    public PersonalLoanRequest loanRequest;
    /**
     * Read from the arguments in onCreateView; decides the employment type sent when applying
     * without a loan request.
     */
    public boolean isFromBureau;

    public static final int DEFAULT_MODE = 0;

    public RecyclerView recyclerView;
    public TextView amountText, tenureText, countText;
    /**
     * Created in onQuotesReady only when quotes exist; until then it is null and the filter click
     * does nothing.
     */
    public LoanSliderPopup sliderHelper;
    public LinearLayout sliderLayout;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without this, onCreateOptionsMenu is not called for the fragment and the filter button
        // never appears.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The filter edits loanRequest in onValueChosen, so the menu item is added only on the
        // path where a request came with the raw response.
        if (this.loanRequest != null) {
            inflater.inflate(R.menu.menu_loan_bank_quote, menu);
            menu.findItem(R.id.action_filter).setIcon(R.drawable.ic_filter_white_24dp);
            filterButton = (ImageButton) menu.findItem(R.id.action_filter).getActionView();
            filterButton.setImageResource(R.drawable.ic_filter_white_24dp);
            // Clears the action view's default background so only the icon shows.
            filterButton.setBackgroundResource(0);
            filterButton.setPadding(5, 0, 10, 0);
            filterButton.setOnClickListener(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_loan_quote, container, false);


        final View talkButton = v.findViewById(R.id.talk_to_expert_mb);
        // Registers this fragment as the action listener of the talk-to-expert button.
        new ButtonClickListener(talkButton, this);

        recyclerView = (RecyclerView) v.findViewById(R.id.recyclerView);
        sliderLayout = (LinearLayout) v.findViewById(R.id.slider_Layout);

        setupRecyclerScroll();
        countText = (TextView) v.findViewById(R.id.loan_bank_count_tv);
        // Placeholder without a number; onQuotesReady replaces it with the quote count.
        countText.setText(getString(R.string.loan_quotes_found));

        amountText = (TextView) v.findViewById(R.id.amount_tv);

        tenureText = (TextView) v.findViewById(R.id.tenure_tv);
        ((ImageView) v.findViewById(R.id.animate_dynamic_img)).setImageResource(R.drawable.slider_dynamic_grey);

        // The arguments must be present; a null bundle throws on the next line.
        Bundle args = getArguments();
        // This local shadows the field; the field is assigned in onQuotesReady, from this value or
        // from the parser.
        String leadId = args.getString("leadId");

        // The key is the text of a string resource, not a literal.
        isFromBureau = args.getBoolean(getString(R.string.isFromBureau), false);

        Serializable cardInfoList = args.getSerializable("loanDataList");

        Parcelable sliderModel = args.getParcelable("sliderDetail");

        // Ready-made path: both extras must be present and of the expected type, or the
        // raw-response path runs instead; the list elements are assumed to be LoanBaseModel.
        if (cardInfoList instanceof ArrayList && sliderModel instanceof SliderModel)
            onQuotesReady((ArrayList<LoanBaseModel>) cardInfoList, (SliderModel) sliderModel, leadId);

        else {
            // Only this path sets loanRequest, which the filter menu and onValueChosen depend on.
            loanRequest = getArguments().getParcelable("personal_lone_request");

            String response = getArguments().getString("response");

            // The parser receives this fragment as its callback and hands the parsed quotes back
            // to it.
            new LoanQuoteParser(response, this);
        }

        v.setOnTouchListener(TouchConsumer.INSTANCE);

        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        if (loanRequest != null) {
            boolean isBureauFlow = loanRequest.isAfterBureauApply;

        }
    }

    @Override
    public void onClick(View v) {
        if (sliderHelper != null) {
            sliderHelper.showPopup(R.layout.layout_loan_slider);
        }
    }

    @Override
    public void onPrimaryClick() {
        Context activity = getActivity();
        // ACTION_DIAL opens the dialer with the number filled in; it does not place the call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:18005550100"));
        activity.startActivity(intent);
    }

    @Override
    public void onSecondaryClick() {
        SendEmailQuoteModel sendEmailQuoteModel = new SendEmailQuoteModel();
        // Same product type string as applyForLoan and the web fragment arguments; leadId stays
        // null until onQuotesReady has run.
        sendEmailQuoteModel.productType = "4";
        sendEmailQuoteModel.leadId = leadId;
        SendEmailQuotePresenter presenter = new SendEmailQuotePresenter(getActivity(), this);
        // The sendEmailQuote tag matches the handleResponse branch that shows the sent toast and
        // the rating broadcast.
        presenter.sendEmailQuote(sendEmailQuoteModel, "sendEmailQuote");
    }

    @Override
    public void onQuotesReady(List<LoanBaseModel> loanModelList, SliderModel sliderModel, String leadId) {
        // Callbacks can arrive after the fragment is detached; in that case nothing is shown or
        // tracked.
        if (!isAdded() || getActivity() == null)
            return;

        {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                SharedPreferences prefs = UserPrefs.getPreferences(activity);
                SharedPreferences.Editor tt = prefs.edit();
                // Written before the size check, so the flag is set even when no quotes came back.
                tt.putBoolean("pl_quote", true);
                tt.apply();
            }
        }

        this.leadId = leadId;
        if (loanModelList != null && loanModelList.size() > 0) {
            HashMap<String, Object> data = new HashMap<>();
            // The event payload holds the quote count, plus the utm campaign when the host has
            // one.
            data.put(getString(R.string.value), loanModelList.size());
            String eventName = getString(R.string.am_nl_bank_list_show);
            // Firebase gets only the event name with no parameters; the payload goes to trackEvent
            // below.
            FirebaseAnalytics.getInstance(getContext()).logEvent(eventName, null);

            // These casts assume the host activity is PersonalLoanQuote; any other host throws
            // ClassCastException.
            String utm_campaign = ((PersonalLoanQuote) getActivity()).utmTitle;
            if (utm_campaign != null) {
                data.put(getString(R.string.utm_campaign), utm_campaign);
            }
            ((MainApplication) getActivity().getApplicationContext()).trackEvent(getString(R.string.am_nl_bank_list_show), data);
            ((PersonalLoanQuote) getActivity()).saveLeadId(leadId);
            RecyclerView.Adapter adapter = new LoanOfferAdapter(getActivity(), loanModelList, this);
            recyclerView.setAdapter(adapter);
            setupRecyclerScroll();
            // Chooses the plural or singular label, e.g. 3 quotes give "3 " plus
            // loan_quotes_found, while 1 gives "1 " plus loan_quote_found.
            if (loanModelList.size() > 1)
                countText.setText(String.format(Locale.getDefault(), "%d %s", loanModelList.size(), getString(R.string.loan_quotes_found)));
            else
                countText.setText(String.format(Locale.getDefault(), "%d %s", loanModelList.size(), getString(R.string.loan_quote_found)));
            adapter.notifyDataSetChanged();

            // sliderModel must be non-null here; its minimum, maximum and selected amounts and
            // tenures seed the popup.
            sliderHelper = new LoanSliderPopup(getActivity()
                    , this, sliderModel.getSliderMaximumLoanAmount(), sliderModel.getSliderMinimumLoanAmount()
                    , sliderModel.getSliderMaximumLoanTenure(), sliderModel.getSliderMinimumLoanTenure()
                    , sliderModel.getSliderSelectedLoanAmount(), sliderModel.getSliderSelectedLoanTenure());

            try {

                // The amount is divided by 100000, e.g. "250000" gives 2.5 and "2.5 Lakhs";
                // "500000" prints as "5.0 Lakhs" because %s uses Float.toString.
                float lds = Float.parseFloat(sliderModel.getSliderSelectedLoanAmount());
                lds /= 100000;
                String loanAmount = String.format(Locale.getDefault(), "%s Lakhs", lds);
                amountText.setText(loanAmount);

                // Months become whole years by integer division, e.g. "36" gives "3 Years" and
                // "18" gives "1 Years".
                int lts = Integer.parseInt(sliderModel.getSliderSelectedLoanTenure());
                lts /= 12;
                String loanTenure = String.format(Locale.getDefault(), "%d Years", lts);
                tenureText.setText(loanTenure);

            } catch (Exception ex) {
                // A non-numeric value skips every line after it in the block, so a bad amount also
                // leaves the tenure text unset.
                ex.printStackTrace();
            }

            try {
                // Runs 500 ms later; a failure to post is only logged.
                // The decompiled runnable (h_2 case 9) is not in the tree; the list is redrawn once the
                // header texts above are set.
                new Handler().postDelayed(() -> recyclerView.getAdapter().notifyDataSetChanged(), 500);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {

            // With no quotes, only the disqualify event is tracked, with the employment type when
            // a loan request exists; the list and header texts keep what they showed before.
            HashMap<String, Object> data = new HashMap<>();
            if (loanRequest != null)
                data.put(getString(R.string.EMPLOYMENT_TYPE), loanRequest.getEmployment_type_id());

            String utm_campaign = ((PersonalLoanQuote) getActivity()).utmTitle;
            if (utm_campaign != null) {
                data.put(getString(R.string.utm_campaign), utm_campaign);
            }
            ((MainApplication) getActivity().getApplicationContext())
                    .trackEvent(getString(R.string.PL_DISQUALIFY_SCREEN_show), data);
        }
    }

    /**
     * Installs a new vertical layout manager and a scroll listener that moves the slider bar with
     * the list. onOffsetChanged shifts the bar up by the reported pixels, onHidden animates it to
     * -70 with acceleration, and onShown brings it back to 0 with deceleration.
     */
    public void setupRecyclerScroll() {
        final LinearLayoutManager recyclerLayoutManager = new LinearLayoutManager(getActivity());

        recyclerView.setLayoutManager(recyclerLayoutManager);

        final AutoHideScrollListener scrollListener = new AutoHideScrollListener(getActivity()) {
            @Override
            public void onHidden() {
                sliderLayout.animate().translationY(-70).setInterpolator(new AccelerateInterpolator(2)).start();
            }

            @Override
            public void onOffsetChanged(int pix) {
                sliderLayout.setTranslationY(-pix);
            }

            @Override
            public void onShown() {
                sliderLayout.animate().translationY(0).setInterpolator(new DecelerateInterpolator(2)).start();
            }
        };


        recyclerView.addOnScrollListener(scrollListener);
    }

    @Override
    public void handleErrorMessage(Object tag, Object object, String methodName) {
        // Skips the error toast once the fragment is no longer attached.
        if (!isAdded() || getActivity() == null)
            return;

        CommonUtils.showErrorToast(getActivity());
    }

    @Override
    public void handleResponse(Object tag, Object object, String methodName) {
        if (!isAdded() || getActivity() == null)
            return;

        // Branches on the tag the request was sent with, ignoring case; an unknown tag does
        // nothing.
        if (methodName.equalsIgnoreCase("applyQuoteDetails")) {
            Gson gson = new Gson();
            // The reply is parsed from the object's string form, then the redirect string is
            // cleared and the exit URL is set to thank-you before it is passed on.
            CardApplyResponse exitCardApplyResponse = gson.fromJson(object.toString(), CardApplyResponse.class);
            exitCardApplyResponse.setRedirectString("");
            exitCardApplyResponse.setCcExitUrl2("thank-you");

            HashMap<String, Object> data = new HashMap<>();
            data.put(getString(R.string.FLOW_STEP), ((PersonalLoanQuote) getActivity()).flowStep);
            data.put(getString(R.string.STANDARD_FLOW_STATE), ((PersonalLoanQuote) getActivity()).savedState);

            // Employment type is the request's value when a loan request exists, otherwise 3 in
            // the bureau flow and 1 elsewhere; e.g. no request with isFromBureau true gives 3.
            int empType = loanRequest == null ? isFromBureau ? 3 : 1 : loanRequest.getEmployment_type_id();
            data.put(getString(R.string.EMPLOYMENT_TYPE), empType);

            String eventName = getString(R.string.am_nl_bank_apply);

            String utm_campaign = ((PersonalLoanQuote) getActivity()).utmTitle;
            if (utm_campaign != null) {
                data.put(getString(R.string.utm_campaign), utm_campaign);
            }
            ((MainApplication) getActivity().getApplicationContext())
                    .trackEvent(getString(R.string.am_nl_bank_apply), data);

            CardApplyWebFragment webFragment;

            // A third-party redirect opens redirectUrlV2 through the host activity; otherwise the
            // response is shown in CardApplyWebFragment.
            if (exitCardApplyResponse.thirdPartyRedirection) {
                ((PersonalLoanQuote) getActivity()).openUrl(exitCardApplyResponse.redirectUrlV2);
            } else {
                webFragment = new CardApplyWebFragment();
                Bundle args = new Bundle();
                args.putString("lead_id", leadId);
                // bankId was stored by onModelLoaded just before the apply call.
                args.putString("BankId", bankId);
                args.putString("product_type", "4");
                args.putString("loan_type", "personal_loan");

                args.putParcelable(getString(R.string.cardApplyResponse), exitCardApplyResponse);

                webFragment.setArguments(args);
                setFragment(webFragment, "profile_fragment");
            }
        } else if (methodName.equalsIgnoreCase("loan_filter")) {
            // A filter reply goes through the same parser as the first load, so onQuotesReady
            // rebuilds the list, the count and the slider.
            new LoanQuoteParser(object.toString(), this);

        } else if (methodName.equalsIgnoreCase("call_now")) {
            Toast.makeText(getActivity(), R.string.call_request_toast, Toast.LENGTH_LONG).show();
        } else if (methodName.equalsIgnoreCase("sendEmailQuote")) {
            // The confirmation shows the user's saved email address.
            String toasTest = getString(R.string.email_sent) + " " + UserPrefs.getEmail(getActivity());
            Toast.makeText(getActivity(), toasTest, Toast.LENGTH_LONG).show();
            AppPrefs appPrefs = AppPrefs.INSTANCE;
            // Screen and label are set before the local rating broadcast is sent.
            appPrefs.setRatingWidgetScreen("LoanQuote");
            appPrefs.setRatingWidgetScreenLabel("quoteSentPL");
            Intent ratingIntent = new Intent("ACTION_RATE_US_BROADCAST");
            LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(ratingIntent);

        }
    }

    @Override
    public void onModelLoaded(LoanBaseModel model) {
        // bankId must be set before applyForLoan, which digests it into the apply model.
        this.bankId = model.getBankId();
        applyForLoan();
    }

    @Override
    public void onPopupDismissed() {
        // updateTilte needs the arguments, resources and activity, which are only available while
        // the fragment is attached.
        if (isAdded())
            updateTilte();
    }

    @Override
    public void onAmountReleased() {

    }

    @Override
    public void onConfirm() {
        // Applies with the current leadId and bankId, so an offer should already have been picked.
        applyForLoan();
    }

    @Override
    public void onTenureReleased() {

    }

    @Override
    public void onValueChosen(String amount, int tenure) {
        if (!isAdded() || getActivity() == null)
            return;

        // Takes the lead id held by the host activity, replacing the one that came with the
        // quotes.
        leadId = ((PersonalLoanQuote) getActivity()).leadId;

        // loanRequest is only set on the raw-response path, and it must be non-null when a value
        // is chosen.
        loanRequest.setLead_id(leadId);
        loanRequest.setLoan_requested_amount(amount + "");
        // Tenure is sent as text, e.g. 36 becomes "36".
        loanRequest.setLoan_requested_tenure(tenure + "");

        PersonalLoanController controller = new PersonalLoanController(getActivity(), this, "POST");
        // The loan_filter tag brings the reply back to handleResponse, which parses it again; the
        // host intent's extras go along, or null when there is no intent.
        controller.submitPersonalLoan(loanRequest, "loan_filter", getActivity().getIntent() == null ? null : getActivity().getIntent().getExtras());
    }

    @Override
    public void updateTilte() {


        boolean isBureauFlow = false;
        try {
            // Missing arguments throw inside the try and leave the flag false, which gives the
            // standard quote title.
            isBureauFlow = getArguments().getBoolean(getString(R.string.isFromBureau));
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Assumes an AppCompatActivity host; the title is skipped when it has no support action
        // bar.
        ActionBar activityActionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (activityActionBar != null) {
            if (isBureauFlow)
                activityActionBar.setTitle(R.string.cibil_personal_loan_fragment_title);
            else
                activityActionBar.setTitle(R.string.loan_quote_fragment_title);
        }
    }

    /**
     * Builds the apply request from the stored leadId and bankId; both come from earlier
     * callbacks, so the order of calls matters.
     */
    public void applyForLoan() {
        ApplyModel model = new ApplyModel();
        model.leadId = leadId;
        // The bank id is passed through BureauFlowController.digestHex rather than sent as the raw bank
        // id.
        model.applyBankId = BureauFlowController.digestHex(bankId);
        model.hostId = 5;
        model.productType = "4";
        PersonalLoanController applyController = new PersonalLoanController(getActivity(), this, "POST");
        // Passes the host intent's extras, or null when the activity has no intent.
        applyController.applyQuote(model, getActivity().getIntent() == null ? null : getActivity().getIntent().getExtras());
    }


}
