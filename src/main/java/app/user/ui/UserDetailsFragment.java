/*
 * Shows and submits the user's profile in one of two modes picked by the "mode" argument and kept
 * in boolSave. In sign-up mode (false), Next validates all fields and queues /user.checkUser;
 * onSuccess then either sends an already registered number to SignInFragment or chains
 * /user.addUser, which stores the new user id and the fields before moving to sign-in. In edit
 * mode (true), Next queues /user.editUserDetails, and a success saves the fields and finishes the
 * activity. onCheckedChanged keeps the gender field in step with the radio group, and both
 * buildRequestParams and saveUserToPrefs read it.
 */
package app.user.ui;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;


import com.jalsania.paisatrackr.R;
import com.jalsania.paisatrackr.application.BaseApplication;
import com.jalsania.paisatrackr.base.network.NetworkCallContext;
import com.jalsania.paisatrackr.base.network.model.BaseNetworkRequest;
import com.jalsania.paisatrackr.base.ui.CustomEditText;
import com.jalsania.paisatrackr.paisatracker.auth.model.CheckUserResponse;
import com.jalsania.paisatrackr.paisatracker.auth.model.SignupResponse;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import base.BaseFragment;
import app.remoteconfig.PrefsHelper;
import ui.helpers.DrawableUtils;
import regex.RegexMatcher;

public class UserDetailsFragment extends BaseFragment implements View.OnClickListener ,
        NetworkCallContext, RadioGroup.OnCheckedChangeListener, View.OnTouchListener {

    public CustomEditText firstnameEdittext, lastnameEdittext, emailEdittext, mobileEditview;
    /**
     * False for sign-up, true for editing; set from the "mode" argument in onCreateView before
     * init runs.
     */
    public boolean boolSave = false;
    /**
     * Sent and saved as the gender; it starts as "Male" and changes only through onCheckedChanged.
     */
    public String gender = "Male";
    public ImageView ivGender;
    public RadioButton rbMale,rbFemale;


    @Override
    public final void init(View rootView) {

        firstnameEdittext = rootView.findViewById(R.id.et_first_name);
        firstnameEdittext.configure(getString(R.string.first_name), "",
                InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);

        firstnameEdittext.setText(
                PrefsHelper.getStringPref(getActivity(), "user_first_name"));
        firstnameEdittext.setLength(15);


        lastnameEdittext = rootView.findViewById(R.id.et_last_name);
        lastnameEdittext.configure(getString(R.string.last_name), "",
                InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
        // The last name is filled only when the stored value has at least one word character, so a
        // blank or space-only value such as "  " leaves the field empty; the first name is filled
        // unconditionally.
        if (PrefsHelper.getStringPref(getActivity(),
                "user_last_name").matches(".*\\w.*")) {
            lastnameEdittext.setText(
                    PrefsHelper.getStringPref(getActivity(), "user_last_name"));
        }

        lastnameEdittext.setLength(15);

        mobileEditview = rootView.findViewById(R.id.et_mobile_number);
        mobileEditview.configure(getString(R.string.mobile_number), "", InputType.TYPE_CLASS_NUMBER);
        mobileEditview.setLength(10);
        mobileEditview.setText(PrefsHelper.getMobileNumber(getActivity()));

        // The number is shown but not editable, so in sign-up mode the value checked and sent is
        // whatever was restored from prefs.
        mobileEditview.setEditEnable(false);

        emailEdittext = rootView.findViewById(R.id.et_email_id);
        emailEdittext.configure(getString(R.string.email_id), "",
                InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        emailEdittext.setText(
                PrefsHelper.getStringPref(getActivity(), "email_id"));

        RadioGroup radioGroupGender = rootView.findViewById(R.id.rgGender);
        rbMale = rootView.findViewById(R.id.rb_male);
        rbFemale = rootView.findViewById(R.id.rb_female);

        // Registered before the setChecked calls below, so restoring the stored gender also runs
        // onCheckedChanged and updates gender and the photo.
        radioGroupGender.setOnCheckedChangeListener(this);

        Button btnSignup = rootView.findViewById(R.id.btn_next);
        btnSignup.setOnClickListener(this);

        Button btnCancel = rootView.findViewById(R.id.btnEdit);
        btnCancel.setOnClickListener(this);

        ivGender = rootView.findViewById(R.id.iv_male_photo);

        btnCancel.setVisibility(View.VISIBLE);

        // Any stored value other than the male label, including an empty one, selects female.
        if (PrefsHelper.getStringPref(getActivity(), "user_gender")
                .equalsIgnoreCase(getString(R.string.gender_male))) {
            rbMale.setChecked(true);
        } else {
            rbFemale.setChecked(true);
        }


        // Unless the root itself is an EditText, touches that reach it hide the keyboard through
        // onTouch.
        if (!(rootView instanceof EditText)) {
            rootView.setOnTouchListener(this);
        }
    }

    /**
     * Collects the fields into the body used by /user.addUser and, with userId added, by
     * /user.editUserDetails. The mobile number comes from prefs in edit mode and from the field in
     * sign-up mode.
     */
    public final HashMap<String, String> buildRequestParams() {
        HashMap<String, String> requestBody = new HashMap<>();
        requestBody.put(getString(R.string.param_first_name), firstnameEdittext.getText());
        requestBody.put(getString(R.string.param_last_name), lastnameEdittext.getText());
        requestBody.put(getString(R.string.param_pb_user_id),
                PrefsHelper.getStringPref(getActivity(), "pb_user_id"));
        requestBody.put(getString(R.string.param_gender), gender);
        requestBody.put(getString(R.string.param_email_id), emailEdittext.getText());
        if (boolSave) {
            requestBody.put(getString(R.string.param_mobile_number),
                    PrefsHelper.getMobileNumber(getActivity()));
        } else {
            requestBody.put(getString(R.string.param_mobile_number), mobileEditview.getText());

        }

        return requestBody;
    }

    public final void saveUserToPrefs() {
        PrefsHelper.setPref(getActivity(), "email_id", emailEdittext.getText());
        PrefsHelper.setPref(getActivity(), "user_first_name",
                firstnameEdittext.getText());
        PrefsHelper.setPref(getActivity(), "user_last_name", lastnameEdittext.getText());
        // The mobile number is written only in sign-up mode; in edit mode the stored number is
        // left as is.
        if (!boolSave) {
            PrefsHelper.setPref(getActivity(), "mobile_num", mobileEditview.getText());
        }
        PrefsHelper.setPref(getActivity(), "user_gender", gender);
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Ids other than the two buttons, such as -1 when the group is cleared, leave gender and
        // the photo unchanged.
        if (i == R.id.rb_male) {
            gender = "Male";
            ivGender.setImageDrawable(DrawableUtils.loadThemedDrawable(getActivity(), R.drawable.user_male_photo));
        } else if (i == R.id.rb_female) {
            gender = "Female";
            ivGender.setImageDrawable(DrawableUtils.loadThemedDrawable(getActivity(), R.drawable.user_female_photo));
        }
    }

    @Override
    public final void setViewData() {
        // Unlike init, this writes the stored last name even when it is blank.
        firstnameEdittext.setText(PrefsHelper.getStringPref(getActivity(), "user_first_name"));
        lastnameEdittext.setText(PrefsHelper.getStringPref(getActivity(), "user_last_name"));
        emailEdittext.setText(PrefsHelper.getStringPref(getActivity(), "email_id"));
        if (PrefsHelper.getStringPref(getActivity(), "user_gender")
                .equalsIgnoreCase(getString(R.string.gender_male))) {
            rbMale.setChecked(true);
        } else {
            rbFemale.setChecked(true);
        }
    }

    /**
     * Validation stops at the first failing field, in the order first name, last name, email
     * presence, email format, then, only in sign-up mode, mobile presence and format.
     */
    @Override
    public final void onClick(View view) {
        if (view.getId() == R.id.btn_next) {
            boolean isValid = false;
            if (TextUtils.isEmpty(firstnameEdittext.getText())) {
                firstnameEdittext.setError(getString(R.string.first_name));
            } else if (TextUtils.isEmpty(lastnameEdittext.getText())) {
                lastnameEdittext.setError(getString(R.string.last_name));
            } else if (TextUtils.isEmpty(emailEdittext.getText())) {
                emailEdittext.setError(getString(R.string.email_id));
            } else {
                RegexMatcher emailMatcher = new RegexMatcher("[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}");
                String email = emailEdittext.getText();
                Matcher matcher = ((Pattern) emailMatcher.pattern).matcher(email);
                emailMatcher.matcher = matcher;
                if (!matcher.matches()) {
                    emailEdittext.setError(getString(R.string.invalid_email));
                } else if (!boolSave) {
                    if (TextUtils.isEmpty(mobileEditview.getText())) {
                        mobileEditview.setError(getString(R.string.mobile_number));
                    } else {
                        // Accepts a ten-digit number starting with 7, 8 or 9: "9876543210" passes,
                        // "6876543210" fails on the first digit, and "98765" fails on length.
                        RegexMatcher mobileMatcher = new RegexMatcher("[7-9]{1}[0-9]{9}");
                        String mobile = mobileEditview.getText();
                        Matcher mobileNumberMatcher = ((Pattern) mobileMatcher.pattern).matcher(mobile);
                        mobileMatcher.matcher = mobileNumberMatcher;
                        if (!mobileNumberMatcher.matches()) {
                            mobileEditview.setError(getString(R.string.invalid_mobile_number));
                        } else {
                            isValid = true;
                        }
                    }
                } else {
                    isValid = true;
                }
            }
            if (isValid) {
                if (!boolSave) {
                    // Sign-up first asks only whether the number exists; the full profile is sent
                    // later from onSuccess, so nothing is created until that answer arrives.
                    HashMap requestBody = new HashMap();
                    requestBody.put(getString(R.string.param_mobile_number), mobileEditview.getText());
                    BaseNetworkRequest request = new BaseNetworkRequest<>(getActivity(),
                            "/user.checkUser", this, null, getFlagMap(), requestBody,
                            CheckUserResponse.class);
                    BaseApplication.getApiClient().addToRequestQueue(request, "https://api.finance.example/");
                } else {
                    // Edit mode skips the existence check and adds the stored user_id to the
                    // profile fields.
                    HashMap params = new HashMap();
                    params.putAll(buildRequestParams());
                    params.put("userId",
                            PrefsHelper.getStringPref(getActivity(), "user_id"));
                    BaseNetworkRequest request = new BaseNetworkRequest<>(getActivity(),
                            "/user.editUserDetails",
                            this,
                            params, getFlagMap(), null, SignupResponse.class);
                    BaseApplication.getApiClient().addToRequestQueue(request, "https://api.finance.example/");
                }
            }
        } else {
            // The only other view this class registers for clicks is btnEdit, which closes the
            // activity without saving.
            getActivity().finish();
        }
    }


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_user_details, container, false);
        // getArguments() must be non-null here; a missing "mode" key defaults to sign-up.
        boolSave = getArguments().getBoolean("mode", false);
        init(rootView);
        return rootView;
    }

    @Override
    public final void onSuccess(Object response, String url) {
        // Any non-null response counts as a successful sign-up; the user id is stored, then the
        // fields, then the fragment is replaced with SignInFragment.
        if (url.equalsIgnoreCase("/user.addUser")) {
            SignupResponse signupResponse = (SignupResponse) response;
            if (signupResponse != null) {
                PrefsHelper.setUserId(getActivity(), signupResponse.getUserId());
                saveUserToPrefs();
                setFragment(new SignInFragment());
            } else {
                // This branch is reached only when the response is null, so the generic message is
                // the one shown; the same holds for the two matching branches below.
                String message = signupResponse != null ? signupResponse.getMessage()
                        : getString(R.string.something_went_wrong);
                com.google.android.material.snackbar.Snackbar.make(firstnameEdittext, message, com.google.android.material.snackbar.Snackbar.LENGTH_LONG).show();
            }
        } else if (url.equalsIgnoreCase("/user.editUserDetails")) {
            SignupResponse signupResponse = (SignupResponse) response;
            if (signupResponse != null) {
                PrefsHelper.setUserId(getActivity(), signupResponse.getUserId());
                saveUserToPrefs();
                // The edit is recorded in prefs before the activity closes.
                PrefsHelper.putFlag(getActivity(), "is_profile_edited", true);
                getActivity().finish();
            } else {
                String message = signupResponse != null ? signupResponse.getMessage()
                        : getString(R.string.something_went_wrong);
                com.google.android.material.snackbar.Snackbar.make(firstnameEdittext, message, com.google.android.material.snackbar.Snackbar.LENGTH_LONG).show();
            }
        } else if (url.equalsIgnoreCase("/user.checkUser")) {
            CheckUserResponse checkUserResponse = (CheckUserResponse) response;
            if (checkUserResponse != null) {
                // A true result means the number is already registered: the flag is stored and the
                // user goes to sign-in without a new account being created.
                if (checkUserResponse.getResult()) {
                    com.google.android.material.snackbar.Snackbar.make(firstnameEdittext, getResources().getString(R.string.user_exist), com.google.android.material.snackbar.Snackbar.LENGTH_LONG).show();
                    PrefsHelper.putFlag(getActivity(), "is_user_exist",
                            checkUserResponse.getResult());
                    setFragment(new SignInFragment());
                } else {
                    // buildRequestParams runs when the answer arrives, so the profile sent
                    // reflects the fields at that moment, not at the click.
                    BaseNetworkRequest request = new BaseNetworkRequest<>(getActivity(),
                            "/user.addUser",
                            this, buildRequestParams(), getFlagMap(), null, SignupResponse.class);
                    BaseApplication.getApiClient().addToRequestQueue(request, "https://api.finance.example/");
                }
            } else {
                String message = checkUserResponse != null ? checkUserResponse.getMessage()
                        : getString(R.string.something_went_wrong);
                com.google.android.material.snackbar.Snackbar.make(firstnameEdittext, message, com.google.android.material.snackbar.Snackbar.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public final void onResponseError(Object result, String url) {
        // The raw error object is shown as text through toString.
        com.google.android.material.snackbar.Snackbar.make(firstnameEdittext, result.toString(), com.google.android.material.snackbar.Snackbar.LENGTH_LONG).show();
    }

    @Override
    public final void onError(Object result, String url) {
        com.google.android.material.snackbar.Snackbar.make(firstnameEdittext, result.toString(), com.google.android.material.snackbar.Snackbar.LENGTH_LONG).show();
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        hideVirturalKeyboard();
        // Returning false leaves the touch unconsumed, so hiding the keyboard does not block other
        // touch handling.
        return false;
    }
}
