/*
 * Controls the name, date-of-birth, email and consent widgets of a personal-details form found in
 * a given view. fillForm fills the widgets from a CustomerDetail or from saved prefs. Edits
 * reported to onTextEdited are saved to UserPrefs by field id. The getters return checked values,
 * or "" for the caller to test. Tapping the date field opens a DateTimeField picker seeded from
 * the saved date, and tapping the consent box stores its state.
 */
package com.calralia.base.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.jalsania.main.base.utils.InputValidator;
import com.calralia.paisabazar.personalloan.model.CustomerDetail;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ui.helpers.DrawableUtils;

import app.autocomplete.DateTimeField;

import app.util4.CommonUtils;

import util.DateUtils;

import app.session.prefs.UserPrefs;

public final class PersonalInfoFormController implements View.OnClickListener, CustomEditView.TextChangeListener {
    public CustomEditView nameView;
    public TextView dobView;
    public CustomEditView emailView;
    public CheckBox consentCheckBox;
    public final Context context;
    public final FragmentManager fragmentManager;
    public ImageView calendarIcon;

    /**
     * Reads the field as dd-MM-yyyy. Returns "" when the view is missing, the text is empty, it
     * fails isValidDate, or it has fewer than three parts. Returns "invalid" when the age check
     * fails. Otherwise returns CommonUtils.reverseDateParts of the text.
     */
    public final String getDob() {
        if (this.dobView == null) {
            return "";
        }

        String dob = this.dobView.getText().toString();
        if (!TextUtils.isEmpty(dob) && CommonUtils.isValidDate(dob)) {
            String[] dateParts = dob.split("-");
            if (dateParts.length > 2) {
                int day = Integer.parseInt(dateParts[0]);
                int month = Integer.parseInt(dateParts[1]);
                int year = Integer.parseInt(dateParts[2]);
                boolean valid;
                Calendar myDate = new GregorianCalendar(year, month, day);
                Calendar today = Calendar.getInstance();
                // Age is only the difference of years, with month and day ignored, so a birth year
                // 18 below the current one passes on any day of this year.
                int age = today.get(Calendar.YEAR) - myDate.get(Calendar.YEAR);
                valid = age >= 18;
                if (!valid) {
                    return "invalid";
                }
                return CommonUtils.reverseDateParts(dob);
            }
        }

        return "";
    }

    public final String getEmail() {
        if (this.emailView == null) {
            return "";
        } else {
            String email = this.emailView.getText().toString();
            return email;
        }
    }

    @Override
    public final void onClick(View view) {
        // A tap on the date field hides the calendar icon, switches the field to active colors and
        // opens the picker.
        if (view == this.dobView) {
            if (this.calendarIcon != null) {
                this.calendarIcon.setVisibility(View.INVISIBLE);
            }
            if (this.dobView != null) {
                this.dobView.setTextColor(DrawableUtils.getColor(this.context, R.color.text_active));
                this.dobView.setHintTextColor(DrawableUtils.getColor(this.context, R.color.colortitle_dark));
            }

            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            // Month is made 1-based to match the dd-MM-yyyy parts that may replace it below.
            int month = calendar.get(Calendar.MONTH) + 1;
            int date = calendar.get(Calendar.DAY_OF_MONTH);

            //default year
            int defaultYear = year - 18;

            // With a valid saved date, the picker opens on that date and reuses the stored
            // default_year. Otherwise it opens on today with a default year 18 years back, and
            // that year is stored for later opens.
            String dob = UserPrefs.getDob(context);
            if (CommonUtils.isValidDate(UserPrefs.getDob(context))) {
                String[] dateParts = dob.split("-");
                if (dateParts.length > 2) {
                    date = Integer.parseInt(dateParts[0]);
                    month = Integer.parseInt(dateParts[1]);
                    year = Integer.parseInt(dateParts[2]);

                    defaultYear = UserPrefs.getInt(context, "default_year");
                }
            } else {
                UserPrefs.putInt(context, "default_year", defaultYear);
            }

            new DateTimeField(this.context, view, R.id.tl_dob_editText, this.fragmentManager, year, month, date, defaultYear);
        }

        if (view == this.consentCheckBox) {
            // Checked is stored as 0 and unchecked as 1. fillForm reads the same key and checks
            // the box only for 0.
            int consent = this.consentCheckBox.isChecked() ? 0 : 1;
            UserPrefs.putInt(this.context, "newspaper_consent", consent);
        }
    }

    /**
     * Returns the text only if it is not blank, matches the pattern below and does not repeat its
     * first word; otherwise returns "".
     */
    public final String getName() {
        String returnString = "";
        if (this.nameView == null) {
            return returnString;
        } else {
            String name = this.nameView.getText().toString();
            boolean onlyWhiteSpace = InputValidator.isBlank(name);
            boolean valid = false;
            if (!onlyWhiteSpace) {
                // Needs a first word of at least two letters, a space, then a second word with at
                // least three letters and an optional apostrophe and hyphen, then an optional
                // third word. For example, "Ab Cde" matches, while "Ab Cd" fails because the
                // second word is too short.
                Pattern pattern = Pattern.compile("^([a-zA-Z]{2,}\\s[a-zA-Z]{1,}'?-?[a-zA-Z]{2,}\\s?([a-zA-Z]{1,})?)");
                Matcher matcher = pattern.matcher(name);
                if (matcher.matches()) {
                    // the name is rejected when its first word occurs more than once
                    String[] words = name.split(" ");
                    int firstWordCount = 0;
                    valid = true;

                    // The first word always matches itself, so the count reaches 2 only when a
                    // later word repeats it ignoring case. For example, "Abc Abc" is rejected.
                    for (String word : words) {
                        if (words[0].equalsIgnoreCase(word)) {
                            ++firstWordCount;
                        }

                        if (firstWordCount > 1) {
                            valid = false;
                            break;
                        }
                    }
                }
            }

            if (valid) {
                return name;
            }

            return returnString;
        }
    }

    /**
     * Prefs values are the defaults, and a non-null user overrides name, email and dob. The dob
     * "0000-00-00" becomes empty, and any other yyyy-MM-dd value is reformatted to dd-MM-yyyy. An
     * empty value leaves its widget unchanged.
     */
    public final void fillForm(CustomerDetail user) {
        String name = UserPrefs.getName(this.context);
        String dob = UserPrefs.getDob(this.context);
        String email = UserPrefs.getEmail(this.context);
        int newsapperConsent = UserPrefs.getInt(this.context, "newspaper_consent");
        if (user != null) {
            name = user.completeName;
            email = user.emailAddress;
            if ("0000-00-00".equals(user.dob)) {
                dob = "";
            } else {
                dob = DateUtils.formatDate(user.dob, DateUtils.parseDate(user.dob, "yyyy-MM-dd"), "dd-MM-yyyy");
            }
        }

        if (!TextUtils.isEmpty(name) && this.nameView != null) {
            this.nameView.setText(name);
        }

        if (!TextUtils.isEmpty(dob) && this.dobView != null) {
            this.dobView.setText(dob);
        }

        if (!TextUtils.isEmpty(email) && this.emailView != null) {
            this.emailView.setText(email);
        }

        // A stored consent of 0 checks the box, and any other value unchecks it, matching how
        // onClick stores it.
        if (this.consentCheckBox != null && newsapperConsent == 0) {
            this.consentCheckBox.setChecked(true);
        } else if (this.consentCheckBox != null) {
            this.consentCheckBox.setChecked(false);
        }
    }

    @Override
    public final void onBeforeTextChanged() {
    }

    @Override
    public final void onFocusChanged(View view, boolean hasFocus, int fieldId) {
    }

    @Override
    public final void onTextChanged2() {
    }

    /**
     * Saves the edited text through the UserPrefs setter that matches the view id. Any other id is
     * ignored.
     */
    @Override
    public final void onTextEdited(int filedID, String currentEditText) {
        switch (filedID) {
            case R.id.tl_email_editText:
                UserPrefs.setUserEmail(this.context, currentEditText);
                break;
            case R.id.tl_dob_editText:
                UserPrefs.setUserDob(this.context, currentEditText);
                break;
            case R.id.tl_name_editText:
                UserPrefs.setUserName(this.context, currentEditText);
                break;
        }
    }

    /**
     * Looks up the widgets in view. When view is null every widget field stays null and the
     * getters return "".
     */
    public PersonalInfoFormController(Context context, View view, FragmentManager fragmentManger) {
        super();
        this.context = context;
        this.fragmentManager = fragmentManger;
        if (view != null) {
            this.nameView = view.findViewById(R.id.tl_name_editText);
            this.dobView = view.findViewById(R.id.tl_dob_editText);
            this.calendarIcon = view.findViewById(R.id.calendar_icon);
            this.emailView = view.findViewById(R.id.tl_email_editText);
            this.consentCheckBox = view.findViewById(R.id.tl_consent_checkbox);
            // nameView.configure runs without a null check, so the layout must contain
            // tl_name_editText.
            this.nameView.configure(context.getResources().getString(R.string.tl_label_name), "Full Name - Eg. John Deo", this, 1);
            if (this.nameView != null) {
                this.emailView.configure(context.getResources().getString(R.string.hint_pl_email_edittext), "Email ID - Eg. abc@xyz.com", this, 32);
            }

            if (this.dobView != null) {
                // The date field takes no focus or keyboard input, so a tap reaches onClick, which
                // opens the picker.
                this.dobView.setFocusable(false);
                this.dobView.setFocusableInTouchMode(false);
                this.dobView.setOnClickListener(this);
            }

            if (this.consentCheckBox != null) {
                this.consentCheckBox.setOnClickListener(this);
            }

        }
    }
}
