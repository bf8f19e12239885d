/*
 * Builds the personal section of a loan application from views under a parent view: full name, two
 * address lines, a city picker, a pincode autocomplete and a PAN field. The constructor prefills
 * these from user preferences and adjusts the city and PAN inputs by product type. onTextEdited
 * writes edited PAN and address values back to preferences, so they reappear when the form is next
 * built. The city picker's pincode callback feeds loadPincodes, and pincodeSelected is cleared by
 * any pincode edit and set only by a picked suggestion or a restored saved pincode. The getters
 * return entered values or the markers "", "invalid" and "emoticon" for callers to check.
 */
package com.calralia.paisabazar.loanapply.ui;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.calralia.paisabazar.R;

import app.autocomplete.CityAutoComplete;
import app.autocomplete.Resettable;
import app.database.dao.BureauFlowController;
import ui.helpers.DrawableUtils;
import app.session.prefs.UserPrefs;
import com.calralia.base.ui.CustomAutoCompleteTextView;
import com.calralia.base.ui.CustomEditView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class PersonalDetailsForm implements CustomEditView.TextChangeListener, Resettable, TextWatcher {
    public final Context context;
    public CustomEditView fullNameField;
    public CustomEditView addressLine1Field;
    public CustomEditView addressLine2Field;
    public CityAutoComplete cityPicker;
    public CustomAutoCompleteTextView pincodeField;
    /**
     * True only while the pincode text came from a picked suggestion or the saved pincode restored
     * in loadPincodes; the TextWatcher methods reset it on any edit.
     */
    public boolean pincodeSelected;
    public CustomEditView panField;

    /**
     * Initialization of PersonalDetailsForm requires 3 parameters.
     *
     * @param context     is a valid Android context
     * @param parent      is a parent view
     * @param productType is the product being applied for
     */

    public PersonalDetailsForm(final Context context, View parent, String productType) {
        this.context = context;

        fullNameField = parent.findViewById(R.id.personal_loan_employer_name_view);
        addressLine1Field = parent.findViewById(R.id.personal_loan_address_line1_view);
        addressLine2Field = parent.findViewById(R.id.personal_loan_address_line2_view);

        View cityPickerContainer = parent.findViewById(R.id.employment_city_picker);
        // Passes this form as listener; fetchPincodes, set below, makes the picker load pincodes
        // for the chosen city and report them through pickerCallback.
        cityPicker = new CityAutoComplete(context, cityPickerContainer, 2, this);
        cityPicker.showError(context.getResources().getString(R.string.apply_state));
        cityPicker.fetchPincodes = true;

        View pincodeFieldContainer = parent.findViewById(R.id.employment_pincode_picker);
        pincodeField = pincodeFieldContainer.findViewById(R.id.pin_code_input_view);
        pincodeField.setMaxLength(6);
        pincodeField.addTextChangedListener(this);

        TextView hintView = pincodeFieldContainer.findViewById(R.id.bottom_hint_view);
        hintView.setText(String.format("%s- Eg. 110001", context.getResources().getString(R.string.pin_code)));

        LinearLayout panFieldLayout = parent.findViewById(R.id.employment_pan_field_container);
        panField = parent.findViewById(R.id.employment_field_pan);
        // Ten characters, the length of the pattern that getPan checks.
        panField.setMaxLength(10);

        // The name field is set up for person-name input and reports edits to this form, though
        // onTextEdited stores nothing for its id.
        fullNameField.configure(context.getResources().getString(R.string.ticket_summary), "Full Name - Eg. John Deo", this, InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
        String activeName = UserPrefs.getUserName(context);

        // A name already saved in preferences locks the field, so it cannot be changed here.
        if (!TextUtils.isEmpty(activeName)) {
            fullNameField.setEnabled(false);
        }
        // Gray text is applied whether or not the field is locked.
        fullNameField.setTextColor(DrawableUtils.getColor(context, R.color.gray_color));

        // Both address lines report edits to onTextEdited, which saves them under
        // "user_address_line_1" and "user_address_line_2".
        addressLine1Field.configure(context.getResources().getString(R.string.arrayaddress), context.getResources().getString(R.string.arrayaddress), this, -1);
        addressLine2Field.configure(context.getResources().getString(R.string.arracyaddress2), context.getResources().getString(R.string.arracyaddress2), this, -1);
        addressLine2Field.setOptionalTextRequired(true);
        addressLine2Field.showOptionalHint();
        panField.configure(context.getResources().getString(R.string.pan_number), context.getResources().getString(R.string.pan_number) + " - Eg. CHNBJ0987H", this, InputType.TYPE_CLASS_TEXT);
        panField.setOptionalTextRequired(true);
        panField.showOptionalHint();

        // Disable the city input and hide the PAN field depending on the product type

        switch (productType) {
            case "gold_loan":
                cityPicker.disableInput();
                panFieldLayout.setVisibility(View.GONE);
                break;
            case "personal_loan":
                cityPicker.disableInput();
                break;
            case "saving_account":
                cityPicker.disableInput();
                panFieldLayout.setVisibility(View.GONE);
                break;
            case "education_loan":
                cityPicker.disableInput();
                panFieldLayout.setVisibility(View.GONE);
                break;
            default:
                break;
        }

        // Pull the activeName from user preferences

        activeName = UserPrefs.getUserName(context);


        if (!TextUtils.isEmpty(activeName)) {
            fullNameField.setText(activeName);
        }

        cityPicker.setupCityList();
        // pickerCallback is a field initializer, so it is already set when it is assigned here.
        cityPicker.pincodeListener = pickerCallback;

        // Restores the address lines saved by onTextEdited; empty saved values leave the fields
        // untouched.
        String address1 = UserPrefs.getPreferences(context).getString("user_address_line_1", "");

        if (!TextUtils.isEmpty(address1)) {
            addressLine1Field.setText(address1);
        }

        String address2 = UserPrefs.getPreferences(context).getString("user_address_line_2", "");

        if (!TextUtils.isEmpty(address2)) {
            addressLine2Field.setText(address2);
        }

        String savedPan = UserPrefs.getPan(context);

        // A PAN typed earlier and stored by onTextEdited is put back.
        if (!TextUtils.isEmpty(savedPan)) {
            panField.setText(savedPan);
        }
    }

    @Override
    public void onFocusChanged(View v, boolean hasFocus, int viewId) {

    }

    @Override
    public void onTextEdited(int viewId, String text) {
        // Edits are routed by the view id of the field; ids without a case here, such as the full
        // name, are ignored.
        switch (viewId) {
            case R.id.employment_field_pan:
                UserPrefs.setUserPanCard(context, text);
                break;
            case R.id.personal_loan_address_line1_view:
                // The preference write is skipped when there is no context.
                if (context != null) {
                    UserPrefs.putString(context, "user_address_line_1", text);
                }
                break;
            case R.id.personal_loan_address_line2_view:
                if (context != null) {
                    UserPrefs.putString(context, "user_address_line_2", text);
                }
                break;
        }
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
     * The item click listener to be used on the pincode picker.
     */
    public final AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Each item is a map from the SimpleAdapter built in loadPincodes, with the pincode
            // under "txt".
            Map<String, String> pincodeMap = (Map<String, String>) parent.getAdapter().getItem(position);
            pincodeSelected = true;
            String pincode = pincodeMap.get("txt");
            // Stores the picked pincode through setCityPin.
            UserPrefs.setCityPin(context, pincode);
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
            // An empty array keeps the field's current suggestions and only restores the saved
            // pincode.
            loadPincodes(new String[]{});
        }
    };


    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Any pincode edit, typed or set in code, marks the value as not picked.
        pincodeSelected = false;
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        pincodeSelected = false;
    }

    @Override
    public final void afterTextChanged(Editable s) {
        pincodeSelected = false;
    }


    /**
     * This is a custom implementation of pincode field. It defines an autocomplete picker that
     * requires a list of available pincodes in the user's current city.
     * A callback is dispatched from the City picker on loading of the pincode list for a city.
     * Otherwise an empty set of pincodes is fed to the picker.
     */
    public final void loadPincodes(String[] suggestedPincodes) {

        // Don't render the picker if there are no suggested pincodes

        if (suggestedPincodes != null) {
            // Null or empty input skips building the adapter; the saved pincode is restored either
            // way.
            if (suggestedPincodes.length > 0) {
                String INTERNAL_KEY = "txt";
                ArrayList<Map<String, String>> list = new ArrayList<>();

                // One map per pincode. For example, {"110001","110002"} gives two rows whose "txt"
                // values SimpleAdapter shows in suggestion_text_view.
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

        // Reads the saved pincode stored under "city_pin".
        String userPin = UserPrefs.getString(context, "city_pin");

        // setText triggers the watcher, which clears pincodeSelected; the flag is set again only
        // after this call and only for a non-blank saved value.
        pincodeField.setText(userPin);

        if (!BureauFlowController.isNullOrBlank(userPin)) {
            pincodeSelected = true;
        }
        // Closes any suggestion list that setting the text may have opened.
        pincodeField.dismissDropDown();
    }

    //----getters----//

    public final String getAddressLine1() {
        String address1 = addressLine1Field.getText().toString();
        // A value flagged by startsWithSpace returns "". A value that isValidUtf8 rejects is
        // returned as typed, and one it accepts returns the marker "emoticon".
        if (BureauFlowController.startsWithSpace(address1)) {
            return "";
        }
        else if (!BureauFlowController.isValidUtf8(address1)) {
            return address1;
        }
        return "emoticon";
    }

    public final String getAddressLine2() {
        String address2 = addressLine2Field.getText().toString();
        // Empty text returns "" because the line is optional. Text flagged by startsWithSpace or
        // accepted by isValidUtf8 returns "invalid", and anything else is returned as typed.
        if (address2.length() > 0) {
            if (BureauFlowController.startsWithSpace(address2)) {
                return "invalid";
            } else if (!TextUtils.isEmpty(address2) && BureauFlowController.isValidUtf8(address2)) {
                return "invalid";
            }
            return address2;
        }
        return "";
    }

    public final String getPan() {
        if (!TextUtils.isEmpty(panField.getText().toString())) {
            String panNumber = panField.getText().toString();
            // matches() requires the whole text to fit: five letters, four digits, then one
            // letter, in either case. "CHNBJ0987H" is returned as typed, "CHNBJ0987" gives
            // "invalid", and an empty field gives "".
            Pattern pattern = Pattern.compile("[A-Za-z]{5}[0-9]{4}[A-Za-z]");
            Matcher matcher = pattern.matcher(panNumber);
            if (matcher.matches()) {
                return panField.getText().toString();
            }
            return "invalid";
        }
        return "";
    }

    public final String getFullName() {
        // Returns the text as it is, with no trimming or checks.
        return fullNameField.getText().toString();
    }
}
