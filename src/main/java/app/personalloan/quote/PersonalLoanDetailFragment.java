/*
 * Builds and checks the second step of a loan quote form, then passes the filled
 * PersonalLoanRequest to the host activity's fetchQuote with step 2. onViewCreated takes the
 * request from the fragment arguments or from the host. It wires the spinners, toggles and EMI
 * field and loads option lists from JSON assets. It shows sections by employment type id (1, 2 or
 * 3), income and turnover, then restores earlier answers from UserPrefs. Selection callbacks store
 * chosen ids in fields and prefs; submitForm later reads those fields, checks the visible sections
 * in a fixed order, stops at the first failure with an error code, and merges fields from the
 * embedded PersonalDetailsFragment through formListener. Many methods cast the host to
 * PersonalLoanQuote, so the fragment expects that activity.
 */
package app.personalloan.quote;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.pb.core.analytics.constant.Product;
import com.pb.core.analytics.manager.AnalyticsManager;
import com.pb.core.models.AppJourneys;
import com.pb.util.remoteConfig.AppRemoteConfig;
import com.melveTix.MainApplication;
import com.melveTix.R;
import com.melveTix.managers.vms.VisitAllocator;
import com.calralia.base.model.CommonSpinModel;
import com.calralia.base.model.CommonSpinModelList;
import com.calralia.base.model.SpinAdapterModel;
import com.calralia.base.model.UserDetailFormViewStatus;
import com.calralia.base.ui.CustomEditView;
import com.calralia.base.ui.IncomeFieldController;
import com.calralia.base.ui.PbEditTextView;
import com.calralia.base.ui.PersonalInfoFormController;
import com.calralia.base.ui.ToggleCaseView;
import com.calralia.base.util.BankListUtil;
import com.calralia.base.util.CityListUtil;
import com.calralia.paisabazar.personalloan.model.CustomerDetail;
import com.calralia.paisabazar.personalloan.model.ExperienceAndResidenceModel;
import com.calralia.paisabazar.personalloan.model.PersonalLoanRequest;
import com.calralia.paisabazar.personalloan.ui.Activity.PersonalLoanQuote;

import app.analytics.AnalyticsEventFactory;
import app.autocomplete.EmployerAutoComplete;
import app.autocomplete.GenericSpinner;
import app.autocomplete.OptionAdapter;
import app.autocomplete.Resettable;
import callbacks.DetailFormCallback;
import callbacks.FormFragmentListener;
import app.fragments.BaseScreenFragment;
import app.fragments.PersonalDetailsFragment;
import app.session.prefs.UserPrefs;
import app.tracking.AnalyticsTracker;
import app.util4.CommonUtils;
import app.util4.SpinnerIndexUtils;
import ui.helpers.DrawableUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/**
 * Several interface methods below have empty bodies; the ones that act are onTextChanged2,
 * onItemSelected3, onClick, onBureauResult, onBureauRecentlyFetched and updateTilte.
 */
public class PersonalLoanDetailFragment extends BaseScreenFragment implements
    DetailFormCallback,
    CustomEditView.TextChangeListener,
    Resettable,
    GenericSpinner.ItemSelectListener,
    View.OnClickListener,
    IncomeFieldController.IncomeListener,
    PersonalDetailsFragment.BureauCallback {

  /**
   * submitForm fills this object in place, so a check that fails and returns early still leaves on
   * it every field that the earlier checks had already set.
   */
  public PersonalLoanRequest personalLoanRequest;
  /**
   * showFormFragment sets this from the child PersonalDetailsFragment; while it is null,
   * submitForm skips merging name, email, PAN and pincode.
   */
  public FormFragmentListener formListener;
  public EmployerAutoComplete companyNameField;
  public PersonalInfoFormController datePicker;
  public IncomeFieldController incomeInputView;
  public CommonSpinModelList professionYears;
  /**
   * professionDate holds the chosen profession-year option value as a string, not a date;
   * salaryBankId holds the chosen bank id, and "0" is what the placeholder entry gives.
   */
  public String professionDate, salaryBankId;
  /**
   * An empty string means unanswered. onTextChanged2 sets "-1" when the EMI is above 999 and
   * resets to empty when the toggles come back, and submitForm rejects an empty answer only while
   * its toggle is visible.
   */
  public String hasLoanAnswer = "", hasCardAnswer = "";

  public ToggleCaseView hasLoanToggle;
  public ToggleCaseView hasCardToggle;
  public CustomEditView loanEmiInput;
  public ArrayList<SpinAdapterModel> bankList;
  public CustomerDetail customerDetail;

  public View incomeLayout;
  public LinearLayout employeeSection;
  public View selfBusinessLayout, natureSection, officeSection, bankSection, residenceSection, professionSection, incomeSection;
  public GenericSpinner bankSpinner, residencyTypeSpinner, officeTypeSpinner, businessNatureSpinner, professionYearSpinner;

  public Spinner workExperienceSpinner, totalExperienceSpinner, residenceSpinner, purposeSpinner;
  public Spinner selfBusinessSpinner;
  public ImageView selfBusinessIcon, selfBusinessArrow;
  public TextView selfBusinessLabel;

  /**
   * Loaded only in the employment type 3 branch of onViewCreated, so for other types these stay
   * null.
   */
  public CommonSpinModelList selfBusinessList;
  public OptionAdapter<CommonSpinModel> selfBusinessAdapter;

  public CommonSpinModelList officeTypes, residencyTypes, businessNatures;
  /**
   * Stays 0 until itemSelectedListener picks an item; the type 3 check in submitForm requires a
   * value above 0.
   */
  public int selfBusinessId;

  /**
   * Set as strings by onItemSelected3 and null until a selection is made; submitForm copies them
   * onto the request even when their section is hidden.
   */
  public String officeTypeId, residenceTypeId, natureOfBusinessId;
  public LinearLayout bureauFormLayout;
  public FrameLayout formContainer;


  /**
   * The request goes in under "extra_data", the same key onCreate reads back.
   */
  public static PersonalLoanDetailFragment newInstance(PersonalLoanRequest personalLoanRequest) {
    PersonalLoanDetailFragment fragment = new PersonalLoanDetailFragment();
    Bundle args = new Bundle();
    args.putParcelable("extra_data", personalLoanRequest);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      // Stays null when no arguments were set, which onViewCreated then covers from the host
      // activity.
      personalLoanRequest = getArguments().getParcelable("extra_data");
    }
  }

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_personal_loan_detail, container, false);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Only under a PersonalLoanQuote host does the fragment fall back to the activity's request
    // and customer detail; customerDetail is taken only in this fallback, so it stays null when
    // the request came from arguments.
    if (getActivity() instanceof PersonalLoanQuote) {
      if (personalLoanRequest == null) {
        personalLoanRequest = ((PersonalLoanQuote) getActivity()).personalLoanRequest;
        customerDetail = ((PersonalLoanQuote) getActivity()).customerDetail;
      }

      if (personalLoanRequest == null) {
        // Recreating the activity and returning stops the setup below, which reads the request
        // without a null check.
        getActivity().recreate();
        return;
      }
    }
    employeeSection = view.findViewById(R.id.layout_employee_section);
    formContainer = view.findViewById(R.id.form_fragment_holder);
    workExperienceSpinner = view.findViewById(R.id.work_experience);
    purposeSpinner = view.findViewById(R.id.purpose_of_loan);
    totalExperienceSpinner = view.findViewById(R.id.total_experience);
    residenceSpinner = view.findViewById(R.id.residence_type);
    View submitBtn = view.findViewById(R.id.btn_submit);
    submitBtn.setOnClickListener(this);
    // The bank list must exist before the bank spinner section edits and binds it.
    bankList = BankListUtil.loadBankList(getActivity());

    hasLoanToggle = view.findViewById(R.id.berl_cases);
    hasLoanToggle.setLabelAndIcon(getActivity().getString(R.string.has_loan_details), R.drawable.ic_highlighted_case);
    hasLoanToggle.setEventListener(this);

    incomeSection = view.findViewById(R.id.layout_income_section);

    hasCardToggle = view.findViewById(R.id.hasCard);
    bureauFormLayout = view.findViewById(R.id.bureau_form_layout);
    hasCardToggle.setLabelAndIcon(getActivity().getString(R.string.has_card_details), -1);
    hasCardToggle.setEventListener(this);
    // The card question starts hidden; onTextChanged2 reveals it once the EMI is below 999 and the
    // loan answer is not yes.
    hasCardToggle.setVisibility(View.GONE);

    PbEditTextView editTextView = view.findViewById(R.id.emi_text);
    editTextView.setImageBackground(DrawableUtils.loadThemedDrawable(getActivity(), R.drawable.ic_wallet));
    loanEmiInput = editTextView.getEditView();
    // The EMI field allows at most 9 digits of numeric input; submitForm and onTextChanged2 read
    // it through getWithoutDecimal.
    loanEmiInput.setDecimalCalculationRequired(true);
    loanEmiInput.setMaxLength(9);
    loanEmiInput.setCustomOnTextChangeListener(this);
    loanEmiInput.setInputType(InputType.TYPE_CLASS_NUMBER);
    loanEmiInput.setHints(getActivity().getString(R.string.outstanding_emi), getActivity().getString(R.string.enter_emi));


    // The employer autocomplete is bound to incomeSection, the view whose visibility the type 1
    // branch switches by monthly income.
    companyNameField = new EmployerAutoComplete(getActivity(), incomeSection, this);
    companyNameField.serviceUrl = "https://loans.example/slim_services/service.php/";

    String errorMessage = getString(R.string.txt_employer_type_error);
    // The employer-type error text is made visible at setup, before any input.
    companyNameField.errorView.setVisibility(View.VISIBLE);
    companyNameField.errorView.setText(errorMessage);
    companyNameField.input.setHint(getString(R.string.company_name));
    // prefill with the previously saved company name
    companyNameField.input.setText(UserPrefs.getEmployerName(companyNameField.context));
    // Setting the text on an autocomplete field can open its suggestion list, so the list is
    // closed right after the prefill.
    companyNameField.input.dismissDropDown();

    // This controller over the personal info layout supplies the date of birth read by submitForm
    // and is filled from customerDetail near the end of setup.
    datePicker = new PersonalInfoFormController(getActivity(), view.findViewById(R.id.personal_info_form_layout), getFragmentManager());

    if (datePicker.consentCheckBox != null) {
      datePicker.consentCheckBox.setVisibility(View.GONE);
    }

    bankSection = view.findViewById(R.id.layout_bank_section);
    bankSpinner = new GenericSpinner(getActivity(), bankSection, this);
    bankSpinner.setIcon(R.drawable.ic_car);
    // For type 1 the loaded bank list is used as is; for other types the first entry is swapped
    // for a placeholder with id 0, which the salary bank checks in submitForm treat as no choice.
    if (personalLoanRequest.getEmployment_type_id() == 1) {
      bankSpinner.showMessage(getActivity().getString(R.string.txt_select_salary_bank));
    } else {
      bankSpinner.showMessage("Primary Account is with");
      bankList.remove(0);
      SpinAdapterModel model = new SpinAdapterModel(0, "Primary Account is with");
      bankList.add(0, model);
      // When the second entry is Cash or Cheque, index 1 is removed twice, dropping that entry and
      // the one after it; for example [placeholder, Cash, Cheque, BankA] becomes [placeholder,
      // BankA].
      if (bankList.get(1).bankName.equalsIgnoreCase("Cash") ||
          bankList.get(1).bankName.equalsIgnoreCase("Cheque")) {
        bankList.remove(1);
        bankList.remove(1);
      }
    }
    OptionAdapter bankAdapter = new OptionAdapter(getActivity(), bankList);
    bankSpinner.setAdapter(bankAdapter);

    // load residence type dynamically
    residenceSection = view.findViewById(R.id.layout_residence_section);
    residencyTypeSpinner = new GenericSpinner(getActivity(), residenceSection, this);
    residencyTypeSpinner.setIcon(R.drawable.ic_residence_type);
    residencyTypeSpinner.showMessage(getActivity().getString(R.string.txt_select_residence));
    // One Gson instance parses all four asset lists below; a list that fails to parse is left null
    // and its spinner gets no adapter.
    Gson gson = new Gson();

    String resi_type = app.util4.CommonUtils.readAssetFile("residency_type", getActivity());

    try {
      residencyTypes = gson.fromJson(resi_type, CommonSpinModelList.class);
    } catch (Exception ex) {
      residencyTypes = null;
      ex.printStackTrace();
    }
    if (residencyTypes != null) {
      OptionAdapter resiAdapter = new OptionAdapter(getActivity(), residencyTypes.getDataList());
      residencyTypeSpinner.setAdapter(resiAdapter);
    }


    officeSection = view.findViewById(R.id.layout_office_section);
    officeTypeSpinner = new GenericSpinner(getActivity(), officeSection, this);
    officeTypeSpinner.setIcon(R.drawable.ic_business_type);
    officeTypeSpinner.showMessage(getActivity().getString(R.string.txt_select_office));

    String offTypes = app.util4.CommonUtils.readAssetFile("office_type", getActivity());
    try {
      officeTypes = gson.fromJson(offTypes, CommonSpinModelList.class);
    } catch (Exception ex) {
      officeTypes = null;
      ex.printStackTrace();
    }
    if (officeTypes != null) {
      OptionAdapter offAdapter = new OptionAdapter(getActivity(), officeTypes.getDataList());
      officeTypeSpinner.setAdapter(offAdapter);
    }

    natureSection = view.findViewById(R.id.layout_nature_section);
    businessNatureSpinner = new GenericSpinner(getActivity(), natureSection, this);
    businessNatureSpinner.setIcon(R.drawable.ic_nature_business);
    businessNatureSpinner.showMessage(getActivity().getString(R.string.txt_select_nature));
    String nature = app.util4.CommonUtils.readAssetFile("business_nature", getActivity());

    try {
      businessNatures = gson.fromJson(nature, CommonSpinModelList.class);
    } catch (Exception ex) {
      businessNatures = null;
      ex.printStackTrace();
    }
    // The first entry is replaced with a placeholder of value 0, so position 0 is the prompt and
    // the nature check in submitForm rejects any position up to 0.
    businessNatures.getDataList().remove(0);
    businessNatures.getDataList().add(0, new CommonSpinModel(0, getString(R.string.txt_select_nature_2)));
    if (businessNatures != null) {
      OptionAdapter bsAdapter = new OptionAdapter(getActivity(), businessNatures.getDataList());
      businessNatureSpinner.setAdapter(bsAdapter);
    }


    professionSection = view.findViewById(R.id.layout_profession_section);
    professionYearSpinner = new GenericSpinner(getActivity(), professionSection, this);
    professionYearSpinner.setIcon(R.drawable.ic_info_outline_black_24dp);
    professionYearSpinner.showMessage(getActivity().getString(R.string.txt_select_start));
    String profYear = app.util4.CommonUtils.readAssetFile("profession_year", getActivity());
    try {
      professionYears = gson.fromJson(profYear, CommonSpinModelList.class);
    } catch (Exception ex) {
      professionYears = null;
      ex.printStackTrace();
    }
    // Same placeholder swap as the business nature list: position 0 becomes the prompt, which the
    // profession check in submitForm rejects.
    professionYears.getDataList().remove(0);
    professionYears.getDataList().add(0, new CommonSpinModel(0, getString(R.string.txt_select_start_2)));
    if (professionYears != null) {
      OptionAdapter profAdapter = new OptionAdapter(getActivity(), professionYears.getDataList());
      professionYearSpinner.setAdapter(profAdapter);
    }

    incomeLayout = view.findViewById(R.id.income_layout);
    // The income controller is only read by the type 3 branch of submitForm, and only while
    // incomeLayout is visible.
    incomeInputView = new IncomeFieldController(getActivity(), incomeLayout, this);

    ExperienceAndResidenceModel loanPurpose =
        new com.google.gson.Gson().fromJson(CommonUtils.readExpTypeJson(getContext()),
            ExperienceAndResidenceModel.class);

    if (loanPurpose != null) {

      ArrayList<CommonSpinModel> purposeOfLoan;


      // The BL purpose list is used when the host came from BL or the employment type is 2 or 3;
      // type 1 from the PL flow gets the PL list.
      if (((PersonalLoanQuote) getActivity()).isFromBl || personalLoanRequest.getEmployment_type_id() == 2 || personalLoanRequest.getEmployment_type_id() == 3) {
        purposeOfLoan = loanPurpose.getPurposeOfLoanBL();
      } else {
        purposeOfLoan = loanPurpose.getPurposeOfLoan();
      }

      // shuffle all options except the last one, which stays at the end
      CommonSpinModel model = purposeOfLoan.remove(purposeOfLoan.size() - 1);
      Collections.shuffle(purposeOfLoan);
      purposeOfLoan.add(model);

      // The spinner gets an adapter only when options remain; the prompt entry takes value -1,
      // which submitForm rejects with code 88.
      if (!purposeOfLoan.isEmpty()) {
        ArrayList<CommonSpinModel> list = new ArrayList<>();
        list.add(0, new CommonSpinModel(-1, getString(R.string.purpose_of_loan)));
        list.addAll(purposeOfLoan);
        OptionAdapter loanAdapter = new OptionAdapter(getContext(), list);
        purposeSpinner.setAdapter(loanAdapter);
      }
    }

    ExperienceAndResidenceModel expAndResModel;
    ArrayList<CommonSpinModel> workExpList;
    ArrayList<CommonSpinModel> resiTypeList;


    // Types other than 1, 2 and 3 match no case, so no extra section is shown, showFormFragment is
    // not called and formListener stays null.
    switch (personalLoanRequest.getEmployment_type_id()) {
      case 1:
        expAndResModel =
            new com.google.gson.Gson().fromJson(CommonUtils.readExpTypeJson(getContext()),
                ExperienceAndResidenceModel.class);
        if (expAndResModel != null) {
          workExpList = expAndResModel.getWorkExperience();
          resiTypeList = expAndResModel.getResidenceType();

          if (workExpList != null && !workExpList.isEmpty()) {
            // The copy for the total experience spinner is made before the current-experience
            // prompt is inserted into workExpList, so each spinner gets exactly one prompt at
            // position 0 with the same options after it.
            ArrayList<CommonSpinModel> list = new ArrayList<>();
            list.add(0, new CommonSpinModel(-1, getString(R.string.how_long_been_working)));
            list.addAll(workExpList);
            workExpList.add(0, new CommonSpinModel(-1, getString(R.string.current_work_experience)));
            OptionAdapter workExpAdapter = new OptionAdapter(getContext(), workExpList);
            workExperienceSpinner.setAdapter(workExpAdapter);
            OptionAdapter employeeTime = new OptionAdapter(getContext(), list);
            totalExperienceSpinner.setAdapter(employeeTime);
          }

          if (resiTypeList != null && !resiTypeList.isEmpty()) {
            // The residing-time prompt with value -1 goes first; the type 1 branch of submitForm
            // rejects -1 with code 87.
            resiTypeList.add(0, new CommonSpinModel(-1, getString(R.string.how_long_been_residing)));
            OptionAdapter resiTimeAdapter = new OptionAdapter(getContext(), resiTypeList);
            residenceSpinner.setAdapter(resiTimeAdapter);
          }
        }
        employeeSection.setVisibility(View.VISIBLE);
        // The monthly income string is parsed as an int: an income of 30000 hides the bank and
        // income sections, so submitForm skips the salary bank check, while 20000 shows the income
        // section.
        if (Integer.parseInt(personalLoanRequest.getMonthly_income()) > 25000) {

          View vi = view.findViewById(R.id.layout_bank_section);
          vi.setVisibility(View.GONE);
          incomeSection.setVisibility(View.GONE);

        } else {
          incomeSection.setVisibility(View.VISIBLE);

        }
        // The type 1 branch always ends by embedding the personal details form.
        if (personalLoanRequest != null) {
          personalLoanRequest.getMonthly_income();
          showFormFragment();
        }
        break;
      case 2: //bl
        // The bank section is shown unless the host sets skipEmployerDetails, matching the type 2
        // bank check in submitForm.
        if (!((PersonalLoanQuote) getActivity()).skipEmployerDetails) {
          View vi = view.findViewById(R.id.layout_bank_section);
          vi.setVisibility(View.VISIBLE);
        }
        residenceSection.setVisibility(View.VISIBLE);
        String bankId = UserPrefs.getStringValue(getActivity(), "salary_bank_id");
        int index = androidx.lifecycle.o_2.n(bankId, bankList);
        bankSpinner.setSelection(index);
        showFormFragment();
        break;
      case 3: //bl
        // The self-business views are only looked up for type 3, so selfBusinessSpinner and its
        // related fields stay null for other types.
        selfBusinessLayout = view.findViewById(R.id.layout_self_business);
        selfBusinessSpinner = selfBusinessLayout.findViewById(R.id.self_business);
        selfBusinessIcon = selfBusinessLayout.findViewById(R.id.id_type_icon);
        selfBusinessArrow = selfBusinessLayout.findViewById(R.id.arrow_self_bussiness);
        selfBusinessLabel = selfBusinessLayout.findViewById(R.id.self_business_label);
        selfBusinessLayout.setVisibility(View.VISIBLE);
        selfBusinessIcon.setImageResource(R.drawable.ic_ser);
        Gson gson1 = new Gson();
        // The asset file for the self-business options depends on whether the host came from BL.
        String type = app.util4.CommonUtils.readAssetFile(((PersonalLoanQuote) getActivity()).isFromBl ?
            "pl_self_bussiness_bl" : "pl_self_bussiness", getActivity());
        try {
          selfBusinessList = gson1.fromJson(type, CommonSpinModelList.class);
        } catch (Exception ex) {
          selfBusinessList = null;
          ex.printStackTrace();
        }
        selfBusinessAdapter = new OptionAdapter<>(getActivity(), selfBusinessList.getDataList());
        selfBusinessSpinner.setAdapter(selfBusinessAdapter);

        FragmentActivity activity = getActivity();
        // The saved self-business value defaults to 0 when there is no activity or no stored pref,
        // and SpinnerIndexUtils turns it into a spinner position.
        int index1 = activity != null ? UserPrefs.getPrefs(activity)
            .getInt("user_selfbusiness_name", 0) : 0;
        int position = SpinnerIndexUtils.indexOfValue(index1, selfBusinessList);
        selfBusinessSpinner.setSelection(position);
        selfBusinessSpinner.setOnItemSelectedListener(itemSelectedListener);
        selfBusinessLabel.setText(R.string.txt_act_as_business);


        natureSection.setVisibility(View.VISIBLE);
        String turnOver = personalLoanRequest.getTurnover();
        if (!TextUtils.isEmpty(turnOver)) {

          // The turnover is compared as a number: "3000000" shows the residence and profession
          // sections, while "1800000" shows the income layout with turnover hints, and submitForm
          // later turns that yearly figure into a monthly income; an empty turnover shows neither.
          if (Double.valueOf(Double.parseDouble(turnOver)) > 2500000) {
            residenceSection.setVisibility(View.VISIBLE);
            professionSection.setVisibility(View.VISIBLE);
          } else {
            incomeLayout.setVisibility(View.VISIBLE);
            incomeInputView.setHintText2(getString(R.string.hint_current_turn_over));
            incomeInputView.setBottomHintText2(getString(R.string.txt_turn_over_hint));
          }
        }
        if (!((PersonalLoanQuote) getActivity()).skipEmployerDetails) {
          View vi = view.findViewById(R.id.layout_bank_section);
          vi.setVisibility(View.VISIBLE);
        }
        showFormFragment();
        break;
    }


    // customerDetail may be null here when the request came from the fragment arguments.
    datePicker.fillForm(customerDetail);
    // Any exception in this block skips the restores after it but is caught, so the screen-view
    // event below still fires.
    try {

      // A saved loan answer of "-1" preselects no and "1" preselects yes; any other value leaves
      // the toggle unanswered.
      if (UserPrefs.getStringValue(getActivity(), "loan_exist")
          .equalsIgnoreCase("-1")) {
        hasLoanToggle.setDefaultAns(false);
      } else if (UserPrefs.getStringValue(getActivity(), "loan_exist")
          .equalsIgnoreCase("1")) {
        hasLoanToggle.setDefaultAns(true);
      }

      // For the card toggle, both "999" and "1" preselect yes and "-1" preselects no.
      if (UserPrefs.getStringValue(getActivity(), "card_exist")
          .equalsIgnoreCase("-1")) {
        hasCardToggle.setDefaultAns(false);
      } else if (UserPrefs.getStringValue(getActivity(), "card_exist")
          .equalsIgnoreCase("999")) {
        hasCardToggle.setDefaultAns(true);
      } else if (UserPrefs.getStringValue(getActivity(), "card_exist")
          .equalsIgnoreCase("1")) {
        hasCardToggle.setDefaultAns(true);
      }


      // A non-null monthly EMI from customerDetail takes priority over the saved total_emi pref.
      String totalEmi = UserPrefs.getStringValue(getActivity(), "total_emi");
      if (customerDetail != null && customerDetail.quoteMonthlyPayingEmi != null) {
        totalEmi = customerDetail.quoteMonthlyPayingEmi;
      }
      loanEmiInput.setText(totalEmi);
      professionYearSpinner
          .setSelection(SpinnerIndexUtils.indexOfValue(UserPrefs.getInt(getActivity(), "profession_year"),
              professionYears));
      int residenceId = UserPrefs.getInt(getActivity(), "residency_type");
      // A numeric residence type id from customerDetail overrides the saved pref before the
      // spinner is positioned.
      if (customerDetail != null && CommonUtils.isNumeric(customerDetail.residenceTypeId)) {
        residenceId = Integer.parseInt(customerDetail.residenceTypeId);
      }
      residencyTypeSpinner
          .setSelection(SpinnerIndexUtils.indexOfValue(residenceId, residencyTypes));

      officeTypeSpinner
          .setSelection(SpinnerIndexUtils.indexOfValue(UserPrefs.getInt(getActivity(), "office_type"),
              officeTypes));
      businessNatureSpinner
          .setSelection(SpinnerIndexUtils.indexOfValue(UserPrefs.getInt(getActivity(), "business_nature"),
              businessNatures));
      // The bank spinner is positioned from the saved salary_bank_id for every employment type,
      // after the type 2 branch has already done so.
      String bankId = UserPrefs.getStringValue(getActivity(), "salary_bank_id");
      int index = androidx.lifecycle.o_2.n(bankId, bankList);
      bankSpinner.setSelection(index);

    } catch (Exception ex) {
      ex.printStackTrace();
    }

    // Sends a screenView event named plPq2 for the PL flow or blPq2 with the turnover for the BL
    // flow.
    if (!((PersonalLoanQuote) getActivity()).isFromBl) {
      if (getContext() != null) {
        HashMap data = new HashMap();
        data.put("screenName", "plPq2");
        data.put("previousScreen", getPreviousScreen());
        data.put("isPrime", personalLoanRequest.isPrime() ? "yes" : "no");
        data.put("city", CityListUtil.getCityName(String.valueOf(personalLoanRequest.getCity_Id())));
        data.put("monthlyIncome", personalLoanRequest.getMonthly_income());
        AnalyticsManager.INSTANCE.routeEvent(AnalyticsEventFactory.create(Product.PL.getProduct(), "screenView", data), getContext());
      }
    } else {
      if (getContext() != null) {
        HashMap data = new HashMap();
        data.put("screenName", "blPq2");
        data.put("previousScreen", getPreviousScreen());
        data.put("isPrime", personalLoanRequest.isPrime() ? "yes" : "no");
        data.put("city", CityListUtil.getCityName(String.valueOf(personalLoanRequest.getCity_Id())));
        data.put("turnover", personalLoanRequest.getTurnover());
        AnalyticsManager.INSTANCE.routeEvent(AnalyticsEventFactory.create(Product.BL.getProduct(), "screenView", data), getContext());
      }
    }
  }

  @Override
  public void onResume() {
    super.onResume();

    // The Firebase screen name is plPq2 whether or not the flow came from BL.
    FirebaseAnalytics.getInstance(MainApplication.instance).setCurrentScreen(getActivity(), "plPq2", null);
  }

  /**
   * Only the self-business spinner gets this listener; selections on other views are ignored.
   */
  public final AdapterView.OnItemSelectedListener itemSelectedListener =
      new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
          if (adapterView == selfBusinessSpinner) {
            // The chosen value is kept in selfBusinessId for the type 3 check in submitForm and
            // saved to prefs, from which onViewCreated restores the selection next time.
            selfBusinessId = selfBusinessList.getDataList().get(position).getValue();
            UserPrefs.setSelfBusinessType(getActivity(), selfBusinessList.getDataList().get(position)
                .getValue());
            selfBusinessArrow.setVisibility(View.GONE);
            selfBusinessAdapter.notifyDataSetChanged();
          }
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
      };

  @Override
  public void onTextChanged2() {
    // An empty or unparsable EMI leaves the value at 0, which counts as below 999 and shows the
    // questions.
    Long emiValue = 0L;
    try {
      if (!TextUtils.isEmpty(loanEmiInput.getText().toString())) {
        emiValue = Long.parseLong(loanEmiInput.getWithoutDecimal());
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    }

    if (emiValue > 999) {

      // Above 999 both answers become "-1" and the saved answers are cleared; with both toggles
      // hidden, submitForm sends "-1" for each. For example an EMI of 1500 hides both questions.
      hasLoanAnswer = "-1";
      hasCardAnswer = "-1";

      UserPrefs.saveString(getActivity(), "loan_exist", "");
      UserPrefs.saveString(getActivity(), "card_exist", "");

      hasLoanToggle.setVisibility(View.GONE);
      hasCardToggle.setVisibility(View.GONE);

    } else if (emiValue < 999) {
      // Coming back below 999 asks both questions again instead of keeping the "-1" answers.
      if (hasLoanToggle.getVisibility() == View.GONE) {
        hasLoanAnswer = "";
        hasCardAnswer = "";
        hasLoanToggle.setUnAns();
        hasCardToggle.setUnAns();
      }
      hasLoanToggle.setVisibility(View.VISIBLE);
      // The card question is shown only when the loan answer is not yes; a yes leaves the card
      // toggle's visibility as it was.
      if (!hasLoanToggle.getAnswer()) {
        hasCardToggle.setVisibility(View.VISIBLE);
      }
    } else {
      // An EMI of exactly 999 reaches this branch, which only clears the answers when the loan
      // toggle is hidden and changes no visibility.
      if (hasCardToggle != null && hasLoanToggle != null) {
        if (hasLoanToggle.getVisibility() == View.GONE) {
          hasLoanAnswer = "";
          hasCardAnswer = "";
          hasLoanToggle.setUnAns();
        }
      }
    }
  }

  @Override
  public void onChanged() {

  }

  @Override
  public void onTextEdited(int focusId, String value) {

  }

  @Override
  public void onFocusChanged(View view, boolean hasFocus, int keyCode) {

  }

  @Override
  public void onBeforeTextChanged() {

  }

  @Override
  public void reset() {

  }

  @Override
  public void onBureauRecentlyFetched() {
    // Once a bureau report has been fetched, the embedded personal details form is hidden.
    if (formContainer != null) {
      formContainer.setVisibility(View.GONE);
    }
  }

  /**
   * reportEvents controls the analytics events at the end, isBureauExist is stored on the request
   * before the quote fetch, and isAfterBureauApply is copied to the request as is.
   */
  public final void submitForm(boolean reportEvents, int isBureauExist, boolean isAfterBureauApply) {

    // Each employment type runs its own checks first; every failure reports a numbered error code,
    // focuses the field and returns before any quote is fetched.
    switch (personalLoanRequest.getEmployment_type_id()) {
      case 1:
        if (!((PersonalLoanQuote) getActivity()).skipEmployerDetails) {
          // The employer must pass validation; the saved employer name, when present, wins over
          // the text typed in the field.
          if (TextUtils.isEmpty(companyNameField.getValidatedEmployer())) {
            AnalyticsTracker.showErrorCode(getActivity(), 27);
            companyNameField.input.requestFocus();
            return;
          }

          if (TextUtils.isEmpty(UserPrefs.getEmployerName(getActivity()))) {
            personalLoanRequest.setCompany_name(companyNameField.input.getText().toString());
          } else {
            personalLoanRequest.setCompany_name(UserPrefs.getEmployerName(getActivity()));
          }
        }


        if (!((PersonalLoanQuote) getActivity()).skipEmployerDetails) {
          // The salary bank is only required while its section is visible, so a type 1 income
          // above 25000 skips it.
          if (bankSection.getVisibility() == View.VISIBLE) {
            if (TextUtils.isEmpty(salaryBankId) || salaryBankId.equalsIgnoreCase("0")) {
              AnalyticsTracker.showErrorCode(getActivity(), 73);
              bankSpinner.spinner.requestFocus();
              return;
            }
            personalLoanRequest.setSalaryBankId(salaryBankId);
          }
        }

        // A missing selection and the -1 prompt both fail with code 84.
        if (workExperienceSpinner.getSelectedItem() != null) {
          CommonSpinModel workExp = (CommonSpinModel) workExperienceSpinner.getSelectedItem();
          if (workExp.getValue() != -1) {
            personalLoanRequest.current_work_experience = String.valueOf(workExp.getValue());
          } else {
            AnalyticsTracker.showErrorCode(getActivity(), 84);
            workExperienceSpinner.requestFocus();
            return;
          }
        } else {
          AnalyticsTracker.showErrorCode(getActivity(), 84);
          workExperienceSpinner.requestFocus();
          return;
        }

        if (totalExperienceSpinner.getSelectedItem() != null) {
          CommonSpinModel totalExp = (CommonSpinModel) totalExperienceSpinner.getSelectedItem();
          if (totalExp.getValue() != -1) {
            personalLoanRequest.total_work_experience = String.valueOf(totalExp.getValue());
          } else {
            AnalyticsTracker.showErrorCode(getActivity(), 85);
            totalExperienceSpinner.requestFocus();
            return;
          }

          // current experience may not exceed total experience
          if ((((CommonSpinModel) workExperienceSpinner.getSelectedItem()).getValue() >
              ((CommonSpinModel) totalExperienceSpinner.getSelectedItem()).getValue())) {
            // For example a current experience value of 5 with a total of 3 fails with code 86.
            AnalyticsTracker.showErrorCode(getActivity(), 86);
            totalExperienceSpinner.requestFocus();
            return;
          }
        } else {
          AnalyticsTracker.showErrorCode(getActivity(), 85);
          totalExperienceSpinner.requestFocus();
          return;
        }

        // The residing-time prompt value of -1 fails with code 87; otherwise its value becomes the
        // residence type id.
        if (residenceSpinner.getSelectedItem() != null) {
          CommonSpinModel resiTime = (CommonSpinModel) residenceSpinner.getSelectedItem();
          if (resiTime.getValue() == -1) {
            AnalyticsTracker.showErrorCode(getActivity(), 87);
            residenceSpinner.requestFocus();
            return;
          } else {
            personalLoanRequest.setResidence_type_id(String.valueOf(resiTime.getValue()));
          }
        } else {
          AnalyticsTracker.showErrorCode(getActivity(), 87);
          residenceSpinner.requestFocus();
          return;
        }
        break;
      case 2: //bl
        if (!((PersonalLoanQuote) getActivity()).skipEmployerDetails) {
          // For type 2 the bank is required whenever employer details are not skipped, whatever
          // the section's visibility.
          if (TextUtils.isEmpty(salaryBankId) || salaryBankId.equalsIgnoreCase("0")) {
            AnalyticsTracker.showErrorCode(getActivity(), 73);
            bankSpinner.spinner.requestFocus();
            return;
          }
          personalLoanRequest.setSalaryBankId(salaryBankId);
        }
        // A hidden residence section still copies residenceTypeId, which may be null if nothing
        // was chosen.
        if (residenceSection.getVisibility() == View.VISIBLE) {
          if (TextUtils.isEmpty(residenceTypeId) || residenceTypeId.equalsIgnoreCase("0")) {
            AnalyticsTracker.showErrorCode(getActivity(), 75);
            residencyTypeSpinner.spinner.requestFocus();
            return;
          }

          personalLoanRequest.setResidence_type_id(residenceTypeId);
        } else {
          personalLoanRequest.setResidence_type_id(residenceTypeId);
        }

        // The office section only appears after onItemSelected3 sees the last residence type
        // chosen for a non-type-1 request.
        if (officeSection.getVisibility() == View.VISIBLE) {
          if (TextUtils.isEmpty(officeTypeId) || officeTypeId.equalsIgnoreCase("0")) {
            AnalyticsTracker.showErrorCode(getActivity(), 76);
            officeTypeSpinner.spinner.requestFocus();
            return;
          }

          personalLoanRequest.setOffice_residence_type_id(officeTypeId);
        } else {
          personalLoanRequest.setOffice_residence_type_id(officeTypeId);
        }
        break;

      case 3: //bl
        // A self-business value above 0 is required and becomes the employment sub id.
        if (selfBusinessId > 0) {
          personalLoanRequest.setEmployment_type_sub_id(selfBusinessId);
        } else {
          AnalyticsTracker.showErrorCode(getActivity(), 28);
          return;
        }
        if (natureSection.getVisibility() == View.VISIBLE) {
          // Position 0 is the placeholder prompt, so any position up to 0 means nothing was
          // chosen.
          if (businessNatureSpinner.getSelectedPosition() <= 0) {
            AnalyticsTracker.showErrorCode(getActivity(), 70);
            businessNatureSpinner.spinner.requestFocus();
            return;
          }
          personalLoanRequest.setNature_of_business(natureOfBusinessId);
        } else {
          personalLoanRequest.setNature_of_business(null);
        }

        // A hidden profession section sends a null profession date.
        if (professionSection.getVisibility() == View.VISIBLE) {
          if (professionYearSpinner.getSelectedPosition() <= 0) {
            AnalyticsTracker.showErrorCode(getActivity(), 71);
            professionYearSpinner.spinner.requestFocus();
            return;
          }
          personalLoanRequest.setProfession_date(professionDate);
        } else {
          personalLoanRequest.setProfession_date(null);
        }

        if (!((PersonalLoanQuote) getActivity()).skipEmployerDetails) {
          if (TextUtils.isEmpty(salaryBankId) || salaryBankId.equalsIgnoreCase("0")) {
            AnalyticsTracker.showErrorCode(getActivity(), 73);
            bankSpinner.spinner.requestFocus();
            return;
          }
          personalLoanRequest.setSalaryBankId(salaryBankId);
        }
        // The income layout is only visible for type 3 when the turnover is 2500000 or less.
        if (incomeLayout.getVisibility() == View.VISIBLE) {

          if (TextUtils.isEmpty(incomeInputView.getIncome())) {
            AnalyticsTracker.showErrorCode(getActivity(), 63);
            incomeInputView.incomeView.requestFocus();
            return;
          }
          // yearly turnover is converted to a monthly income
          Double income = 0.0;
          try {
            income = Double.valueOf(incomeInputView.getIncome());
            income = income / 12;
          } catch (Exception ex) {
            ex.printStackTrace();
          }

          // For example a turnover of 1200000 becomes 100000.0 and is stored as the string
          // "100000.0"; an unparsable entry leaves 0.0.
          personalLoanRequest.setMonthly_income(income + "");

        }

        if (residenceSection.getVisibility() == View.VISIBLE) {
          if (TextUtils.isEmpty(residenceTypeId) || residenceTypeId.equalsIgnoreCase("0")) {
            AnalyticsTracker.showErrorCode(getActivity(), 75);
            residencyTypeSpinner.spinner.requestFocus();
            return;
          }

          personalLoanRequest.setResidence_type_id(residenceTypeId);
        } else {
          personalLoanRequest.setResidence_type_id(residenceTypeId);
        }

        if (officeSection.getVisibility() == View.VISIBLE) {
          if (officeSection.getVisibility() == View.VISIBLE) {
            if (TextUtils.isEmpty(officeTypeId) || officeTypeId.equalsIgnoreCase("0")) {
              AnalyticsTracker.showErrorCode(getActivity(), 76);
              officeTypeSpinner.spinner.requestFocus();
              return;
            }

            personalLoanRequest.setOffice_residence_type_id(officeTypeId);
          }
        } else {
          personalLoanRequest.setOffice_residence_type_id(officeTypeId);
        }
        break;
      default:
        break;

    }

    // The date of birth is required unless the host came from bureau and the request has no bureau
    // record.
    if (!((PersonalLoanQuote) getActivity()).isFromBureau ||
        personalLoanRequest.getIsBureauExist() == 1) {

      if (TextUtils.isEmpty(datePicker.getDob())) {
        AnalyticsTracker.showErrorCode(getActivity(), 7);
        return;
      }
      personalLoanRequest.setDate(datePicker.getDob());
    }


    // The EMI is kept only when it parses to a value from 1 to 99999999; for example "1500" is
    // sent and saved as is, while "" fails to parse and both request and pref get "0".
    personalLoanRequest.setCurrentEmi(loanEmiInput.getWithoutDecimal());
    int value = 0;
    try {
      value = Integer.parseInt(personalLoanRequest.getCurrentEmi());
    } catch (NumberFormatException ex) {
      ex.printStackTrace();
    }
    if (value > 0 && value <= 99999999) {
      personalLoanRequest.setCurrentEmi(loanEmiInput.getWithoutDecimal());
      UserPrefs.saveString(getActivity(), "total_emi", loanEmiInput.getWithoutDecimal());
    } else {
      personalLoanRequest.setCurrentEmi("0");
      UserPrefs.saveString(getActivity(), "total_emi", "0");
    }

    // Answers are saved to prefs only after they pass, and hidden toggles send "-1".
    if (hasLoanToggle.getVisibility() == View.VISIBLE) {
      if (TextUtils.isEmpty(hasLoanAnswer)) {
        AnalyticsTracker.showErrorCode(getActivity(), 78);
        return;
      }
      personalLoanRequest.setHasPreviousLoan(hasLoanAnswer);
      UserPrefs.saveString(getActivity(), "loan_exist", hasLoanAnswer);
    } else {
      personalLoanRequest.setHasPreviousLoan("-1");
    }

    if (hasCardToggle.getVisibility() == View.VISIBLE) {
      if (TextUtils.isEmpty(hasCardAnswer)) {
        AnalyticsTracker.showErrorCode(getActivity(), 79);
        return;
      }
      personalLoanRequest.setHasCreditCard(hasCardAnswer);
      UserPrefs.saveString(getActivity(), "card_exist", hasCardAnswer);
    } else {
      personalLoanRequest.setHasCreditCard("-1");
    }

    // These flags are set before validateForm so the child form sees a step 2 request.
    personalLoanRequest.pl_step = 2;
    personalLoanRequest.split_validation_criteria = true;
    if (formListener != null) {
      // A null or empty map from the child form stops submission; otherwise its fields, the visit
      // id for the home journey and the bureau ids stored in prefs are copied onto the request.
      HashMap<String, String> map = formListener.validateForm(personalLoanRequest);
      if (map == null || map.isEmpty()) {
        return;
      }

      personalLoanRequest.setCustomer_name(map.get("customer_name"));
      personalLoanRequest.setEmail(map.get("email"));
      personalLoanRequest.pan_number = map.get("pan_number");
      personalLoanRequest.pincode = map.get("pincode");
      personalLoanRequest.visitId = VisitAllocator.INSTANCE.findVisitId(AppJourneys.HOME.getJourney());
      personalLoanRequest.visitorId = UserPrefs.getStringValue(getContext(), "VISITOR_ID_BUREAU");
      personalLoanRequest.customerId = UserPrefs.getStringValue(getContext(), "bureau_customer_id");
    }


    // The purpose is checked after the merge, so a failure here still leaves the merged fields on
    // the request.
    if (purposeSpinner.getSelectedItem() != null) {
      CommonSpinModel purpose = (CommonSpinModel) purposeSpinner.getSelectedItem();
      if (purpose.getValue() != -1) {
        personalLoanRequest.purpose_of_loan = purpose.getName();
      } else {
        AnalyticsTracker.showErrorCode(getActivity(), 88);
        purposeSpinner.requestFocus();
        return;
      }
    } else {
      AnalyticsTracker.showErrorCode(getActivity(), 88);
      purposeSpinner.requestFocus();
      return;
    }

    if (((PersonalLoanQuote) getActivity()).utmTitle != null) {
      personalLoanRequest.utmTitle = ((PersonalLoanQuote) getActivity()).utmTitle;
    }

    personalLoanRequest.setIsBureauExist(isBureauExist);
    personalLoanRequest.isAfterBureauApply = isAfterBureauApply;

    // The requested tenure comes from the remote config, prime or subprime by the request's flag;
    // the request then goes to the host's fetchQuote as step 2.
    if (personalLoanRequest.isPrime()) {
      personalLoanRequest
          .setLoan_requested_tenure(AppRemoteConfig.INSTANCE.getPlConfig().getLoanRequestedTenurePrime());
    } else {
      personalLoanRequest
          .setLoan_requested_tenure(AppRemoteConfig.INSTANCE.getPlConfig().getLoanRequestedTenureSubPrime());
    }
    ((PersonalLoanQuote) getActivity()).fetchQuote(personalLoanRequest, 2);

    // Events go out only after a fetch was started: formSubmit for the PL flow, and for the BL
    // flow a buttonClick carrying the chosen bank, employer, business nature and residence type
    // texts.
    if (reportEvents) {
      if (!((PersonalLoanQuote) getActivity()).isFromBl) {
        if (getContext() != null) {
          HashMap data = new HashMap();
          data.put("category", "plPq2");
          data.put("action", "submitted");
          data.put("reportReceived", personalLoanRequest.getIsBureauExist() == 1 ? "yes" : "no");
          data.put("screenName", "plPq2");
          data.put("previousScreen", getPreviousScreen());
          data.put("isPrime", personalLoanRequest.isPrime() ? "yes" : "no");
          data.put("city", CityListUtil.getCityName(String.valueOf(personalLoanRequest.getCity_Id())));
          data.put("monthlyIncome", personalLoanRequest.getMonthly_income());
          AnalyticsManager.INSTANCE.routeEvent(AnalyticsEventFactory.create(Product.PL.getProduct(), "formSubmit", data), getContext());
        }
      } else {
        if (getContext() != null) {
          HashMap data = new HashMap();
          data.put("category", "blPq2");
          data.put("action", "submitted");
          if (bankSpinner != null) {
            data.put("accountBank", bankSpinner.getSelectedText());
          }
          if (companyNameField != null) {
            data.put("companyType", companyNameField.getValidatedEmployer());
          }
          if (businessNatureSpinner != null) {
            data.put("natureBusiness", businessNatureSpinner.getSelectedText());
          }
          if ((residencyTypeSpinner) != null) {
            data.put("residenceType", residencyTypeSpinner.getSelectedText());
          }
          data.put("screenName", "plPq2");
          data.put("previousScreen", getPreviousScreen());
          data.put("isPrime", personalLoanRequest.isPrime() ? "yes" : "no");
          data.put("city", CityListUtil.getCityName(String.valueOf(personalLoanRequest.getCity_Id())));
          data.put("turnover", personalLoanRequest.getTurnover());
          AnalyticsManager.INSTANCE.routeEvent(AnalyticsEventFactory.create(Product.BL.getProduct(), "buttonClick", data), getContext());
        }
      }
    }
  }

  @Override
  public void onIncomeEntered(String income) {

  }

  @Override
  public void onBureauResult(int isBureau) {
    // A bureau result resubmits without analytics and marks the request as after a bureau apply.
    submitForm(false, isBureau, true);
  }

  @Override
  public void onItemSelected3(int position, View v) {

    // The view passed in is matched against each GenericSpinner's inner spinner to decide which
    // field to update.
    if (v == bankSpinner.spinner) {
      // The bank adapter was built from bankList, so the position indexes the same list.
      salaryBankId = String.valueOf(bankList.get(position).bankId);
      UserPrefs.saveString(getActivity(), "salary_bank_id", salaryBankId);
    } else if (v == residencyTypeSpinner.spinner) {

      // the last residence type shows the office type section
      if (position == residencyTypes.getDataList().size() - 1) {
        // Type 1 never shows the office section; for a sub id of 1 its prompt switches to the
        // rented office text.
        if (personalLoanRequest.getEmployment_type_id() != 1) {
          officeSection.setVisibility(View.VISIBLE);
          if (personalLoanRequest.getEmployment_type_sub_id() == 1) {
            officeTypeSpinner.showMessage(getActivity().getString(R.string.rented_office));
          }
        }
      } else {
        // Choosing any other residence type hides the office section again, so submitForm stops
        // requiring an office type.
        officeSection.setVisibility(View.GONE);
      }
      // Both the id field read by submitForm and the pref restored by onViewCreated get the chosen
      // value.
      residenceTypeId = String.valueOf(residencyTypes.getDataList().get(position).getValue());
      UserPrefs.putInt(getActivity(), "residency_type",
          residencyTypes.getDataList().get(position).getValue());

    } else if (v == officeTypeSpinner.spinner) {
      officeTypeId = String.valueOf(officeTypes.getDataList().get(position).getValue());
      UserPrefs.putInt(getActivity(), "office_type",
          officeTypes.getDataList().get(position).getValue());
    } else if (v == businessNatureSpinner.spinner) {
      natureOfBusinessId = String.valueOf(businessNatures.getDataList().get(position).getValue());
      UserPrefs.putInt(getActivity(), "business_nature", businessNatures.getDataList()
          .get(position).getValue());
    } else if (v == professionYearSpinner.spinner) {
      professionDate = String.valueOf(professionYears.getDataList().get(position).getValue());
      UserPrefs.putInt(getActivity(), "profession_year", professionYears.getDataList()
          .get(position).getValue());
    }
  }

  @Override
  public void onClick(View view) {
    // The bureau flag is 0 only when there is no saved customer profile and isBureauDataAvailable
    // is false; otherwise it is 1.
    submitForm(true, !(UserPrefs.getCustomerProfile(getContext()) != null)
        && !UserPrefs.getBoolean(getContext(), "isBureauDataAvailable") ? 0 : 1, false);
  }

  public final void showFormFragment() {

    // Without this guard the child fragment manager would be used while the fragment is not
    // attached.
    if (!isAdded()) {
      return;
    }

    // Type 1 embeds the form as "PL" and types 2 and 3 as "BL"; any other type hides the
    // container.
    boolean plFlag = (personalLoanRequest.getEmployment_type_id() == 1);
    boolean blFlag = (personalLoanRequest.getEmployment_type_id() == 2 ||
        personalLoanRequest.getEmployment_type_id() == 3);

    if (plFlag || blFlag) {


      formContainer.setVisibility(View.VISIBLE);


      FragmentManager fm = getChildFragmentManager();
      androidx.fragment.app.FragmentTransaction ft = fm.beginTransaction();
      // The child form is looked up by its class name tag so it is added once; a form that already
      // exists keeps its old field settings and bureau layout visibility.
      Fragment f = fm.findFragmentByTag(PersonalDetailsFragment.class.getSimpleName());

      if (f == null) {
        UserDetailFormViewStatus viewStatus = new UserDetailFormViewStatus();

        // Outside the bureau flow, and with no bureau record, all five identity fields are shown;
        // with a bureau record only name and email are shown; otherwise the bureau layout is
        // hidden.
        if (!((PersonalLoanQuote) getActivity()).isFromBureau &&
            personalLoanRequest.getIsBureauExist() != 1) {
          viewStatus.showGender = true;
          viewStatus.showPin = true;
          viewStatus.showPan = true;
          viewStatus.showName = true;
          viewStatus.showEmail = true;
          bureauFormLayout.setVisibility(View.VISIBLE);
        } else if (personalLoanRequest.getIsBureauExist() == 1) {
          bureauFormLayout.setVisibility(View.VISIBLE);
          viewStatus.showName = true;
          viewStatus.showEmail = true;
        } else {
          bureauFormLayout.setVisibility(View.GONE);
        }
        f = plFlag ? PersonalDetailsFragment.newInstance(viewStatus, "PL", null) :
            PersonalDetailsFragment.newInstance(viewStatus, "BL", null);
        ft.add(R.id.form_fragment_holder, f, PersonalDetailsFragment.class.getSimpleName());
        // commitNow attaches the form at once, before formListener is assigned below.
        ft.commitNow();
      }

      if (f instanceof FormFragmentListener) {
        // formListener is set for both a new and a reused form, so submitForm can merge its
        // fields.
        formListener = (FormFragmentListener) f;
      }
    } else {
      formContainer.setVisibility(View.GONE);
    }
  }

  @Override
  public void updateTilte() {
    // The action bar title depends on whether the host came from BL.
    ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
    if (actionBar != null) {
      if (((PersonalLoanQuote) getActivity()).isFromBl) {
        actionBar.setTitle(R.string.title_growth_loan);
      } else {
        actionBar.setTitle(R.string.free_quotes);
      }
    }
  }
}
