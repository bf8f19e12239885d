/*
 * Runs the bureau apply form: it builds the form, embeds a contract child fragment, checks PAN,
 * email and, in campaign mode, mobile and OTP, then fills and sends the profile request held by
 * the host activity. In campaign mode the user first gets an OTP for a mobile number, sent on the
 * button or at once when ten digits are typed, and an SMS receiver is kept registered while the
 * fragment is started. OTP authorization must succeed before the profile is sent; outside campaign
 * mode the profile is sent directly. The response handlers write UserPrefs keys such as
 * VISITOR_ID_BUREAU and bureau_customer_id, and request assembly later reads them. The host is
 * cast to MyAccountActivity throughout without a check, so it must be that activity.
 */
package bureau.ui;

import com.pb.core.base.fragments.instanceBuilder.FragmentArgs;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.provider.Telephony;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.Gson;
import com.jalsania.main.MutualFund.Authentication.ui.activity.WebViewActivity;
import com.jalsania.main.base.ui.widget.CustomEditText;
import com.jalsania.main.base.utils.AppUtils;
import com.jalsania.main.base.utils.InputValidator;
import com.jalsania.main.base.utils.MessageUtils;
import com.pb.core.appWebView.ui.activity.AppWebViewActivity;
import com.pb.core.base.fragments.PuckarContractFragment;
import com.pb.core.base.fragments.instanceBuilder.FragmentMode;
import com.pb.core.pukar.model.ContractApprovalResponse;
import com.pb.core.pukar.model.Response;
import com.pb.core.sso.models.response.SSOResponse;
import com.pb.module.bureau.repository.BureauRepository;
import com.pb.module.obvidex.network.ObviDexRepository;
import com.pb.util.prefs.AppPrefs;
import com.pb.core.utils.Logger;
import com.melveTix.MainApplication;
import com.calralia.base.controler.ApiBaseModule;
import com.calralia.base.controler.ApiRequest;
import com.calralia.base.controler.BureauRequest;
import com.calralia.base.receiver.SMSReceiver;
import com.calralia.paisabazar.calvafen.activity.MyAccountActivity;
import com.calralia.paisabazar.calvafen.model.v1.BuCustomerProfile;
import com.calralia.paisabazar.calvafen.model.v1.BureauProfileRequest;
import com.calralia.paisabazar.calvafen.model.v1.CommonV1Data;
import com.calralia.paisabazar.calvafen.model.v1.ReferalData;
import com.calralia.paisabazar.calvafen.model.v1.ReferalInfo;
import com.calralia.paisabazar.calvafen.model.v1.UtmData;
import com.calralia.paisabazar.calvafen.model.v1.VisitData;

import analytics2.BureauAnalytics;
import otp.OtpCallback;
import app.callback.TextChangeListener;
import security.ApiShieldConfig;
import app.contract.ContractApprovalCallback;
import bureau.controller.BureauController;
import app.databinding.ScrollFrameBinding;
import app.databinding.SwitchItemBinding;
import app.viewmodel.BureauViewModelFactory;
import app.fragments.BaseScreenFragment;
import app.observers.ResponseObserver;
import app.bureau.listeners.DuplicatePanFragment;
import app.session.prefs.UserPrefs;
import app.remoteconfig.PrefsHelper;
import app.sso.SsoCallback;
import app.analytics.AnalyticsParams;
import app.database.dao.BureauFlowController;
import bureau2.BureauViewModel;

import java.util.HashMap;
import java.util.regex.Pattern;

/**
 * Listens for clicks, SSO results, text changes, OTP events, keyboard actions, contract approval
 * and duplicate PAN events, and routes each into the shared form state below.
 */
public class BureauApplyFragment extends BaseScreenFragment implements View.OnClickListener, SsoCallback, TextChangeListener, OtpCallback, TextView.OnEditorActionListener, ContractApprovalCallback, DuplicatePanFragment.Listener {

    /**
     * Set only in campaign mode, together with otpField and sendOtpButton; outside that mode all
     * three stay null.
     */
    public CustomEditText mobileField;
    public CustomEditText otpField;
    public CustomEditText emailField;
    public CustomEditText panField;
    public TextView sendOtpButton;
    /**
     * Holds the root scroll view, the consent toggle item and the contract container; it is
     * cleared in onDestroyView.
     */
    public ScrollFrameBinding binding;
    /**
     * Scoped to this fragment's own ViewModelStore, so it is shared by nothing outside this
     * fragment.
     */
    public BureauViewModel viewModel;
    /**
     * Set through setLoading by the embedded contract fragment; validation refuses to pass while
     * it is false, and submission approves the contract only when it is true.
     */
    public boolean contractAccepted = false;
    /**
     * Starts true so the consent toggle is shown switched on; the toggle listener keeps it in
     * step, and onInitData reports it.
     */
    public boolean consentChecked = true;

    /**
     * Assigned in the static block near the end of the class.
     */
    public static final int INITIAL_STATE;
    public SMSReceiver smsReceiver;
    /**
     * True only between onStop unregistering the receiver and the next onStart registering it
     * again, which keeps the receiver from being registered twice.
     */
    private boolean smsReceiverStopped = false;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, because the fragment manager adds the returned root itself.
        View view = inflater.inflate(R.layout.scroll_frame, container, false);
        // every required view of the layout must be present, otherwise the missing one is reported
        int i = R.id.bureau_email;
        CustomEditText customEditText = (CustomEditText) view.findViewById(R.id.bureau_email);
        if (customEditText != null) {
            i = R.id.bureau_mobile;
            CustomEditText customEditText2 = (CustomEditText) view.findViewById(R.id.bureau_mobile);
            if (customEditText2 != null) {
                i = R.id.bureau_otp;
                CustomEditText customEditText3 = (CustomEditText) view.findViewById(R.id.bureau_otp);
                if (customEditText3 != null) {
                    i = R.id.bureau_pan;
                    CustomEditText customEditText4 = (CustomEditText) view.findViewById(R.id.bureau_pan);
                    if (customEditText4 != null) {
                        i = R.id.imgInformation;
                        AppCompatImageView appCompatImageView = (AppCompatImageView) view.findViewById(R.id.imgInformation);
                        if (appCompatImageView != null) {
                            i = R.id.progressBinding;
                            View progressView = view.findViewById(R.id.progressBinding);
                            if (progressView != null) {
                                // The progressBinding include is bound as a nested binding, and
                                // its toggle serves as the consent switch further down.
                                final SwitchItemBinding switchItemBinding = SwitchItemBinding.bind(progressView);
                                i = R.id.rlCard;
                                RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.rlCard);
                                if (relativeLayout != null) {
                                    i = R.id.rlOtpSection;
                                    LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) view.findViewById(R.id.rlOtpSection);
                                    if (linearLayoutCompat != null) {
                                        i = R.id.screen2;
                                        final FrameLayout contentFrame = (FrameLayout) view.findViewById(R.id.screen2);
                                        if (contentFrame != null) {
                                            i = R.id.tvAddCardTitle;
                                            AppCompatTextView appCompatTextView = (AppCompatTextView) view.findViewById(R.id.tvAddCardTitle);
                                            if (appCompatTextView != null) {
                                                i = R.id.tvBureauTnc;
                                                AppCompatTextView appCompatTextView2 = (AppCompatTextView) view.findViewById(R.id.tvBureauTnc);
                                                if (appCompatTextView2 != null) {
                                                    i = R.id.tvSendOtp;
                                                    AppCompatTextView appCompatTextView3 = (AppCompatTextView) view.findViewById(R.id.tvSendOtp);
                                                    if (appCompatTextView3 != null) {
                                                        // Every required view exists at this point, so the
                                                        // binding can take the root as a NestedScrollView.
                                                        this.binding = new ScrollFrameBinding((NestedScrollView) view, switchItemBinding, contentFrame);
                                                        // Campaign mode shows the mobile and OTP section and
                                                        // wires it up; otherwise those fields stay unset,
                                                        // and later code checks the same flag before it uses
                                                        // them.
                                                        if (((MyAccountActivity) getActivity()).isFromCampaign) {
                                                            view.findViewById(R.id.rlOtpSection).setVisibility(View.VISIBLE);
                                                            mobileField = view.findViewById(R.id.bureau_mobile);
                                                            otpField = view.findViewById(R.id.bureau_otp);
                                                            mobileField.setHintAndBottomText(getString(R.string.label_mobile_number_with_star), "Mobile number as per your bank records", InputType.TYPE_CLASS_NUMBER);
                                                            mobileField.setEditAction(EditorInfo.IME_ACTION_NEXT);
                                                            mobileField.setEditorAction(this);
                                                            otpField.setHintAndBottomText(getString(R.string.enter_otp), "", InputType.TYPE_CLASS_NUMBER);
                                                            // Each text change on the mobile field goes to
                                                            // onTextChanged, which sends an OTP by itself once
                                                            // ten characters are entered.
                                                            mobileField.setListener(this);
                                                            // Ten digits for the mobile number and four for the
                                                            // OTP; validateInputs also rejects an OTP shorter
                                                            // than four.
                                                            mobileField.setLength(10);
                                                            otpField.setLength(4);
                                                            // The receiver takes this fragment as its callback
                                                            // and is created once per view; onStop and onStart
                                                            // unregister and register the same instance.
                                                            smsReceiver = new SMSReceiver(this);
                                                            smsReceiverStopped = false;
                                                            sendOtpButton = view.findViewById(R.id.tvSendOtp);
                                                            sendOtpButton.setOnClickListener(this);

                                                            IntentFilter filter = new IntentFilter();
                                                            filter.addAction(Telephony.Sms.Intents.SMS_RECEIVED_ACTION);
                                                            if (getActivity() != null) {
                                                                // From API 26 the overload with a broadcast
                                                                // permission is used, so only senders that hold
                                                                // READ_SMS can deliver to this receiver.
                                                                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                                                                    getActivity().registerReceiver(smsReceiver, filter, Manifest.permission.READ_SMS, null);
                                                                else
                                                                    getActivity().registerReceiver(smsReceiver, filter);
                                                            }

                                                        }
                                                        // The email and PAN fields are set up in both modes,
                                                        // since both are always required by validateInputs.
                                                        emailField = view.findViewById(R.id.bureau_email);
                                                        emailField.setHintAndBottomText(getString(R.string.label_email_address), "Eg :- abc@xyz.com", InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                                                        emailField.setEditAction(EditorInfo.IME_ACTION_NEXT);
                                                        emailField.setEditorAction(this);
                                                        emailField.setLength(64);
                                                        panField = view.findViewById(R.id.bureau_pan);
                                                        panField.setHintAndBottomText(getString(R.string.label_pan_number), "Eg :- ABCDE1234F", InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
                                                        panField.setEditAction(EditorInfo.IME_ACTION_NEXT);
                                                        panField.setEditorAction(this);
                                                        view.findViewById(R.id.tvBureauTnc).setOnClickListener(this);

                                                        // The contract fragment's arguments carry a fixed
                                                        // contract ID, the last approved version ID saved by
                                                        // onApprovalResult, a screen name and a default
                                                        // contract body taken from ApiShieldConfig.
                                                        final FragmentMode mode = FragmentMode.NORMAL;
                                                        Bundle bundle = FragmentArgs.of("CONTRACT_ID",
                                                                "5ea6cd31-b1cb-4d46-8d65-b218a200409b");
                                                        AppPrefs prefs = AppPrefs.INSTANCE;
                                                        bundle.putString("CONTRACT_VERSION_ID",
                                                                prefs.getContractVersionIdBureauAcquisition());
                                                        bundle.putString("CONTRACT_SCREEN_NAME",
                                                                "BureauAcquisition");
                                                        // Both flags are off, so the contract is not shown
                                                        // with an OK button or as a plain message.
                                                        bundle.putBoolean("CONTRACT_WITH_OK", false);
                                                        bundle.putBoolean("CONTRACT_AS_PLAIN_MSG",
                                                                false);
                                                        bundle.putString("CONTRACT_DEFAULT_DATA",
                                                                ApiShieldConfig.INSTANCE.getDefaultContract());
                                                        PuckarContractFragment puckarContractFragment = new PuckarContractFragment();
                                                        puckarContractFragment.setArguments(FragmentArgs.withMode(bundle,
                                                                "FRAGMENT_MODE", mode,
                                                                "WRAP_DIALOG_WIDTH",
                                                                false));

                                                        // Attaching through the child manager fires
                                                        // onAttachFragment, which registers this fragment as
                                                        // the contract's callback, so acceptance and
                                                        // approval results come back here.
                                                        FragmentManager fragmentManager = getChildFragmentManager();
                                                        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                                                        fragmentTransaction.replace(R.id.screen2,
                                                                puckarContractFragment, null);
                                                        // Committed asynchronously, so the contract fragment
                                                        // may not yet be found in screen2 right after this
                                                        // returns.
                                                        fragmentTransaction.commit();
                                                        Application application = getActivity().getApplication();
                                                        ViewModel viewModel = new ViewModelProvider(getViewModelStore(), new BureauViewModelFactory(application, BureauRepository.INSTANCE, ObviDexRepository.INSTANCE)).get(BureauViewModel.class);
                                                        this.viewModel = (BureauViewModel) viewModel;
                                                        // The toggle starts from the current consentChecked
                                                        // value and from then on writes every change back to
                                                        // it.
                                                        binding.progressBinding.toggle.setChecked(consentChecked);
                                                        binding.progressBinding.toggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                                            @Override
                                                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                                                consentChecked = isChecked;
                                                            }
                                                        });
                                                        // Records that the consent strip was displayed,
                                                        // using the shared session and owner IDs from
                                                        // AnalyticsParams.
                                                        BureauAnalytics.tracker.trackWhatsappConsentView(BureauApplyFragment.this.getContext(), AnalyticsParams.sessionId, AnalyticsParams.ownerId, null);
                                                        // Prefill order matters: PAN and any stored email
                                                        // come from UserPrefs first, then an email in the
                                                        // user_detail argument overrides the stored one.
                                                        panField.setText(UserPrefs.getPan(getActivity()));
                                                        if (!UserPrefs.getEmail(getActivity()).isEmpty())
                                                            emailField.setText(UserPrefs.getEmail(getActivity()));
                                                        BuCustomerProfile customerData = null;
                                                        // If the fragment has no arguments, getArguments
                                                        // returns null and the call throws; the catch leaves
                                                        // customerData null, so the prefill below is
                                                        // skipped.
                                                        try {
                                                            customerData = getArguments().getParcelable("user_detail");
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }

                                                        if (customerData != null && !TextUtils.isEmpty(customerData.getEmailId())) {
                                                            emailField.setText(customerData.getEmailId());
                                                        }
                                                        // The success path returns here; reaching the lines
                                                        // below means one required view was missing.
                                                        return view;
                                                    }
                                                    i = R.id.tvSendOtp;
                                                } else {
                                                    i = R.id.tvBureauTnc;
                                                }
                                            } else {
                                                i = R.id.tvAddCardTitle;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(i);
        // For example, if tvBureauTnc is absent, i was last set to that ID, so the message names
        // the tvBureauTnc resource.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.binding = null;
    }

    @Override
    public final void onInitData() {
        try {
            // Sends the consent flag with an empty name and only logs the result; nothing below
            // waits for it.
            viewModel.verifyName(consentChecked, "").observe(getViewLifecycleOwner(), result -> Logger.INSTANCE.getLogTreeBroadcaster().debug("verifyName: " + result));
            // Logs toggleON or toggleOFF to show the consent state at submit time.
            BureauAnalytics.tracker.trackButtonClickWithMap(this.getContext(), AnalyticsParams.sessionId, AnalyticsParams.ownerId, "buWhatsappConsentStrip_ApplyForm", consentChecked ? "toggleON" : "toggleOFF", null);
            if (this.validateInputs()) {
                // The PAN check runs only when every local rule in validateInputs passes,
                // including contract acceptance.
                BureauRepository.INSTANCE.validatePan(this.panField.getText()).observe(this, new ResponseObserver(this, 5));
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (this.getActivity() != null && this.isAdded()) {
                MessageUtils.showToastLong(this.getActivity(), this.getString(R.string.something_went_wrong));
            }
        }
    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();
        String visitorId;
        Context context;
        String mobileNumber;
        VisitData requestData;
        BureauController controller;
        switch (id) {
            case 2131364734: {
                AppWebViewActivity.Companion companion = AppWebViewActivity.Companion;
                // The URL goes in the bundle under the URL key, which AppWebViewActivity reads to
                // choose the page.
                Bundle bundle = FragmentArgs.of("URL", "https://myaccount.finportal.example/credit_report-terms-of-use/");
                Activity activity = requireActivity();
                Intent intent = new Intent(activity, AppWebViewActivity.class).putExtras(bundle);
                activity.startActivity(intent);
                return;
            }
            case R.id.tvSendOtp: {
                // Besides numbers that BureauFlowController accepts, the literal 4444444444 is
                // also let through, ignoring case; the same check appears in onTextChanged and
                // validateInputs.
                if (BureauFlowController.isValidMobileNumber(mobileField.getText()) || mobileField.getText().equalsIgnoreCase("4444444444")) {
                    controller = new BureauController(getContext(), this);
                    context = controller.context;
                    mobileNumber = mobileField.getText();
                    requestData = new VisitData();
                    // The visitor ID stored by handleVisitorResponse goes with the mobile number,
                    // so the OTP request is tied to the current visitor.
                    visitorId = UserPrefs.getString(context, "VISITOR_ID_BUREAU");
                    requestData.visitorId = visitorId;
                    requestData.mobileNumber = mobileNumber;
                    // The request goes through the controller with its own listener, a please wait
                    // progress dialog and its headers, and its reply is parsed as CommonV1Data.
                    controller.execute(
                            new ApiRequest<>(context, "visitor/otp",
                                    controller.listener, requestData,
                                    ApiBaseModule.progressParams(context.getString(R.string
                                            .dialog_please_wait)),
                                    CommonV1Data.class), controller.getHeaders(), "https://api2.finportal.example/BSP/api/v1/");
                } else {
                    // An invalid number shows an inline error on the mobile field and sends
                    // nothing.
                    mobileField.setErrorEnabled(true);
                    mobileField.setError(getString(R.string.please_enter_valid_mobile_number));
                }
                return;
            }
            case R.id.tvBureauTnc: {
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                // The extra's key and value both come from string resources, and WebViewActivity
                // reads that key to get the value.
                intent.putExtra(getString(2131886150), getString(2131886928));
                startActivity(intent);
                return;
            }
        }
    }

    @Override
    public final void onResponseError(Response error) {

    }

    @Override
    public final void onEvent() {
        submitForm();
    }

    @Override
    public final void onFailure2() {

    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent keyEvent) {
        // Both a hardware navigate next key and the IME Next action count as Next.
        if ((keyEvent != null
                && keyEvent.getKeyCode() == KeyEvent.KEYCODE_NAVIGATE_NEXT)
                || actionId == EditorInfo.IME_ACTION_NEXT) {
            if (v == this.panField.editText) {
                // Focus moves only if the next field exists; returning true still consumes the
                // action.
                if (emailField != null) {
                    emailField.editText.setFocusableInTouchMode(true);
                    emailField.editText.requestFocus();
                }
                // Returning true stops the default focus search, so the order set here wins.
                return true;
            } else if (v == this.emailField.editText) {
                if (mobileField != null) {
                    mobileField.editText.setFocusableInTouchMode(true);
                    mobileField.editText.requestFocus();
                }
                return true;
            } else if (v == this.mobileField.editText) {
                AppUtils.hideKeyboard(getActivity(), mobileField.editText);
                return true;
            }
        }
        // Any other action or view is left to the default handling.
        return false;
    }

    /**
     * The contract fragment reports here whether its contract is accepted, and that value gates
     * validation and approval.
     */
    @Override public final void setLoading(boolean accepted) {
        contractAccepted = accepted;
    }

    @Override public final void onApprovalResult(String versionId, ContractApprovalResponse response) {
        // A non-null version ID is saved, so the next onCreateView passes it as
        // CONTRACT_VERSION_ID; a null ID leaves the saved one unchanged.
        if (versionId != null) {
            AppPrefs prefs = AppPrefs.INSTANCE;
            prefs.setContractVersionIdBureauAcquisition(versionId);
        }
    }

    @Override public final void handleErrorMessage(Object request, Object response, String apiName) {
        // Only errors from the result log API show a toast, and only while attached; all other API
        // errors are ignored.
        if (this.getActivity() != null && this.isAdded()) {
            if (apiName.equalsIgnoreCase(this.getString(R.string.api_get_resultlog))) {
                Toast.makeText(this.getContext(), R.string.report_3_failed, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public final void onResponse(SSOResponse response) {
        // Unknown types match no case and are ignored.
        switch (response.type) {
            case "/SSOSP/api/v1/oauth/authorize":
                handleVerifyOtpResponse(response.response);
                break;
            case "/SSOSP/api/v1/customer/otp":
                handleVisitorResponse(response.response);
                break;
        }
    }

    @Override
    public final void onFailure(SSOResponse errorResponse) {
        switch (errorResponse.type) {
            case "noNetworkError":
                MessageUtils.showToastShort(getContext(), getString(R.string.network_error_message));
                break;

            case "/SSOSP/api/v1/customer/otp":
                MessageUtils.showToastShort(getContext(), getString(R.string.please_retry_after_sometime));
                break;

            case "/SSOSP/api/v1/oauth/authorize":
                MessageUtils.showToastShort(getContext(), getString(R.string.please_retry_after_sometime));
                break;
        }
    }

    @Override
    public final void handleResponse(Object request, Object response, String apiName) {
        switch (apiName) {
            case "visitor/otp":
                // A successful OTP send only clears the OTP field, so the user types the new code
                // into an empty field.
                VisitData visitData = (VisitData) response;
                if (visitData != null && visitData.status) {
                    otpField.setText("");
                }
                break;
            case "visitor":
                handleVisitorResponse(response);
                break;
            case "visitor/otp/verify":
                handleVerifyOtpResponse(response);
                break;
        }
    }

    @Override
    public final void handleServerError(Object request, Object response, String apiName) {
        // Only a failed OTP verification is shown, as a snackbar asking the user to enter the OTP
        // again.
        if (apiName.equalsIgnoreCase("visitor/otp/verify")) {
            MessageUtils.showSnackbarShort(getContext(), getString(R.string.input_otp_again));
        }
    }

    /**
     * Runs on each change to the mobile field; at exactly ten characters it logs an event and
     * either sends an OTP right away or marks the field as invalid.
     */
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // The check is on length, not on a change, so typing back up to ten after a deletion sends
        // another OTP.
        if (s.length() == 10) {
            HashMap<String, Object> map = new HashMap<>();
            map.put(getString(R.string.key_user_status), "app_withoutlogin");
            ((MainApplication) getActivity().getApplicationContext()).trackEvent(getString(R.string.calvafen_jalsania_mobile), map);
            if (BureauFlowController.isValidMobileNumber(mobileField.getText()) || mobileField.getText().equalsIgnoreCase("4444444444")) {
                // The second argument is passed as true to the controller's sendOtp.
                new BureauController(getContext(), BureauApplyFragment.this).sendOtp(mobileField.getText(), true);
            } else {
                mobileField.setErrorEnabled(true);
                mobileField.setError(getString(R.string.please_enter_valid_mobile_number));
            }
        }
        // Any change to the mobile number clears an OTP already entered, so an old code can't be
        // sent with a new number.
        if (!TextUtils.isEmpty(otpField.getText()))
            otpField.setText("");
    }

    @Override
    public final void onRefreshData() {
        try {
            ((MyAccountActivity) getActivity()).showStepThree();
        } catch (Exception e) {
            e.printStackTrace();
            if (getActivity() != null && isAdded()) {
                MessageUtils.showToastLong(getActivity(), getString(R.string.something_went_wrong));
            }
        }
    }

    public final void submitForm() {
        // Campaign mode first authorizes with the entered OTP and mobile; its success reaches
        // handleVerifyOtpResponse, which then calls submitBureauProfile.
        if (((MyAccountActivity) getActivity()).isFromCampaign) {
            // The final argument is passed as true to authorizeBureau.
            new BureauRequest(getActivity(), this, "POST").authorizeBureau(otpField.getText(), mobileField.getText(), true);
        } else {
            submitBureauProfile();
        }
    }

    @Override
    public final void onAttachFragment(Fragment childFragment) {
        if (childFragment instanceof PuckarContractFragment) {
            PuckarContractFragment contractFragment = (PuckarContractFragment) childFragment;
            contractFragment.setCachedCallback(this);
        }
    }

    public final void submitBureauProfile() {
        // Approval is asked for only when the contract fragment has reported acceptance; the cast
        // assumes screen2 holds the contract fragment.
        if (contractAccepted) {
            Fragment fragment = this.getChildFragmentManager().findFragmentById(R.id.screen2);
            if (fragment != null) {
                PuckarContractFragment contractFragment = (PuckarContractFragment) fragment;
                contractFragment.approveContract();
            }
        }
        // The entered email and PAN are saved to prefs and copied into the shared request the host
        // activity owns, so every later step sees the same values.
        UserPrefs.setUserEmail(getActivity(), emailField.getText());
        UserPrefs.setUserPanCard(getActivity(), panField.getText());
        BureauProfileRequest request = ((MyAccountActivity) getActivity()).bureauProfileRequest;
        request.customerProfile.panCard = panField.getText();
        request.customerProfile.emailId = emailField.getText();
        HashMap<String, Object> map = new HashMap<>();
        map.put(getString(R.string.key_user_status), getString(R.string.value_user_logged));
        map.put(getString(R.string.key_logged_in), getString(R.string.value_logged_in));
        // Session IDs move one step on: the old session ID becomes the owner ID, and the session
        // becomes the post-login step two name before the submit event is logged.
        AnalyticsParams.ownerId = AnalyticsParams.sessionId;
        AnalyticsParams.sessionId = "buApplyFormPostLoginStep2";
        BureauAnalytics.tracker.trackApplyFormSubmit(getActivity(), AnalyticsParams.sessionId, "buApplyFormPostLoginStep1", "long");
        ((MainApplication) getActivity().getApplicationContext()).trackEvent(getString(R.string.calvafen_jalsania_next_step), map);
        MyAccountActivity activity = (MyAccountActivity) getActivity();
        // Visitor ID, bureau customer ID and mobile come from prefs, where the OTP and visitor
        // handlers stored them in campaign mode.
        activity.bureauProfileRequest.visitorId = UserPrefs.getString(activity, "VISITOR_ID_BUREAU");
        activity.bureauProfileRequest.customerId = UserPrefs.getString(activity, "bureau_customer_id");
        activity.bureauProfileRequest.customerProfile.mobileNumber = UserPrefs.getMobileNumber(activity);
        // The referral block pairs referrer details saved in prefs with this user as referee,
        // reusing the same customer ID, email and mobile sources.
        ReferalData referralData = new ReferalData();
        referralData.voucherCode = UserPrefs.getString(activity, "referal_voucher");
        ReferalInfo referrer = new ReferalInfo();
        referrer.customerId = UserPrefs.getString(activity, "pb_refererId");
        referrer.emailId = UserPrefs.getString(activity, "referer_email");
        referrer.mobileNo = UserPrefs.getString(activity, "referer_mobile");
        ReferalInfo referee = new ReferalInfo();
        referee.customerId = UserPrefs.getString(activity, "bureau_customer_id");
        referee.emailId = UserPrefs.getEmail(activity);
        referee.mobileNo = UserPrefs.getMobileNumber(activity);
        referralData.referrerData = referrer;
        referralData.refereeData = referee;
        activity.bureauProfileRequest.referralReward = referralData;
        // The request is saved to prefs as JSON before the UTM data below is attached, so the
        // saved copy has utmData only if the request already carried it.
        UserPrefs.putString(activity, "bureau_request", new Gson().toJson(activity.bureauProfileRequest));
        // UTM data is attached only when both medium and source are present; if either is missing,
        // any earlier utmData is left as it was.
        if (activity.utmMedium != null && activity.utmSource != null) {
            activity.bureauProfileRequest.utmData = new UtmData();
            UtmData utmData = activity.bureauProfileRequest.utmData;
            utmData.utmMedium = activity.utmMedium;
            utmData.utmSource = activity.utmSource;
        }
        // The activity acts as both context and callback, so replies to the profile submission go
        // to the activity and not to this fragment.
        new BureauController(activity, activity).submitProfile(activity.bureauProfileRequest);
    }

    /**
     * Checks the fields in a fixed order and stops at the first failure: PAN, email, contract
     * acceptance, then mobile and OTP in campaign mode; each failure marks the field concerned.
     */
    public final boolean validateInputs() {

        // Returns false without marking anything when the view was never set up.
        if (emailField == null)
            return false;

        Pattern pattern;

        String pan = panField.getText();

        if (InputValidator.isEmpty(pan)) {
            panField.setError(getString(R.string.invalid_pan));
            return false;
        } else {

            // The whole PAN must match: three letters, a fourth from the set A B C F G H L J P T
            // in either case, a fifth letter, four digits and a final letter. ABCPE1234F passes,
            // while ABCXE1234F fails at the fourth character.
            pattern = Pattern.compile("[A-Za-z]{3}[ABCFGHLJPTabcfghljpt][A-Za-z][0-9]{4}[A-Za-z]");

            if (!pattern.matcher(pan).matches()) {
                panField.setError(getString(R.string.invalid_pan));
                return false;
            }
        }

        String email = emailField.getText();
        if (InputValidator.isEmpty(email)) {
            emailField.setError(getString(R.string.invalid_mail));
            return false;
        } else {
            pattern = Pattern.compile("^[_A-Za-z0-9-]{1,40}+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})");

            if (!pattern.matcher(email).matches()) {
                emailField.setError(getString(R.string.invalid_mail));
                return false;
            }
        }

        // Without acceptance, the contract fragment is asked to tint its checkbox so the user sees
        // what is missing, and validation fails.
        if (!contractAccepted) {
            Fragment fragment = this.getChildFragmentManager().findFragmentById(R.id.screen2);
            if (fragment != null) {
                PuckarContractFragment contractFragment = (PuckarContractFragment) fragment;
                contractFragment.tintCheckbox();
            }
            return false;
        }

        if (((MyAccountActivity) getActivity()).isFromCampaign) {
            if (BureauFlowController.isValidMobileNumber(mobileField.getText()) || mobileField.getText().equalsIgnoreCase("4444444444")) {
                // An empty OTP or one shorter than four digits is rejected only after the mobile
                // number itself has passed.
                if (TextUtils.isEmpty(otpField.getText()) || otpField.getText().length() < 4) {
                    otpField.setErrorEnabled(true);
                    otpField.setError(getString(R.string.please_enter_valid_otp));
                    return false;
                }
            } else {
                mobileField.setErrorEnabled(true);
                mobileField.setError(getString(R.string.please_enter_valid_mobile_number));
                return false;
            }
        }
        return true;
    }

    public final void handleVerifyOtpResponse(Object response) {
        // On successful verification it stores both customer IDs, records the mobile and a login
        // type of 1, submits the profile and sends the analytics; a null or failed response does
        // nothing.
        VisitData visitData = (VisitData) response;
        if (visitData != null && visitData.status) {
            UserPrefs.putString(getContext(), "bureau_customer_id", visitData.response.getCustomerId());
            UserPrefs.putString(getContext(), "customer_id", visitData.response.getPbCustomerId());

            // The PB customer ID is written twice, to UserPrefs and to PrefsHelper, so code
            // reading either store gets it.
            PrefsHelper.setPbCustomerId(getContext(), visitData.response.getPbCustomerId());

            UserPrefs.putString(getContext(), "user_mobile", mobileField.getText());
            UserPrefs.putInt(getContext(), "login_type", 1);
            // The prefs writes above must come first, because submitBureauProfile reads
            // bureau_customer_id and related keys back when it builds the request.
            submitBureauProfile();
            ((MyAccountActivity) getActivity()).sendUserProfileAnalytics();
            HashMap<String, Object> map = new HashMap<>();
            map.put("source", "bureau");
            ((MainApplication) getActivity().getApplicationContext()).trackEvent(getString(R.string.selected_fragment_prelogin_mobile_number), map);
        }
    }

    public final void handleVisitorResponse(Object response) {
        // A successful visitor reply stores the visitor ID used by later OTP requests and makes
        // sure the OTP field, cleared, and the send button are visible.
        VisitData visitData = (VisitData) response;
        if (visitData != null && visitData.status) {
            UserPrefs.putString(getContext(), "VISITOR_ID_BUREAU", visitData.response.getVisitorId());
            if (otpField.getVisibility() == View.GONE)
                otpField.setVisibility(View.VISIBLE);
            otpField.setText("");
            if (sendOtpButton.getVisibility() == View.GONE)
                sendOtpButton.setVisibility(View.VISIBLE);
        }
    }

    static {
        // Set once when the class loads and never changed afterwards.
        INITIAL_STATE = 0;
    }

    @Override public final void onStart() {
        // Registers the receiver again only if onStop had unregistered it, using the same API
        // level check as onCreateView.
        super.onStart();
        if (smsReceiverStopped && smsReceiver != null && getActivity() != null) {
            smsReceiverStopped = false;
            IntentFilter filter = new IntentFilter();
            filter.addAction(Telephony.Sms.Intents.SMS_RECEIVED_ACTION);
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                getActivity().registerReceiver(smsReceiver, filter, Manifest.permission.READ_SMS, null);
            else
                getActivity().registerReceiver(smsReceiver, filter);
        }
    }

    @Override public final void onStop() {
        // Unregisters while the fragment is stopped and sets the flag so onStart restores it; an
        // exception from unregistering is printed and ignored.
        super.onStop();
        try {
            if (smsReceiver != null && this.getActivity() != null) {
                smsReceiverStopped = true;
                this.getActivity().unregisterReceiver(smsReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
