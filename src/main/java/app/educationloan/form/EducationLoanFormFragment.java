/*
 * Builds and validates the education loan quote form. onCreateView inflates the layout and init
 * wires up its widgets. Field edits and spinner choices are saved to user preferences as they
 * happen. A submit click checks each field in a fixed order and then passes an
 * EducationLoanRequest to the host activity. The studyCourse field (1 for undergraduate, 2 for
 * postgraduate) decides which course list fills the graduation spinner and which preference key
 * stores its selection. The host must be both an EducationLoanQuoteActivity and a BaseActivity,
 * because submit and updateTilte cast it to each.
 */
package app.educationloan.form;

import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import app.tracking.AnalyticsTracker;
import app.autocomplete.CityAutoComplete;
import app.autocomplete.CountryAutoComplete;
import app.autocomplete.OptionAdapter;
import app.autocomplete.Resettable;
import app.database.dao.BureauFlowController;
import app.fragments.BaseScreenFragment;
import app.session.prefs.UserPrefs;
import app.util4.LocalizedStringMap;

import com.jalsania.main.base.utils.SessionManager;
import com.pb.util.remoteConfig.AppRemoteConfig;
import com.calralia.base.activity.BaseActivity;
import com.calralia.base.ui.CustomEditView;
import com.calralia.base.ui.PersonalInfoFormController;
import com.calralia.base.util.CityListUtil;
import com.calralia.base.util.CountryListUtil;
import com.calralia.base.util.LoadData;
import com.calralia.paisabazar.educationloan.model.EducationLoanRequest;
import com.calralia.paisabazar.educationloan.ui.activity.EducationLoanQuoteActivity;

import java.util.HashMap;

public class EducationLoanFormFragment extends BaseScreenFragment implements View.OnTouchListener, View.OnClickListener, Resettable, CustomEditView.TextChangeListener {
    public CityAutoComplete addressField;
    public CountryAutoComplete courseSearchField;
    public String desiredLoanAmount;
    /**
     * Reacts only to the graduation spinner. It saves the chosen position under a key picked by
     * studyCourse, so that list can restore it later. Any studyCourse value other than 1 or 2
     * saves nothing.
     */
    public AdapterView.OnItemSelectedListener graduationSelectionListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public final void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
            if (adapterView == EducationLoanFormFragment.this.graduationSpinner) {
                int access$100 = EducationLoanFormFragment.this.studyCourse;
                // graduation_index is read back by setupGraduationSpinner and
                // post_graduation_index by selectPostGraduate. Each list therefore remembers its
                // own choice when the user switches between the course buttons.
                if (access$100 == 1) {
                    FragmentActivity activity = EducationLoanFormFragment.this.requireActivity();
                    if (activity != null) {
                        SharedPreferences.Editor edit = UserPrefs.getPreferences(activity).edit();
                        edit.putInt("graduation_index", i);
                        edit.apply();
                    }
                } else if (access$100 == 2) {
                    FragmentActivity activity2 = EducationLoanFormFragment.this.getActivity();
                    if (activity2 != null) {
                        SharedPreferences.Editor edit2 = UserPrefs.getPreferences(activity2).edit();
                        edit2.putInt("post_graduation_index", i);
                        edit2.apply();
                    }
                }
            }
        }

        @Override
        public final void onNothingSelected(AdapterView<?> adapterView) {
        }
    };
    public Spinner graduationSpinner;
    public String hltLoanTenure;
    public CustomEditView loanAmountView;
    public Button pgButton;
    public PersonalInfoFormController personalDetailsView;
    public View rootView;
    public ScrollView scrollView;
    /**
     * Starts at 1 to match the undergraduate list that init loads through setupGraduationSpinner.
     * The course buttons switch it between 1 and 2.
     */
    public int studyCourse = 1;
    public Button submitButton;
    public CustomEditView tenureView;
    public Button ugButton;

    /**
     * Looks up and configures the form widgets in the given view. onCreateView catches and prints
     * any exception thrown here. If one step throws, the widgets after it are left unassigned.
     */
    public final void init(View view) {
        // rootView is already set when onCreateView calls init, so the banner check runs on that
        // path.
        if (this.rootView != null) {
            checkForceUpdateAndBanner();
            showImageBanner(this.rootView.findViewById(R.id.igv_top_banner), AppRemoteConfig.INSTANCE.getShowBannerOnEl(), AppRemoteConfig.INSTANCE.getElBannerImageUrl());
        }
        this.loanAmountView = (CustomEditView) view.findViewById(R.id.ce_loan_amount);
        // The fragment is passed as the text-change listener. Edits therefore arrive in
        // onTextEdited, told apart by the view id.
        this.loanAmountView.configure(getResources().getString(R.string.el_loan_amount_label), getResources().getString(R.string.el_loan_amount_hint), this, 2);
        this.loanAmountView.setDecimalCalculationRequired(true);
        this.loanAmountView.setOptionalTextRequired(true);
        this.loanAmountView.showOptionalHint();
        this.loanAmountView.setMaxLength(12);
        this.tenureView = (CustomEditView) view.findViewById(R.id.ce_loan_tenure);
        this.tenureView.configure(getResources().getString(R.string.exprience_label), getResources().getString(R.string.years_hint), this, 2);
        this.tenureView.setOptionalTextRequired(true);
        this.ugButton = (Button) view.findViewById(R.id.btn_under_graduate);
        this.pgButton = (Button) view.findViewById(R.id.btn_post_graduate);
        this.pgButton.setOnClickListener(this);
        this.ugButton.setOnClickListener(this);
        // The name, date of birth, email and consent box read on submit all come from this
        // controller.
        this.personalDetailsView = new PersonalInfoFormController(getActivity(), view.findViewById(R.id.vgr_personal_container), getFragmentManager());
        this.addressField = new CityAutoComplete(getActivity(), view.findViewById(R.id.layout_address), 2, this);
        this.addressField.showError(getResources().getString(R.string.city_error_msg));
        this.courseSearchField = new CountryAutoComplete(getActivity(), view.findViewById(R.id.layout_course_name));
        CountryAutoComplete countryAutoComplete = this.courseSearchField;
        String string = getResources().getString(R.string.search_course_hint);
        // The course search shows its error view straight away, with the search hint as its text.
        countryAutoComplete.errorView.setVisibility(View.VISIBLE);
        countryAutoComplete.errorView.setText(string);
        View findViewById = view.findViewById(R.id.layout_graduation);
        // The spinner and title are looked up inside the graduation sub-layout because their ids
        // (spinner, title) are generic.
        this.graduationSpinner = (Spinner) findViewById.findViewById(R.id.spinner);
        ((TextView) findViewById.findViewById(R.id.title)).setText(R.string.graduation_hint);
        // This must come after graduationSpinner is assigned, because it sets that spinner's
        // adapter and listener.
        setupGraduationSpinner();
        view.findViewById(R.id.el_offer_app_view).setVisibility(View.GONE);
        // The submit button is nested one layout deep. Its clicks go to onClick, like the two
        // course buttons.
        this.submitButton = (Button) view.findViewById(2131363688).findViewById(2131362167);
        this.submitButton.setOnClickListener(this);
    }

    @Override
    public final void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        setHasOptionsMenu(true);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.rootView = layoutInflater.inflate(R.layout.el_loan_form_layout, viewGroup, false);
        // -1 is MATCH_PARENT, so the root fills its container in both directions.
        this.rootView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        this.scrollView = (ScrollView) this.rootView.findViewById(R.id.sv_content);
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // Clears any stored lead_id each time the view is created, so a new visit to the form
            // starts without the previous lead id.
            SharedPreferences.Editor edit = UserPrefs.getPreferences(activity).edit();
            edit.putString("lead_id", null);
            edit.apply();
        }
        this.desiredLoanAmount = UserPrefs.getString(getActivity(), "desired_loan_amt");
        this.hltLoanTenure = UserPrefs.getString(getActivity(), "hlt_loan_tenure");
        try {
            init(this.rootView);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The city and course-country lists are set up only once LoadData reports that its data
        // has loaded, not during init.
        new LoadData(getActivity(), new LoadData.DataLoadListener() {
            @Override
            public void onBankListLoad(Object data) {
                // The loaded lists behind the city and course-country boxes.
                addressField.setupCityList();
                courseSearchField.setupCountryList();
            }
        }).execute(new String[]{""});
        return this.rootView;
    }

    @Override
    public final void onResume() {
        super.onResume();
        ((AppCompatActivity) getActivity()).getSupportActionBar();
        getActivity().setTitle(R.string.money_sanctioning_by_bank);
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // Hides the keyboard on any touch. Returning false lets the touched view still handle the
        // event itself.
        view.getId();
        com.jalsania.main.base.utils.AppUtils.hideKeyboard(getActivity(), getActivity().getCurrentFocus());
        return false;
    }

    @Override
    public final void onFocusChanged(View view, boolean z, int i) {
    }

    @Override
    public final void onClick(View view) {
        String str;
        String str2;
        // The keyboard is hidden for every click, before any branch runs.
        com.jalsania.main.base.utils.AppUtils.hideKeyboard(getActivity(), getActivity().getCurrentFocus());
        if (view == this.submitButton) {
            if (!com.jalsania.main.base.utils.NetworkUtils.isNetworkConnected(getActivity())) {
                AnalyticsTracker.showErrorCode(getActivity(), 31);
                return;
            }
            // The checks run in order: network (31), course country (45), course choice (38),
            // amount (60), tenure (61), city (4), name (5), date of birth (7), email (8). The
            // first failure shows its code and ends the click, and the request is dropped.
            EducationLoanRequest educationLoanRequest = new EducationLoanRequest();
            if (TextUtils.isEmpty(this.courseSearchField.getValidatedCountry())) {
                AnalyticsTracker.showErrorCode(getActivity(), 45);
                this.courseSearchField.input.requestFocus();
                return;
            }
            String obj = this.courseSearchField.getValidatedCountry().toString();
            HashMap countryMap = CountryListUtil.countryIdByName;
            int i = 0;
            int countryId = 0;
            // If the name is not in the map, get returns null and unboxing it throws. The
            // exception is caught, so countryStudyId stays 0.
            try {
                countryId = (Integer) CountryListUtil.countryIdByName.get(obj);
            } catch (Exception e) {
            }
            educationLoanRequest.countryStudyId = countryId;
            // The selected text counts as a choice only if it differs, ignoring case, from the
            // choose-course prompt. Leaving the prompt selected gives an empty string and error
            // 38.
            if (this.studyCourse == 1) {
                if (!this.graduationSpinner.getSelectedItem().toString().equalsIgnoreCase(getResources().getString(R.string.el_choose_course))) {
                    str2 = this.graduationSpinner.getSelectedItem().toString();
                } else {
                    str2 = "";
                }
            } else if (this.studyCourse != 2) {
                str2 = "";
            } else if (!this.graduationSpinner.getSelectedItem().toString().equalsIgnoreCase(getResources().getString(R.string.el_choose_course))) {
                str2 = this.graduationSpinner.getSelectedItem().toString();
            } else {
                str2 = "";
            }
            // A studyCourse other than 1 or 2 skips the course check and leaves courseId unset.
            if (this.studyCourse == 1) {
                if (TextUtils.isEmpty(str2)) {
                    AnalyticsTracker.showErrorCode(getActivity(), 38);
                    return;
                } else {
                    // The course id is looked up from the displayed text through
                    // LocalizedStringMap, not from the spinner position.
                    educationLoanRequest.courseId = LocalizedStringMap.getMappedInt(str2);
                }
            } else if (this.studyCourse == 2) {
                if (TextUtils.isEmpty(str2)) {
                    AnalyticsTracker.showErrorCode(getActivity(), 38);
                    return;
                } else {
                    educationLoanRequest.courseId = LocalizedStringMap.getMappedInt(str2);
                }
            }
            // The amount is optional. Empty text passes and is stored as empty, while "20000"
            // comes back as "invalid" and shows code 60.
            String loanAmount = getLoanAmount();
            if (loanAmount.equalsIgnoreCase("invalid")) {
                AnalyticsTracker.showErrorCode(getActivity(), 60);
                return;
            }
            educationLoanRequest.loanRequestedAmount = getLoanAmount();
            // The tenure is also optional. "5" passes, but "0", "11" or non-numeric text come back
            // as "invalid" and show code 61.
            String loanTenure = getLoanTenure();
            if (loanTenure.equalsIgnoreCase("invalid")) {
                AnalyticsTracker.showErrorCode(getActivity(), 61);
                return;
            }
            educationLoanRequest.loanRequestedTenure = getLoanTenure();
            if (TextUtils.isEmpty(this.addressField.getValidatedCity())) {
                AnalyticsTracker.showErrorCode(getActivity(), 4);
                this.addressField.input.requestFocus();
                // Scrolls the form so the city input's top edge sits at the top of the scroll
                // view.
                this.scrollView.scrollTo(0, (int) this.addressField.input.getY());
                return;
            }
            educationLoanRequest.cityId = CityListUtil.getCityId(this.addressField.getValidatedCity().toString());
            if (TextUtils.isEmpty(this.personalDetailsView.getName())) {
                AnalyticsTracker.showErrorCode(getActivity(), 5);
                PersonalInfoFormController personalInfoFormController = this.personalDetailsView;
                if (personalInfoFormController.nameView != null) {
                    personalInfoFormController.nameView.requestFocus();
                }
                return;
            } else if (this.personalDetailsView.getName().split(" ").length <= 1) {
                AnalyticsTracker.showErrorCode(getActivity(), 5);
                PersonalInfoFormController personalInfoFormController2 = this.personalDetailsView;
                if (personalInfoFormController2.nameView != null) {
                    personalInfoFormController2.nameView.requestFocus();
                }
                return;
            } else {
                educationLoanRequest.customerName = this.personalDetailsView.getName();
                if (TextUtils.isEmpty(this.personalDetailsView.getDob())) {
                    AnalyticsTracker.showErrorCode(getActivity(), 7);
                    return;
                }
                educationLoanRequest.dateOfBirth = this.personalDetailsView.getDob();
                // The email must be non-empty and match Patterns.EMAIL_ADDRESS.
                if (TextUtils.isEmpty(this.personalDetailsView.getEmail()) || !android.util.Patterns.EMAIL_ADDRESS.matcher(this.personalDetailsView.getEmail()).matches()) {
                    AnalyticsTracker.showErrorCode(getActivity(), 8);
                    this.personalDetailsView.emailView.requestFocus();
                    return;
                }
                educationLoanRequest.email = this.personalDetailsView.getEmail();
                // The mobile number and customer id come from stored preferences, not from form
                // fields.
                educationLoanRequest.mobileNumber = UserPrefs.getMobileNumber(getActivity());
                educationLoanRequest.customerId = UserPrefs.getCustomerId(getActivity());
                SessionManager load = SessionManager.load(getActivity());
                // The host BaseActivity refreshes the session id first. The UTM source is then
                // tagged by whether the host activity's fromBureauCrossSell flag is set.
                String refreshSessionId = ((BaseActivity) getActivity()).refreshSessionId(load);
                if (((EducationLoanQuoteActivity) getActivity()).fromBureauCrossSell) {
                    str = load.getLeadId6().getUtmSource(refreshSessionId, "bureau_crosssell_app_android");
                } else {
                    str = load.getLeadId6().getUtmSource(refreshSessionId, "app_android");
                }
                educationLoanRequest.utmSource = str;
                CompoundButton compoundButton = this.personalDetailsView.consentCheckBox;
                // 1 only when the consent box is shown and left unchecked
                educationLoanRequest.doNotCall = compoundButton != null && !compoundButton.isChecked() ? 1 : i;
                ((EducationLoanQuoteActivity) getActivity()).requestQuote(educationLoanRequest);
            }
        } else if (view == this.ugButton) {
            selectUnderGraduate();
        } else if (view == this.pgButton) {
            selectPostGraduate();
        }
    }

    @Override
    public final void onTextChanged2() {
    }

    @Override
    public final void onBeforeTextChanged() {
    }

    @Override
    public final void reset() {
    }

    /**
     * Each edit saves the raw text under the amount key or the tenure key, depending on which
     * view's id matches. Text from any other view is ignored.
     */
    @Override
    public final void onTextEdited(int i, String str) {
        if (this.loanAmountView.getId() == i) {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                SharedPreferences.Editor edit = UserPrefs.getPreferences(activity).edit();
                edit.putString("education_loan_amount", str);
                edit.apply();
            }
        } else if (this.tenureView.getId() == i) {
            FragmentActivity activity2 = getActivity();
            if (activity2 != null) {
                SharedPreferences.Editor edit2 = UserPrefs.getPreferences(activity2).edit();
                edit2.putString("education_loan_tenure", str);
                edit2.apply();
            }
        }
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
        menuInflater.inflate(R.menu.menu_home, menu);
        menu.clear();
    }

    /**
     * Returns "invalid" only for a non-empty value below 25000. Otherwise it returns the text
     * without its decimal part, which may be empty. For example, 24999 is invalid and 25000
     * passes.
     */
    public final String getLoanAmount() {
        if (!TextUtils.isEmpty(this.loanAmountView.getWithoutDecimal()) && Long.parseLong(this.loanAmountView.getWithoutDecimal()) < 25000L) {
            return "invalid";
        }
        return this.loanAmountView.getWithoutDecimal();
    }

    /**
     * Accepts 1 to 10 years or empty text. If parsing fails, j stays 0, so non-numeric input is
     * treated the same as 0 and rejected.
     */
    public final String getLoanTenure() {
        if (!TextUtils.isEmpty(this.tenureView.getWithoutDecimal())) {
            long j = 0;
            try {
                j = Long.parseLong(this.tenureView.getWithoutDecimal());
            } catch (Exception unused) {
            }
            if (j <= 0 || j > 10) {
                return "invalid";
            }
        }
        return this.tenureView.getWithoutDecimal();
    }

    @Override
    public final void updateTilte() {
        AppCompatActivity appCompatActivity = (AppCompatActivity) getActivity();
        ActionBar supportActionBar = appCompatActivity.getSupportActionBar();
        ((EducationLoanQuoteActivity) getActivity()).setActionBarTitle(getString(R.string.money_sanctioning_by_bank));
        ColorDrawable colorDrawable = new ColorDrawable(getResources().getColor(R.color.colorPrimaryDark));
        if (supportActionBar != null) {
            supportActionBar.setBackgroundDrawable(colorDrawable);
            supportActionBar.show();
        }
        ((BaseActivity) getActivity()).applyStatusBarColor(R.color.colorPrimaryDark);
    }

    /**
     * Fills the spinner with the choose-course prompt first, followed by the undergraduate items
     * from graduation_keys and graduations. It then restores the saved graduation_index, which
     * defaults to 0, before attaching the shared selection listener.
     */
    public final void setupGraduationSpinner() {
        OptionAdapter optionAdapter = new OptionAdapter<>(requireActivity(), LocalizedStringMap.singletonList(getResources().getString(R.string.el_choose_course)));
        optionAdapter.addItems(LocalizedStringMap.loadStringArrays(requireActivity(), R.array.graduation_keys, R.array.graduations));
        this.graduationSpinner.setAdapter(optionAdapter);
        FragmentActivity activity = requireActivity();
        int i = activity != null ? UserPrefs.getPreferences(activity).getInt("graduation_index", 0) : 0;
        this.graduationSpinner.setSelection(i);
        this.graduationSpinner.setOnItemSelectedListener(this.graduationSelectionListener);
    }

    /**
     * Highlights the undergraduate button, saves study_course as 1 and updates studyCourse. It
     * then reloads the undergraduate list, so the spinner shows that list's saved choice.
     */
    public final void selectUnderGraduate() {
        this.ugButton.setBackgroundResource(R.drawable.bg_button_left_active);
        this.pgButton.setBackgroundResource(R.drawable.bg_button_right_normal);
        this.ugButton.setTextColor(-1);
        this.pgButton.setTextColor(-7829368);
        FragmentActivity activity = getActivity();
        if (activity != null) {
            SharedPreferences.Editor edit = UserPrefs.getPreferences(activity).edit();
            edit.putInt("study_course", 1);
            edit.apply();
        }
        this.studyCourse = 1;
        setupGraduationSpinner();
    }

    /**
     * Mirrors selectUnderGraduate for postgraduate. The ugButton gets the right-normal background,
     * while pgButton gets the active background and the undergraduate button's text color. It
     * saves study_course as 2 and loads the postgraduate list, restoring post_graduation_index
     * (default 0).
     */
    public final void selectPostGraduate() {
        this.ugButton.setBackgroundResource(R.drawable.bg_button_right_normal);
        this.pgButton.setBackgroundResource(R.drawable.bg_button_left_active);
        this.ugButton.setTextColor(-7829368);
        this.pgButton.setTextColor(-1);
        FragmentActivity activity = getActivity();
        if (activity != null) {
            SharedPreferences.Editor editor = UserPrefs.getPreferences(activity).edit();
            editor.putInt("study_course", 2);
            editor.apply();
        }
        this.studyCourse = 2;
        OptionAdapter optionAdapter = new OptionAdapter<>(requireContext(), LocalizedStringMap.singletonList(getResources().getString(R.string.el_choose_course)));
        optionAdapter.addItems(LocalizedStringMap.loadStringArrays(getActivity(), R.array.postgraduation_keys, R.array.postgraduations));
        this.graduationSpinner.setAdapter(optionAdapter);
        FragmentActivity activity2 = getActivity();
        int i = activity2 != null ? UserPrefs.getPreferences(activity2).getInt("post_graduation_index", 0) : 0;
        this.graduationSpinner.setSelection(i);
        this.graduationSpinner.setOnItemSelectedListener(this.graduationSelectionListener);
    }
}
