/*
 * Shows a payment dialog for a credit rectification plan and turns the chosen payment method into
 * a payment-token request. onCreate reads the credit profile, the selected bureau index, the quote
 * details and the collections plan from the arguments. onViewCreated fills the price, GST and
 * optional EvreRo add-on views from that plan, and stores the payable amount and plan name. Each
 * payment tap stores the method, sends analytics and calls startPaymentRequest, which builds the
 * request from saved user preferences and sends it through BureauController with this fragment as
 * callback. handleResponse then opens ScorePlusPaymentActivity with the returned form or URL and
 * closes the dialog.
 */
package app.bureau.rectify;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import com.google.gson.Gson;
import com.pb.core.analytics.constant.Product;
import com.pb.core.analytics.manager.AnalyticsManager;
import com.pb.module.bureau.BureauUtils;
import com.melveTix.MainApplication;
import com.calralia.base.controler.ApiRequest;
import com.calralia.base.controler.ApiBaseModule;
import com.calralia.paisabazar.R;
import com.calralia.paisabazar.calvafen.creditplus.activity.ScorePlusPaymentActivity;
import com.calralia.paisabazar.calvafen.creditplus.bean.EventModel;
import com.calralia.paisabazar.calvafen.model.v1.BuCustomerProfile;
import com.calralia.paisabazar.calvafen.model.v1.CollectionsPaymentPlan;
import com.calralia.paisabazar.calvafen.model.v1.CreditAssistPaymentResponse;
import com.calralia.paisabazar.calvafen.model.v1.CreditAssistPaymentResponseV2;
import com.calralia.paisabazar.calvafen.model.v1.EvreRoPaymentPlan;
import com.calralia.paisabazar.calvafen.model.v1.CreditProfileResponse;
import com.calralia.paisabazar.calvafen.model.v1.OtherProductAddOn;
import com.calralia.paisabazar.calvafen.model.v1.PaymentInfoModelV2;
import com.calralia.paisabazar.calvafen.model.v1.PaymentModelUtmDataV2;
import com.calralia.paisabazar.calvafen.model.v1.PaymentPlanWithGST;
import com.calralia.paisabazar.calvafen.model.v1.PaymentUserInfoV2;
import com.calralia.paisabazar.myaccount.model.offers.QuoteDetailModel;
import com.calralia.paisabazar.myaccount.model.offers.QuoteModel;

import ui.AmountText;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import app.analytics.AnalyticsParams;
import app.analytics.ScreenTracker;
import com.jalsania.main.base.utils.AppInfoProvider;
import bureau.controller.BureauController;
import app.databinding.RectifyPaymentBinding;
import app.analytics.AnalyticsEvent;
import app.analytics.AnalyticsEventFactory;
import app.ui.listeners.OnClickDispatcher;
import callback.ResponseCallback;
import app.session.prefs.UserPrefs;
import app.util4.CommonUtils;

/**
 * The fragment is its own click listener for every tappable view and the ResponseCallback for the
 * payment request, so the reply to startPaymentRequest comes back into handleResponse here.
 */
public class RectifyPaymentFragment extends DialogFragment implements View.OnClickListener, ResponseCallback {
    public static final int DEFAULT_INDEX = 0;
    public RectifyPaymentBinding binding;
    public CreditProfileResponse creditProfileResponse;
    /**
     * Position in the profile's bureau list whose score and status feed analytics; it is read from
     * the arguments and passed on to the payment screen.
     */
    public int fragmentIndex = 0;
    /**
     * Payable amount sent as the AMOUNT extra; 899 stays only when no collections plan, or no plan
     * for the chosen GST branch, overwrites it.
     */
    public int amount = 899;
    /**
     * Starts from the arguments and is replaced by the plan name of whichever GST branch
     * onViewCreated takes.
     */
    public String planName;
    public String reportStatus;
    public QuoteDetailModel quoteDetail;
    public CollectionsPaymentPlan collectionsPlan;
    /**
     * Set by the payment-method taps before the request is sent; the plain pay button keeps
     * whatever an earlier tap stored, or null if there was none.
     */
    public String paymentMethod;
    public String orderId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog is created, so the rounded dialog theme is applied
        // here rather than in a later callback.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.RoundLightDialogRds);
        // Without arguments every field keeps its default and the profile stays null, so the
        // screen-view block below ends in its catch and no event is sent.
        if (getArguments() != null) {
            // The keys profileResponse, fragmentIndex, QUOTE_DETAIL_MODEL, ORDER_ID, REPORT_STATUS
            // and planName are forwarded under the same names to the payment screen in
            // openPaymentScreen.
            creditProfileResponse = getArguments().getParcelable("profileResponse");
            fragmentIndex = getArguments().getInt("fragmentIndex", 0);
            quoteDetail = getArguments().getParcelable("QUOTE_DETAIL_MODEL");
            collectionsPlan = getArguments().getParcelable("collectionsPaymentPlan");
            planName = getArguments().getString("planName");
            orderId = getArguments().getString("ORDER_ID");
            String id = getArguments().getString("USER_ID");
            reportStatus = getArguments().getString("REPORT_STATUS");
        }
        // The tracker is shifted before the event is built, so the event carries both this screen
        // and the one the user came from.
        ScreenTracker.previousScreen = ScreenTracker.currentScreen;
        ScreenTracker.currentScreen = "buRectifyPayment";
        try {
            if (getContext() != null && getActivity() != null) {
                HashMap<String, Object> hashMap = new HashMap<>();
                // userType is added only when the chosen bureau has a score with a non-empty
                // last-updated date.
                if (creditProfileResponse.getBureauList().get(fragmentIndex).getResponse().getCreditReportInformation().getScore() != null &&
                        !TextUtils.isEmpty(creditProfileResponse.getBureauList().get(fragmentIndex).getResponse().getCreditReportInformation().getScore().getCurrent().getLastUpdated())) {
                    // The date is parsed as day-month-year, which gives midnight of that day. Any
                    // earlier day, and today once midnight has passed, yields Revisit; a future
                    // day yields new. A date in another format throws ParseException and the key
                    // is left out.
                    @SuppressLint("SimpleDateFormat") DateFormat date = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
                    try {
                        Date d1 = date.parse(creditProfileResponse.getBureauList().get(fragmentIndex).getResponse()
                                .getCreditReportInformation().getScore().getCurrent().getLastUpdated());
                        hashMap.put("userType", d1.before(new Date()) ? "Revisit" : "new");
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                // Adds one band key per bureau from its current score, and a score whose range
                // index is -1 adds no key. Example: with two bureaus and only the first in a known
                // range, one band entry is sent.
                for (int j = 0; j < creditProfileResponse.getBureauList().size(); j++) {
                    int index = BureauUtils.getCurrentScore(creditProfileResponse, j);
                    int rangeIndex = CommonUtils.getRangeIndex(String.valueOf(index));
                    if (rangeIndex != -1) {
                        hashMap.put(AnalyticsParams.INSTANCE.bureauBand(creditProfileResponse.getBureauList().get(j).getCalvaFenType()), rangeIndex);
                    }
                }
                hashMap.put("reportChanges", reportStatus);
                hashMap.put("screenName", ScreenTracker.currentScreen);
                hashMap.put("previousScreen", ScreenTracker.previousScreen);
                AnalyticsEvent analyticsEvent = AnalyticsEventFactory.create(Product.BUREAU.getProduct(), "screenView", hashMap);
                AnalyticsManager.INSTANCE.routeEvent(analyticsEvent, getContext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are looked up by hand and passed to the binding constructor in the order it
        // declares; if one is missing, inflation stops with requireView's exception.
        final View rootView = inflater.inflate(R.layout.rectify_payment, container, false);
        TextView tvTotalAmount = requireView(rootView, 2131361906);
        AppCompatCheckBox cbEvreRo = requireView(rootView, 2131362199);
        AppCompatTextView tvEvreRoTitle = requireView(rootView, 2131362212);
        TextView tvPayment = requireView(rootView, R.id.tv_payment);
        TextView tvBaseAmount = requireView(rootView, 2131362343);
        TextView tvActualAmount = requireView(rootView, 2131362344);
        ImageView ivClose = requireView(rootView, R.id.iv_close);
        TextView tvGstAmount = requireView(rootView, 2131362790);
        TextView tvGstLabel = requireView(rootView, 2131362791);
        LinearLayout llEvreRo = requireView(rootView, 2131362837);
        AppCompatTextView tvEvreRoPrice = requireView(rootView, 2131362838);
        AppCompatTextView tvEvreRoActualPrice = requireView(rootView, 2131362839);
        ImageView ivEvreRo = requireView(rootView, 2131363056);
        FrameLayout flPaymentMethodCard = requireView(rootView, R.id.fl_payment_method_card);
        FrameLayout flPaymentMethodNetbanking = requireView(rootView, R.id.fl_payment_method_netbanking);
        FrameLayout flPaymentMethodUpi = requireView(rootView, R.id.fl_payment_method_upi);
        FrameLayout flPaymentMethodWallet = requireView(rootView, R.id.fl_payment_method_wallet);
        TextView tvPlanTitle = requireView(rootView, 2131363183);
        TextView tvPlanSubtitle = requireView(rootView, 2131363221);
        // These results are not kept, but the views must still exist in the layout or requireView
        // throws.
        requireView(rootView, 2131363274);
        TextView tvPriceLabel = requireView(rootView, 2131363642);
        TextView tvPlanAmount = requireView(rootView, 2131363644);
        TextView tvEvreRoAmount = requireView(rootView, 2131363645);
        LinearLayout llPriceDetails = requireView(rootView, 2131363686);
        requireView(rootView, 2131363762);
        requireView(rootView, 2131363780);
        ConstraintLayout clEvreRo = requireView(rootView, 2131363781);
        ImageView redirectToPlans = requireView(rootView, R.id.redirect_to_plans);
        TextView tvTotalLabel = requireView(rootView, 2131364136);
        TextView tvGrandTotal = requireView(rootView, 2131364204);
        TextView tvActualBaseAmount = requireView(rootView, 2131364246);
        TextView tvEvreRoActualAmount = requireView(rootView, 2131364247);
        TextView tvDiscount = requireView(rootView, 2131364340);
        TextView tvTermsText = requireView(rootView, 2131364506);
        TextView tvBaseWithGst = requireView(rootView, 2131364432);
        // The root is cast to FrameLayout, so the layout's root element must be one.
        binding = new RectifyPaymentBinding((FrameLayout) rootView, tvTotalAmount, cbEvreRo, tvEvreRoTitle,
                tvPayment, tvBaseAmount, tvActualAmount, ivClose, tvGstAmount, tvGstLabel, llEvreRo,
                tvEvreRoPrice, tvEvreRoActualPrice, ivEvreRo, flPaymentMethodCard,
                flPaymentMethodNetbanking, flPaymentMethodUpi, flPaymentMethodWallet, tvPlanTitle, tvPlanSubtitle,
                tvPriceLabel, tvPlanAmount, tvEvreRoAmount, llPriceDetails, clEvreRo, redirectToPlans,
                tvTotalLabel, tvGrandTotal, tvActualBaseAmount, tvEvreRoActualAmount, tvDiscount, tvTermsText,
                tvBaseWithGst);
        return rootView;
    }

    // Looks up a required child view, failing on the first one missing from the layout.
    @SuppressWarnings("unchecked")
    private static <T extends View> T requireView(View rootView, int id) {
        View view = rootView.findViewById(id);
        if (view == null) {
            // The message gives the full resource name, so the missing view can be found in the
            // layout.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        // The cast is unchecked, so a view of the wrong type surfaces as a ClassCastException at
        // the caller's assignment, not here.
        return (T) view;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Records that the dialog was shown, listing the options offered, before any listener is
        // attached.
        HashMap<String, Object> map = new HashMap<>();
        map.put(getString(R.string.event_Category), getString(R.string.BUREAU));
        map.put(getString(R.string.attributes), "netbanking, card, upi, close");

        ((MainApplication) getActivity().getApplicationContext()).trackEvent(getString(R.string.RECTIFY_SHOW), map);


        // Every listener points back to this fragment, and onClick tells them apart by view id.
        binding.redirectToPlans.setOnClickListener(this);
        binding.tvPayment.setOnClickListener(this);
        binding.ivClose.setOnClickListener(this);
        binding.flPaymentMethodCard.setOnClickListener(this);
        binding.flPaymentMethodNetbanking.setOnClickListener(this);
        binding.flPaymentMethodUpi.setOnClickListener(this);
        binding.flPaymentMethodWallet.setOnClickListener(this);
        // With no collections plan the views keep their layout values, and amount and planName
        // keep their defaults.
        if (collectionsPlan != null) {
            // The GST breakdown is used only when the plan both has it and flags withGST;
            // otherwise the without-GST plan is tried.
            if (collectionsPlan.getPaymentPlanWithGST() != null && collectionsPlan.getWithGST()) {
                PaymentPlanWithGST paymentPlanWithGST = collectionsPlan.getPaymentPlanWithGST();

                // The amount and planName set here are the values openPaymentScreen later passes
                // on.
                amount = collectionsPlan.getPaymentPlanWithGST().getTotalAmount();
                binding.tvTotalAmount.setText("₹ " + collectionsPlan.getPaymentPlanWithGST().getTotalAmount());
                binding.tvGstAmount.setText("₹ " + collectionsPlan.getPaymentPlanWithGST().getTaxAmount());
                binding.tvGstLabel.setText("GST " + collectionsPlan.getPaymentPlanWithGST().getTax() + "%");
                binding.tvGrandTotal.setText("₹ " + collectionsPlan.getPaymentPlanWithGST().getTotalAmount());
                planName = collectionsPlan.getPaymentPlanWithGST().getPlanName();

                // Shows the arrow that toggles the price breakdown in onClick.
                binding.redirectToPlans.setVisibility(View.VISIBLE);
                // Shows the base amount with a GST note in parentheses; for example, a base of 760
                // reads (₹ 760 + GST).
                binding.tvBaseWithGst.setText("(" + String.format("₹ %s + GST", paymentPlanWithGST.getBaseAmount()) + ")");

                String baseAmountASCreditPlus = "₹ " + paymentPlanWithGST.getBaseAmount();
                binding.tvDiscount.setVisibility(View.VISIBLE);
                binding.tvActualBaseAmount.setVisibility(View.VISIBLE);
                // The actual base amount is shown twice, in the breakdown and beside the price,
                // both through AmountText with its flag set.
                AmountText.setAmountText(binding.tvActualBaseAmount, String.format("₹ %s", collectionsPlan.getActualBaseAmount()), true);

                AmountText.setAmountText(binding.tvActualAmount, String.format("₹ %s", collectionsPlan.getActualBaseAmount()), true);


                binding.tvBaseAmount.setText(baseAmountASCreditPlus);
                binding.tvPlanAmount.setText(baseAmountASCreditPlus);

                EvreRoPaymentPlan evreRoPaymentPlan = collectionsPlan.getEvreRoPaymentPlan();
                // The add-on row is shown only when the plan offers it, a profile exists, the
                // profile is eligible, and its last payment status is non-null and not success.
                // Every other path falls through to hiding both add-on views.
                if (evreRoPaymentPlan != null) {
                    if (creditProfileResponse != null) {
                        if (creditProfileResponse.getEvreRo() != null && creditProfileResponse.getEvreRo().getEligible()) {
                            // A null or success last-payment status hides both add-on views here
                            // and returns early.
                            if (creditProfileResponse.getEvreRo().getLastPaymentDetails().getPaymentStatus() == null ||
                                    creditProfileResponse.getEvreRo().getLastPaymentDetails().getPaymentStatus().equalsIgnoreCase("success")) {
                                binding.llEvreRo.setVisibility(View.GONE);
                                binding.clEvreRo.setVisibility(View.GONE);
                                return;
                            }
                            // Integer percentage off the actual price, truncated: an actual price
                            // of 999 and a base of 499 give 500 * 100 / 999 = 50. An actual base
                            // amount of zero would throw ArithmeticException.
                            int discountPercentWithCHAddOn = ((evreRoPaymentPlan.getActualBaseAmount() - evreRoPaymentPlan.getBaseAmount()) * 100) / evreRoPaymentPlan.getActualBaseAmount();

                            binding.tvEvreRoTitle.setText("Credit Health Report\n@" + discountPercentWithCHAddOn + "% Discount");
                            binding.llEvreRo.setVisibility(View.VISIBLE);
                            binding.tvEvreRoAmount.setText(String.format("₹ %s ", evreRoPaymentPlan.getBaseAmount()));
                            AmountText.setAmountText(binding.tvEvreRoActualAmount, String.format("₹ %s", evreRoPaymentPlan.getActualBaseAmount()), true);

                            binding.tvEvreRoPrice.setText(String.format("₹ %s ", evreRoPaymentPlan.getBaseAmount()));
                            AmountText.setAmountText(binding.tvEvreRoActualPrice, String.format("₹ %s", evreRoPaymentPlan.getActualBaseAmount()), true);
                            // The listener is attached before setChecked(true), so it runs for
                            // that first check whenever the box starts unchecked. From then on the
                            // box state decides whether startPaymentRequest asks for the add-on.
                            binding.cbEvreRo.setOnCheckedChangeListener(new PaymentPlanCheckListener(this, paymentPlanWithGST));
                            binding.cbEvreRo.setChecked(true);
                            binding.ivEvreRo.setOnClickListener(new OnClickDispatcher(this, 5));
                            // Returns with the add-on row shown; the hide lines below are reached
                            // only when one of the conditions above failed.
                            return;
                        }
                    }
                }
                binding.llEvreRo.setVisibility(View.GONE);
                binding.clEvreRo.setVisibility(View.GONE);
            } else {
                // Without the GST plan only the amount, total and plan name are set and the
                // breakdown arrow is hidden; a null without-GST plan leaves all defaults.
                if (collectionsPlan.getPaymentPlanWithoutGST() != null) {
                    amount = collectionsPlan.getPaymentPlanWithoutGST().getTotalAmount();
                    binding.tvTotalAmount.setText("₹ " + collectionsPlan.getPaymentPlanWithoutGST().getTotalAmount());
                    planName = collectionsPlan.getPaymentPlanWithoutGST().getPlanName();
                    binding.redirectToPlans.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id; ids not listed here do nothing.
        switch (v.getId()) {
            case R.id.redirect_to_plans:
                // Toggles the breakdown, turning the arrow to 180 degrees while it is open and
                // back to 0 when it is closed.
                if (binding.llPriceDetails.getVisibility() == View.VISIBLE) {
                    binding.llPriceDetails.setVisibility(View.GONE);
                    binding.redirectToPlans.setRotation(0);
                } else {
                    binding.llPriceDetails.setVisibility(View.VISIBLE);
                    binding.redirectToPlans.setRotation(180);
                }
                break;
            // Logged before dismiss, while getActivity still returns the host that trackPayOption
            // uses.
            case R.id.iv_close:
                trackPayOption("close");
                dismiss();
                break;
            case R.id.fl_payment_method_netbanking:

                // paymentMethod must be set before startPaymentRequest, because the response
                // handler reads it when it opens the payment screen.
                paymentMethod = "NETBANKING";
                trackPayOption("netbanking");
                startPaymentRequest();
                trackPaymentMode("netbanking");
                break;
            case R.id.fl_payment_method_card:
                paymentMethod = "CARD";
                trackPayOption("card");
                trackPaymentMode("card");
                startPaymentRequest();
                break;
            case R.id.fl_payment_method_upi:
                paymentMethod = "UPI";
                trackPayOption("upi");
                startPaymentRequest();
                trackPaymentMode("upi");
                break;
            case R.id.fl_payment_method_wallet:
                paymentMethod = "WALLET";
                // The wallet option is reported to analytics as PAYTM, not as WALLET.
                trackPayOption("PAYTM");
                startPaymentRequest();
                trackPaymentMode("PAYTM");
                break;
            // Sends the request without changing paymentMethod and without any analytics.
            case R.id.tv_payment:
                startPaymentRequest();
                break;

        }
    }

    /**
     * Builds the payment-token request from saved preferences and this screen's state, then sends
     * it through BureauController, which holds this fragment as callback. handleResponse matches
     * the reply by the same path string.
     */
    public final void startPaymentRequest() {
        BureauController bureauController = new BureauController(getActivity(), this);
        String planName = this.planName;
        // The add-on is requested whenever its checkbox is checked; the checkbox state alone
        // decides this, not whether the add-on row is visible.
        boolean enableEvreRo = binding.cbEvreRo.isChecked();
        // Reads the arguments directly; missing utm values fall back to fixed defaults further
        // down.
        String utmSource = getArguments().getString("utm_source");
        String utmMedium = getArguments().getString("utm_medium");
        PaymentInfoModelV2 paymentInfo = new PaymentInfoModelV2();
        paymentInfo.customerId = UserPrefs.getString(bureauController.context, "bureau_customer_id");
        BuCustomerProfile profile = UserPrefs.getCustomerProfile(bureauController.context);
        // The collections order id comes from preferences, not from the ORDER_ID argument.
        paymentInfo.collectionsOrderId = UserPrefs.getString(bureauController.context, "SP_PAYMENT_LEAD_ID");
        if (enableEvreRo) {
            paymentInfo.otherProductAddOn = new OtherProductAddOn("CREDIT_HEALTH_PREMIUM_ADD_ON");
        }
        paymentInfo.productType = "CREDIT_RECTIFICATION";
        paymentInfo.rectificationPlanName = planName;
        paymentInfo.paymentPlanName = "paymentPlanWithoutGST";
        // The profile comes from saved preferences, and every user field below is read from it.
        paymentInfo.collectionsUserId = profile.getUserId();
        PaymentUserInfoV2 userInfo = new PaymentUserInfoV2();
        userInfo.email = profile.getEmailId();
        userInfo.mobileNumber = profile.getMobileNumber();
        userInfo.userId = profile.getUserId();
        userInfo.address = profile.getAddressLine1();
        userInfo.cityId = profile.getCityId();
        userInfo.dob = profile.getDob();
        userInfo.employmentTypeId = profile.getEmploymentTypeId();
        userInfo.employmentSubTypeId = profile.getEmploymentSubTypeId();
        // The full name joins the first and last names with a single space.
        userInfo.customerName = profile.getFirstName() + " " + profile.getLastName();
        userInfo.monthlyIncome = profile.getMonthlyIncome();
        userInfo.pincode = profile.getPincode();
        userInfo.employerName = profile.getEmployer();
        paymentInfo.userInfo = userInfo;
        paymentInfo.rankFactors = null;
        PaymentModelUtmDataV2 utmData = new PaymentModelUtmDataV2();
        utmData.utmTerm = "ACME_COLLECTIONS";
        // Caller-supplied UTM values win; a null value falls back to the same defaults that
        // trackPayOption always sends.
        utmData.utmSource = utmSource == null ? "bureau_crosssell_app_android" : utmSource;
        utmData.utmMedium = utmMedium == null ? "my-account-new" : utmMedium;
        paymentInfo.utmData = utmData;
        Context context = bureauController.context;
        // The request shows a progress indicator whose text comes from a string resource, and the
        // reply is decoded into CreditAssistPaymentResponseV2.
        bureauController.execute(new ApiRequest<>(context, "paymentSystem/generatePaymentToken", bureauController.listener,
                        paymentInfo, ApiBaseModule.progressParams(context.getString(2131888727)), CreditAssistPaymentResponseV2.class),
                bureauController.getHeaders(), "https://api2.lender.example/BSP/api/v1/");
    }

    /**
     * Sends a click event whose attributes value is the EventModel serialised to JSON by Gson, so
     * the pay option travels inside that string rather than under its own map key.
     */
    public final void trackPayOption(String type) {
        HashMap<String, Object> map = new HashMap<>();
        map.put(getString(R.string.event_Category), getString(R.string.BUREAU));
        // Precondition: the fragment is attached and a customer profile is saved, since both are
        // dereferenced here.
        BuCustomerProfile buCustomerProfile = UserPrefs.getCustomerProfile(getActivity());
        EventModel eventModel = new EventModel();
        eventModel.customerId = UserPrefs.getCustomerId(getActivity());
        eventModel.dataSource = null;
        eventModel.mobileNumber = UserPrefs.getMobileNumber(getActivity());
        eventModel.payOption = type;
        // Apart from payOption and the identifiers, every field is a constant, with empty strings
        // where no value applies.
        eventModel.platform = "app_android";
        eventModel.product = "credit-plus";
        eventModel.source = "";
        eventModel.userId = buCustomerProfile.getUserId();
        eventModel.utm = "";
        eventModel.utmContent = "";
        eventModel.utmMedium = "my-account-new";
        eventModel.utmName = "";
        eventModel.utmSource = "bureau_crosssell_app_android";
        eventModel.utmTerm = "ACME_COLLECTIONS";
        eventModel.utmTitle = "";
        map.put(getString(R.string.attributes), new Gson().toJson(eventModel));
        ((MainApplication) getActivity().getApplicationContext()).trackEvent(getString(R.string.RECTIFY_CLICK), map);
    }

    @Override
    public void handleResponse(Object requestObject, Object object, String message) {
        // The callback message is the request path, so each case pairs a path with the response
        // type decoded for it.
        switch (message) {
            case "paymentSystem/generatePaymentToken":
                CreditAssistPaymentResponseV2 creditAssistPaymentResponse = (CreditAssistPaymentResponseV2) object;
                // Only a true status opens the payment screen and closes the dialog; a false one
                // leaves the dialog open with no message.
                if (creditAssistPaymentResponse.status) {
                    // The payment screen is launched before dismiss, while the fragment is still
                    // attached for requireActivity.
                    openPaymentScreen(creditAssistPaymentResponse.response.htmlForm);
                    dismiss();
                }
                break;
            // Handles the older response type: it checks the response and its body for null, then
            // passes the redirect URL instead of an HTML form.
            case "collections/generatePaymentToken":
                CreditAssistPaymentResponse creditPlusPayment = (CreditAssistPaymentResponse) object;
                if (creditPlusPayment != null && creditPlusPayment.status && creditPlusPayment.response != null) {
                    openPaymentScreen(creditPlusPayment.response.redirectUrl);
                    dismiss();
                }
                break;
        }
    }

    @Override
    public void handleErrorMessage(Object request, Object object, String message) {

    }

    @Override
    public void handleServerError(Object objectRequest, Object object, String message) {
        // Server errors only show a generic message, and the dialog stays open so another option
        // can be chosen.
        AppInfoProvider.showMessage(getActivity(), getString(R.string.something_went_wrong));
    }

    /**
     * Passes this dialog's state to ScorePlusPaymentActivity; the redirection value is an HTML
     * form or a URL, depending on which response case called it.
     */
    public final void openPaymentScreen(String redirectionUrl) {
        Intent intent = new Intent(getActivity(), ScorePlusPaymentActivity.class);
        intent.putExtra("AMOUNT", String.valueOf(amount));
        intent.putExtra("planName", planName);
        intent.putExtra("REPORT_STATUS", reportStatus);
        intent.putExtra("ORDER_ID", orderId);
        intent.putExtra("profileResponse", creditProfileResponse);
        intent.putExtra("fragmentIndex", fragmentIndex);
        intent.putExtra("mPaymentMethod", paymentMethod);
        intent.putExtra("REDIRECTION_URL", redirectionUrl);
        intent.putExtra("QUOTE_DETAIL_MODEL", quoteDetail);
        // The activity is started from the host activity, so request code 1007 comes back to that
        // activity's onActivityResult, not to this fragment.
        requireActivity().startActivityForResult(intent, 1007);
    }

    /**
     * Sends a buttonClick event that describes the chosen payment mode together with the quote
     * list and the bureau state.
     */
    public final void trackPaymentMode(String paymentMode) {
        try {
            // Returns quietly when the fragment is detached, and any later exception is caught at
            // the end, so analytics never interrupts the payment flow.
            if (getContext() == null || getActivity() == null) {
                return;
            }
            int i = 0;
            ArrayList<HashMap<String, Object>> params = new ArrayList<>();
            // Adds one overdue entry per quote, indexed from 0 in list order. The due-days figure
            // is divided by 30 with integer division, so 95 becomes 3, and the allocation flag
            // maps to PA or PNA.
            for (QuoteModel quoteModel : quoteDetail.getQuoteList()) {
                params.add(AnalyticsParams.INSTANCE.overdueParams(Product.BUREAU.getProduct(),
                        quoteModel.getAccountName(), i++,
                        quoteModel.getAmountPastDue(), String.valueOf(quoteModel.getMaxDpd() / 30),
                        quoteModel.getAllocated() ? "PA" : "PNA"));
            }
            HashMap<String, Object> hashMap = AnalyticsParams.INSTANCE.bankListingParams(params);
            hashMap.put("category", "buRectifyPayment");
            hashMap.put("action", "select");
            hashMap.put("paymentMode", paymentMode);

            if (creditProfileResponse != null) {
                // A null bureau list returns without sending the event at all.
                if (creditProfileResponse.getBureauList() == null) return;
                String label = creditProfileResponse.getBureauList().get(fragmentIndex).getStatus();
                // REPORT_RECEIVED, in any letter case, is shortened to RR; other statuses are sent
                // as they are.
                hashMap.put("label", label.equalsIgnoreCase("REPORT_RECEIVED") ? "RR" : label);
                for (int j = 0; j < creditProfileResponse.getBureauList().size(); j++) {
                    int index = BureauUtils.getCurrentScore(creditProfileResponse, j);
                    int rangeIndex = CommonUtils.getRangeIndex(String.valueOf(index));
                    if (rangeIndex != -1) {
                        hashMap.put(AnalyticsParams.INSTANCE.bureauBand(creditProfileResponse.getBureauList().get(j).getCalvaFenType()), rangeIndex);
                    }
                }
                // Same userType rule as in onCreate: a parsed day before now gives Revisit, a
                // later one gives new, and a parse failure drops the key.
                if (creditProfileResponse.getBureauList().get(fragmentIndex).getResponse().getCreditReportInformation().getScore() != null &&
                        !TextUtils.isEmpty(creditProfileResponse.getBureauList().get(fragmentIndex).getResponse().getCreditReportInformation().getScore().getCurrent().getLastUpdated())) {
                    @SuppressLint("SimpleDateFormat") DateFormat date = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
                    try {
                        Date ddd = new Date();
                        Date d1 = date.parse(creditProfileResponse.getBureauList().get(fragmentIndex).getResponse()
                                .getCreditReportInformation().getScore().getCurrent().getLastUpdated());
                        hashMap.put("userType", d1.before(ddd) ? "Revisit" : "new");
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            }

            // reportChanges is added even without a profile, so an event with no profile carries
            // only the quote and mode fields plus this one.
            hashMap.put("reportChanges", reportStatus);
            AnalyticsEvent analyticsEvent = AnalyticsEventFactory.create(Product.BUREAU.getProduct(), "buttonClick", hashMap);
            AnalyticsManager.INSTANCE.routeEvent(analyticsEvent, getContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
