/*
 * Builds the employer section of a loan application from views already inflated under a parent
 * view: employer name, two office address lines, a city picker, a pincode autocomplete and an
 * industry spinner. The constructor hands pickerCallback to the city picker, so once a city's
 * pincodes arrive, loadPincodes fills the pincode suggestions and restores the pincode saved under
 * "city_pin_employer". The pincodeSelected flag is shared between two paths: the TextWatcher
 * methods clear it on any pincode edit, and a picked suggestion or a restored saved pincode sets
 * it. LoanApplyFragment2 reads the fields and getters to validate and submit the form.
 */
package com.calralia.paisabazar.loanapply.ui;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import app.autocomplete.CityAutoComplete;
import app.autocomplete.GenericSpinner;
import app.autocomplete.OptionAdapter;
import app.autocomplete.Resettable;
import app.database.dao.BureauFlowController;
import app.util4.LocalizedStringMap;
import com.calralia.paisabazar.R;
import app.session.prefs.UserPrefs;
import com.calralia.base.ui.CustomAutoCompleteTextView;
import com.calralia.base.ui.CustomEditView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class EmployerDetailsForm implements GenericSpinner.ItemSelectListener,
        CustomEditView.TextChangeListener, Resettable, TextWatcher {

    public final Context context;
    public CustomEditView employerNameField;
    public CustomEditView addressLine1Field;
    public CustomEditView addressLine2Field;
    public CityAutoComplete cityPicker;
    public CustomAutoCompleteTextView pincodeField;
    /**
     * True only while the pincode text came from a picked suggestion or a restored saved pincode;
     * any later change to the text resets it to false through the TextWatcher methods.
     */
    public boolean pincodeSelected;
    public GenericSpinner<String> industryPicker;

    /**
     * Initialization of EmployerDetailsForm requires 2 parameters.
     *
     * @param context is a valid Android context
     * @param parent  is a parent view
     */

    public EmployerDetailsForm(final Context context, View parent) {
        this.context = context;

        employerNameField = parent.findViewById(R.id.personal_loan_employer_name_view);

        addressLine1Field = parent.findViewById(R.id.personal_loan_address_line1_view);

        addressLine2Field = parent.findViewById(R.id.personal_loan_address_line2_view);

        View cityPickerContainer = parent.findViewById(R.id.employment_city_picker);
        // The picker gets this form as its listener; fetchPincodes, set below, makes it load the
        // pincodes of the chosen city, which come back through pickerCallback.
        cityPicker = new CityAutoComplete(context, cityPickerContainer, 3, this);
        cityPicker.showError(context.getResources().getString(R.string.choose_city));
        cityPicker.fetchPincodes = true;
        View pincodeFieldContainer = parent.findViewById(R.id.employment_pincode_picker);
        pincodeField = pincodeFieldContainer.findViewById(R.id.pin_code_input_view);
        // Six characters, the length of the example pincode 110001 shown in the hint below.
        pincodeField.setMaxLength(6);
        // Registering the form as watcher ties every pincode edit to clearing pincodeSelected.
        pincodeField.addTextChangedListener(this);

        TextView hintView = pincodeFieldContainer.findViewById(R.id.bottom_hint_view);
        hintView.setText(String.format("%s- Eg. 110001", context.getResources().getString(R.string.pin_code)));

        employerNameField.configure(context.getResources().getString(R.string.employer_name), context.getResources().getString(R.string.employer_name_hint), null, InputType.TYPE_CLASS_TEXT);

        addressLine1Field.configure(context.getResources().getString(R.string.address_line_one), context.getResources().getString(R.string.address_line_one), null, InputType.TYPE_CLASS_TEXT);
        // Only the second address line reports edits back to this form, and the TextChangeListener
        // methods here are empty, so nothing is stored from it.
        addressLine2Field.configure(context.getResources().getString(R.string.address_line_two), context.getResources().getString(R.string.address_line_two), this, InputType.TYPE_CLASS_TEXT);
        addressLine2Field.setOptionalTextRequired(true);
        addressLine2Field.showOptionalHint();

        View industryListContainer = parent.findViewById(R.id.employment_industry_picker);
        industryPicker = new GenericSpinner<>(context, industryListContainer, this);
        // The adapter starts with the localized industry label as its only entry, and
        // getIndustryId treats that entry as "nothing chosen"; the real industries are appended
        // after it from the two string arrays.
        OptionAdapter<String> adapter = new OptionAdapter<>(context, LocalizedStringMap.singletonList(context.getResources().getString(R.string.industry)));
        industryPicker.setAdapter(adapter);
        industryPicker.showMessage(String.format("%s - Eg. Marketing", context.getResources().getString(R.string.industry)));
        ArrayList<String> industries = LocalizedStringMap.loadStringArrays(context, R.array.industry_arrays_key, R.array.industry_arrays_value);
        OptionAdapter<String> industryAdapter = industryPicker.adapter;
        // The adapter is read back from the picker and checked for null before the loaded
        // industries are added.
        if (industryAdapter != null) {
            industryAdapter.addItems(industries);
        }

        UserPrefs.getPreferences(context);
        String employerName = UserPrefs.getEmployerName(context);
        // Prefills the employer name with the value kept in user preferences.
        employerNameField.setText(employerName);

        employerNameField.setBottomHintText(context.getResources().getString(R.string.name_as_per_bank));
        employerNameField.setHintText(context.getResources().getString(R.string.arrayemployer));

        cityPicker.setupCityList();
        // pickerCallback is an instance field initializer, so it already exists when the
        // constructor body runs and assigns it here.
        cityPicker.pincodeListener = pickerCallback;
    }

    @Override
    public void onItemSelected3(int position, View view) {

    }

    @Override
    public void onTextEdited(int id, String text) {

    }

    @Override
    public void onFocusChanged(View v, boolean hasFocus, int id) {

    }

    @Override
    public void onBeforeTextChanged() {

    }

    @Override
    public void onTextChanged2() {

    }

    @Override
    public void reset() {
    }

    /**
     * This is a custom implementation of pincode field. It defines an autocomplete picker that
     * requires a list of available pincodes in the user's current city.
     * A callback is dispatched from the City picker on loading of the pincode list for a city.
     * Otherwise an empty set of pincodes is fed to the picker.
     */
    public void loadPincodes(String[] suggestedPincodes) {

        // Don't render the picker if there are no suggested pincodes

        if (suggestedPincodes != null) {
            // A null or empty array leaves whatever adapter the field already had, but the saved
            // pincode is still restored below; onError relies on this by passing an empty array.
            if (suggestedPincodes.length != 0) {
                String INTERNAL_KEY = "txt";
                ArrayList<Map<String, String>> list = new ArrayList<>();

                // Each pincode becomes a one-entry map under "txt". For example,
                // {"110001","110002"} gives two rows that SimpleAdapter binds to
                // suggestion_text_view, and itemClickListener reads the same key back.
                for (String pincode : suggestedPincodes) {
                    HashMap<String, String> internalPincodeMap = new HashMap<>();
                    internalPincodeMap.put(INTERNAL_KEY, pincode);
                    list.add(internalPincodeMap);
                }

                String[] key = {INTERNAL_KEY};
                int[] view = {R.id.suggestion_text_view};

                pincodeField.setOnItemClickListener(itemClickListener);

                SimpleAdapter simpleAdapter = new SimpleAdapter(context, list, R.layout.autocomplete_text_view_layout, key, view);

                pincodeField.setAdapter(simpleAdapter);
            }
        }
        String citySelected = "";

        if (context != null) {
            citySelected = UserPrefs.getPreferences(context).getString("city_pin_employer", "");
        }
        // Setting the text fires the watcher and clears pincodeSelected, so the flag is set again
        // only after this call, and only when the saved value is not blank.
        pincodeField.setText(citySelected);
        if (!BureauFlowController.isNullOrBlank(citySelected))
            pincodeSelected = true;
        // Closes the suggestion list that setting the text may have opened.
        pincodeField.dismissDropDown();
    }

    /**
     * The item click listener to be used on the pincode picker.
     */
    public final AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Items come from the SimpleAdapter built in loadPincodes, so each one is a map
            // holding the pincode under "txt".
            Map<String, String> pincodeMap = (Map<String, String>) parent.getAdapter().getItem(position);
            pincodeSelected = true;
            String pincode = pincodeMap.get("txt");
            // Saves the choice so that later calls to loadPincodes restore it into the field.
            UserPrefs.putString(context, "city_pin_employer", pincode);
        }
    };

    /**
     * A callback that is dispatched from the City autocomplete picker once the pincodes
     * of the selected city are loaded, or when loading them fails.
     */
    public final CityAutoComplete.PincodeListener pickerCallback = new CityAutoComplete.PincodeListener() {
        @Override
        public void onLoaded() {
            loadPincodes(cityPicker.pincodes);
        }

        @Override
        public void onError() {
            // An empty array installs no suggestions but still restores the saved pincode.
            loadPincodes(new String[]{});
        }
    };

    @Override
    public final void afterTextChanged(Editable s) {
        // Any change to the pincode text, typed or set in code, marks it as not picked.
        pincodeSelected = false;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        pincodeSelected = false;
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        pincodeSelected = false;
    }

    //----getters----//

    public final int getIndustryId() {
        // The placeholder label is compared case-insensitively with the selection and yields -1,
        // which LoanApplyFragment2 treats as a missing industry; any other label is turned into
        // its id by LocalizedStringMap.getMappedInt.
        String industryId = industryPicker.getSelectedText();
        if (!industryId.equalsIgnoreCase(context.getResources().getString(R.string.industry))) {
            return LocalizedStringMap.getMappedInt(industryPicker.getSelectedText());
        }
        return -1;
    }

    public final String getAddressLine1() {

        String address1 = addressLine1Field.getText().toString();
        // Text that BureauFlowController.startsWithSpace flags comes back as "", which the caller
        // reports as a missing address. Text that isValidUtf8 rejects is returned as typed. Text
        // it accepts becomes the marker "emoticon", which the caller reports with its own error
        // code.
        if(BureauFlowController.startsWithSpace(address1)) {
            return "";
        }
        else if(!BureauFlowController.isValidUtf8(address1)) {
            return address1;
        }
        return "emoticon";
    }

    public final String getAddressLine2() {

        String address2 = addressLine2Field.getText().toString();
        // Empty input returns "" so the optional line is simply left out; text flagged by
        // startsWithSpace or accepted by isValidUtf8 also returns "", and only the remaining cases
        // are returned as typed.
        if(address2.length() > 0) {
            if(BureauFlowController.startsWithSpace(address2)) {
                return "";
            }
            else if(!TextUtils.isEmpty(address2) && BureauFlowController.isValidUtf8(address2)) {
                return "";
            }
            return address2;
        }
        return "";
    }

}
