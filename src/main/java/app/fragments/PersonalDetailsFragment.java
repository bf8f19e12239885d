/*
 * Collects a customer's name, gender, date of birth, pincode, PAN and email for a bureau
 * application, prefilling each field from UserPrefs and then from an optional CustomerDetail. The
 * lifecycle methods run in a fixed order: onCreate reads the arguments, onCreateView resolves the
 * callback and inflates the layout, and onViewCreated binds the widgets and wires the listeners.
 * Typing a six-character pincode starts a city lookup through BureauController, and its reply sets
 * selectedCity, which validateForm needs before it will accept the pin. Replies tagged as bureau
 * applications save the time of the call and report to BureauCallback; for a day after such a call
 * the bureau card is hidden and the listeners are not attached.
 */
package app.fragments;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.melveTix.MainApplication;
import com.melveTix.R;
import com.calralia.base.model.UserDetailFormViewStatus;
import com.calralia.paisabazar.calvafen.model.v1.BuCustomerProfile;
import com.calralia.paisabazar.calvafen.model.v1.BureauDetail;
import com.calralia.paisabazar.calvafen.model.v1.BureauProfileResponse;
import com.calralia.paisabazar.calvafen.model.v1.CityData;
import com.calralia.paisabazar.personalloan.model.CustomerDetail;
import com.calralia.paisabazar.personalloan.model.PersonalLoanRequest;

import java.util.Calendar;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.autocomplete.DateTimeField;
import app.database.dao.BureauFlowController;
import util.DateUtils;
import bureau.controller.BureauController;
import callbacks.FormFragmentListener;
import app.session.prefs.UserPrefs;
import app.tracking.AnalyticsTracker;

/**
 * The fragment passes itself to BureauController, so replies reach it through handleResponse,
 * handleErrorMessage and handleServerError, each of which dispatches on the request tag.
 */
public class PersonalDetailsFragment extends BaseScreenFragment implements RadioGroup.OnCheckedChangeListener, FormFragmentListener, View.OnClickListener {
    /**
     * Read from the "data" argument in onCreate and applied in onViewCreated after the UserPrefs
     * prefill, so its non-null fields take precedence.
     */
    public CustomerDetail customerDetail;
    public EditText nameInput;
    public TextView dobView;
    public EditText pinInput;
    public EditText emailInput;
    public EditText panInput;
    public RadioGroup genderGroup;
    public View bureauCard;
    /**
     * Stays null if neither the parent fragment nor the hosting context implements BureauCallback;
     * each use of it checks for null first.
     */
    public BureauCallback callback;

    /**
     * Cached copies of the form values, filled by fillFromDetail and overwritten by each
     * validateForm call.
     */
    public String customerName, dob, pinCode, panNumber, email;
    /**
     * Read from the arguments; newInstance always stores fragment_personal_details_layout here.
     */
    public int layoutRes;
    /**
     * Product code passed to trackEvent, which only logs a view event for "BL", "PL" or "HL".
     */
    public String source;
    /**
     * Non-null only when the current pincode has been matched to a city, either from complete
     * saved prefs or from a lookup reply; validateForm rejects a shown pin field while it is null.
     */
    public CityData.City selectedCity;
    /**
     * When null, no group is shown or hidden, nothing is prefilled from prefs, and every check in
     * validateForm is skipped, so validation passes.
     */
    public UserDetailFormViewStatus viewStatus;

    /**
     * The bundle keys written here are the ones onCreate reads back; a fragment built without them
     * ends up with a null viewStatus and layoutRes 0.
     */
    public static PersonalDetailsFragment newInstance(UserDetailFormViewStatus viewStatus,
                                                      String source,
                                                      CustomerDetail data) {
        PersonalDetailsFragment fragment = new PersonalDetailsFragment();
        Bundle args = new Bundle();
        args.putParcelable("VIEW_STATUS", viewStatus);
        args.putSerializable("data", data);
        args.putInt("LAYOUT_RES", R.layout.fragment_personal_details_layout);
        args.putString("SOURCE", source);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the screen backs out, and every field keeps its default value.
        if (getArguments() != null) {
            viewStatus = getArguments().getParcelable("VIEW_STATUS");
            layoutRes = getArguments().getInt("LAYOUT_RES");
            customerDetail = (CustomerDetail) getArguments().getSerializable("data");
            source = getArguments().getString("SOURCE");
        } else {
            onBackPressed();
        }
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A parent fragment that implements the callback is chosen over the hosting activity or
        // context.
        if (getParentFragment() instanceof BureauCallback) {
            callback = (BureauCallback) getParentFragment();
        } else if (getContext() instanceof BureauCallback) {
            callback = (BureauCallback) getContext();
        }
        return inflater.inflate(layoutRes, container, false);
    }

    @Override
    public final void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bureauCard = view.findViewById(R.id.bureau_card);
        nameInput = view.findViewById(R.id.et_name);
        panInput = view.findViewById(R.id.et_pan_number);
        pinInput = view.findViewById(R.id.et_pin_code);
        emailInput = view.findViewById(R.id.et_email);
        genderGroup = view.findViewById(R.id.rg_gender);
        dobView = view.findViewById(R.id.et_dob);

        // AllCaps uppercases PAN input as it is typed; the PAN pattern in validateForm accepts
        // either case anyway.
        if (panInput != null) {
            panInput.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        }
        if (viewStatus != null) {
            if (viewStatus.showName) {
                view.findViewById(R.id.name_group).setVisibility(View.VISIBLE);
                nameInput.setText(UserPrefs.getCustomerName(getContext()));
            } else {
                view.findViewById(R.id.name_group).setVisibility(View.GONE);
            }
            if (viewStatus.showGender) {
                view.findViewById(R.id.gender_group).setVisibility(View.VISIBLE);
                // A saved gender of 2 checks the female button, and any other value checks male.
                if (UserPrefs.getGender(getActivity()) == Integer.parseInt("2"))
                    genderGroup.check(R.id.rb_female);
                else
                    genderGroup.check(R.id.rb_male);
            } else {
                view.findViewById(R.id.gender_group).setVisibility(View.GONE);
            }
            if (viewStatus.showDob) {
                view.findViewById(R.id.dob_group).setVisibility(View.VISIBLE);
                dobView.setText(UserPrefs.getDob(getContext()));
            } else {
                view.findViewById(R.id.dob_group).setVisibility(View.GONE);
            }
            if (viewStatus.showPin) {
                view.findViewById(R.id.pin_code_group).setVisibility(View.VISIBLE);
                pinInput.setText(UserPrefs.getString(getContext(), "city_pin"));
                // Rebuilds the saved city from prefs; an id is parsed only when it is non-empty,
                // and a non-numeric value would throw NumberFormatException.
                CityData cityData = new CityData();
                CityData.City city = cityData.new City();
                String city_id = UserPrefs.getString(getContext(), "property_city_id");
                if (!TextUtils.isEmpty(city_id))
                    city.cityId = Integer.parseInt(city_id);
                String state_id = UserPrefs.getString(getContext(), "state_id");
                if (!TextUtils.isEmpty(state_id))
                    city.stateId = Integer.parseInt(state_id);
                city.city = UserPrefs.getString(getContext(), "cityName");

                // A saved city is kept only when the pincode, the city name and both IDs were saved.
                selectedCity = ((!TextUtils.isEmpty(UserPrefs.getString(getContext(), "city_pin")) && !TextUtils.isEmpty(city.city)) &&
                        (!TextUtils.isEmpty(city_id) && !TextUtils.isEmpty(state_id))) ? city : null;
                // These setText calls run before the pincode watcher is attached, so prefilling or
                // clearing the pin does not clear selectedCity or start a lookup.
                if (this.selectedCity == null)
                    pinInput.setText("");
            } else {
                view.findViewById(R.id.pin_code_group).setVisibility(View.GONE);
            }
            if (viewStatus.showPan) {
                view.findViewById(R.id.pan_number_group).setVisibility(View.VISIBLE);
                panInput.setText(UserPrefs.getPan(getContext()));
            } else {
                view.findViewById(R.id.pan_number_group).setVisibility(View.GONE);
            }
            if (viewStatus.showEmail) {
                view.findViewById(R.id.email_group).setVisibility(View.VISIBLE);
                emailInput.setText(UserPrefs.getEmail(getContext()));
            } else {
                view.findViewById(R.id.email_group).setVisibility(View.GONE);
            }
        }
        // Applied after the prefs prefill, so a detail value replaces a saved value in any field
        // it fills.
        if (customerDetail != null) {
            fillFromDetail(customerDetail);
        }
        // The bureau API was already called within the last 24 hours
        long bureauApiCallTime = UserPrefs.getLong(getContext(), "bureauApiCallTime");
        // With a saved call time T, any moment before T plus one day hides the card, notifies the
        // callback and returns early, so the pin watcher, the gender and dob listeners and the
        // view event are never set up.
        if (Calendar.getInstance().getTimeInMillis() - 86400000L < bureauApiCallTime) {
            bureauCard.setVisibility(View.GONE);
            if (callback != null)
                callback.onBureauRecentlyFetched();
            return;
        }
        // Attached only after the prefill, so only user edits (or later setText calls) trigger it.
        pinInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String pinCode;
                // Any edit clears selectedCity. A lookup starts only when the text is exactly six
                // characters long.
                selectedCity = null;
                if (editable != null && editable.toString().length() == 6) {
                    pinCode = editable.toString();
                    // A new controller is created for each lookup; handleResponse's pincode case
                    // then stores the first city of the reply, and an error reply leaves
                    // selectedCity null.
                    BureauController bureauController = new BureauController(getContext(), PersonalDetailsFragment.this);
                    bureauController.fetchCityByPincode(pinCode, true);
                }
            }
        });
        genderGroup.setOnCheckedChangeListener(this);
        dobView.setOnClickListener(this);
        trackEvent("view_event", source, null);
    }

    /**
     * Each field is applied only when both its view and its detail value are non-null, and each
     * one updates both the widget and the matching cached field.
     */
    public final void fillFromDetail(CustomerDetail detail) {
        if (nameInput != null && detail.completeName != null) {
            nameInput.setText(detail.completeName);
            customerName = detail.completeName;
        }
        if (emailInput != null && detail.emailAddress != null) {
            emailInput.setText(detail.emailAddress);
            email = detail.emailAddress;
        }

        if (panInput != null && detail.panCardNo != null) {
            panInput.setText(detail.panCardNo);
            panNumber = detail.panCardNo;
        }

        if (nameInput != null && detail.completeName != null) {
            nameInput.setText(detail.completeName);
            customerName = detail.completeName;
        }
        if (dobView != null && detail.dob != null) {
            // The all-zero date clears the cached dob but leaves the dob view's text as it was.
            if ("0000-00-00".equals(detail.dob)) {
                dob = "";
            } else {
                // Converts a yyyy-MM-dd value to dd-MM-yyyy for display, for example "1990-04-15"
                // becomes "15-04-1990".
                dob = DateUtils.format(detail.dob, DateUtils.parse(detail.dob, "yyyy-MM-dd"), "dd-MM-yyyy");
                dobView.setText(dob);
            }
        }
    }

    /**
     * Checks name, dob, pincode, city, PAN and email in that order and stops at the first failure,
     * showing one error message and returning null. Each field is written to UserPrefs as soon as
     * it passes, so earlier fields are saved even when a later one fails. A field whose group is
     * hidden by viewStatus is neither checked nor saved.
     */
    @Override
    public final HashMap<String, String> validateForm(PersonalLoanRequest submitFormRequest) {
        customerName = nameInput.getText().toString();
        dob = dobView.getText().toString();
        pinCode = pinInput.getText().toString();
        panNumber = panInput.getText().toString();
        email = emailInput.getText().toString();

        // A non-empty name, date or email in the request replaces the widget text for the checks;
        // pin and PAN always come from the widgets.
        if (submitFormRequest != null && !TextUtils.isEmpty(submitFormRequest.getCustomer_name())) {
            customerName = submitFormRequest.getCustomer_name();
        }
        if (submitFormRequest != null && !TextUtils.isEmpty(submitFormRequest.getDate())) {
            dob = submitFormRequest.getDate();
        }
        if (submitFormRequest != null && !TextUtils.isEmpty(submitFormRequest.getEmail())) {
            email = submitFormRequest.getEmail();
        }

        boolean valid = false;
        if (TextUtils.isEmpty(customerName) && viewStatus != null && viewStatus.showName) {
            AnalyticsTracker.showerrorMessage(getContext(), getString(R.string.validation_error_enter_name));
        } else {
            if (viewStatus != null && viewStatus.showName)
                UserPrefs.setUserName(getActivity(), customerName);
            if (TextUtils.isEmpty(dob) && viewStatus != null && viewStatus.showDob) {
                AnalyticsTracker.showerrorMessage(getContext(), getString(R.string.validation_error_enter_dob));
            } else {
                if (viewStatus != null && viewStatus.showDob)
                    UserPrefs.setUserDob(getContext(), dob);
                if (TextUtils.isEmpty(pinCode) && viewStatus != null && viewStatus.showPin) {
                    AnalyticsTracker.showerrorMessage(getContext(), getString(R.string.validation_error_enter_pincode));
                } else {
                    // The pin is saved before the city check, so a pincode that never resolved to
                    // a city is still stored.
                    if (viewStatus != null && viewStatus.showPin)
                        UserPrefs.putString(getContext(), "city_pin", pinCode);
                    // selectedCity is null here when no lookup has succeeded since the last edit,
                    // because the watcher clears it on every change.
                    if (selectedCity == null && viewStatus != null && viewStatus.showPin) {
                        AnalyticsTracker.showerrorMessage(getContext(), getString(R.string.validation_error_invalid_pincode));
                    } else {
                        if (viewStatus != null && viewStatus.showPin) {
                            UserPrefs.putString(getContext(), "cityName", selectedCity.city);
                            UserPrefs.putString(getActivity(), "property_city_id", "" + selectedCity.cityId);
                            UserPrefs.putString(getActivity(), "state_id", "" + selectedCity.stateId);
                        }
                        if (TextUtils.isEmpty(panNumber) && viewStatus != null && viewStatus.showPan) {
                            AnalyticsTracker.showerrorMessage(getContext(), getString(R.string.validation_error_enter_pan));
                        } else {
                            // Needs five letters, four digits and one letter with matches()
                            // covering the whole input, so "ABCDE1234F" passes and "ABCD1234F"
                            // fails.
                            Pattern pattern = Pattern.compile("[A-Za-z]{5}[0-9]{4}[A-Za-z]{1}$");
                            Matcher panMatcher = pattern.matcher(panNumber);
                            // The emptiness check runs first, so an empty PAN is reported as
                            // invalid even when the hidden-field case lets it through.
                            boolean isPan = !panNumber.isEmpty() && panMatcher.matches();

                            if (!isPan && viewStatus != null && viewStatus.showPan) {
                                AnalyticsTracker.showerrorMessage(getContext(), getString(R.string.invalid_pan_number));
                            } else {
                                if (viewStatus != null && viewStatus.showPan)
                                    UserPrefs.setUserPanCard(getContext(), panNumber);
                                if (TextUtils.isEmpty(email) && viewStatus != null && viewStatus.showEmail) {
                                    AnalyticsTracker.showerrorMessage(getContext(), getString(R.string.validation_error_enter_email));
                                } else {
                                    // Requires a local part, an "@", a domain made of letters,
                                    // digits, dots or hyphens, then a dot and a suffix of at least
                                    // two letters across the whole input.
                                    pattern = Pattern.compile("[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}");
                                    Matcher emailMatcher = pattern.matcher(email);
                                    boolean isEmail = !email.isEmpty() && emailMatcher.matches();
                                    if (!isEmail && viewStatus != null && viewStatus.showEmail) {
                                        AnalyticsTracker.showerrorMessage(getActivity(), getString(R.string.invalid_email));
                                    } else {
                                        if (viewStatus != null && viewStatus.showEmail)
                                            UserPrefs.setUserEmail(getContext(), email);
                                        valid = true;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The returned map is built from the widgets' current text and not from the values checked
        // above, so a value taken from the request does not appear in it.
        if (valid) {
            HashMap<String, String> params = new HashMap<>();
            params.put("pan_number", panInput.getText().toString());
            params.put("pincode", pinInput.getText().toString());
            params.put("customer_name", nameInput.getText().toString());
            params.put("email", emailInput.getText().toString());
            params.put("date_of_birth", dobView.getText().toString());
            return params;
        }
        return null;
    }


    /**
     * Does nothing when the fragment is detached from its activity; view events pick the event
     * name from the product code, while a submit event always logs the same name and carries the
     * product in params.
     */
    public final void trackEvent(String name, String product, HashMap<String, Object> params) {
        if (getActivity() == null)
            return;

        if (name.equals("view_event")) {
            switch (product) {
                case "BL":
                    ((MainApplication) getActivity().getApplicationContext()).e(getString(R.string.view_bl_bureau), params);
                    break;
                case "PL":
                    ((MainApplication) getActivity().getApplicationContext()).e(getString(R.string.view_pl_bureau), params);
                    break;
                case "HL":
                    ((MainApplication) getActivity().getApplicationContext()).e(getString(R.string.view_hl_bureau), params);
                    break;
            }
        } else if (name.equals("submit_event")) {
            ((MainApplication) getActivity().getApplicationContext()).e(getString(R.string.submit_bl_bureau), params);
        }
    }

    /**
     * The pincode tag only sets selectedCity; the apply tag records the call time, saves any
     * customer profile and reports the outcome to the callback.
     */
    @Override
    public final void handleResponse(Object request, Object response, String tag) {
        switch (tag) {
            case "utility/city/pincode/":
                CityData cityData = (CityData) response;
                // Only the first city is used; a failed or empty reply leaves selectedCity as it
                // was, which is null after any edit.
                if (cityData != null && cityData.status && cityData.response != null && !cityData.response.isEmpty()) {
                    selectedCity = cityData.response.get(0);
                }
                break;
            case "bureauApplication/apply":
                // The call time is saved before the callback check, so the one-day window in
                // onViewCreated applies even when no callback is attached.
                UserPrefs.putLong(getContext(), "bureauApiCallTime", Calendar.getInstance().getTimeInMillis());
                if (callback == null)
                    return;
                boolean reportReceived = false;
                BureauProfileResponse profileResponse = (BureauProfileResponse) response;
                String status = null;
                if (profileResponse != null) {
                    if (profileResponse.response != null) {
                        if (profileResponse.response.getCustomerProfile() != null) {
                            BuCustomerProfile buCustomerProfile = profileResponse.response.getCustomerProfile();
                            // The profile is stored twice, once as Gson JSON in UserPrefs and once
                            // through BureauFlowController.
                            String customerProfile = new Gson().toJson(buCustomerProfile);
                            UserPrefs.setCustomerProfile(getContext(), customerProfile);
                            BureauFlowController.saveCustomerProfile(getContext(), buCustomerProfile);
                        }
                        // The status comes from the first bureau entry when the list has entries,
                        // otherwise from the response itself; only a first entry whose status is
                        // REPORT_RECEIVED, in any case, counts as a received report.
                        if (profileResponse.response.getBureauList() != null && profileResponse.response.getBureauList().size() > 0) {
                            BureauDetail bureauDetail = profileResponse.response.getBureauList().get(0);
                            status = bureauDetail.getStatus();
                            if (bureauDetail.getStatus().equalsIgnoreCase("REPORT_RECEIVED")) {
                                reportReceived = true;
                            }
                        } else
                            status = profileResponse.response.getStatus();
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("product", source);
                        map.put("status", status);
                        trackEvent("submit_event", source, map);
                    }
                }
                // Reports 1 for a received report and 0 otherwise, including when the response or
                // its body is null.
                callback.onBureauResult(reportReceived ? 1 : 0);
                break;
        }
    }

    /**
     * Same handling as handleServerError: the pincode case drops the city, and the apply case
     * records the call time and reports 0.
     */
    @Override
    public final void handleErrorMessage(Object request, Object response, String tag) {
        switch (tag) {
            case "utility/city/pincode/":
                selectedCity = null;
                break;
            case "bureauApplication/apply":
                UserPrefs.putLong(getContext(), "bureauApiCallTime", Calendar.getInstance().getTimeInMillis());
                if (callback == null)
                    return;
                callback.onBureauResult(0);
                break;
        }
    }

    /**
     * A server error clears the city for a pincode lookup; an apply request still records its
     * time, so the bureau card stays hidden for a day afterwards.
     */
    @Override
    public final void handleServerError(Object request, Object response, String tag) {
        switch (tag) {
            case "utility/city/pincode/":
                selectedCity = null;
                break;
            case "bureauApplication/apply":
                UserPrefs.putLong(getContext(), "bureauApiCallTime", Calendar.getInstance().getTimeInMillis());
                if (callback == null)
                    return;
                callback.onBureauResult(0);
                break;
        }
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {

    }

    /**
     * Opens the date picker with the saved dob as its initial date, or with today's date when no
     * dob is saved.
     */
    @Override
    public final void onClick(View v) {
        // The saved dob is split as year-month-day or day-month-year. If it has fewer than three
        // parts, all four values stay 0.
        if (v.getId() == R.id.et_dob) {
            Calendar calendar = Calendar.getInstance();
            int year = 0, month = 0, day = 0, maxYear = 0;
            String orDobDate = UserPrefs.getDob(getContext());
            if (!TextUtils.isEmpty(orDobDate)) {
                String[] split = orDobDate.split("-");

                if (split.length >= 3) {
                    // A four-character first part means year-month-day: "1990-04-15" and
                    // "15-04-1990" both give year 1990, month 4, day 15.
                    boolean yearFirst = split[0].length() == 4;
                    year = Integer.parseInt(yearFirst ? split[0] : split[2]);
                    month = Integer.parseInt(split[1]);
                    day = Integer.parseInt(yearFirst ? split[2] : split[0]);
                    // The upper limit comes from prefs, where an earlier click without a saved dob
                    // stored it.
                    maxYear = UserPrefs.getInt(getContext(), "max_year");
                }
            } else {
                // Calendar.MONTH is zero-based; DateTimeField takes a 1-based month, like the one
                // parsed from the saved date.
                year = calendar.get(Calendar.YEAR);
                month = calendar.get(Calendar.MONTH) + 1;
                day = calendar.get(Calendar.DATE);
                // The upper limit is the current year minus 18, and it is saved for later clicks
                // that start from a saved dob.
                maxYear = year - 18;
                UserPrefs.putInt(getContext(), "max_year", maxYear);
            }
            // DateTimeField receives the clicked view, its id, the starting year, 1-based month
            // and day, and the year limit.
            new DateTimeField(getContext(), v, R.id.et_dob, getChildFragmentManager(), year, month, day, maxYear);
        }
    }

    /**
     * Implemented by the parent fragment or the host context. onBureauRecentlyFetched fires when a
     * bureau call happened within the last day, and onBureauResult receives 1 when a report was
     * received and 0 otherwise.
     */
    public interface BureauCallback {
        void onBureauRecentlyFetched();

        void onBureauResult(int count);
    }
}
