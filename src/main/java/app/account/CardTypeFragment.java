/*
 * Lets the user enter or confirm a card number and pick a card network. The "cardNo" and
 * "cardType" arguments prefill the dialog: a given number is shown read-only, and the network
 * preselects the matching spinner entry. The confirm button requires at least four characters
 * before submitCard(true) sends the number, the fixed account type "DC" and the selected network
 * to dialogCallback. Cancel sends null instead. Both paths close the dialog.
 */
package app.account;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatSpinner;

import app.dialog.FullWidthDialogFragment;

import com.jalsania.paisatrackr.R;
import com.jalsania.paisatrackr.base.ui.CustomEditText;

import java.util.HashMap;

/**
 * {@link FullWidthDialogFragment} to add a card number for a bank account.
 */
public class CardTypeFragment extends FullWidthDialogFragment implements View.OnClickListener, AdapterView.OnItemSelectedListener {

    /**
     * textview for input card number
     */
    public CustomEditText cardNumberInput;

    /**
     * spinner to select card network.
     */
    public AppCompatSpinner cardTypeSpinner;

    /**
     * button to submit details.
     */
    public AppCompatButton confirmButton;

    /**
     * button cancel the dialog when clicked.
     */
    public AppCompatButton cancelButton;

    /**
     * card number entered in textview.
     */
    public String cardNumber = "";

    /**
     * card network for the card entered in textview.
     */
    public String cardType = "VISA";

    @Override
    public final void onClick(View view) {


        if (view.getId() == R.id.setButton) {
            boolean isVerified = true;
            // An empty field and one shorter than four characters get the same error. Either
            // leaves isVerified false, so nothing is sent and the dialog stays open.
            if (TextUtils.isEmpty(cardNumberInput.getText())) {
                cardNumberInput.setError(getString(R.string.vaidate_card_number));
                isVerified = false;
            } else if (cardNumberInput.getText().length() < 4) {
                cardNumberInput.setError(getString(R.string.vaidate_card_number));
                isVerified = false;
            }

            if (isVerified) {
                submitCard(true);
            }
        } else if (view.getId() == R.id.cancelButton) {
            submitCard(false);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.card_number_selection_dialog, container, false);
        cardNumberInput = layout.findViewById(R.id.card_number_input);
        cardNumberInput.configure(getActivity().getString(R.string.card_number), "", InputType.TYPE_CLASS_NUMBER);
        cardNumberInput.setLength(4);
        cardTypeSpinner = layout.findViewById(R.id.cardTypeSpinner);
        confirmButton = layout.findViewById(R.id.setButton);
        cancelButton = layout.findViewById(R.id.cancelButton);

        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);


        // The arguments bundle must be present; a missing key only yields null for that value.
        Bundle bundle = this.getArguments();

        cardNumber = bundle.getString("cardNo");
        cardType = bundle.getString("cardType");
        // Once the spinner reports its selection, onItemSelected replaces cardType with the
        // array's own entry. So an argument in different letter case ends up in the array's
        // spelling, and an unmatched one becomes the entry at position 0.
        cardTypeSpinner.setOnItemSelectedListener(this);

        ArrayAdapter<String> mSearchAdapter = new ArrayAdapter<>(getActivity(),
                android.R.layout.simple_spinner_item, getActivity().getResources().getStringArray(R.array.card_netwrok_type_array));
        mSearchAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        cardTypeSpinner.setAdapter(mSearchAdapter);

        // A null or empty number leaves the field editable; a given number is shown but locked.
        if (cardNumber == null || cardNumber.isEmpty()) {
            cardNumberInput.setEditEnable(true);
        } else {
            cardNumberInput.setText(cardNumber);
            cardNumberInput.setEditEnable(false);

        }

        // A null cardType skips preselection, and the spinner stays at its first entry.
        if (cardType != null) {
            try {
                for (int i = 0; i < getResources().getStringArray(R.array.card_netwrok_type_array).length; i++) {
                    // Matching ignores case, so "visa" selects a "VISA" entry, and the first match
                    // ends the search.
                    if (getResources().getStringArray(R.array.card_netwrok_type_array)[i].equalsIgnoreCase(cardType)) {
                        cardTypeSpinner.setSelection(i);
                        break;
                    }
                }
            } catch (Exception e) {
                // If reading or matching the array fails, the spinner falls back to the first
                // entry.
                cardTypeSpinner.setSelection(0);
            }
        }

        return layout;
    }

    /**
     * process cards details and send data to the registered listener.
     *
     * @param showData true if registered listener requires entered data
     */
    public final void submitCard(boolean showData) {
        HashMap<String, String> enteredCardData = new HashMap<>();

        if (showData) {
            enteredCardData.put(getString(R.string.bundle_card_number), cardNumberInput.getText());
            // The account type is always "DC", whichever network was chosen.
            enteredCardData.put(getString(R.string.bundle_account_type), "DC");
            enteredCardData.put(getString(R.string.bundle_sub_account_type), cardType);
            dialogCallback.onDataReceived(enteredCardData);
        } else {
            // A null map tells the listener the dialog was cancelled, so the listener must accept
            // null.
            dialogCallback.onDataReceived(null);
        }

        dismiss();
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

        // The cast holds because the spinner's adapter is an ArrayAdapter of Strings.
        cardType = (String) adapterView.getItemAtPosition(i);
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
        //ignore
    }
}
