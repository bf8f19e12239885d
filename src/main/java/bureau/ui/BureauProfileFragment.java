/*
 * Shows a stored customer profile in a form of custom fields and lets the user unlock only the
 * employment and income inputs through an edit menu item. The profile comes from UserPrefs in
 * onCreateView and fills every field. The employment type spinner decides which sub-type list
 * appears, loaded from asset JSON with Gson, and which income hint and length apply. Saving
 * validates the inputs, writes them back into the same profile object and sends it through
 * BureauController. Replies come back to handleResponse, which routes them by their source path
 * string and locks the fields again on success. Callbacks share state through fields:
 * employmentTypeSelection, subTypeId, employerId and lastQuery.
 */
package bureau.ui;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import com.google.gson.Gson;
import com.jalsania.main.base.ui.widget.CustomAutoCompleteEditText;
import com.jalsania.main.base.ui.widget.CustomEditText;
import com.jalsania.main.base.ui.widget.CustomLablledSpinner;
import com.jalsania.main.base.ui.widget.CustomSelectionListener;
import com.jalsania.main.base.ui.widget.CustomTextView;
import com.jalsania.main.base.ui.widget.FilterAutoCompleteEditText;
import com.jalsania.main.base.ui.widget.FilterSelectionListener;
import com.jalsania.main.base.utils.InputValidator;
import com.jalsania.main.base.utils.MessageUtils;
import com.pb.core.models.AppJourneys;
import com.pb.core.utils.Logger;
import com.pb.util.prefs.AppPrefs;
import com.melveTix.managers.vms.VisitAllocator;
import com.calralia.base.controler.BureauRequest;
import com.calralia.base.model.CityDetails;
import com.calralia.base.model.CommonSpinModel;
import com.calralia.base.model.CommonSpinModelList;
import com.calralia.paisabazar.R;
import com.calralia.paisabazar.calvafen.activity.CreditReportActivity;
import com.calralia.paisabazar.calvafen.model.v1.BuCustomerProfile;
import com.calralia.paisabazar.calvafen.model.v1.BuProfileUpdateRequest;
import com.calralia.paisabazar.calvafen.model.v1.CityData;
import com.calralia.paisabazar.calvafen.model.v1.EmployerResponseV1;
import com.calralia.paisabazar.calvafen.model.v1.ProfileUpdateResponse;

import android.widget.ArrayAdapter;
import app.callback.LegacyCompletionListener;
import app.callback.LegacyDataListener;
import app.callback.SpinnerSelectionListener;
import app.callback.TextCallback;
import bureau.controller.BureauController;
import util.DateUtils;
import app.adapters.DropdownAdapter;
import dropdown.SelectionDialogFragment;
import app.database.dao.BureauFlowController;
import dropdown.SelectionDialogFragment.FormDataListener;
import app.fragments.BaseScreenFragment;
import app.session.prefs.UserPrefs;
import app.remoteconfig.PrefsHelper;

import java.util.ArrayList;

public class BureauProfileFragment extends BaseScreenFragment implements
        FilterAutoCompleteEditText.ItemSelectedListener, FormDataListener,
        SpinnerSelectionListener, LegacyCompletionListener,
        LegacyDataListener, TextCallback {
    /**
     * Loaded once in onCreateView and may be null. On save it is changed in place and sent as the
     * request's customerProfile.
     */
    public BuCustomerProfile profile;
    /**
     * Both are null until onCreateOptionsMenu runs. handleResponse and the edit branch call
     * setVisible on them without checking.
     */
    public MenuItem editMenuItem, saveMenuItem;
    public CustomEditText nameField, emailField, mobileField, addressField,
            incomeField, pincodeField, panField;
    public CustomTextView dobView;
    public CustomLablledSpinner employmentTypeSpinner, subTypeSpinner;
    public CustomAutoCompleteEditText cityField;
    public FilterAutoCompleteEditText employerField;
    /**
     * Read from the stored profile and written back unchanged on save. No method here assigns it
     * anywhere else.
     */
    public String employerId;
    /**
     * Created lazily on the first employer text change and reused for every later employer lookup.
     */
    public BureauRequest cityLookupController;
    public ArrayList<CityDetails> cityDetails;
    public CommonSpinModelList employmentTypeList, subTypeList;
    public DropdownAdapter spinnerAdapter;
    /**
     * Holds the selected employment spinner position as a string. "0" means nothing is chosen and
     * blocks saving, while "1", "2" and "3" pick the employer, profession and business paths.
     * incomeValue is the normalised income that save copies into the profile.
     */
    public String employmentTypeSelection = "0", incomeValue;
    /**
     * Holds the item value of the chosen sub-type, not its spinner position. 0 means none is
     * chosen, and save rejects it for types 2 and 3.
     */
    public int subTypeId;
    /**
     * The last employer text sent for lookup. It is compared ignoring case, so retyping the same
     * text does not repeat the request.
     */
    public String lastQuery = "";

    /**
     * Receives employer text from the watcher registered in onCreateView. For example, "ABC"
     * followed by "abc" sends only one lookup. handleResponse fills the suggestions from replies
     * whose source is utility/employer.
     */
    @Override
    public void onText(String text) {
        if (!lastQuery.equalsIgnoreCase(text)) {
            lastQuery = text;
            if (cityLookupController == null) {
                cityLookupController = new BureauRequest(getContext(), this, null);
            }
            cityLookupController.fetchEmployer(text);
        }
    }

    /**
     * Spinners are matched by reference against the inner spinner of each custom wrapper. The
     * position is stored as a string because save compares it with "1", "2" and "3".
     */
    @Override
    public void onSpinnerItemSelected(Spinner spinner, int position) {
        if (spinner == employmentTypeSpinner.spinner) {
            if (position == -1) {
                employmentTypeSelection = "0";
                return;
            }
            // Stores the item value, not the position, in preferences. The position indexes
            // employmentTypeList, which is non-null only if the asset parsed.
            UserPrefs.setEmploymentType(getActivity(), employmentTypeList.getDataList().get(position).getValue());
            String previousSelection = employmentTypeSelection;
            employmentTypeSelection = position + "";
            // Clears the sub-type only when switching from one real type to another. For example,
            // previous "2" and new "3" reset subTypeId to 0 and the sub-type spinner to position
            // 0. A first choice made from "0" leaves subTypeId as it was.
            if (!previousSelection.equals("0") && !previousSelection.equals(employmentTypeSelection)) {
                subTypeId = 0;
                subTypeSpinner.setSelection(0);
            }
            // Position 1 shows the employer field, hides sub-types and clears the income field
            // with an 11-character monthly hint. Positions 2 and 3 hand off to the show methods,
            // which swap the sub-type list.
            if (position == 1) {
                employerField.setVisibility(View.VISIBLE);
                subTypeSpinner.setVisibility(View.GONE);
                incomeField.setHintAndBottomText(getString(R.string.monthly_income_salary), "Eg :- 50,000", InputType.TYPE_CLASS_NUMBER);
                incomeField.setLength(11);
                incomeField.setText("");
            } else if (position == 2) {
                showProfessionTypes();
            } else if (position == 3) {
                showBusinessTypes();
            }
        } else if (spinner == subTypeSpinner.spinner) {
            // Position 0 is the placeholder and maps to 0. Other positions index subTypeList,
            // which the show methods load into the adapter together with the field, so positions
            // line up.
            if (position > 0) {
                subTypeId = subTypeList.getDataList().get(position).getValue();
            } else {
                subTypeId = 0;
            }
        }
    }

    @Override
    public void handleServerError(Object requestData, Object data, String src) {

    }

    @Override
    public void handleErrorMessage(Object requestData, Object data, String src) {

    }

    /**
     * Dispatches on the source path, compared ignoring case. Each branch casts data to the model
     * for that source, so a mismatched source and model would throw ClassCastException.
     */
    @Override
    public void handleResponse(Object requestData, Object data, String src) {
        // Answers the pincode lookup started in onCreateView. Only the first city in a non-empty,
        // successful reply is shown.
        if (src.equalsIgnoreCase("utility/city/pincode/")) {
            CityData resp = (CityData) data;
            if (resp != null && resp.status && resp.response != null && !resp.response.isEmpty()) {
                cityField.setText(resp.response.get(0).city);
            }
        } else if (src.equalsIgnoreCase("customerProfile/update")) {
            ProfileUpdateResponse resp = (ProfileUpdateResponse) data;
            // This flag is set before the status check, so a failed update also marks it true.
            UserPrefs.putBoolean(getContext(), "profile_update", true);
            if (resp != null && resp.status) {
                AppPrefs.instance.setBureauProfileUpdated(true);
                // On success the returned profile is stored twice, through BureauFlowController
                // and as Gson JSON in UserPrefs. Every input is locked again and the menu is
                // swapped back, the reverse of the edit action.
                BureauFlowController.saveCustomerProfile(getContext(), resp.response);
                editMenuItem.setVisible(true);
                saveMenuItem.setVisible(false);
                nameField.setEditEnable(false);
                emailField.setEditEnable(false);
                cityField.setEnabled(false, false);
                pincodeField.setEditEnable(false);
                addressField.setEditEnable(false);
                incomeField.setEditEnable(false);
                employmentTypeSpinner.setSpinnerEnable(false);
                subTypeSpinner.setSpinnerEnable(false);
                employerField.setEnabled(false);
                Gson gson = new Gson();
                String customerProfileJson = gson.toJson(resp.response);
                UserPrefs.setCustomerProfile(getContext(), customerProfileJson);
                MessageUtils.showSnackbarLong(getActivity(), "Profile Updated Successfully");
            } else {
                // Any reply without a true status, including a null one, shows the same string
                // resource message.
                MessageUtils.showSnackbarLong(getActivity(), getString(R.string.NO_INTERNET_TO_BUREAU));
            }
        } else if (src.equalsIgnoreCase("utility/employer")) {
            EmployerResponseV1 resp = (EmployerResponseV1) data;
            if (resp != null && resp.status && resp.response != null && !resp.response.isEmpty()) {
                employerField.setDataForObjectAutoCompleteView(resp.response);
            }
        }

    }

    @Override
    public void onRefresh() {
    }

    /**
     * Treats the message as date text: it is shown in the DOB view and saved under the preference
     * key "dob".
     */
    @Override
    public void onFailure(String message) {
        dobView.setText(message);
        PrefsHelper.setPref(getActivity(), "dob", message);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call onCreateOptionsMenu would not run, and the menu item fields would stay
        // null.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_bureau_profile_edit, menu);
        super.onCreateOptionsMenu(menu, inflater);
        // The items are looked up after inflation. If either id is missing from the menu resource,
        // the field stays null.
        editMenuItem = menu.findItem(R.id.action_edit);
        saveMenuItem = menu.findItem(R.id.action_save);
    }

    /**
     * Every input starts locked, and only the edit action unlocks some of them. Fields are set up
     * first so the profile fill at the end can write into them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bureau_profile, container, false);
        cityDetails = new ArrayList<>();
        cityField = view.findViewById(R.id.bu_city);
        String cityHint = getString(R.string.current_city);
        if (!TextUtils.isEmpty(cityHint)) {
            cityField.setHintText(cityHint);
        }
        // The city suggestion adapter starts empty. cityDetails was just created, so the prefill
        // check below finds nothing to add.
        cityField.suggestionAdapter = new ArrayAdapter<Object>(cityField.context, android.R.layout.simple_dropdown_item_1line, new ArrayList<>());
        cityField.autoCompleteField.setAdapter(cityField.suggestionAdapter);
        if (cityDetails != null && !cityDetails.isEmpty()) {
            cityField.suggestionAdapter.addAll(cityDetails);
            cityField.suggestionAdapter.notifyDataSetChanged();
        }
        cityField.setInputType(InputType.TYPE_CLASS_TEXT);
        cityField.autoCompleteField.setOnItemSelectedListener(new CustomSelectionListener(cityField));
        cityField.setEnabled(false, true);
        pincodeField = view.findViewById(R.id.bu_pincode);
        pincodeField.setNestedEditEnable(false);
        pincodeField.setHintAndBottomText(getString(R.string.current_residence_pin), "",
                InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_CLASS_NUMBER);
        panField = view.findViewById(R.id.bu_pan_field);
        panField.setHintAndBottomText(getString(R.string.pan_hint), "",
                InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_CLASS_TEXT);
        // Forces upper case and a maximum of 10 characters on the PAN input.
        panField.setAllCaps(true, 10);
        panField.setFocusableInTouchMode(true);
        panField.setNestedEditEnable(false);
        nameField = view.findViewById(R.id.bu_name_field);
        nameField.setHintAndBottomText(getString(R.string.name_as_per_pan), "", InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
        nameField.setEditEnable(false);
        nameField.setNestedEditEnable(false);
        emailField = view.findViewById(R.id.bu_email_field);
        emailField.setHintAndBottomText(getString(R.string.email_address), "", InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        emailField.setEditEnable(false);
        emailField.setNestedEditEnable(false);
        mobileField = view.findViewById(R.id.bu_mobile_field);
        mobileField.setHintAndBottomText(getString(R.string.mobile_number), "",
                InputType.TYPE_CLASS_NUMBER);
        mobileField.setNestedEditEnable(false);
        addressField = view.findViewById(R.id.bu_address_field);
        addressField.setHintAndBottomText(getString(R.string.current_address), "", InputType.TYPE_CLASS_TEXT);
        addressField.setLength(30);
        addressField.setEditEnable(false);
        addressField.setNestedEditEnable(false);
        incomeField = view.findViewById(R.id.bu_income_field);
        incomeField.setDecimalCalculationRequired(true);
        incomeField.setLength(11);
        incomeField.setEditEnable(false);
        dobView = view.findViewById(R.id.bu_dob);
        dobView.setHintText(getString(R.string.date_of_birth));
        dobView.setTextEnable(false);
        employmentTypeSpinner = view.findViewById(R.id.bu_survey_employeeType);
        employmentTypeSpinner.setHint(getString(R.string.employment_type));
        employmentTypeSpinner.setClickListener(this);
        employmentTypeSpinner.setSpinnerEnable(false);
        subTypeSpinner = view.findViewById(R.id.bu_survey_employee_subtype);
        subTypeSpinner.setClickListener(this);
        subTypeSpinner.setSpinnerEnable(false);
        // One adapter serves the sub-type spinner for both business and profession lists. The show
        // methods replace its contents.
        spinnerAdapter = new DropdownAdapter<CommonSpinModel>(getActivity(), new ArrayList<CommonSpinModel>());
        subTypeSpinner.setAdapter(spinnerAdapter);
        String json = app.util4.CommonUtils.readAssetFile("employment_type.txt", getActivity());
        CommonSpinModelList employmentTypes = null;
        // A parse failure is printed and leaves employmentTypeList null, so the employment spinner
        // gets no adapter.
        try {
            Gson gson = new Gson();
            employmentTypes = gson.fromJson(json, CommonSpinModelList.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        employmentTypeList = employmentTypes;
        if (employmentTypeList != null) {
            DropdownAdapter adapter = new DropdownAdapter<CommonSpinModel>(getActivity(), employmentTypeList.getDataList());
            employmentTypeSpinner.setAdapter(adapter);
        }

        employerField = view.findViewById(R.id.bu_employer_name);
        employerField.setHintText("Employer");
        employerField.adapter = new ArrayAdapter<Object>(employerField.context, android.R.layout.simple_dropdown_item_1line, new ArrayList<>());
        employerField.autoCompleteView.setAdapter(employerField.adapter);
        employerField.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        employerField.autoCompleteView.setOnItemSelectedListener(new FilterSelectionListener(employerField));
        employerField.setEnabled(false);
        employerField.setBottomHint(getString(R.string.employer_text));
        employerField.setOnItemSelectedListener(this);
        // Every text change in the employer field goes to onText.
        employerField.setTextWatcherListener(this);
        // With no stored profile, all fields stay empty and employerId stays null.
        profile = UserPrefs.getCustomerProfile(getContext());
        if (profile != null) {
            employerId = profile.getEmployerId();
            BureauController bureauController = new BureauController(getContext(), this);
            // Starts an asynchronous city lookup. Its reply lands in handleResponse under
            // utility/city/pincode/.
            bureauController.fetchCityByPincode(profile.getPincode(), true);
            nameField.setText(profile.getFirstName() + " " + profile.getLastName());
            // The stored date is parsed with the pattern "yyyy-MM-dd HH:mm:ss" and formatted as
            // "yyyy-MM-dd". For example, "1990-05-14 00:00:00" becomes "1990-05-14".
            String dob = DateUtils.formatDate(profile.getDob(), DateUtils.parseDate(profile.getDob(),
                    "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd");
            dobView.setText(dob);
            pincodeField.setText(profile.getPincode());
            emailField.setText(profile.getEmailId());
            mobileField.setText(profile.getMobileNumber());
            mobileField.setEditEnable(false);
            String address = "";
            if (!TextUtils.isEmpty(profile.getAddressLine1())) {
                address = profile.getAddressLine1();
            }
            if (!TextUtils.isEmpty(profile.getAddressLine2())) {
                address += " " + profile.getAddressLine2();
            }
            // The stored employment type id is used directly as the spinner position, so the asset
            // order must match the ids. If the id is null, the value from preferences is used.
            // Non-numeric text makes Integer.parseInt throw.
            int spinPos = profile.getEmploymentTypeId() != null ?
                    Integer.parseInt(profile.getEmploymentTypeId()) : UserPrefs.getEmploymentTypeId(getActivity());
            employmentTypeSpinner.setSelection(spinPos);
            // Restores the fields for the stored type. Type 1 fills the employer and monthly
            // income. Types 2 and 3 fill the annual turnover, load the sub-type list and select
            // the stored sub-type.
            if (spinPos == 1) {
                employerField.setText(profile.getEmployer());
                incomeField.setText(app.util4.CommonUtils.formatNumberString(profile.getMonthlyIncome()));
                incomeField.setHintAndBottomText(getString(R.string.monthly_income_salary), "", InputType.TYPE_CLASS_NUMBER);
                incomeField.setLength(11);
            } else if (spinPos == 2) {
                showProfessionTypes();
                incomeField.setText(app.util4.CommonUtils.formatNumberString(profile.getAnnualTurnover()));
                if (!TextUtils.isEmpty(profile.getEmploymentSubTypeId())) {
                    // This local shadows the field. findSubTypePosition sets the field itself when
                    // it finds a match, and returns placeholder 0 otherwise.
                    int subTypeId = Integer.parseInt(profile.getEmploymentSubTypeId());
                    subTypeSpinner.setSelection(findSubTypePosition(subTypeId, subTypeList));
                }
            } else if (spinPos == 3) {
                incomeField.setText(app.util4.CommonUtils.formatNumberString(profile.getAnnualTurnover()));
                showBusinessTypes();
                if (!TextUtils.isEmpty(profile.getEmploymentSubTypeId())) {
                    int subTypeId = Integer.parseInt(profile.getEmploymentSubTypeId());
                    subTypeSpinner.setSelection(findSubTypePosition(subTypeId, subTypeList));
                }
            }
            addressField.setText(address);
            panField.setText(profile.getPanCard());
            // Shows the city id for now. A successful pincode lookup reply with a city later
            // replaces this text.
            cityField.setText(profile.getCityId());
        }
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // When the fragment leaves a CreditReportActivity host, it asks the activity to show its
        // own views again.
        if (getActivity() instanceof CreditReportActivity) {
            ((CreditReportActivity) getActivity()).updateViewVisibility(true);
        }
    }

    /**
     * Always returns true, so every menu item is treated as handled here. The edit action
     * explicitly locks identity, contact and address fields and unlocks only the employment,
     * sub-type, employer and income inputs.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean isInputValid = false;
        if (item.getItemId() == R.id.action_edit) {
            nameField.setEditEnable(false);
            emailField.setEditEnable(false);
            cityField.setEnabled(false, false);
            pincodeField.setEditEnable(false);
            addressField.setEditEnable(false);
            incomeField.setEditEnable(true);
            employmentTypeSpinner.setSpinnerEnable(true);
            subTypeSpinner.setSpinnerEnable(true);
            employerField.setEnabled(true);
            editMenuItem.setVisible(false);
            saveMenuItem.setVisible(true);
        } else if (item.getItemId() == R.id.action_save) {
            // Checks run in this order: type chosen, employer name for type 1, sub-type for types
            // 2 and 3, then income. The first failure shows an error and returns before anything
            // is stored or sent.
            if (employmentTypeSelection.equalsIgnoreCase("0")) {
                employmentTypeSpinner.setError(getString(R.string.emp_type_not_selected));
                employmentTypeSpinner.setFocusable(true);
                return true;
            } else if ((employmentTypeSelection.equalsIgnoreCase("1")) && TextUtils.isEmpty(employerField.getText())) {
                employerField.setError("Enter Company Name");
                return true;
            } else if (employmentTypeSelection.equalsIgnoreCase("2") && subTypeId == 0) {
                subTypeSpinner.setError("Select Profession type ");
                return true;
            } else if (employmentTypeSelection.equalsIgnoreCase("3") && subTypeId == 0) {
                subTypeSpinner.setError("Select Business type ");
                return true;
            } else if (InputValidator.isEmptyInput(incomeField.getText())) {
                // Picks the income error message for the current type. Any other selection value
                // skips the message but still stops the save.
                switch (employmentTypeSelection) {
                    case "1":
                        incomeField.setError(getString(R.string.monthly_income_error));
                        break;
                    case "2":
                        incomeField.setError(getString(R.string.annual_income_error));
                        break;
                    case "3":
                        incomeField.setError(getString(R.string.annual_turnover_error));
                        break;
                }
                return true;
            }
            try {
                // Type 1 keeps the income text as typed. Other types parse it as a double and
                // truncate it, for example "250000.75" becomes "250000". Text that does not parse
                // throws, is logged, and leaves isInputValid false, so no request is sent.
                if (employmentTypeSelection.equalsIgnoreCase("1")) {
                    UserPrefs.setEmployerName(getActivity(), employerField.getText());
                    incomeValue = incomeField.getText();
                } else {
                    if (employmentTypeSelection.equalsIgnoreCase("2")) {
                        UserPrefs.setSelfProfessionType(getActivity(), subTypeId);
                    } else {
                        UserPrefs.setSelfBusinessType(getActivity(), subTypeId);
                    }
                    Double annualIncome = Double.valueOf(Double.parseDouble(incomeField.getText()));
                    incomeValue = String.valueOf(annualIncome.intValue());
                }
                // The raw income text is stored under the monthly income preference for every
                // type.
                UserPrefs.setMonthlyIncome(getActivity(), incomeField.getText());
                isInputValid = true;
            } catch (Exception e) {
                e.printStackTrace();
                Logger.INSTANCE.getLogTreeBroadcaster().info("BureauProfile: " + e);
            }
            if (isInputValid) {
                // Writes the validated values into the loaded profile. Type 1 sets monthly income
                // and employer; other types set sub-type id and annual turnover.
                if (profile != null) {
                    profile.setEmploymentTypeId(employmentTypeSelection);
                    if (employmentTypeSelection.equalsIgnoreCase("1")) {
                        profile.setMonthlyIncome(incomeValue);
                        profile.setEmployer(employerField.getText());
                    } else {
                        profile.setEmploymentSubTypeId("" + subTypeId);
                        profile.setAnnualTurnover(incomeValue);
                    }
                    profile.setEmployerId(employerId);
                }
                BuProfileUpdateRequest request = new BuProfileUpdateRequest();
                // The visit id comes from VisitAllocator for the bureau journey. The visitor and
                // customer ids come from fixed preference keys.
                request.visitId = VisitAllocator.INSTANCE.findVisitId
                        (AppJourneys.BUREAU.getJourney());
                request.visitorId = UserPrefs.getStringValue(getContext(), "VISITOR_ID_BUREAU");
                request.customerId = UserPrefs.getStringValue(getContext(), "bureau_customer_id");
                request.customerProfile = profile;
                // The reply arrives in handleResponse under customerProfile/update, which then
                // locks the form.
                new BureauController(getActivity(), this).updateProfile(request);
            }
        }
        return true;
    }

    @Override
    public void onComplete() {
        // Hides the keyboard before showing the selection dialog. The dialog uses request code 18
        // and reports back to this fragment as its listener.
        com.jalsania.main.base.utils.AppUtils.hideKeyboard(getActivity(), getActivity().getCurrentFocus());
        SelectionDialogFragment dialogFragment = new SelectionDialogFragment();
        dialogFragment.listener = BureauProfileFragment.this;
        dialogFragment.requestCode = 18;
        dialogFragment.showDialog(getActivity().getSupportFragmentManager(), dialogFragment,
                SelectionDialogFragment.class.getSimpleName());
    }

    /**
     * Linear search by item value. It returns 0, the placeholder position, when nothing matches.
     * The list must be non-null, so the matching show method must have parsed successfully. A
     * match is also stored in subTypeId.
     */
    public int findSubTypePosition(int id, CommonSpinModelList list) {
        for (int i = 0; i < list.getDataList().size(); i++) {
            if (id == list.getDataList().get(i).getValue()) {
                subTypeId = list.getDataList().get(i).getValue();
                return i;
            }
        }
        return 0;
    }


    /**
     * Loads the business sub-types from the asset "bureau_bussiness_type" and makes them the
     * sub-type list. It then shows the sub-type spinner, hides the employer field, and sets the
     * income field to the annual turnover hint with a 12-character limit.
     */
    public void showBusinessTypes() {
        String json = app.util4.CommonUtils.readAssetFile("bureau_bussiness_type", getActivity());
        CommonSpinModelList subTypeList = null;
        try {
            Gson gson = new Gson();
            subTypeList = gson.fromJson(json, CommonSpinModelList.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The field is replaced even when parsing failed, leaving it null. In that case the
        // adapter keeps its previous items.
        this.subTypeList = subTypeList;
        if (subTypeList != null) {
            spinnerAdapter.clear();
            spinnerAdapter.addAll(subTypeList.getDataList());
            spinnerAdapter.notifyDataSetChanged();
        }
        subTypeSpinner.setHint(getString(R.string.business_type_model));
        subTypeSpinner.setBottomHint(getString(R.string.business_type_lbl));
        subTypeSpinner.setVisibility(View.VISIBLE);
        employerField.setVisibility(View.GONE);
        incomeField.setHintAndBottomText(getString(R.string.annual_turnover_hint), getString(R.string.incom_hint_desc), InputType.TYPE_CLASS_NUMBER);
        incomeField.setLength(12);
    }

    /**
     * Same steps as showBusinessTypes, but reads the "bureau_profession_type" asset and uses the
     * annual income hint. A parse failure likewise leaves subTypeList null and the adapter
     * unchanged.
     */
    public void showProfessionTypes() {
        String json = app.util4.CommonUtils.readAssetFile("bureau_profession_type", getActivity());
        CommonSpinModelList subTypeList = null;
        try {
            Gson gson = new Gson();
            subTypeList = gson.fromJson(json, CommonSpinModelList.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.subTypeList = subTypeList;
        if (subTypeList != null) {
            spinnerAdapter.clear();
            spinnerAdapter.addAll(subTypeList.getDataList());
            spinnerAdapter.notifyDataSetChanged();
        }
        subTypeSpinner.setHint(getString(R.string.profession_type_model));
        subTypeSpinner.setBottomHint(getString(R.string.profession_type_lbl));
        subTypeSpinner.setVisibility(View.VISIBLE);
        employerField.setVisibility(View.GONE);
        incomeField.setHintAndBottomText(getString(R.string.annual_income_hint), "Eg :- 5,00,000", InputType.TYPE_CLASS_NUMBER);
        incomeField.setLength(12);

    }

    @Override
    public void onListSelected(ArrayList<String> items) {

    }

    @Override
    public void onCleared() {

    }

    @Override
    public void onCancel() {

    }
}
