/*
 * Composes an SMS to a bank from the BankModel passed in the arguments. onCreate splits the
 * model's message_syntax on spaces: the first token is the keyword and up to two more tokens
 * describe parameters. onCreateView turns each parameter token into a hint, a length limit and a
 * required tag on one of two input fields, then builds messageFormat. FirstInputWatcher and
 * SecondInputWatcher re-render smsTextView from messageFormat as the user types. The radio group
 * switches between the transaction-parsing contact and the balance-enquiry number, each shown in
 * contactText. The send button sends only once SEND_SMS is granted.
 */
package app.account;

import android.os.Bundle;
import android.telephony.SmsManager;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.textfield.TextInputLayout;
import com.jalsania.paisatrackr.R;
import com.jalsania.paisatrackr.paisatracker.accounts.model.BankModel;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Dialog to compose a bank sms for transaction parsing or balance enquiry.
 */
public class BankSmsFragment extends DialogFragment implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    public BankModel mBankDetailModel;

    public EditText firstEdit;

    public EditText secondEdit;

    public TextInputLayout firstInputLayout;

    public TextInputLayout secondInputLayout;

    public TextView contactText;

    public TextView smsTextView;

    public TextView titleText;

    public TextView subtitleText;

    public RadioGroup radioGroup;

    public RadioButton smsRadio;

    public RadioButton balanceRadio;

    public LinearLayout secondaryLayout;



    public String[] messageSyntax;

    public String messageFormat;

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Style 0 is STYLE_NORMAL, and theme 0 keeps the default dialog theme.
        setStyle(0,0);

        // getArguments() must not be null here, but the parcelable itself may be missing, which
        // leaves messageSyntax null.
        mBankDetailModel = getArguments().getParcelable("bundle_data");

        if (mBankDetailModel != null) {
            // The split uses a single space, so two spaces in a row yield an empty token and
            // change the token count that onCreateView branches on.
            messageSyntax = mBankDetailModel.message_syntax.split(" ");
        }

    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bank_sms_remote_dialog, container, false);

        view.findViewById(R.id.closeButton).setOnClickListener(this);
        view.findViewById(R.id.sendSmsButton).setOnClickListener(this);
        radioGroup = view.findViewById(R.id.contact_type_radio_group);
        contactText = view.findViewById(R.id.contact_text);
        secondaryLayout = view.findViewById(R.id.secondary_layout);
        subtitleText = view.findViewById(R.id.sub_selection_text);
        titleText = view.findViewById(R.id.main_selection_text);
        smsTextView = view.findViewById(R.id.sms_text);
        secondEdit = view.findViewById(R.id.secondEdit);
        secondInputLayout = view.findViewById(R.id.secondInputLayout);
        firstEdit = view.findViewById(R.id.firstEdit);
        secondEdit = view.findViewById(R.id.secondEdit);
        firstInputLayout = view.findViewById(R.id.firstInputLayout);
        balanceRadio = view.findViewById(R.id.send_sms_balance_enquiry);
        smsRadio = view.findViewById(R.id.send_sms_syntax);
        // A tag of false means not required; a token containing "$" without "?" later sets it to
        // true.
        firstEdit.setTag(false);
        secondEdit.setTag(false);

        /**
         * Listener for handling type of sms to show.
         */
        radioGroup.setOnCheckedChangeListener(this);

        /**
         * Listener for updating details.
         */
        firstEdit.addTextChangedListener(new FirstInputWatcher(this));

        /**
         * Listener for updating details.
         */
        secondEdit.addTextChangedListener(new SecondInputWatcher(this));

        // A token holding "?" is treated as optional. A token is marked as an entry field only
        // when it holds "$" and no "?", because "?" is checked first.
        String optionalKeyWord = "?";
        String entryKeyWord = "$";

        /**
         * Update hint from key words
         */
        if (messageSyntax != null && messageSyntax.length == 3) {

            // The two arrays are paired by index, so parsable_map_array must be at least as long
            // as parsable_words_array.
            String[] ParsableList = getResources().getStringArray(R.array.parsable_words_array);
            String[] ParsableMap = getResources().getStringArray(R.array.parsable_map_array);


            String firstHint = "";
            String sencondHint = "";
            // Every matching word overwrites the hint, so when a token contains several words the
            // last one in the array wins. With no match, the hint stays empty.
            for (int i = 0; i < ParsableList.length; i++) {
                if (messageSyntax[1].contains(ParsableList[i])) {
                    firstHint = ParsableMap[i];
                }
                if (messageSyntax[2].contains(ParsableList[i])) {
                    sencondHint = ParsableMap[i];
                }

            }
            // Each run of digits appends "(last N digit)" and sets a length limit. For a token
            // "acc4", the hint gets " (last 4 digit)" and the field accepts at most 4 characters.
            // With several digit runs, the last one sets the limit. A run too large for an int
            // makes parseInt throw.
            Pattern p = Pattern.compile("\\d+");
            Matcher m = p.matcher(messageSyntax[1]);
            while (m.find()) {
                int digits = Integer.parseInt(m.group());
                firstHint = firstHint + " (last " + digits + " digit)";
                limitLength(firstEdit, digits);
            }

            Matcher m1 = p.matcher(messageSyntax[2]);
            while (m1.find()) {
                int digits = Integer.parseInt(m1.group());
                sencondHint = sencondHint + " (last " + digits + " digit)";
                limitLength(secondEdit, digits);
            }


            // Because of the else-if, a token with both "?" and "$" gets the optional hint and
            // keeps its tag false.
            if (messageSyntax[1].contains(optionalKeyWord)) {
                firstHint = firstHint + " (optional)";
            } else if (messageSyntax[1].contains(entryKeyWord)) {
                firstEdit.setTag(true);
            }

            if (messageSyntax[2].contains(optionalKeyWord)) {
                sencondHint = sencondHint + " (optional)";
            } else if (messageSyntax[2].contains(entryKeyWord)) {
                secondEdit.setTag(true);

            }
            firstInputLayout.setHint(firstHint);
            secondInputLayout.setHint(sencondHint);

        }

        // With two tokens, only the first field is configured; the second field's hint and tag
        // stay untouched.
        if (messageSyntax != null && messageSyntax.length == 2) {

            String[] ParsableList = getResources().getStringArray(R.array.parsable_words_array);
            String[] ParsableMap = getResources().getStringArray(R.array.parsable_map_array);


            String firstHint = "";
            for (int i = 0; i < ParsableList.length; i++) {
                if (messageSyntax[1].contains(ParsableList[i])) {
                    firstHint = ParsableMap[i];
                }
            }
            Pattern p = Pattern.compile("\\d+");
            Matcher m = p.matcher(messageSyntax[1]);
            while (m.find()) {
                int digits = Integer.parseInt(m.group());
                firstHint = firstHint + " (last " + digits + " digit)";
                limitLength(firstEdit, digits);
            }


            if (messageSyntax[1].contains(optionalKeyWord)) {
                firstHint = firstHint + " (optional)";
            } else if (messageSyntax[1].contains(entryKeyWord)) {
                firstEdit.setTag(true);
            }

            firstInputLayout.setHint(firstHint);

        }

        // The base format takes the keyword as its first argument. One "%N$s" slot is appended for
        // each parameter, so three tokens give base + "  %2$s  %3$s". The watchers always pass
        // three arguments, and String.format ignores any without a slot.
        StringBuilder formatBuilder = new StringBuilder();

        formatBuilder.append(getString(R.string.send_sms_message_format));

        // A token count other than 1, 2 or 3 adds no slots and leaves field visibility as the
        // layout sets it.
        if (messageSyntax != null) {
            if (messageSyntax.length == 1) {
                firstInputLayout.setVisibility(View.GONE);
                secondInputLayout.setVisibility(View.GONE);
            } else if (messageSyntax.length == 2) {
                firstInputLayout.setVisibility(View.VISIBLE);
                formatBuilder.append("  %2$s");
            } else if (messageSyntax.length == 3) {
                firstInputLayout.setVisibility(View.VISIBLE);
                secondInputLayout.setVisibility(View.VISIBLE);
                formatBuilder.append("  %2$s");
                formatBuilder.append("  %3$s");

            }
        }
        messageFormat = formatBuilder.toString();

        if (messageSyntax != null) {

            // The first preview uses only the base format, so parameter slots appear once the user
            // types into a field.
            smsTextView.setText(String.format(getString(R.string.send_sms_message_format), messageSyntax[0]));
        }

        String primaryNumber = mBankDetailModel != null ? mBankDetailModel.primary_sms_contact : null;

        // The radio listener is already attached, so setChecked here runs onCheckedChanged, which
        // updates the titles and shows the balance number.
        if (primaryNumber == null || primaryNumber.isEmpty()) {
            smsRadio.setVisibility(View.GONE);
            balanceRadio.setChecked(true);
            firstEdit.setTag(false);
        }

        String secondaryNumber = mBankDetailModel != null ? mBankDetailModel.balance_enquiry_number : null;

        // If both numbers are missing, both radios are hidden and the transaction option ends up
        // checked, since this check runs last.
        if (secondaryNumber == null || secondaryNumber.isEmpty()) {
            balanceRadio.setVisibility(View.GONE);
            smsRadio.setChecked(true);
        }

        // This overwrites contactText only when a primary number exists. When it is absent, the
        // balance number set through the check above stays.
        showPrimaryContact();
        return view;
    }


    /**
     * limit length of text in edit text
     *
     * @param editText {@link EditText}
     * @param maxLength max chars.
     *
     */
    public final void limitLength(EditText editText, int maxLength) {
        // setFilters replaces every existing filter, so a later call drops the earlier limit.
        InputFilter[] fArray = new InputFilter[1];
        fArray[0] = new InputFilter.LengthFilter(maxLength);
        editText.setFilters(fArray);
    }

    /**
     * Sends the composed sms to the number shown in {@link BankSmsFragment#contactText}.
     */
    public final void sendSms() {
        // Both views are expected to contain "Label: value" text, and only the part between the
        // first and second ':' is used. A text without ':' makes index 1 throw inside the try,
        // which shows the failure toast.
        String[] phoneArray = contactText.getText().toString().split(":");
        String[] messageArray = smsTextView.getText().toString().split(":");
        try {
            SmsManager smsManager = SmsManager.getDefault();
            // Trims leading and trailing whitespace only, for example "  BAL 1234 " becomes "BAL
            // 1234".
            String strMsg = messageArray[1].replaceAll("^\\s+|\\s+$", "");
            smsManager.sendTextMessage(phoneArray[1], null, strMsg, null, null);

            Toast toast = Toast.makeText(getContext(), "SMS send successfully.", Toast.LENGTH_LONG);
            toast.show();

        } catch (Exception e) {
            Toast toast = Toast.makeText(getContext(), "SMS faild, please try again.", Toast.LENGTH_LONG);
            toast.show();

            e.printStackTrace();
        }

        // The dialog closes whether sending succeeded or failed.
        dismiss();
    }

    public final void showPrimaryContact(){
        // When the number is null or empty, contactText keeps whatever it showed before.
        String phoneNumber = mBankDetailModel != null ? mBankDetailModel.primary_sms_contact : null;
        if(phoneNumber != null && !phoneNumber.isEmpty()){
            contactText.setText(String.format(getString(R.string.balance_enquiry_number), phoneNumber));
        }
    }

    @Override
    public final void onClick(View view) {
        if (view.getId() == R.id.sendSmsButton) {
            // Sends at once when SEND_SMS is granted; otherwise the host (AccountDetailActivity)
            // sends from its result for request 1000. sendSms() closes the dialog.
            if (androidx.core.content.ContextCompat.checkSelfPermission(requireContext(), android.Manifest.permission.SEND_SMS) == android.content.pm.PackageManager.PERMISSION_GRANTED) {
                sendSms();
            } else {
                app.runtime.ActivityCompatHelper.requestPermissions(requireActivity(), new String[]{android.Manifest.permission.SEND_SMS}, 1000);
            }
            // Returning here keeps the dialog open while the permission request is pending.
            return;
        }
        // Any other clicked view, such as the close button, just closes the dialog.
        dismiss();
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {


        // This reads the checked id again from the group, which is the same value as i.
        int index = radioGroup.getCheckedRadioButtonId();

        if (index == R.id.send_sms_syntax) {
            titleText.setText(getString(R.string.send_sms_txn_parsing));
            subtitleText.setText(getString(R.string.add_sms_parsing_help_message));
            // The secondary input area is shown only for transaction parsing and hidden for
            // balance enquiry.
            if (secondaryLayout.getVisibility() == View.GONE) {
                secondaryLayout.setVisibility(View.VISIBLE);
            }
            showPrimaryContact();


        }else if (index == R.id.send_sms_balance_enquiry) {
            titleText.setText(getString(R.string.text_sms_option_one));
            subtitleText.setText(getString(R.string.text_sms_option_one_message));
            if (secondaryLayout.getVisibility() == View.VISIBLE) {
                secondaryLayout.setVisibility(View.GONE);
            }
            String phoneNumber = mBankDetailModel != null ? mBankDetailModel.balance_enquiry_number : null;

            // With no balance number, contactText keeps its previous contact.
            if(phoneNumber != null && !phoneNumber.isEmpty()){
                contactText.setText(String.format(getString(R.string.balance_enquiry_number), phoneNumber));
            }

        }

    }
}
