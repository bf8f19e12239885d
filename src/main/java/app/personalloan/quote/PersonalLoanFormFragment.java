/*
 * Runs the first step of a loan quote form inside the PersonalLoanQuote activity, for either the
 * personal or the business flow that the activity's isFromBl flag selects. onViewCreated builds
 * every picker from bundled JSON assets and restores earlier answers from UserPrefs. Selection
 * callbacks then toggle which fields are visible and write each choice back to preferences:
 * onValueSelected for employment type, onItemSelected3 and spinnerListener for the other pickers,
 * and onIncomeEntered for income. The employmentType code, the stored id strings and the views'
 * visibility are shared state, and submitForm reads them to decide which inputs to require.
 * submitForm validates in a fixed order, fills a PersonalLoanRequest, merges personal details from
 * the child PersonalDetailsFragment and passes the request to the activity's fetchQuote, with the
 * child contract fragment accepted or approved along the way.
 */
package app.personalloan.quote;

import com.pb.core.base.fragments.instanceBuilder.FragmentArgs;

import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.jalsania.main.base.utils.AppUtils;
import com.jalsania.main.base.utils.SessionManager;
import com.pb.core.analytics.constant.Product;
import com.pb.core.analytics.manager.AnalyticsManager;
import com.pb.core.base.fragments.PuckarContractFragment;
import com.pb.core.base.fragments.instanceBuilder.FragmentMode;
import com.pb.core.models.AppJourneys;
import com.pb.core.pukar.model.ContractApprovalResponse;
import com.pb.core.pukar.model.Response;
import com.pb.util.prefs.AppPrefs;
import com.pb.util.remoteConfig.AppRemoteConfig;
import com.melveTix.MainApplication;
import com.melveTix.managers.vms.VisitAllocator;
import com.calralia.base.activity.BaseActivity;
import com.calralia.base.model.CommonSpinModel;
import com.calralia.base.model.CommonSpinModelList;
import com.calralia.base.model.SpinAdapterModel;
import com.calralia.base.model.UserDetailFormViewStatus;
import com.calralia.base.ui.CustomEditView;
import com.calralia.base.ui.IncomeFieldController;
import com.calralia.base.ui.PbEditTextView;
import com.calralia.base.util.BankListUtil;
import com.calralia.base.util.CityListUtil;
import com.calralia.paisabazar.personalloan.model.CustomerDetail;
import com.calralia.paisabazar.personalloan.model.PersonalLoanRequest;
import com.calralia.paisabazar.personalloan.ui.Activity.PersonalLoanQuote;

import app.analytics.AnalyticsEvent;
import app.analytics.AnalyticsEventFactory;
import app.autocomplete.CityAutoComplete;
import app.autocomplete.CommonSpinner;
import app.autocomplete.EmployerAutoComplete;
import app.autocomplete.GenericSpinner;
import app.autocomplete.OptionAdapter;
import app.autocomplete.Resettable;
import app.contract.ContractApprovalCallback;
import app.fragments.BaseScreenFragment;
import app.fragments.PersonalDetailsFragment;
import app.session.prefs.UserPrefs;
import security.ApiShieldConfig;
import app.tracking.AnalyticsTracker;
import util.DateUtils;
import app.util4.SpinnerIndexUtils;
import ui.helpers.DrawableUtils;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Implements several listener interfaces so that the helper widgets it creates (GenericSpinner,
 * CommonSpinner, IncomeFieldController, the autocompletes) and its child fragments all call back
 * into this one object. Most fields are public and hold either those widgets or the last selected
 * values that submitForm reads.
 */
public class PersonalLoanFormFragment extends BaseScreenFragment
        implements View.OnTouchListener, PersonalDetailsFragment.BureauCallback, View.OnClickListener,
        CommonSpinner.ValueSelectListener, Resettable, GenericSpinner.ItemSelectListener,
        IncomeFieldController.IncomeListener,
        ContractApprovalCallback {

    public View                                    professionYearView;
    public ScrollView                              scrollView;
    /**
     * Value of the chosen residency entry, kept as text; submitForm treats empty or "0" as no
     * choice.
     */
    public String                                  residenceTypeId;
    public GenericSpinner<CommonSpinModel>         residencySpinner;
    /**
     * Value of the chosen office-type entry, kept as text; submitForm sends it even while the
     * office-type field is hidden.
     */
    public String                                  officeResidenceTypeId;
    public GenericSpinner<CommonSpinModel>         professionYearSpinner;
    /**
     * Value of the chosen profession-year entry, copied into the request whenever a profession
     * year is required.
     */
    public String                                  professionDate;
    public Button                                  submitButton;
    public GenericSpinner<CommonSpinModel>         businessNatureSpinner;
    /**
     * Bank id of the chosen bank, kept as text; empty or "0" fails the bank check in submitForm.
     */
    public String                                  salaryBankId;
    public GenericSpinner<SpinAdapterModel>        salaryBankSpinner;
    public View                                    rootView;
    /**
     * Backing list of bankAdapter. onValueSelected edits it in place, either by clearing and
     * reloading it or by removing entries, so the adapter is notified after each change and bank
     * positions are only valid against the list's current contents.
     */
    public ArrayList<SpinAdapterModel>             bankList;
    public FrameLayout                             userDetailContainer;
    /**
     * Latest PersonalDetailsFragment placed by showUserDetailForm; submitForm asks it to validate
     * and return the personal fields. It stays null while a stored profile or the bureau flag
     * keeps that form from being built.
     */
    public PersonalDetailsFragment                 loanFormFragment;
    public CustomEditView                          loanAmountInput;
    /**
     * Option lists parsed from asset JSON; each stays null when its asset fails to parse. Several
     * of them have their first entry replaced at runtime with a context-specific hint, so index 0
     * always serves as the unselected placeholder.
     */
    public CommonSpinModelList                     businessNatureList, residencyList, professionYearList, officeTypeList, degreeList,
            selfBusinessList, professionTypeList, turnoverList;
    public OptionAdapter<SpinAdapterModel>         bankAdapter;
    public OptionAdapter<CommonSpinModel>          residencyAdapter, professionYearAdapter, turnoverAdapter, selfBusinessAdapter, professionTypeAdapter ;
    public CityAutoComplete                        cityField;
    public IncomeFieldController                   incomeInput;
    public View                                    degreeView;
    /**
     * incomeWarningView also hosts the employer autocomplete, so showing it reveals the
     * company-name field that type 1 submissions need once income passes the threshold.
     */
    public View                                    residencyView,incomeWarningView;
    public View                                    officeTypeView;
    public View                                    businessNatureView;
    public GenericSpinner<CommonSpinModel>         degreeSpinner, officeTypeSpinner;
    /**
     * loanAmount starts from the stored desired amount and is overwritten with the validated
     * amount on each submit; loanTenure comes from the fragment arguments or is empty.
     */
    public String                                  loanAmount, loanTenure;
    /**
     * employmentType holds the code handled in onValueSelected; employmentSubType is the value
     * chosen in the profession or business-type spinner; degreeId is the chosen degree value, and
     * submit rejects 0 or less while the degree field is shown.
     */
    public int                                     degreeId, employmentType, employmentSubType;
    /**
     * Selects the submit branch: false means a submit only accepts the contract, true means the
     * quote request is built and sent. It is seeded from the stored do-not-call value and
     * overwritten by setLoading.
     */
    public Boolean                                 doNotCall              = false;
    public EmployerAutoComplete                    companyNameField;
    public CustomerDetail                          customerDetail;
    public CardView                                bannerCard;
    public Button                                  bannerCloseButton;
    public View                                    salaryBankView,incomeLayout,selfEmploymentLayout;
    public CommonSpinner employmentHintField;
    public Spinner professionSpinner,turnoverSpinner;
    public LinearLayout turnoverLayout;
    public ImageView professionIcon, turnoverIcon,professionArrow;
    public TextView professionTitle, professionSubtitle;

    {
        // The instance initializer runs while the fragment is being constructed, before it is
        // attached, so the application context is used here instead of getContext().
        AnalyticsTracker.trackScreen(MainApplication.appContext, "FocusChanged");
    }
    /**
     * Stores the approved contract version so that the next onViewCreated passes it back as
     * CONTRACT_VERSION_ID; a null version leaves the previously stored one in place.
     */
    @Override
    public void onApprovalResult(String versionId, ContractApprovalResponse responseData) {
            if(versionId!=null)
                AppPrefs.INSTANCE.setContractVersionIdBureauPL(versionId);
    }

    /**
     * Turns on options-menu callbacks; onCreateOptionsMenu then leaves the menu empty.
     */
    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);
    }

    /**
     * Sets this fragment as the cached callback on the contract fragment when the child manager
     * attaches it, which is how onApprovalResult and the other contract callbacks reach this
     * class. It covers both the instance added in onViewCreated and one re-attached after the
     * fragment is recreated.
     */
    @Override
    public void onAttachFragment(Fragment fragment) {
        if (fragment instanceof PuckarContractFragment) {
            PuckarContractFragment contractFragment = (PuckarContractFragment) fragment;
            contractFragment.setCachedCallback(this);
        }
    }

    /**
     * Inflates without attaching to the container, because the fragment manager adds the returned
     * view itself.
     */
    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.personal_loan_quote,
                container,
                false);
    }

    /**
     * Adds nothing to the bundle; the form's values are rebuilt from UserPrefs in onViewCreated
     * instead.
     */
    @Override public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Every click first hides the keyboard. A submit click counts bureau data as present when
     * either a stored customer profile exists or the isBureauDataAvailable flag is true, and
     * submits with 1 or 0 and with analytics on. The banner close button only hides the banner
     * card.
     */
    @Override public void onClick(View view) {
        com.jalsania.main.base.utils.AppUtils.hideKeyboard(getActivity(), getActivity().getCurrentFocus());
        if (view == submitButton) {
            int bureauExist =  (UserPrefs.getCustomerProfile(getContext()) != null) || UserPrefs.getBoolean(getContext(),"isBureauDataAvailable")?1:0;
            submitForm(true,bureauExist);
        } else if(view==bannerCloseButton){
            bannerCard.setVisibility(View.GONE);
        }
    }

    /**
     * Called back from PersonalDetailsFragment; it runs the same submit path as the button but
     * without the formSubmit analytics event.
     */
    @Override
    public void onBureauResult(int bureauExist){
        submitForm(false,bureauExist);
    }

    /**
     * The shortlist items are cleared right after being inflated, so this screen shows none of
     * them.
     */
    @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.shortlist, menu);
        menu.clear();
    }



    @Override public void onStart() {
        super.onStart();

    }


    /**
     * Reports the analytics screen name on every resume and sets the title. In the business flow
     * it sets the action bar title when an action bar exists; otherwise it sets the activity
     * title. getActivity() is cast to PersonalLoanQuote, so this fragment must be hosted by that
     * activity.
     */
    @Override public void onResume() {
        super.onResume();
        Bundle params = null;
        FirebaseAnalytics.getInstance(MainApplication.appContext)
                .setCurrentScreen(getActivity(),
                        "plPq1",
                        null);
        if (((PersonalLoanQuote) getActivity()).isFromBl) {
            if (((PersonalLoanQuote) getActivity()).getSupportActionBar() != null)
                ((PersonalLoanQuote) getActivity()).getSupportActionBar()
                        .setTitle(R.string.label_crosssell_requestloan);
        } else {
            getActivity().setTitle(R.string.personal_loan);
        }
    }



    /**
     * Any touched view hides the keyboard; returning false lets the touch go on to the view's
     * normal handling.
     */
    @Override public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (view.getId()) {
            default:
                com.jalsania.main.base.utils.AppUtils.hideKeyboard(getActivity(), getActivity().getCurrentFocus());
                break;
        }
        return false;
    }


    /**
     * Builds the whole form in a fixed order. Views and pickers are created first, then the
     * contract fragment is added, and only then are stored selections restored and
     * showUserDetailForm called, because those later calls read fields assigned earlier in this
     * method.
     */
    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = view;
        scrollView = view.findViewById(R.id.scroll_view);
        // Writes a null lead_id, so no lead id from an earlier session stays in preferences when
        // this form starts.
        FragmentActivity prefsActivity = getActivity();
        if (prefsActivity != null) {
            SharedPreferences.Editor editor = UserPrefs.getPrefs(prefsActivity).edit();
            editor.putString("lead_id", null);
            editor.apply();
        }
        loanAmount = UserPrefs.getString(getActivity(),
                "desired_loan_amt");
        // Missing arguments and an empty tenure both give an empty string, so loanTenure is never
        // null when submitForm copies it into the request.
        if (getArguments() != null) {
            if (!TextUtils.isEmpty(getArguments().getString(getString(R.string.arg_loan_tenure)))) {
                loanTenure = getArguments().getString(getString(R.string.arg_loan_tenure));
            } else {
                loanTenure = "";
            }
        } else {
            loanTenure = "";
        }
        // Whether the image banner shows, and which image it uses, come from remote config values
        // read at this point.
        if (rootView != null) {
            checkForceUpdateAndBanner();
            View bannerLayout   = rootView.findViewById(R.id.image_ad_layout);
            boolean     showPlImageBanner = AppRemoteConfig.INSTANCE.getShowPlBanner();
            String      imageUrl          = AppRemoteConfig.INSTANCE.getPlBannerImageUrl();
            showImageBanner(bannerLayout,showPlImageBanner,imageUrl);
        }
        bankList = BankListUtil.loadBankList(getActivity());

        userDetailContainer = rootView.findViewById(R.id.user_details);
        bannerCard = rootView.findViewById(R.id.bannerCard);
        bannerCloseButton = rootView.findViewById(R.id.bannerCloseButton);
        // The amount field takes digits only, up to 11 characters; submitForm later reads it
        // without decimals and enforces the allowed range.
        PbEditTextView loanAmountView = rootView.findViewById(R.id.loan_amount_input);
        loanAmountView.setImageBackground(DrawableUtils.loadDrawable(getActivity(),R.drawable.ic_loan_amount));
        loanAmountInput = loanAmountView.getEditView();
        loanAmountInput.setDecimalCalculationRequired(true);
        loanAmountInput.setMaxLength(11);
        loanAmountInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        loanAmountInput.setHints(getActivity().getString(R.string.hint_loan_amount),getActivity().getString(R.string.error_loan_amount));
        salaryBankView = rootView.findViewById(R.id.salary_bank);
        // Each GenericSpinner wraps an included layout and reports selections to onItemSelected3
        // through this fragment.
        salaryBankSpinner = new GenericSpinner<SpinAdapterModel>(getActivity(),salaryBankView,this);
        salaryBankSpinner.setIcon(R.drawable.ic_loan_bank);
        salaryBankSpinner.showMessage(getActivity().getString(R.string.pl_msg_select_bank));
        bankAdapter = new OptionAdapter(getActivity(), bankList);
        salaryBankSpinner.setAdapter(bankAdapter);

        residencyView = rootView.findViewById(R.id.residency);
        residencySpinner = new GenericSpinner<CommonSpinModel>(getActivity(),residencyView,this);
        residencySpinner.setIcon(R.drawable.ic_loan_residency_type);
        residencySpinner.showMessage(getActivity().getString(R.string.pl_msg_select_residency));
        // Options come from a bundled JSON asset. A parse failure is printed and leaves
        // residencyList null, and in that case no adapter is set on the spinner.
        String jsonResidency = app.util4.CommonUtils.readAssetFile("residency_type", getActivity());
        CommonSpinModelList commonResidency = null;
        try {
            commonResidency = new Gson().fromJson(jsonResidency, CommonSpinModelList.class);
        } catch (Exception x) {
            x.printStackTrace();
        }
        residencyList = commonResidency;
        if (residencyList != null) {
            residencyAdapter = new OptionAdapter<CommonSpinModel>(getActivity(), residencyList.getDataList());
            residencySpinner.setAdapter(residencyAdapter);
        }

        officeTypeView = rootView.findViewById(R.id.office_type);
        officeTypeSpinner = new GenericSpinner<CommonSpinModel>(getActivity(),officeTypeView,this);
        officeTypeSpinner.setIcon(R.drawable.ic_loan_otype);
        officeTypeSpinner.showMessage(getActivity().getString(R.string.pl_msg_select_office));

        String jsonOffice = app.util4.CommonUtils.readAssetFile("office_type", getActivity());
        CommonSpinModelList commonOffice = null;
        try {
            commonOffice = new Gson().fromJson(jsonOffice, CommonSpinModelList.class);
        } catch (Exception x) {
            x.printStackTrace();
        }
        officeTypeList = commonOffice;
        if(officeTypeList!=null) {
            officeTypeSpinner.setAdapter(new OptionAdapter<CommonSpinModel>(getActivity(),officeTypeList.getDataList()));
        }




        professionYearView = rootView.findViewById(R.id.Profession_Year);
        professionYearSpinner = new GenericSpinner<CommonSpinModel>(getActivity(),professionYearView,this);
        professionYearSpinner.setIcon(R.drawable.ic_loan_profession_year);
        professionYearSpinner.showMessage(getActivity().getString(R.string.msg_select_profession_year));
        String jsonProfessionYear = app.util4.CommonUtils.readAssetFile("profession_year", getActivity());
        CommonSpinModelList commonProfessionYear = null;
        try {
            commonProfessionYear = new Gson().fromJson(jsonProfessionYear, CommonSpinModelList.class);
        } catch (Exception x) {
            x.printStackTrace();
        }
        professionYearList = commonProfessionYear;
        if (professionYearList != null) {
            professionYearAdapter = new OptionAdapter<CommonSpinModel>(getActivity(), professionYearList.getDataList());
            professionYearSpinner.setAdapter(professionYearAdapter);
        }



        degreeView = rootView.findViewById(R.id.DoctorDegree);
        degreeSpinner = new GenericSpinner<CommonSpinModel>(getActivity(),degreeView,this);
        degreeSpinner.setIcon(R.drawable.ic_loan_profession_year);
        degreeSpinner.showMessage(getActivity().getString(R.string.msg_select_degree));

        String jsonDegree = app.util4.CommonUtils.readAssetFile("pl_doctor_degree", getActivity());
        CommonSpinModelList commonDegree = null;
        try {
            commonDegree = new Gson().fromJson(jsonDegree, CommonSpinModelList.class);
        } catch (Exception x) {
            x.printStackTrace();
        }
        degreeList = commonDegree;
        if(degreeList!= null) {
            degreeSpinner.setAdapter(new OptionAdapter<CommonSpinModel>(getActivity(),degreeList.getDataList()));
        }

        businessNatureView = rootView.findViewById(R.id.BusinessNature);
        businessNatureSpinner = new GenericSpinner<CommonSpinModel>(getActivity(),businessNatureView,this);
        businessNatureSpinner.setIcon(R.drawable.ic_business_nature);
        businessNatureSpinner.showMessage(getActivity().getString(R.string.msg_select_business));

        String jsonBusinessNature = app.util4.CommonUtils.readAssetFile("business_nature", getActivity());
        CommonSpinModelList commonBusinessNature = null;
        try {
            commonBusinessNature = new Gson().fromJson(jsonBusinessNature, CommonSpinModelList.class);
        } catch (Exception x) {
            x.printStackTrace();
        }
        businessNatureList = commonBusinessNature;
        if (businessNatureList != null) {
            // Replaces the asset's first entry with a localized hint at position 0, so index 0
            // stays the unselected placeholder whose value is 0.
            businessNatureList.getDataList().remove(0);
            businessNatureList.getDataList()
                    .add(0, new CommonSpinModel(0, getString(R.string.hint_select_business_nature)));
            businessNatureSpinner.setAdapter(
                    new OptionAdapter<CommonSpinModel>(getActivity(), businessNatureList.getDataList()));
        }

        // The employment-type picker reports its chosen code to onValueSelected.
        View hintField = rootView.findViewById(R.id.spinnerview_profession);
        employmentHintField = new CommonSpinner(getActivity(),hintField, this);
        selfEmploymentLayout = rootView.findViewById(R.id.SelfEmployment_Layout);
        professionSpinner =(Spinner) selfEmploymentLayout.findViewById(R.id.profession_spinner);
        professionIcon = selfEmploymentLayout.findViewById(R.id.left_icon);
        professionArrow = selfEmploymentLayout.findViewById(R.id.right_icon);
        professionTitle = selfEmploymentLayout.findViewById(R.id.sub_text);
        // The self-employment and turnover sections start hidden; onValueSelected shows them for
        // types 2 and 3.
        selfEmploymentLayout.setVisibility(View.GONE);

        turnoverLayout = rootView.findViewById(R.id.layout_turnover);
        turnoverSpinner = rootView.findViewById(R.id.TurnOverOld);
        turnoverIcon = rootView.findViewById(R.id.turnover_icon);
        professionSubtitle = rootView.findViewById(R.id.sub_subtext);

        // The business flow reads a different turnover asset. getTurnoverLabel picks its label
        // array by the same flag, so each asset has to line up index for index with its label
        // array.
        String jsonTurnOver = app.util4.CommonUtils.readAssetFile((((PersonalLoanQuote) getActivity()).isFromBl? "turnover_bl" : "turnover"), getActivity());
        CommonSpinModelList commonTurnOver  = null;
        try {
            commonTurnOver = new Gson().fromJson(jsonTurnOver, CommonSpinModelList.class);
        } catch (Exception x) {
            x.printStackTrace();
        }
        turnoverList = commonTurnOver;

        if (turnoverList != null)
        {
            turnoverAdapter = new OptionAdapter<CommonSpinModel>(getActivity(), turnoverList.getDataList());
            turnoverSpinner.setAdapter(turnoverAdapter);
        }
        turnoverLayout.setVisibility(View.GONE);

        View cityAutoComplete = rootView.findViewById(R.id.city_autocomplete);
        cityField = new CityAutoComplete(getActivity(), cityAutoComplete, 2, this);
        cityField.showError(getResources().getString(R.string.error_msg_enter_city));
        incomeLayout = rootView.findViewById(R.id.income_incomelayout);
        incomeInput = new IncomeFieldController(getActivity(),incomeLayout,this);
        View buttonLayout = rootView.findViewById(R.id.submit_form);
        submitButton = buttonLayout.findViewById(R.id.button_submit);
        submitButton.setOnClickListener(this);
        bannerCloseButton.setOnClickListener(this);


        // Sets up the contract child fragment with a fixed contract id, the version id last stored
        // by onApprovalResult and default contract text from configuration. Using replace() keeps
        // a single instance in contract_wrapper, which submitForm later looks up by container id.
        Bundle args = FragmentArgs.of("CONTRACT_ID", "5ea6cd31-b1cb-4d46-8d65-b218a200409b");
        args.putString("CONTRACT_VERSION_ID", AppPrefs.INSTANCE.getContractVersionIdBureauPL());
        args.putString("CONTRACT_SCREEN_NAME", "PersonalLoan");
        args.putBoolean("CONTRACT_WITH_OK", true);
        args.putBoolean("CONTRACT_AS_PLAIN_MSG", false);
        args.putString("CONTRACT_DEFAULT_DATA",ApiShieldConfig.INSTANCE.getDefaultContract());
        Fragment contractFragment = new PuckarContractFragment();
        contractFragment.setArguments(FragmentArgs.withMode(args, "FRAGMENT_MODE", FragmentMode.NORMAL, "WRAP_DIALOG_WIDTH", false));
        androidx.fragment.app.FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.contract_wrapper, contractFragment, PuckarContractFragment.class.getSimpleName());
        transaction.commit();
        // Only a stored value of 1 turns on the quote-sending branch of submitForm; any other
        // value leaves it off until setLoading(true) is called.
        doNotCall = UserPrefs.getDoNotCall(getContext()) == 1 ? true : false;
        incomeWarningView = rootView.findViewById(R.id.income_warning);
        // The employer autocomplete is bound to incomeWarningView, so its error text and the
        // prefilled stored employer name appear whenever that view is shown.
        companyNameField = new EmployerAutoComplete(getActivity(),incomeWarningView,this);
        companyNameField.serviceUrl = "https://api.example/slim_services/service.php/";
        companyNameField.errorView.setVisibility(View.VISIBLE);
        companyNameField.errorView.setText(getString(R.string.error_employer));
        companyNameField.input.setHint(getString(R.string.hint_employer_name));
        companyNameField.input.setText(UserPrefs.getEmployerName(companyNameField.context));
        companyNameField.input.dismissDropDown();
        cityField.setupCityList();
        // Starts the employment picker on value 0, the code for nothing selected.
        employmentHintField.selectByValue("0");
        // Restores earlier answers: each stored value is mapped to its position in the current
        // option list, and that position is selected.
        professionYearSpinner.setSelection(SpinnerIndexUtils.indexOfValue(UserPrefs.getInt(getActivity(),"profession_year"),professionYearList));
        residencySpinner.setSelection(SpinnerIndexUtils.indexOfValue(UserPrefs.getInt(getActivity(),"residency_type"),residencyList));
        degreeSpinner.setSelection(SpinnerIndexUtils.indexOfValue(UserPrefs.getInt(getActivity(),"pl_sub_degree"),degreeList));
        officeTypeSpinner.setSelection(SpinnerIndexUtils.indexOfValue(UserPrefs.getInt(getActivity(),"office_type"),officeTypeList));
        businessNatureSpinner.setSelection(SpinnerIndexUtils.indexOfValue(UserPrefs.getInt(getActivity(),"business_nature"),businessNatureList));
        salaryBankSpinner.setSelection(androidx.lifecycle.o_2.n(UserPrefs.getString(getActivity(),"salary_bank_id"),bankList));
        if(loanAmount == null){
            loanAmountInput.setText(UserPrefs.getString(getActivity(),"desired_loan_amt"));
        }
        else{
            loanAmountInput.setText(loanAmount);
        }
        // Called once here, so the personal details form is in place before any selection callback
        // calls it again.
        showUserDetailForm();

        // The personal flow logs its screen view with a screenName key, and the business flow uses
        // a screen key; in both, bureauBase reports the stored bureau flag as yes or no.
        if(!((PersonalLoanQuote) getActivity()).isFromBl) {
            if (getContext()!=null) {
                HashMap<String,Object> map = new HashMap<>();
                map.put("category", "plPq1");
                map.put("action", "viewed");
                map.put("screenName", "plPq1");
                map.put("previousScreen", getPreviousScreen());
                if(AppPrefs.INSTANCE.getBureauDataAvailable()){
                    map.put("bureauBase","yes");
                }
                else{
                    map.put("bureauBase","no");

                }
                map.put("isPrime", "no");
                AnalyticsEvent screenViewEvent = AnalyticsEventFactory.create(Product.PL.getProduct(),"screenView",map);
                AnalyticsManager.INSTANCE.routeEvent(screenViewEvent,getContext());
            }
        } else {
            if (getContext() != null) {
                HashMap<String,Object> map = new HashMap<>();
                map.put("category", "blPq1");
                map.put("action","viewed");
                map.put("screen","blPq1");
                map.put("previousScreen",getPreviousScreen());
                map.put("isPrime","no");
                if(AppPrefs.INSTANCE.getBureauDataAvailable()){
                    map.put("bureauBase","yes");
                }
                else{
                    map.put("bureauBase","no");

                }
                AnalyticsEvent screenViewEvent = AnalyticsEventFactory.create(Product.BL.getProduct(),"screenView",map);
                AnalyticsManager.INSTANCE.routeEvent(screenViewEvent,getContext());

            }
        }
    }

    /**
     * Returns the label at the turnover spinner's current position from the string array that
     * matches the flow. Callers parse this label as a long, and a label that does not parse gives
     * them 0. The array needs at least as many entries as the turnover list.
     */
    public String getTurnoverLabel() {
        String[] labels = getResources().getStringArray(((PersonalLoanQuote)getActivity()).isFromBl ? R.array.turnover_labels_bl : R.array.turnover_labels);
        return labels[turnoverSpinner.getSelectedItemPosition()];
    }

    /**
     * Shared by professionSpinner and turnoverSpinner, which it tells apart by the adapterView
     * reference. What the profession spinner means depends on employmentType, because types 2 and
     * 3 load different lists into it.
     */
    public final AdapterView.OnItemSelectedListener spinnerListener = new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
            if (adapterView == professionSpinner) {
                if(employmentType == 2) {
                    professionArrow.setVisibility(View.GONE);
                    professionTypeAdapter.notifyDataSetChanged();
                    // The sub-type is the entry's value, not its position. Sub-type 1 shows the
                    // degree field, and 22 swaps the profession-year hint for the business-year
                    // hint.
                    employmentSubType = Integer  .parseInt(String.valueOf(professionTypeList.getDataList().get(i).getValue()));
                    if (employmentSubType == 1) {
                        degreeView.setVisibility(View.VISIBLE);
                    } else {
                        degreeView.setVisibility(View.GONE);
                    }

                    if (employmentSubType == 22) {
                        professionYearSpinner.showMessage(getActivity().getString(R.string.msg_select_business_year));
                        // Index 0 is overwritten rather than inserted before, so the list length
                        // and the positions of the real entries stay the same.
                        professionYearList.getDataList().remove(0);
                        professionYearList.getDataList()
                                .add(0, new CommonSpinModel(0, getString(R.string.msg_select_business_year_hint)));
                        professionYearAdapter.notifyDataSetChanged();
                    } else {
                        professionYearSpinner.showMessage(getActivity().getString(R.string.msg_select_profession_year));
                        professionYearList.getDataList().remove(0);
                        professionYearList.getDataList()
                                .add(0, new CommonSpinModel(0, getString(R.string.msg_select_profession_year_hint)));
                        professionYearAdapter.notifyDataSetChanged();
                    }
                    UserPrefs.setSelfProfessionType(getActivity(),employmentSubType);
                }
                else if(employmentType == 3){
                    degreeView.setVisibility(View.GONE);
                    professionArrow.setVisibility(View.GONE);
                    selfBusinessAdapter.notifyDataSetChanged();
                    employmentSubType = Integer.parseInt(String.valueOf(selfBusinessList.getDataList().get(i).getValue()));
                    UserPrefs.setSelfBusinessType(getActivity(),Integer.parseInt(String.valueOf(selfBusinessList.getDataList().get(i).getValue())));
                }
            } else if (adapterView == turnoverSpinner) {
                // Example: a value of 3,000,000 is above 2,500,000, so profession year, residency
                // and office type are hidden and income is shown. 7,000,000 does the same and
                // also, being within 5,000,000 to 10,000,000, shows the bank and makes it
                // mandatory. 1,000,000 shows profession year and residency and hides income and
                // the bank. The value is saved so initTurnoverSpinner can restore it.
                int turnover = Integer.parseInt(String.valueOf(turnoverList.getDataList().get(i).getValue()));
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    UserPrefs.getPrefs(activity).edit().putInt("business_turnover", turnover).apply();
                }
                if (turnover == 0 || turnover > 2500000) {
                    if(professionYearView.getVisibility()==View.VISIBLE) professionYearView.setVisibility(View.GONE);
                    if(residencyView.getVisibility()==View.VISIBLE) residencyView.setVisibility(View.GONE);
                    if (officeTypeView.getVisibility() == View.VISIBLE) officeTypeView.setVisibility(View.GONE);
                    if(incomeLayout.getVisibility()==View.GONE) incomeLayout.setVisibility(View.VISIBLE);
                } else {
                    if(professionYearView.getVisibility()==View.GONE) professionYearView.setVisibility(View.VISIBLE);
                    if(residencyView.getVisibility()==View.GONE) residencyView.setVisibility(View.VISIBLE);
                    if(incomeLayout.getVisibility()==View.VISIBLE) incomeLayout.setVisibility(View.GONE);
                }
                // A value of 0 takes the first branch, which shows income, so this hides it again:
                // with no turnover chosen, neither income nor the follow-up fields appear.
                if(turnover==0){
                    if(incomeLayout.getVisibility()==View.VISIBLE){
                        incomeLayout.setVisibility(View.GONE);
                    }

                }
                if(turnover>5000000 && turnover<=10000000){
                    salaryBankView.setVisibility(View.VISIBLE);
                    ((PersonalLoanQuote)getActivity()).isBankDetailsMandataory = true;
                }
                else{
                    salaryBankView.setVisibility(View.GONE);
                    incomeWarningView.setVisibility(View.GONE);
                    ((PersonalLoanQuote)getActivity()).isBankDetailsMandataory = false;
                }

                incomeInput.getIncome();
                // Re-runs the lead rule, because that rule depends on the turnover label.
                showUserDetailForm();
            }
            }
            @Override
            public void onNothingSelected (AdapterView < ?>adapterView) {

            }
    };
    /**
     * Routes a GenericSpinner selection by comparing the view with each wrapper's inner spinner.
     * It keeps the chosen value as text for submitForm and stores it in preferences for
     * onViewCreated to restore. Values are read from the list at index i, so i must be a position
     * in that list's current contents.
     */
    @Override public void onItemSelected3(int i,View view) {
        String digit = "";
        if (view == salaryBankSpinner.spinner) {
            // For the bank spinner, the stored value is the bank id rather than the position.
            // Edits to bankList in onValueSelected shift positions, which is why the bank
            // selection is set again after each edit.
            digit += bankList.get(i).bankId;
            salaryBankId = digit;
            UserPrefs.putString(getActivity(), "salary_bank_id", salaryBankId);

        } else if (view == residencySpinner.spinner) {
            // Choosing the last residency entry shows the office-type field unless employment type
            // is 1; any other entry hides it. submitForm requires an office type only while that
            // field is visible.
            if (i == residencyList.getDataList().size() - 1) {
                if(employmentType != 1) {
                    officeTypeView.setVisibility(View.VISIBLE);
                }

            } else {
                officeTypeView.setVisibility(View.GONE);
            }
            digit += residencyList.getDataList().get(i).getValue();
            residenceTypeId = digit;
            UserPrefs.putInt(getActivity(), "residency_type", Integer.parseInt(String.valueOf(residencyList.getDataList()
                    .get(i).getValue())));

        } else if (view == professionYearSpinner.spinner){

            digit += String.valueOf(professionYearList.getDataList().get(i).getValue());
            professionDate = digit;


            UserPrefs.putInt(getActivity(), "profession_year", Integer.parseInt(String.valueOf(professionYearList.getDataList()
                    .get(i).getValue())));

        }  else if (view ==  businessNatureSpinner.spinner){

            businessNatureList.getDataList().get(i).getValue();

            UserPrefs.putInt(getActivity(), "business_nature", Integer.parseInt(String.valueOf(businessNatureList.getDataList()
                    .get(i).getValue())));


        }
        else if (view == officeTypeSpinner.spinner) {
            String digit2 = "";
            digit2 += officeTypeList.getDataList().get(i).getValue();
            officeResidenceTypeId = digit2;
            UserPrefs.putInt(getActivity(), "office_type", Integer.parseInt(String.valueOf(officeTypeList.getDataList()
                    .get(i).getValue())));
        }
        else if (view == degreeSpinner.spinner) {
            degreeId = Integer.parseInt(String.valueOf(degreeList.getDataList().get(i).getValue()));

            UserPrefs.putInt(getActivity(), "pl_sub_degree", degreeId);
        }
    }
    /**
     * Sets the section icons, selects the turnover that spinnerListener stored (0 when there is no
     * activity or no stored value), and only after that attaches spinnerListener.
     */
    public void initTurnoverSpinner()
    {
        turnoverIcon.setImageDrawable(AppUtils.getDrawableCompat(getActivity(),R.drawable.ic_back_arrow));
        professionIcon.setImageResource(R.drawable.ic_profile24dp);
        FragmentActivity activity = getActivity();
        int              turnover = activity != null ? UserPrefs.getPrefs(activity).getInt("business_turnover",0):0;
        int selection = SpinnerIndexUtils.indexOfValue(turnover,turnoverList);
        turnoverSpinner.setSelection(selection);
        turnoverSpinner.setOnItemSelectedListener(spinnerListener);
    }

    /**
     * Sets the activity's title, and applies the theme color to the action bar and status bar only
     * when the activity has a support action bar.
     */
    @Override public void updateTilte() {
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();

        ((PersonalLoanQuote) getActivity()).setActionBarTitle(getString(R.string.personal_loan));
        int color = getResources().getColor(R.color.themePrimaryColor);
        ColorDrawable drawable = new ColorDrawable(color);
        if (actionBar != null) {
            actionBar.setBackgroundDrawable(drawable);
            ((BaseActivity) getActivity()).applyStatusBarColor(R.color.themePrimaryColor);
            actionBar.show();
        }
    }

    /**
     * Called by IncomeFieldController as income changes. The regex accepts only a string made
     * entirely of digits, so "30000" is parsed while "30,000" or an empty string leaves strDigit
     * null. A parsed value above 25000 shows the employer section for type 1; any other non-empty
     * input hides it.
     */
    @Override
    public void onIncomeEntered(String income) {

        String strDigit;
        Pattern p = Pattern.compile("\\p{N}+");
        Matcher m = p.matcher(income);
        boolean bPattern = m.matches();
        if (bPattern) {
            try {
                // An English-locale NumberFormat turns the digit string into a Number, whose text
                // form is then read by parseDouble below.
                NumberFormat numberFormat = NumberFormat.getInstance(Locale.ENGLISH);
                strDigit = numberFormat.parse(income).toString();
            } catch (Exception e) {
                e.printStackTrace();
                strDigit = null;
            }
        }
        else strDigit=null;
        if (!TextUtils.isEmpty(strDigit) && Double.parseDouble(strDigit) > 25000) {
            if (incomeWarningView.getVisibility() == View.GONE && employmentType == 1) {
                incomeWarningView.setVisibility(View.VISIBLE);
            }
        } else if (!TextUtils.isEmpty(income) && incomeWarningView.getVisibility() == View.VISIBLE) {
            incomeWarningView.setVisibility(View.GONE);
        }
        // Type 1 always needs the salary bank. Other types need it only when the selected turnover
        // is above 5,000,000 and at most 10,000,000. This method only ever sets the flag to true;
        // spinnerListener and onValueSelected are what clear it.
        if (employmentType == 1) {
                salaryBankSpinner.showMessage(getActivity().getString(R.string.pl_msg_select_salary_bank));
                salaryBankView.setVisibility(View.VISIBLE);
                ((PersonalLoanQuote) getActivity()).isBankDetailsMandataory = true;
        }
        else if (turnoverList != null && turnoverSpinner != null) {
            int selectedIndex = turnoverSpinner.getSelectedItemPosition();
             int turnover = Integer.parseInt(String.valueOf(turnoverList.getDataList().get(selectedIndex).getValue()));
            if (turnover > 5000000 && turnover <= 10000000) {
                salaryBankSpinner.showMessage(getActivity().getString(R.string.pl_msg_select_bank));
                salaryBankView.setVisibility(View.VISIBLE);
                ((PersonalLoanQuote) getActivity()).isBankDetailsMandataory = true;
            }
        }
        showUserDetailForm();
    }

    @Override
    public void reset() {

    }

    /**
     * The loading signal writes straight into doNotCall, which decides which branch submitForm
     * takes.
     */
    @Override
    public void setLoading(boolean flag) {
        doNotCall = flag;
    }

    /**
     * Shows the contract container that onViewCreated filled.
     */
    public void showContract() {
        rootView.findViewById(R.id.contract_wrapper).setVisibility(View.VISIBLE);
    }


    @Override
    public void onChanged() {

    }


    @Override public void onResponseError(Response response) {

    }

    @Override public void onFailure2() {

    }

    /**
     * Rebuilds the personal details child form, but only when there is no stored customer profile,
     * the bureau flag is off and the fragment is added. Income and turnover labels that do not
     * parse count as 0 in the lead rule below.
     */
    public void showUserDetailForm(){
        if(!(UserPrefs.getCustomerProfile(getContext()) != null) && !UserPrefs.getBoolean(getContext(),"isBureauDataAvailable")) {
            if (isAdded()) {
                long income = 0;
                try {
                    income = Long.parseLong(incomeInput.getIncome());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                long turnover = 0;
                String turnoverStr = getTurnoverLabel();
                try {
                    turnover = Long.parseLong(turnoverStr);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                boolean lead = false;
                ((PersonalLoanQuote)getActivity()).isLead = lead;
                if(((PersonalLoanQuote) getActivity()).isFromBl){
                     // Business flow: a type 3 turnover below 2,500,000, or a type 2 income below
                     // it, marks a lead, and type 1 never does here. Example: type 3 with a
                     // turnover label of 1000000 gives a lead.
                     if(employmentType == 3 && turnover < (2500 * 1000) || employmentType == 2 && income < (2500 * 1000)){
                         lead = true;
                    }
                }
                else{
                    // The personal flow adds type 1 with income under 25000, so 20000 makes a lead
                    // and 30000 does not. Because an unparsed income counts as 0, an empty income
                    // for types 1 and 2 also makes a lead.
                    if(employmentType == 1 && income < 25000|| employmentType == 2 && income <(2500 * 1000)|| employmentType == 3 && turnover < (2500 * 1000)){
                        lead = true;
                    }
                }
                ((PersonalLoanQuote)getActivity()).isLead = lead;
                userDetailContainer.setVisibility(View.VISIBLE);
                androidx.fragment.app.FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
                // A lead asks the child form for gender, pin, PAN, birth date, name and email;
                // otherwise the default view status is passed unchanged.
                UserDetailFormViewStatus viewStatus = new UserDetailFormViewStatus();
                if(((PersonalLoanQuote)getActivity()).isLead) {
                    viewStatus.showGender = true;
                    viewStatus.showPin = true;
                    viewStatus.showPan = true;
                    viewStatus.showDob = true;
                    viewStatus.showName = true;
                    viewStatus.showEmail = true;
                }
                if(!((PersonalLoanQuote)getActivity()).isFromBl) {
                    loanFormFragment = PersonalDetailsFragment.newInstance(viewStatus, "PL",customerDetail);

                } else {
                    loanFormFragment = PersonalDetailsFragment.newInstance(viewStatus, "BL",customerDetail);
                }
                // Each call creates a new instance that replaces the old one in user_details, so
                // loanFormFragment points at the latest. commitAllowingStateLoss lets this run
                // from selection callbacks even after state has been saved.
                transaction.replace(R.id.user_details, loanFormFragment,
                        PersonalDetailsFragment.class.getSimpleName());
                transaction.commitAllowingStateLoss();

            }
        }
    }

    /**
     * Checks inputs in a fixed order and stops at the first failure, showing that failure's error
     * code and, for most checks, focusing the field; nothing is sent in that case. trackAnalytics
     * controls only the final submit event, and isBureauExist is copied into the request.
     */
    public void submitForm(boolean trackAnalytics,int isBureauExist) {
        final boolean isNetworkConnected = com.jalsania.main.base.utils.NetworkUtils.isNetworkConnected(getActivity());
        if (!isNetworkConnected) {
            AnalyticsTracker.showErrorCode(getActivity(), 31);
        } else {
            PersonalLoanRequest pl_request = new PersonalLoanRequest();
            long requestedAmount = 0;
            try {
                requestedAmount = Long.parseLong(loanAmountInput.getWithoutDecimal());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // The amount must lie between 10000 and 99999999 inclusive. A blank or unparseable
            // field stays 0 and is rejected. Example: 5000 shows the amount toast and scrolls back
            // to the top.
            if(requestedAmount < 10000 || requestedAmount > 99999999){
                Toast.makeText(getContext(),getString(R.string.pl_amountError),Toast.LENGTH_SHORT).show();
                scrollView.scrollTo(0,0);
                return;
            }
            this.loanAmount = loanAmountInput.getWithoutDecimal();
            pl_request.setLoan_requested_amount(this.loanAmount);
            // The accepted amount is stored before the remaining checks run, so it is kept even
            // when a later check fails.
            UserPrefs.putString(getActivity(), "desired_loan_amt", this.loanAmount);
            // Employment type 0 skips to the else branch at the end, which shows error code 1 and
            // scrolls to the top.
            if (employmentType > 0) {
                pl_request.setEmployment_type_id(employmentType);
                // Income and the turnover label are parsed here once, for later checks and the
                // product analytics events; values that do not parse stay 0.
                long selectedAmount = 0;
                try {
                    selectedAmount = Long.parseLong(incomeInput.getIncome());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                long turnoverAmount = 0;
                String turnoverStr = getTurnoverLabel();
                try {
                    turnoverAmount = Long.parseLong(turnoverStr);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                switch (employmentType) {
                    case 1:
                        // Type 1: income is required and sent as entered. Above 25000 the employer
                        // must validate, and the stored employer name is preferred over the typed
                        // text. A bank id is required next, then a validated city.
                        if (!TextUtils.isEmpty(incomeInput.getIncome())) {
                            pl_request.setMonthly_income(incomeInput.getIncome());

                            if(Integer.parseInt(incomeInput.getIncome())> 25000){

                                if(TextUtils.isEmpty(companyNameField.getValidatedEmployer())){
                                    AnalyticsTracker.showErrorCode(getActivity(), 27);
                                    companyNameField.input.requestFocus();
                                    return;
                                }
                                String company = UserPrefs.getEmployerName(getActivity());
                                if(TextUtils.isEmpty(company)){
                                    String query= companyNameField.input.getText().toString();
                                    pl_request.setCompany_name(query);
                                }
                                else{
                                    pl_request.setCompany_name(UserPrefs.getEmployerName(getActivity()));
                                }

                            }
                            if(TextUtils.isEmpty(salaryBankId)|| salaryBankId.equalsIgnoreCase("0")) {
                                AnalyticsTracker.showErrorCode(getActivity(), 73);
                                salaryBankSpinner.spinner.requestFocus();
                                return;
                            }
                            pl_request.setSalaryBankId(salaryBankId);

                        } else {
                            AnalyticsTracker.showErrorCode(getActivity(), 3);
                            incomeInput.incomeView.requestFocus();
                            return;
                        }

                        if (!TextUtils.isEmpty(cityField.getValidatedCity())) {
                            pl_request.setCity_Id(CityListUtil.getCityId(cityField.getValidatedCity()));
                        } else {
                            AnalyticsTracker.showErrorCode(getActivity(), 4);
                            cityField.input.requestFocus();
                            return;
                        }

                        break;
                    case 3:
                        if (incomeLayout.getVisibility() == View.VISIBLE) {
                            if (TextUtils.isEmpty(incomeInput.getIncome())) {
                                AnalyticsTracker.showErrorCode(getActivity(), 63);
                                incomeInput.incomeView.requestFocus();
                                return;
                            }
                            // Type 3 income is divided by 12 before it is sent, so 1200000 becomes
                            // 100000; integer division drops any remainder.
                            pl_request.setMonthly_income(String.valueOf(selectedAmount / 12));
                        }
                        // Position 0 is the placeholder, so a real turnover choice is required,
                        // otherwise error 62 is shown.
                        if (turnoverSpinner.getSelectedItemPosition() > 0) {
                            String turnover = getTurnoverLabel();
                            long turnoverValue = 0;
                            try {
                                turnoverValue = Long.parseLong(turnover);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                            // While income is shown, the turnover label must be at least the
                            // entered income; a label of 1000000 with an income of 1500000 is
                            // rejected.
                            if(incomeLayout.getVisibility()== View.VISIBLE && turnoverValue < selectedAmount){
                                AnalyticsTracker.showErrorCode(getActivity(),80);
                                return;

                            }
                            pl_request.setTurnOver(turnover);
                            // Turnovers up to 2,500,000 need a profession year and a residency,
                            // matching the fields spinnerListener shows in that range.
                            if (turnoverValue <= (2500 * 1000)) {
                                if (professionYearSpinner.getSelectedPosition() > 0) {
                                    pl_request.setProfession_date(professionDate);
                                } else {
                                    AnalyticsTracker.showErrorCode(getActivity(), 71);
                                    professionYearSpinner.spinner.requestFocus();
                                    return;
                                }
                                if (!TextUtils.isEmpty(residenceTypeId) && !residenceTypeId.equalsIgnoreCase(
                                        "0")) {
                                    pl_request.setResidence_type_id(residenceTypeId);
                                } else {
                                    AnalyticsTracker.showErrorCode(getActivity(), 75);
                                    residencySpinner.spinner.requestFocus();
                                    return;
                                }
                            }
                            // Uses the same 5,000,000 to 10,000,000 range that shows the bank
                            // field elsewhere.
                            if(turnoverValue > (5000 * 1000) && turnoverValue <= (10000 * 1000)){
                                if(TextUtils.isEmpty(salaryBankId)|| salaryBankId.equalsIgnoreCase("0")) {
                                    AnalyticsTracker.showErrorCode(getActivity(), 73);
                                    salaryBankSpinner.spinner.requestFocus();
                                    return;
                                }
                                pl_request.setSalaryBankId(salaryBankId);
                            }
                            if (!TextUtils.isEmpty(cityField.getValidatedCity())) {
                                pl_request.setCity_Id(CityListUtil.getCityId(cityField.getValidatedCity()));
                            } else {
                                AnalyticsTracker.showErrorCode(getActivity(), 4);
                                cityField.input.requestFocus();
                                return;
                            }
                            if(officeTypeView.getVisibility()==View.VISIBLE) {
                                if (!TextUtils.isEmpty(officeResidenceTypeId) && !officeResidenceTypeId.equalsIgnoreCase("0")) {
                                    pl_request.setOffice_residence_type_id(officeResidenceTypeId);
                                } else {
                                    AnalyticsTracker.showErrorCode(getActivity(), 76);
                                    officeTypeSpinner.spinner.requestFocus();
                                    return;
                                }

                            }
                            else{
                                // While the field is hidden, the last stored id is sent without
                                // any check, and it is null if no office type was ever chosen.
                                pl_request.setOffice_residence_type_id(officeResidenceTypeId);

                            }
                        } else {
                            AnalyticsTracker.showErrorCode(getActivity(), 62);
                            cityField.input.requestFocus();
                            return;
                        }
                        break;
                    case 2:
                        // Type 2: a sub-type from the profession spinner is required; profession
                        // year and degree are checked only while their views are visible.
                        if (employmentSubType > 0) {
                            pl_request.setEmployment_type_sub_id(employmentSubType);
                        } else {
                            AnalyticsTracker.showErrorCode(getActivity(), 2);
                            return;
                        }

                        if (professionYearView.getVisibility() == View.VISIBLE) {
                            if (professionYearSpinner.getSelectedPosition() > 0) {
                                pl_request
                                        .setProfession_date(professionDate);
                            } else {
                                AnalyticsTracker.showErrorCode(getActivity(), 67);
                                professionYearSpinner.spinner.requestFocus();
                                return;
                            }
                        }
                        if (degreeView.getVisibility() == View.VISIBLE) {
                            if (degreeId > 0) {
                                pl_request.setEmployement_type_sub_degree_id(degreeId);
                            } else {
                                AnalyticsTracker.showerrorMessage(getActivity(), "Please select your Degree ");
                                degreeSpinner.spinner.requestFocus();
                                return;
                            }
                        }
                        // annual income; falls back to the value parsed above
                        long annualIncome;
                        try {
                            annualIncome = Long.parseLong(incomeInput.getIncome());
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                            annualIncome = selectedAmount;
                        }
                        if (!TextUtils.isEmpty(incomeInput.getIncome())) {
                            // Sent as a monthly figure, so an entry of 600000 becomes 50000.
                            pl_request.setMonthly_income(String.valueOf(annualIncome / 12));
                            if (!TextUtils.isEmpty(cityField.getValidatedCity())) {
                                pl_request.setCity_Id(CityListUtil.getCityId(cityField.getValidatedCity()));
                            } else {
                                AnalyticsTracker.showErrorCode(getActivity(), 4);
                                cityField.input.requestFocus();
                                return;
                            }
                        } else {

                            AnalyticsTracker.showErrorCode(getActivity(), 82);
                            incomeInput.incomeView.requestFocus();
                            return;
                        }
                        break;
                }
                // When doNotCall is false, this submit only accepts the child contract and ends,
                // and the request built so far is dropped. The quote is sent only in the other
                // branch.
                if (!doNotCall) {
                    Fragment contractFragment =
                            getChildFragmentManager().findFragmentById(R.id.contract_wrapper);
                    if (contractFragment != null && contractFragment instanceof PuckarContractFragment) {
                        PuckarContractFragment puckarFragment = (PuckarContractFragment) contractFragment;
                        puckarFragment.acceptContract();
                    }
                } else {
                    // Adds identity, tenure and session details before the personal form is
                    // validated; utmSource differs only by whether the activity came from the
                    // bureau flow.
                    pl_request.setMobile_number(UserPrefs.getMobileNumber(getActivity()));
                    pl_request.setGender(UserPrefs.getGender(getActivity()));
                    pl_request.setLoan_requested_amount(this.loanAmount);
                    pl_request.setLoan_requested_tenure(this.loanTenure);
                    pl_request.pl_step = 1;

                    SessionManager sessionManager = SessionManager.load(getActivity());
                    String           sessionId      = ((BaseActivity) getActivity()).refreshSessionId(sessionManager);

                    if(((PersonalLoanQuote)getActivity()).isFromBureau) {
                        String source = "bureau_crosssell_app_android";
                        pl_request.setUtmSource(sessionManager.getLeadId1().getUtmSource(sessionId, source));
                    } else {
                        String source = "app_android";
                        pl_request.setUtmSource(sessionManager.getLeadId1().getUtmSource(sessionId, source));
                    }
                    pl_request.split_validation_criteria = true;
                    boolean dnc = doNotCall;
                    pl_request.setDo_not_call(dnc?1:0);
                    // A null or empty map from validateForm stops the submit. When there is no
                    // child form, because showUserDetailForm skipped it, the request goes out
                    // without these personal fields.
                    if (loanFormFragment != null) {
                        HashMap<String, String> userData = loanFormFragment.validateForm(pl_request);
                        if (userData == null||userData.isEmpty()) {
                            return;
                        } else {
                            pl_request.setCustomer_name(userData.get("customer_name"));
                            pl_request.setEmail(userData.get("email"));
                            pl_request.pincode = userData.get("pincode");
                            pl_request.pan_number=userData.get("pan_number");
                            // The birth date arrives as dd-MM-yyyy and is reformatted to
                            // yyyy-MM-dd for the request.
                            pl_request.setDate(DateUtils.formatDate(userData.get("date_of_birth"),
                                                                     DateUtils.parseDate(userData.get("date_of_birth"),
                                                                                          "dd-MM-yyyy"),
                                                                     "yyyy-MM-dd"));

                            pl_request.visitId = VisitAllocator.INSTANCE.findVisitId(AppJourneys.HOME.getJourney());
                            pl_request.visitorId = (UserPrefs.getString(getContext(), "VISITOR_ID_BUREAU"));
                            pl_request.customerId= (UserPrefs.getString(getContext(), "bureau_customer_id"));
                            if(((PersonalLoanQuote)getActivity()).utmTitle!=null)
                                pl_request.utmTitle=((PersonalLoanQuote)getActivity()).utmTitle;
                        }
                    }
                    pl_request.setIsBureauExist(isBureauExist);
                    // Stores the do-not-call value that was actually sent, then hands the request
                    // to the activity as step 1.
                    UserPrefs.putInt(getActivity(), "do_not_call_ststus", dnc?1:0);
                    ((PersonalLoanQuote) getActivity()).fetchQuote(pl_request,1);

                    // These product events are the counterpart of the lead rule in
                    // showUserDetailForm but use strict greater-than. An income of exactly 25000
                    // for type 1 is therefore neither a lead nor tracked here.
                    if (((PersonalLoanQuote) getActivity()).isFromBl) {
                        if (employmentType == 3 && turnoverAmount > (2500 * 1000) || employmentType == 2 && selectedAmount > (2500 * 1000)) {

                            ((MainApplication) getActivity().getApplicationContext()).trackEvent(getString(R.string.EVENT_childProduct_Business_CalvaFen), null);
                        }
                    } else {
                        if (employmentType == 1 && selectedAmount > 25000 || employmentType == 2 && selectedAmount > (2500 * 1000) || employmentType == 3 && turnoverAmount > (2500 * 1000)) {
                            ((MainApplication) getActivity().getApplicationContext())
                                    .trackEvent(getString(R.string.EVENT_childProduct_Personal_CalvaFen), null);
                        }


                    }
                    // Only submits started by the button log this event; submits triggered by
                    // onBureauResult skip it.
                    if (trackAnalytics) {
                        if (!((PersonalLoanQuote) getActivity()).isFromBl) {
                            if(getContext()!=null){
                                HashMap<String, Object> map = new HashMap<>();
                                map.put("leadId",pl_request.getLead_id());
                                map.put("category", "plPq1");
                                map.put("action", "submitted");
                                map.put("pageLanguage", "english");
                                map.put("monthlyIncome", pl_request.getMonthly_income());
                                map.put("loanAmount", pl_request.getLoan_requested_amount());
                                map.put("employmentType", pl_request.getEmployment_type_id());
                                map.put("city", cityField.getValidatedCity());
                                map.put("screenName", "plPq1");
                                map.put("previousScreen", getPreviousScreen());
                                map.put("isPrime", pl_request.isPrime()? "yes":"no");
                                if(AppPrefs.INSTANCE.getBureauDataAvailable()){
                                    map.put("bureauBase","yes");
                                }
                                else{
                                    map.put("bureauBase","no");

                                }
                                AnalyticsEvent formSubmitEvent = AnalyticsEventFactory.create(Product.PL.getProduct(),"formSubmit",map);
                                AnalyticsManager.INSTANCE.routeEvent(formSubmitEvent,getContext());
                            }
                        } else {
                            if (getContext() != null) {
                                HashMap<String,Object> map = new HashMap<>();
                                map.put("leadId",pl_request.getLead_id());
                                map.put("category", "blPq1");
                                map.put("action","submitted");
                                map.put("pageLanguage", "english");
                                // Reports the parsed income times 12 for type 1 and as entered for
                                // other types, or null when no monthly income was set on the
                                // request.
                                map.put("annualIncome", pl_request.getMonthly_income() == null ? null : (employmentType == 1 ? selectedAmount * 12 : selectedAmount));
                                map.put("turnover", pl_request.getTurnover());
                                map.put("loanAmount", pl_request.getLoan_requested_amount());
                                map.put("employmentType", pl_request.getEmployment_type_id());
                                map.put("city", cityField.getValidatedCity());
                                map.put("screenName","plPq1");
                                map.put("previousScreen",getPreviousScreen());
                                map.put("isPrime",pl_request.isPrime()?"yes":"no");
                                map.put("professionType",employmentType);
                                if(AppPrefs.INSTANCE.getBureauDataAvailable()){
                                    map.put("bureauBase","yes");
                                }
                                else{
                                    map.put("bureauBase","no");

                                }
                                AnalyticsEvent formSubmitEvent = AnalyticsEventFactory.create(Product.BL.getProduct(),"buttonClick",map);
                                AnalyticsManager.INSTANCE.routeEvent(formSubmitEvent,getContext());

                            }
                        }
                    }
                    // After the request is handed off, the contract is approved. The cast expects
                    // contract_wrapper to hold the contract fragment added in onViewCreated.
                    Fragment contractFragment =
                            getChildFragmentManager().findFragmentById(R.id.contract_wrapper);
                    if (contractFragment != null) {
                        PuckarContractFragment puckarFragment = (PuckarContractFragment) contractFragment;
                        puckarFragment.approveContract();
                    }
                }
            } else {
                AnalyticsTracker.showErrorCode(getActivity(), 1);
                scrollView.scrollTo(0, 0);
            }
        }
    }

    /**
     * Hides the personal details container when the child reports that bureau data was fetched
     * recently.
     */
    @Override
    public void onBureauRecentlyFetched() {
        userDetailContainer.setVisibility(View.GONE);
    }

    // 1: salaried, 2: professional, 3: self-employed business, 0: none selected
    @Override
    public void onValueSelected(int digit) {
        // The code is stored first, because the show/hide logic below, showUserDetailForm and
        // later submits all read employmentType.
        employmentType = digit;
        if(employmentType == 1){
            selfEmploymentLayout.setVisibility(View.GONE);
            businessNatureView.setVisibility(View.GONE);
            professionYearView.setVisibility(View.GONE);
            residencyView.setVisibility(View.GONE);
            turnoverLayout.setVisibility(View.GONE);
            residencyView.setVisibility(View.GONE);
            officeTypeView.setVisibility(View.GONE);
            incomeLayout.setVisibility(View.VISIBLE);
            if(degreeView.getVisibility()==View.VISIBLE){
                degreeView.setVisibility(View.GONE);
            }
            // Applies the employer rule from onIncomeEntered again for income already typed: above
            // 25000, the section is shown.
            if (incomeInput != null && !TextUtils.isEmpty(incomeInput.getIncome()) && Integer.parseInt(incomeInput.getIncome()) > 25000) {
                incomeWarningView.setVisibility(View.VISIBLE);
            } else {
                incomeWarningView.setVisibility(View.GONE);
            }
            ((PersonalLoanQuote)getActivity()).isBankDetailsMandataory = true;
            salaryBankView.setVisibility(View.VISIBLE);
            salaryBankSpinner.showMessage(getActivity().getString(R.string.pl_msg_select_salary_bank));
            incomeInput.setHintText2(getString(R.string.hint_monthly_income));
            incomeInput.setBottomHintText2(getString(R.string.error_msg_enter_income));
            // Reloading brings back entries removed for types 2 and 3, and the selection is set
            // again because positions change.
            bankList.clear();
            bankList.addAll(BankListUtil.loadBankList(getActivity()));
            bankAdapter.notifyDataSetChanged();
            salaryBankSpinner.setSelection(androidx.lifecycle.o_2.n(UserPrefs.getString(getActivity(),"salary_bank_id"),bankList));
        }
        else if(employmentType == 2){

            businessNatureView.setVisibility(View.GONE);
            professionYearView.setVisibility(View.VISIBLE);
            residencyView.setVisibility(View.VISIBLE);
            turnoverLayout.setVisibility(View.GONE);
            residencyView.setVisibility(View.GONE);
            selfEmploymentLayout.setVisibility(View.VISIBLE);
            if(incomeLayout.getVisibility()==View.GONE) {
                incomeLayout.setVisibility(View.VISIBLE);
            }
            if(salaryBankView.getVisibility()==View.VISIBLE){
                salaryBankView.setVisibility(View.GONE);
                incomeWarningView.setVisibility(View.GONE);

            }

            incomeInput.setBottomHintText2(getString(R.string.msg_doctor_income));
            incomeInput.setHintText2(getString(R.string.hint_profession_income));
            // The first entries of the profession-year and turnover lists are swapped for
            // type-specific hints before their adapters are refreshed.
            professionYearList.getDataList().remove(0);
            professionYearList.getDataList().add(0, new CommonSpinModel(0, getString(R.string.msg_select_profession_year_hint)));
            turnoverList.getDataList().remove(0);
            turnoverList.getDataList().add(0, new CommonSpinModel(0, getString(R.string.hint_business_turnover)));

                // Example: a list of hint, Cash, Cheque, BankA becomes hint, BankA, because the
                // second remove(1) takes the entry that moved into position 1.
                if(bankList.get(1).bankName.equalsIgnoreCase("cash") ||bankList.get(2).bankName.equalsIgnoreCase("cheque")) {
                    bankList.remove(1);
                    bankList.remove(1);
                    bankAdapter.notifyDataSetChanged();
                    salaryBankSpinner.setSelection(androidx.lifecycle.o_2.n(UserPrefs.getString(getActivity(), "salary_bank_id"), bankList));
                }

            turnoverAdapter.notifyDataSetChanged();
            professionYearAdapter.notifyDataSetChanged();
            residencyAdapter.notifyDataSetChanged();
            professionIcon.setImageResource(R.drawable.ic_profile24dp);
            FragmentActivity activity = getActivity();


            // The professional-type list depends on the flow; it is loaded again on every switch
            // to type 2 and replaces professionSpinner's adapter.
            String jsonProfessionType = app.util4.CommonUtils.readAssetFile((((PersonalLoanQuote) getActivity()).isFromBl? "pl_professional_type_bl" : "pl_professional_type"), activity);
            CommonSpinModelList commonProfessionType  = null;
            try {
                commonProfessionType = new Gson().fromJson(jsonProfessionType, CommonSpinModelList.class);
            } catch (Exception x) {
                x.printStackTrace();
            }
            professionTypeList = commonProfessionType;

            professionTypeAdapter = new OptionAdapter<CommonSpinModel>(getActivity(), professionTypeList.getDataList());
            professionSpinner.setAdapter(professionTypeAdapter);
            FragmentActivity prefsActivity = getActivity();
            int selfProfession = prefsActivity != null ? UserPrefs.getPrefs(prefsActivity).getInt("self_profession_name", 0) : 0;
            int selection = SpinnerIndexUtils.indexOfValue(selfProfession, professionTypeList);
            professionSpinner.setSelection(selection);
            professionSpinner.setOnItemSelectedListener(spinnerListener);
            professionTitle.setText(R.string.profession_type_text);
            professionSubtitle.setText(R.string.profession_type_subtext);
            // Restores the stored turnover and reattaches spinnerListener to the turnover spinner,
            // while the turnover section stays hidden for type 2.
            initTurnoverSpinner();
            salaryBankView.setVisibility(View.GONE);
            incomeWarningView.setVisibility(View.GONE);
            ((PersonalLoanQuote)getActivity()).isBankDetailsMandataory = false;

        }
        else if(employmentType == 3){
            // The turnover is read from the current selection before index 0 is rewritten below; 0
            // or more than 2,500,000 hides profession year and residency, as spinnerListener does.
            int selection = turnoverSpinner.getSelectedItemPosition();
            int turnover = selection > -1 && turnoverList.getDataList() != null && !turnoverList.getDataList().isEmpty() ?
                    Integer.parseInt(String.valueOf(turnoverList.getDataList().get(selection).getValue())) :
                    0;
            businessNatureView.setVisibility(View.VISIBLE);
            professionYearView.setVisibility(turnover == 0 || turnover > 2500000?View.GONE:View.VISIBLE);
            residencyView.setVisibility(turnover == 0 || turnover > 2500000?View.GONE:View.VISIBLE);
            turnoverLayout.setVisibility(View.VISIBLE);
            selfEmploymentLayout.setVisibility(View.GONE);
            degreeView.setVisibility(View.GONE);
            businessNatureView.setVisibility(View.GONE);
            salaryBankView.setVisibility(View.GONE);
            incomeWarningView.setVisibility(View.GONE);
            turnoverSpinner.setSelection(selection);
            professionIcon.setImageResource(R.drawable.ic_profile24dp);
            incomeInput.setHintText2(getString(R.string.hint_business_income));
            incomeInput.setBottomHintText2(getString(R.string.error_pl_business_income));
            salaryBankSpinner.showMessage(getActivity().getString(R.string.pl_msg_select_bank));
                // This hint swap runs again on every switch to type 3, always replacing the entry
                // at index 0.
                professionYearList.getDataList().remove(0);
                turnoverList.getDataList().remove(0);
                turnoverList.getDataList()
                        .add(0, new CommonSpinModel(0, getString(R.string.msg_select_business_income)));
                professionYearList.getDataList()
                        .add(0, new CommonSpinModel(0, getString(R.string.msg_select_business_profession_year)));
            // This is the same two-entry removal as for type 2.
            if(bankList.get(1).bankName.equalsIgnoreCase("cash") ||bankList.get(2).bankName.equalsIgnoreCase("cheque")) {
                bankList.remove(1);
                bankList.remove(1);
                bankAdapter.notifyDataSetChanged();
                salaryBankSpinner.setSelection(androidx.lifecycle.o_2.n(UserPrefs.getString(getActivity(), "salary_bank_id"), bankList));
            }

            turnoverAdapter.notifyDataSetChanged();
            professionYearAdapter.notifyDataSetChanged();
            turnoverAdapter.notifyDataSetChanged();

            // The business-type list is loaded again on each switch to type 3 and takes over
            // professionSpinner, with the stored choice restored from user_selfbusiness_name.
            String jsonSelfBussiness = app.util4.CommonUtils.readAssetFile("pl_self_bussiness", getActivity());
            CommonSpinModelList commonselfBussiness  = null;
            try {
                commonselfBussiness = new Gson().fromJson(jsonSelfBussiness, CommonSpinModelList.class);
            } catch (Exception x) {
                x.printStackTrace();
            }
            selfBusinessList = commonselfBussiness;

            selfBusinessAdapter = new OptionAdapter<CommonSpinModel>(getActivity(), selfBusinessList.getDataList());
            professionSpinner.setAdapter(selfBusinessAdapter);
            FragmentActivity activity = getActivity();
            int selfBussiness = activity != null ? UserPrefs.getPrefs(activity).getInt("user_selfbusiness_name", 0) : 0;
            int selection1 = SpinnerIndexUtils.indexOfValue(selfBussiness, selfBusinessList);
            professionSpinner.setSelection(selection1);
            professionSpinner.setOnItemSelectedListener(spinnerListener);
            professionTitle.setText(R.string.label_self_business_title);
            professionSubtitle.setText(R.string.label_business_type);
            initTurnoverSpinner();
            // After the stored turnover is restored, the bank rule is applied directly: 6,000,000
            // shows the bank and makes it mandatory, while 3,000,000 hides it.
            if (turnoverSpinner.getSelectedItemPosition() > -1 && turnoverList.getDataList() != null && !turnoverList.getDataList().isEmpty())
            {
                int selectedIndex      = turnoverSpinner.getSelectedItemPosition();
                  turnover           = Integer.parseInt(String.valueOf(turnoverList.getDataList().get(selectedIndex).getValue()));
                if(turnover>5000000 && turnover<=10000000){
                    salaryBankView.setVisibility(View.VISIBLE);
                    ((PersonalLoanQuote)getActivity()).isBankDetailsMandataory = true;
                }
                else{
                    salaryBankView.setVisibility(View.GONE);
                    incomeWarningView.setVisibility(View.GONE);
                    ((PersonalLoanQuote)getActivity()).isBankDetailsMandataory = false;
                }

            }

        } else if(employmentType == 0){
            // Type 0 hides the type-specific sections and reloads the full bank list, setting the
            // bank selection again afterwards.
            selfEmploymentLayout.setVisibility(View.GONE);
            businessNatureView.setVisibility(View.GONE);
            professionYearView.setVisibility(View.GONE);
            residencyView.setVisibility(View.GONE);
            turnoverLayout.setVisibility(View.GONE);
            incomeInput.setHintText2(getString(R.string.hint_monthly_income));
            incomeInput.setBottomHintText2(getString(R.string.error_msg_enter_income));
            bankList.clear();
            bankList.addAll(BankListUtil.loadBankList(getActivity()));
            bankAdapter.notifyDataSetChanged();
            salaryBankSpinner.setSelection(androidx.lifecycle.o_2.n(UserPrefs.getString(getActivity(),"salary_bank_id"),bankList));

        }
        incomeInput.getIncome();
        // Re-evaluates the personal details form for the new employment type.
        showUserDetailForm();

    }


}
