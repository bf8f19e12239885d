/*
 * Lets the user set a new four-digit passcode after confirming an OTP. onCreateView inflates the
 * screen and calls init, which wires and configures the three fields and at once queues a
 * /user.requestOTP call; onClick validates the input and queues /user.resetPasscode. Both calls
 * report back to this fragment through the NetworkCallContext callbacks, where onSuccess tells
 * them apart by path. A successful reset turns on the passcode_protection flag and leaves the
 * screen through the activity's back handling.
 */
package app.user.ui;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;


import com.jalsania.paisatrackr.R;
import com.jalsania.paisatrackr.application.BaseApplication;
import com.jalsania.paisatrackr.base.network.NetworkCallContext;
import com.jalsania.paisatrackr.base.network.model.BaseNetworkRequest;
import com.jalsania.paisatrackr.base.ui.CustomEditText;
import com.jalsania.paisatrackr.paisatracker.auth.model.CheckUserResponse;
import com.jalsania.paisatrackr.paisatracker.other.activity.AppSettingActivity;

import java.util.HashMap;

import base.BaseFragment;
import app.remoteconfig.PrefsHelper;

public class ResetPasscodeFragment extends BaseFragment implements NetworkCallContext,
        View.OnClickListener {

    public View rootView;
    public CustomEditText passcodeEdittext,otpEdittext,confirmPasscodeEdittext;
    public Button btnNext;

    @Override
    public final void init(View rootView) {
        passcodeEdittext =  rootView.findViewById(R.id.et_new_passcode);
        otpEdittext = rootView.findViewById(R.id.et_otp);
        confirmPasscodeEdittext =  rootView.findViewById(R.id.et_confirm_passcode);

        // All three fields are capped at four characters, matching the exact-length checks in
        // onClick.
        passcodeEdittext.setLength(4);
        otpEdittext.setLength(4);
        confirmPasscodeEdittext.setLength(4);

        ImageView btnClose = rootView.findViewById(R.id.btnClose);

        // Set up field hints and input types
        confirmPasscodeEdittext.configure(getActivity().getString(R.string.confirm_passcode),
                "", InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);

        passcodeEdittext.configure(getActivity().getString(R.string.create_passcode), "",
                InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);

        otpEdittext.configure(getActivity().getString(R.string.prompt_otp), "",
                InputType.TYPE_CLASS_NUMBER);

        btnNext = (Button) rootView.findViewById(R.id.btn_next);
        btnNext.setOnClickListener(this);


        // Because this request is queued from init, a new OTP is requested every time onCreateView
        // runs, before the user does anything; the body holds the stored mobile number and
        // customer id.
        HashMap body = new HashMap<>();
        body.put(getString(R.string.param_mobile_number), PrefsHelper.getStringPref(getActivity(),
                "mobile_num"));
        body.put(getString(R.string.param_pb_customer_id), PrefsHelper.getPbCustomerId(getActivity()));
        BaseNetworkRequest request = new BaseNetworkRequest<>(getActivity(),
                "/user.requestOTP", this, null, getFlagMap(), body,
                CheckUserResponse.class);
        BaseApplication.getApiClient().addToRequestQueue(request, "https://api.finance.example/");
    }

    @Override
    public final void setViewData() {

    }

    @Override
    public final void onClick(View view) {
        // Checks stop at the first failure, in the order OTP, passcode, confirmation, match. For
        // example, OTP "12" marks only the OTP field, and the passcode fields are not looked at
        // until it has four characters.
        boolean isValid = false;
        if (TextUtils.isEmpty(otpEdittext.getText()) || otpEdittext.getText().length() != 4) {
            otpEdittext.setError(getString(R.string.prompt_otp));
        } else if (TextUtils.isEmpty(passcodeEdittext.getText()) || passcodeEdittext.getText()
                .length() != 4) {
            passcodeEdittext.setError(getString(R.string.create_passcode));
        } else if (TextUtils.isEmpty(confirmPasscodeEdittext.getText()) || confirmPasscodeEdittext
                .getText().length() != 4) {
            confirmPasscodeEdittext.setError(getString(R.string.create_passcode));
        } else if (!passcodeEdittext.getText().equalsIgnoreCase(confirmPasscodeEdittext.getText())) {
            com.google.android.material.snackbar.Snackbar.make(passcodeEdittext, getString(R.string.confirm_passcode_not_match), com.google.android.material.snackbar.Snackbar.LENGTH_LONG).show();
        } else {
            isValid = true;
        }
        if (isValid) {
            // The reset request carries the user id, the new passcode, the OTP and the stored
            // mobile number; its map goes in the fourth constructor argument, whereas the OTP
            // request put its map in the sixth.
            HashMap body = new HashMap<>();
            body.put("userId", PrefsHelper.getUserId(getActivity()));
            body.put(getString(R.string.param_new_password), passcodeEdittext.getText());
            body.put(getString(R.string.param_otp), otpEdittext.getText());
            body.put(getString(R.string.param_mobile_number),
                    PrefsHelper.getMobileNumber(getActivity()));
            BaseNetworkRequest request = new BaseNetworkRequest<>(getActivity(),
                    "/user.resetPasscode", this,
                    body, getFlagMap(), null, CheckUserResponse.class);
            BaseApplication.getApiClient().addToRequestQueue(request, "https://api.finance.example/");
        }
    }


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_reset_passcode, container, false);
        // Clears the settings host's isActive field when this screen is inflated; nothing in this
        // fragment sets it back.
        if (getActivity() instanceof AppSettingActivity) {
            ((AppSettingActivity) getActivity()).isActive = false;
        }
        init(rootView);
        return rootView;
    }

    @Override
    public final void onSuccess(Object response, String url) {
        // Responses are routed by comparing the path, ignoring case, with the strings used when
        // the requests were queued, so those literals must stay identical.
        if (url.equalsIgnoreCase("/user.resetPasscode")) {
            CheckUserResponse checkUserResponse = (CheckUserResponse) response;
            // Only a non-null response whose result is true counts as a successful reset; anything
            // else shows the server message, or the generic one when the response is null.
            if (checkUserResponse != null && checkUserResponse.getResult()) {
                PrefsHelper.putFlag(getActivity(), "passcode_protection", true);
                com.google.android.material.snackbar.Snackbar.make(btnNext, getString(R.string.passcode_updated), com.google.android.material.snackbar.Snackbar.LENGTH_SHORT).show();
                getActivity().onBackPressed();
            } else {
                String message = checkUserResponse != null ? checkUserResponse.getMessage() : getString(R.string.something_went_wrong);
                com.google.android.material.snackbar.Snackbar.make(btnNext, message, com.google.android.material.snackbar.Snackbar.LENGTH_LONG).show();
            }
        } else if (url.equalsIgnoreCase("/user.requestOTP")) {
            CheckUserResponse checkUserResponse = (CheckUserResponse) response;
            // For the OTP request any non-null response is treated as sent, without checking its
            // result; in the else branch the response is null, so the generic message is always
            // shown.
            if (checkUserResponse != null) {
                com.google.android.material.snackbar.Snackbar.make(btnNext, getString(R.string.otp_sent), com.google.android.material.snackbar.Snackbar.LENGTH_SHORT).show();
            } else {
                String message = checkUserResponse != null ? checkUserResponse.getMessage() : getString(R.string.something_went_wrong);
                com.google.android.material.snackbar.Snackbar.make(btnNext, message, com.google.android.material.snackbar.Snackbar.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public final void onResponseError(Object result, String url) {
        // String.valueOf turns a null result into the text "null" instead of throwing.
        com.google.android.material.snackbar.Snackbar.make(passcodeEdittext, String.valueOf(result), com.google.android.material.snackbar.Snackbar.LENGTH_LONG).show();
    }

    @Override
    public final void onError(Object result, String url) {
        com.google.android.material.snackbar.Snackbar.make(passcodeEdittext, String.valueOf(result), com.google.android.material.snackbar.Snackbar.LENGTH_LONG).show();
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment adds no items to the options menu.
        setHasOptionsMenu(false);
    }

    @Override
    public final void updateTilte() {
        super.updateTilte();
        // Runs after the base title update, so this screen's passcode title replaces whatever the
        // base set.
        getActivity().setTitle(getString(R.string.isPasscode));
    }
}
