/*
 * Collects a name, gender, birth date, pin code and city for a bureau profile, and pre-fills them
 * from a passed profile or from stored preferences. onCreateView builds the inputs and then either
 * loads cities from the local cityMaster table or, when that table is empty, requests them from
 * the server. handleResponse stores that downloaded list and also applies the city found for a
 * six-digit pin code. Picking a city asks for its pin codes, and these arrive in showPinCodes.
 * saveProfile runs validateForm, which also builds dob; it then writes preferences and the host
 * activity's request before showing the apply step.
 */
package bureau.ui;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.fragment.app.FragmentActivity;

import com.jalsania.main.MutualFund.Authentication.ui.activity.WebViewActivity;
import com.jalsania.main.base.ui.widget.CustomEditText;
import com.jalsania.main.base.ui.widget.PbAutoCompleteTextView;
import com.jalsania.main.base.utils.AppUtils;
import com.jalsania.main.base.utils.InputValidator;
import com.jalsania.main.base.utils.MessageUtils;
import com.pb.constant.Validation;
import com.pb.core.analytics.constant.Product;
import com.pb.core.analytics.manager.AnalyticsManager;
import com.pb.core.models.AppJourneys;
import com.melveTix.MainApplication;
import com.melveTix.managers.vms.VisitAllocator;
import com.melveTix.modules.login.ui.activity.PbLoginModuleActivity;
import com.calralia.base.controler.ApiBaseModule;
import com.calralia.base.controler.ApiRequest;
import com.calralia.base.model.CityDetails;
import com.calralia.base.service_call.GetCityPin;
import com.calralia.paisabazar.calvafen.activity.MyAccountActivity;
import com.calralia.paisabazar.calvafen.model.v1.BuCustomerProfile;
import com.calralia.paisabazar.calvafen.model.v1.BureauProfileRequest;
import com.calralia.paisabazar.calvafen.model.v1.CityData;
import com.calralia.paisabazar.calvafen.model.v1.CityListResponse;
import com.calralia.paisabazar.calvafen.model.v1.CityV1;

import app.analytics.AnalyticsParams;
import app.analytics.AnalyticsEvent;
import app.fragments.BaseScreenFragment;
import cache.CityMasterDao;
import bureau.controller.BureauController;
import forms.FormDataListener;
import app.session.prefs.UserPrefs;
import validation.NameValidator;
import app.analytics.AnalyticsEventFactory;
import util.DateUtils;
import app.login.intent.LoginIntentBuilder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

/**
 * The fragment is its own click, editor, text-change, item-selection and form-data listener, so
 * the callbacks below tell their sources apart by view id, editable or request id.
 */
public class BureauProfileFormFragment extends BaseScreenFragment implements View.OnClickListener, TextView.OnEditorActionListener, TextWatcher, PbAutoCompleteTextView.ItemSelectionListener, FormDataListener {

    public CustomEditText nameInput;
    public EditText dayInput, monthInput, yearInput;
    public PbAutoCompleteTextView cityInput;
    public PbAutoCompleteTextView pinCodeInput;
    public AppCompatRadioButton femaleRadio, maleRadio;

    /**
     * onClick stores "1" for the male option and "2" for the female option, so a form the user
     * never touches submits "1".
     */
    public String genderId = "1";
    /**
     * cityId and cityName come from a city pick or a pin lookup, and stateId comes only from the
     * pin lookup. dob stays null until validateForm builds it.
     */
    public String cityId, stateId, cityName = "", pinCode, dob = null;
    public CityMasterDao dbHelper;
    /**
     * setUserVisibleHint sets this when the fragment becomes visible, and onActivityCreated sends
     * the screen-view events only while it is true.
     */
    public boolean screenViewPending;
    /**
     * cityList backs the city adapter, while pinCodeList stays null until the first showPinCodes
     * call creates it.
     */
    public ArrayList<Object> cityList;
    public ArrayList<Object> pinCodeList;

    public BuCustomerProfile profile = null;

    public static final int DEFAULT_VALUE = 0;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        //track the screen view
        if (screenViewPending) {
            ((MainApplication) getActivity().getApplicationContext()).trackEvent(getString(2131886116), null);

            // The old current screen becomes the previous screen before the new name is stored, so
            // the event carries both names.
            AnalyticsParams.ownerId = AnalyticsParams.sessionId;
            AnalyticsParams.sessionId = "buApplyFormPostLoginStep1";
            FragmentActivity activity = getActivity();
            String currentScreen = AnalyticsParams.sessionId;
            String previousScreen = AnalyticsParams.ownerId;
            HashMap map = new HashMap<>();
            map.put("label", "long");
            map.put("screenName", currentScreen);
            map.put("previousScreen", previousScreen);
            AnalyticsEvent event = AnalyticsEventFactory.createEvent(Product.BUREAU.getProduct(), "screenView", map);
            AnalyticsManager.INSTANCE.routeEvent(event, activity);
        }
    }

    @Override
    public void onClick(View view) {
        // A radio click records genderId only when the clicked button ends up checked. The skip
        // branch starts login and finishes the host activity, so Back does not return to this
        // form.
        int i = view.getId();
        if (i == 2131363748) {
            // male option
            if (((RadioButton) view).isChecked())
                genderId = "1";
            return;

        } else if (i == 2131363746) {
            // female option
            if (((RadioButton) view).isChecked())
                genderId = "2";

            return;

        } else if (i == 2131362918) {
            // skip: go to login
            ((MainApplication) getActivity().getApplicationContext()).trackEvent(getString(2131887082), null);
            Context activity = getActivity();
            activity.startActivity(((LoginIntentBuilder) PbLoginModuleActivity.Companion.getFactory()).buildIntent(getActivity()));
            getActivity().finish();
            return;

        } else if (i == 2131364667) {
            // Start web view
            Intent intent = new Intent(getActivity(), WebViewActivity.class);
            intent.putExtra(getString(2131886150), getString(2131886928));
            startActivity(intent);
            return;
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2131558680, container, false);

        // 2131362918 is the skip button
        if (!((MyAccountActivity) getActivity()).isFromCampaign) {
            view.findViewById(2131362918).setVisibility(View.GONE);
        }
        if (((MyAccountActivity) getActivity()).isFromDeeplink) {
            view.findViewById(2131362918).setVisibility(View.GONE);
            ((MyAccountActivity) getActivity()).skipText.setVisibility(View.GONE);
        }

        view.findViewById(2131362918).setOnClickListener(this);
        //downloads city data when no city is cached yet

        dbHelper = new CityMasterDao(getActivity());
        cityList = new ArrayList<>();
        Cursor cursor = null;
        try {
            // The row count decides whether cities must be downloaded. If the query throws, cursor
            // stays null and this is treated the same as an empty table.
            cursor = dbHelper.database.rawQuery("select COUNT(*) as count from cityMaster", null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A count of 0 or no cursor gives true and starts a download, while a count of 120 gives
        // false and reads the cached rows.
        boolean isCachedCitiesEmpty = !(cursor != null && cursor.moveToFirst() && cursor.getInt(cursor.getColumnIndex("count")) > 0);
        if (cursor != null) {
            cursor.close();
        }
        if (isCachedCitiesEmpty) {
            ApiBaseModule apiModule = new ApiBaseModule(getActivity());
            Context context = apiModule.context;
            // This fragment is passed as the callback, and handleResponse handles the reply under
            // the "utility/city" request id.
            apiModule.execute(new ApiRequest<>(context, "utility/city", this, null,
                            ApiBaseModule.progressParams(context.getString(2131888727)), null, CityListResponse.class, false),
                    null, "https://api.bureau-service.example/BSP/api/v1/");
        } else {
            cityList.addAll(dbHelper.getCityList());
        }

        femaleRadio = (AppCompatRadioButton) view.findViewById(2131363746);
        maleRadio = (AppCompatRadioButton) view.findViewById(2131363748);
        maleRadio.setOnClickListener(this);
        femaleRadio.setOnClickListener(this);

        nameInput = (CustomEditText) view.findViewById(2131362366);
        nameInput.setHintAndBottomText(getString(2131887528), "", InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
        nameInput.setLength(50);
        nameInput.setEditAction(EditorInfo.IME_ACTION_NEXT);
        nameInput.setEditorAction(this);
        nameInput.setEditFocus();

        cityInput = (PbAutoCompleteTextView) view.findViewById(2131362385);
        // While a download is pending, cityList may still be empty here; handleResponse later
        // appends the cities and resets the adapter.
        cityInput.initAdapter("City", InputType.TYPE_CLASS_TEXT, cityList);
        cityInput.setOnItemSelectedListener(this);
        cityInput.setEditAction(EditorInfo.IME_ACTION_NEXT);
        cityInput.setEditorAction(this);


        pinCodeInput = (PbAutoCompleteTextView) view.findViewById(2131362395);
        // pinCodeList is still null at this point, and showPinCodes later supplies the real list
        // through setStringAdapter.
        pinCodeInput.initAdapter("Pin Code", InputType.TYPE_CLASS_NUMBER, pinCodeList);
        pinCodeInput.setOnItemSelectedListener(this);
        pinCodeInput.setLength(6);
        pinCodeInput.setEditAction(EditorInfo.IME_ACTION_NEXT);
        pinCodeInput.setEditorAction(this);
        // The same watcher that moves focus between the date boxes also starts the pin-code lookup
        // once six characters are typed.
        pinCodeInput.editText.addTextChangedListener(this);

        dayInput = (EditText) view.findViewById(2131362551);
        monthInput = (EditText) view.findViewById(2131362560);
        yearInput = (EditText) view.findViewById(2131362567);
        dayInput.setFocusable(true);
        dayInput.addTextChangedListener(this);
        monthInput.addTextChangedListener(this);
        yearInput.addTextChangedListener(this);
        yearInput.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        yearInput.setOnEditorActionListener(this);

        // A stored dob_year of 0 counts as unset and is replaced with the current year minus 18.
        if (UserPrefs.getInt(getActivity(), "dob_year") == 0) {
            Calendar calendar = Calendar.getInstance();
            int dobYear = calendar.get(Calendar.YEAR) - 18;
            UserPrefs.putInt(getActivity(), "dob_year", dobYear);
        }

        try {
            // If there are no arguments this call throws, the outer catch takes over, and none of
            // the pre-filling below happens.
            profile = ((BuCustomerProfile) getArguments().getParcelable("user_detail"));

            // Stored values are applied first. A passed profile then overrides the name, provided
            // its first name is non-empty, and the gender, provided it is "1" or "2".
            nameInput.setText(UserPrefs.getUserName(getActivity()));
            if (UserPrefs.getGender(getActivity()) == 1) {
                genderId = "1";
                maleRadio.setChecked(true);
            } else if (UserPrefs.getGender(getActivity()) == 2) {
                femaleRadio.setChecked(true);
                genderId = "2";
            }

            if (profile != null) {
                if (!profile.getFirstName().isEmpty())
                    nameInput.setText(profile.getFirstName() + " " + profile.getLastName());
                if (profile.getGenderId() != null) {
                    if (profile.getGenderId().equalsIgnoreCase("1")) {
                        genderId = "1";
                        maleRadio.setChecked(true);
                    } else if (profile.getGenderId().equalsIgnoreCase("2")) {
                        genderId = "2";
                        femaleRadio.setChecked(true);
                    }
                }
            }

            // The stored city id is parsed as an integer to normalise it. Any text that fails to
            // parse falls back to "555".
            if (!TextUtils.isEmpty(UserPrefs.getString(getContext(), "city_id"))) {
                try {
                    cityId = "" + Integer.parseInt(UserPrefs.getString(getContext(), "city_id"));
                } catch (Exception e) {
                    cityId = "555";
                }
            }
            try {
                // A profile overrides cityId and the pin even when its values are empty. The
                // stored "city_pin" is used only when there is no profile.
                if (profile != null) {
                    cityId = profile.getCityId();
                    pinCode = profile.getPincode();
                    pinCodeInput.setText(pinCode);
                } else if (!TextUtils.isEmpty(UserPrefs.getString(getContext(), "city_pin"))) {
                    pinCodeInput.setText(UserPrefs.getString(getContext(), "city_pin"));
                }

                // When the profile supplied no city id, the stored one is used again, with the
                // same "555" fallback.
                if (TextUtils.isEmpty(cityId) && !TextUtils.isEmpty(UserPrefs.getString(getContext(), "city_id"))) {
                    try {
                        cityId = "" + Integer.parseInt(UserPrefs.getString(getContext(), "city_id"));
                    } catch (Exception e) {
                        cityId = "555";
                    }
                }

                if (TextUtils.isEmpty(cityId) && !TextUtils.isEmpty(UserPrefs.getString(getContext(), "city_id"))) {
                    try {
                        cityId = "" + Integer.parseInt(UserPrefs.getString(getContext(), "city_id"));
                    } catch (Exception e) {
                        cityId = "555";
                    }
                }

                // The profile's dob wins when it is non-empty; otherwise the stored "report_dob"
                // is used. The text is split on dashes into year, month and day.
                String dobTxt = profile != null && !TextUtils.isEmpty(profile.getDob()) ? profile.getDob() : UserPrefs.getString(getActivity(), "report_dob");

                try {
                    // Null text or fewer than three parts throws here and is caught, which leaves
                    // the date boxes empty.
                    String[] split = dobTxt.split("-");
                    String year = split[0];
                    String month = split[1];
                    String day = split[2];
                    dayInput.setText(day);
                    monthInput.setText(month);
                    yearInput.setText(year);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The changed field is identified by comparing hash codes with each field's current text.
        // A two-character day or month moves focus forward. An emptied month or year moves focus
        // back to the previous box, with the cursor at its end.
        if (editable.hashCode() == dayInput.getText().hashCode()) {
            if (editable.length() == 2)
                monthInput.requestFocus();
        } else if (editable.hashCode() == monthInput.getText().hashCode()) {
            if (editable.length() == 2)
                yearInput.requestFocus();
            else if (editable.length() == 0) {
                dayInput.requestFocus();
                dayInput.setSelection(dayInput.getText().length());
            }
        } else if (editable.hashCode() == yearInput.getText().hashCode()) {
            if (editable.length() == 0) {
                monthInput.requestFocus();
                monthInput.setSelection(monthInput.getText().length());
            }
        } else if (editable.hashCode() == pinCodeInput.editText.getText().hashCode()) {
            // Reaching six characters creates a new controller with this fragment as the listener.
            // Its pin-code reply is handled in handleResponse and handleServerError.
            if (editable.length() == 6) {
                String pin = editable.toString();
                BureauController controller = new BureauController(getContext(), this);
                controller.fetchCityByPincode(pin, true);
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // The Next action or key moves focus from name to day, from year to pin, and from pin to
        // city. Next on the city field hides the keyboard and submits. Any other field or action
        // returns false, so default handling still runs.
        if ((keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_NAVIGATE_NEXT) || (i == EditorInfo.IME_ACTION_NEXT)) {
            if (textView == nameInput.editText) {
                dayInput.setFocusableInTouchMode(true);
                dayInput.requestFocus();
                return true;
            } else if (textView == yearInput) {
                pinCodeInput.editText.requestFocus();
                return true;
            } else if (textView == pinCodeInput.editText) {
                cityInput.editText.requestFocus();
                return true;
            } else if (textView == cityInput.editText) {
                AppUtils.hideKeyboard(getActivity(), yearInput);
                saveProfile();
                return true;
            }
        }
        return false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            screenViewPending = true;
        }
    }

    @Override
    public void onInitData() {
        // The form-data hook submits in the same way as pressing Next on the city field.
        saveProfile();
    }

    @Override
    public void onCityOrPinSelected(View view, AdapterView<?> adapterView, View view2, int i, long l) {

        // Picking a city clears the pin field, sets cityId and cityName and requests that city's
        // pin codes through GetCityPin; stateId is left unchanged.
        if (view.getId() == 2131362385) {
            try {
                CityDetails city = (CityDetails) adapterView.getItemAtPosition(i);
                if (city != null) {
                    String previousCityId;
                    try {
                        // Without a profile this call throws, and the stored "city_pin" value is
                        // compared instead.
                        previousCityId = profile.getCityId();
                    } catch (Exception e) {
                        previousCityId = UserPrefs.getString(getActivity(), "city_pin");
                    }
                    // The stored pin and the profile's pin are cleared only when the earlier value
                    // is non-empty and differs from the picked city id.
                    if (!TextUtils.isEmpty(previousCityId) && !previousCityId.equalsIgnoreCase(city.getCityId())) {
                        UserPrefs.putString(getActivity(), "city_pin", "");
                        if (profile != null) {
                            profile.setPincode("");
                        }
                    }
                    pinCode = "";
                    pinCodeInput.setFocus();
                    pinCodeInput.setText("");
                    cityId = city.getCityId();
                    cityName = city.getCityName();
                    AppUtils.hideKeyboard(getActivity(), cityInput.editText);
                    new GetCityPin(getActivity(), this, cityId);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (view.getId() == 2131362395) {
            try {
                // Picking a pin only records it; validateForm later overwrites pinCode with the
                // field text.
                pinCode = (String) adapterView.getItemAtPosition(i);
                AppUtils.hideKeyboard(getActivity(), pinCodeInput.editText);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public void saveProfile() {
        try {
            // validateForm must run first because it builds dob, which the preferences and the
            // request below both use.
            if (validateForm()) {
                MyAccountActivity activity = (MyAccountActivity) getActivity();
                BureauProfileRequest bureauProfileRequest = activity.bureauProfileRequest;
                // A genderId that is not numeric throws here, which leads to the error toast.
                int gender = Integer.parseInt(genderId);
                FragmentActivity fragmentActivity = getActivity();
                if (fragmentActivity != null) {
                    SharedPreferences.Editor editor = UserPrefs.getPreferences(fragmentActivity).edit();
                    editor.putInt("user_gender", gender);
                    editor.apply();
                }
                UserPrefs.saveString(getActivity(), "report_dob", dob);
                // The dob is stored twice: once as built (year-month-day) under "report_dob", and
                // once reformatted to day-month-year.
                UserPrefs.setUserDob(getActivity(), DateUtils.formatDate(dob, "yyyy-MM-dd", "dd-MM-yyyy"));
                UserPrefs.setUserName(getActivity(), nameInput.getText());
                UserPrefs.setCityName(getActivity(), cityName);
                UserPrefs.putString(getActivity(), "city_id", cityId);
                // A city id that does not parse throws at this point, after the earlier
                // preferences have already been written, and the error toast is shown.
                UserPrefs.setCityId(getActivity(), Integer.parseInt(cityId));
                UserPrefs.putString(getActivity(), "city_pin", pinCodeInput.getText());
                UserPrefs.saveString(getActivity(), "state_id", stateId);

                bureauProfileRequest.customerProfile.fullName = nameInput.getText();
                bureauProfileRequest.customerProfile.dob = dob;
                bureauProfileRequest.customerProfile.cityId = cityId;
                bureauProfileRequest.customerProfile.stateId = stateId;
                bureauProfileRequest.customerProfile.pincode = pinCodeInput.getText();
                // The city name also serves as the request's first address line.
                bureauProfileRequest.customerProfile.addressLine1 = cityName;
                bureauProfileRequest.customerProfile.genderId = TextUtils.isEmpty(genderId) ? "1" : genderId;
                bureauProfileRequest.visitId = VisitAllocator.INSTANCE.findVisitId(AppJourneys.BUREAU.getJourney());
                ((MainApplication) getActivity().getApplicationContext()).trackEvent(getString(2131886111), null);
                activity.createAccountRequest.setGender(genderId);
                // The host activity moves to the apply step only after its request object has been
                // filled in.
                activity.showApplyStep();

            }
        } catch (Exception exception) {
            exception.printStackTrace();
            // The toast is shown only while the fragment is still attached, because getString
            // needs an attached fragment.
            if (getActivity() != null && isAdded()) {
                MessageUtils.showToastLong(getActivity(), getString(2131888529));
            }
        }
    }

    /**
     * Checks run in this order: name, gender, city, pin, date. The first failure marks its field
     * and returns false, and later checks are skipped.
     */
    public boolean validateForm() {
        if (nameInput == null)
            return false;
        String fullName = nameInput.getText().trim();
        Validation nameError = NameValidator.validate(fullName);
        // A NameValidator result other than the four handled here falls through and counts as
        // valid.
        if (nameError != Validation.VALID) {
            if (nameError == Validation.EMPTY || nameError == Validation.INVALID) {
                nameInput.setError(getString(2131886997));
                return false;
            } else if (nameError == Validation.DUPLICATE) {
                nameInput.setError(getString(2131886998));
                return false;
            } else if (nameError == Validation.SPECIAL_SYMBOL) {
                nameInput.setError(getString(2131886999));
                return false;
            }
        }
        if (genderId.isEmpty()) {
            MessageUtils.showSnackbarShort(getActivity(), getString(2131887040));
            return false;
        }
        // The city passes only if an id was chosen and the field text still equals cityName,
        // ignoring case, so editing the text after a pick fails.
        if (InputValidator.isEmptyString(cityId) || !cityInput.getText().equalsIgnoreCase(cityName)) {
            cityInput.setError(getString(2131887525));
            return false;
        }

        // The pin must have at least six characters and must not start with 0. For example,
        // "012345" fails and "123456" passes.
        if (InputValidator.isEmptyString(pinCodeInput.getText()) || (pinCodeInput.getText().length() < 6) || (pinCodeInput.getText().substring(0, 1).equalsIgnoreCase("0"))) {
            pinCodeInput.setError(getString(2131887603));
            return false;
        }

        try {
            // The regex accepts a year of 19xx or 20xx, a month of 1 to 12 and a day of 1 to 31;
            // month and day may carry a leading zero.
            dob = yearInput.getText() + "-" + monthInput.getText() + "-" + dayInput.getText();
            if (!dob.matches("((19|20)\\d\\d)-(0?[1-9]|1[012])-(0?[1-9]|[12][0-9]|3[01])")) {
                // Invalid date
                yearInput.setError(getString(2131887048));
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            dob = null;
            yearInput.setError(getString(2131887048));
            return false;
        }

        // pinCode is set only once every check has passed, so saveProfile reads the final field
        // value.
        pinCode = pinCodeInput.getText();
        return true;
    }

    public void onIdle() {

    }

    @Override
    public void handleResponse(Object requestObject, Object responseObject, String requestId) {
        switch (requestId) {
            case "utility/city":
                CityListResponse response = (CityListResponse) responseObject;
                // Cities are written only when the response reports success and carries a list.
                if (response != null && response.status && response.response != null) {
                    CityMasterDao dataHelper = new CityMasterDao(getContext());
                    ArrayList<CityV1> data = response.response;

                    if (data != null) {
                        try {
                            // All rows are inserted in one transaction, and CONFLICT_REPLACE
                            // overwrites any city already stored under the same key.
                            dataHelper.database.beginTransaction();

                            ContentValues contentValue = new ContentValues();
                            for (CityV1 city : data) {
                                // A city value or state id that is not numeric throws here; the
                                // transaction then ends without being marked successful, so its
                                // rows are rolled back.
                                contentValue.put("city_id", Integer.valueOf(city.value));
                                contentValue.put("city_name", city.label);
                                contentValue.put("state_id", Integer.valueOf(city.stateId));
                                contentValue.put("state_name", "");
                                contentValue.put("pinCodeMax", "");
                                contentValue.put("pinCodeMin", "");
                                dataHelper.database.insertWithOnConflict("cityMaster", null, contentValue, SQLiteDatabase.CONFLICT_REPLACE);
                                // The same ContentValues object is reused for each row, so it is
                                // cleared after every insert.
                                contentValue.clear();
                            }
                            dataHelper.database.setTransactionSuccessful();
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            // endTransaction runs in every case and commits only if
                            // setTransactionSuccessful was reached.
                            dataHelper.database.endTransaction();
                        }
                    }
                    // The list is re-read from the table and appended, and the adapter is reset so
                    // the suggestions include the new cities.
                    cityList.addAll(dataHelper.getCityList());
                    cityInput.setStringAdapter(cityList);
                }
                break;
            case "utility/city/pincode/":
                CityData result = (CityData) responseObject;
                // Only the first match of the pin lookup is used. The city field is filled and
                // disabled so that its text keeps matching cityName in validateForm.
                if (result != null && result.status && result.response != null && !result.response.isEmpty()) {
                    //Getting city ID, name and state ID from the pin code lookup
                    cityId = "" + result.response.get(0).cityId;
                    cityName = result.response.get(0).city;
                    stateId = "" + result.response.get(0).stateId;
                    cityInput.setText(cityName);
                    cityInput.setEnabled(false);
                }
                break;
        }
    }

    @Override
    public void handleErrorMessage(Object o, Object o1, String s) {

    }

    @Override
    public void handleServerError(Object requestObject, Object responseObject, String requestId) {
        // A failed pin lookup clears and re-enables the city field so the user can pick a city by
        // hand.
        if (requestId == "utility/city/pincode/") {
            cityInput.setText("");
            cityInput.setEnabled(true);
        }
    }

    @Override
    public void showPinCodes(ArrayList<String> list) {
        // The existing list is reused if there is one. A null or empty result leaves it cleared
        // and keeps the adapter unchanged.
        if (pinCodeList != null) {
            pinCodeList.clear();
        } else
            pinCodeList = new ArrayList<>();

        if (list != null && list.size() > 0) {
            pinCodeList.addAll(list);
            pinCodeInput.setStringAdapter(pinCodeList);

            // The remembered pinCode wins; otherwise the stored "city_pin" is put back into the
            // field after the list loads.
            if (pinCode != null && !pinCode.isEmpty())
                pinCodeInput.setText(pinCode);
            else if (!UserPrefs.getString(getActivity(), "city_pin").isEmpty())
                pinCodeInput.setText(UserPrefs.getString(getActivity(), "city_pin"));
        }
    }
}
