/*
 * Bottom sheet that summarises the user's declared employment type, employer or sub type and
 * income, and lets them edit and resubmit those details. onViewCreated reads the stored customer
 * profile and fills three summary rows, marking missing or too-small values as undeclared through
 * showUndeclared. The edit and declare-now buttons open the edit form and pick the salaried,
 * professional or self-employed section; each section's setup method sets employmentTypeCode and,
 * for the last two, employmentSubTypeId. Saving validates income against type-specific ranges,
 * writes values to UserPrefs, copies them into customerProfile and sends an update request through
 * BureauController. Results return to this same instance through ResponseCallback, matched by
 * apiTag: a successful profile update persists the returned profile and dismisses the sheet, and
 * employer results refill the dropdown.
 */
package bureau.ui

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import com.pb.core.analytics.constant.Product
import com.pb.core.analytics.manager.AnalyticsManager
import com.pb.core.models.AppJourneys
import com.pb.core.utils.parseIntOrZero
import com.pb.util.prefs.AppPrefs
import com.melveTix.managers.vms.VisitAllocator
import com.calralia.base.controler.BureauRequest
import com.calralia.base.model.CommonSpinModelList
import com.calralia.paisabazar.calvafen.model.v1.BuCustomerProfile
import com.calralia.paisabazar.calvafen.model.v1.BuProfileUpdateRequest
import com.calralia.paisabazar.calvafen.model.v1.EmployerResponseV1
import com.calralia.paisabazar.calvafen.model.v1.ProfileUpdateResponse
import app.util4.CommonUtils
import com.jalsania.main.base.utils.AppUtils
import com.jalsania.main.base.utils.InputValidator
import com.jalsania.main.base.utils.MessageUtils
import app.analytics.AnalyticsEventFactory
import app.bureau.ui.EmployerDropdownAdapter
import app.database.dao.BureauFlowController
import bureau.controller.BureauController
import callback.ResponseCallback
import app.session.prefs.UserPrefs

/**
 * One instance serves as click listener for five views, radio-group listener for the edit form and
 * network callback for both the profile update and the employer lookup, routing by view id or
 * apiTag.
 */
class EmploymentDetailsSheet : BottomSheetDialogFragment(), View.OnClickListener,
    RadioGroup.OnCheckedChangeListener, ResponseCallback {
    /**
     * Loaded from UserPrefs in onViewCreated. When detailsEdited is set, submitProfile changes
     * this object in place before it goes into the update request.
     */
    var customerProfile: BuCustomerProfile? = null
    var cache = LinkedHashMap<String, Any?>()
    /**
     * Recreated empty by every setupEmployer call. Stays null until then, so an employer response
     * that arrives earlier changes nothing.
     */
    var employerAdapter: EmployerDropdownAdapter? = null
    var employerName: String = ""
    /**
     * Copied into profile.employerId by submitProfile for every employment type whenever the
     * details were edited.
     */
    var employerId: String? = ""
    /**
     * Holds the income after AppUtils.removeCommas from the last validation: monthly salary for
     * type "1", annual turnover for "2" and "3". It is assigned before the range checks, so it can
     * hold a rejected value.
     */
    var salaryText: String = ""
    var controller: BureauRequest? = null
    /**
     * "1" salaried, "2" professional, "3" self-employed, set by setupEmployer, setupProfession and
     * setupBusinessType. Validation, saving and submitProfile all branch on it.
     */
    var employmentTypeCode: String = "1"
    var errorLayout: TextInputLayout? = null
    /**
     * Set only when the edit form is opened. While false, submitProfile sends customerProfile
     * without copying any form values into it.
     */
    var detailsEdited = false
    /**
     * Value of the selected profession or business entry. Zero means nothing is selected, and
     * validation rejects that for types "2" and "3".
     */
    var employmentSubTypeId: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so the theme is applied before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.AppDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Makes the sheet's host frame transparent once shown, so only the inflated layout's own
        // background is visible.
        dialog?.setOnShowListener { paramDialogInterface: DialogInterface? ->
            ((paramDialogInterface as Dialog?)?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) as FrameLayout?)?.setBackgroundResource(
                android.R.color.transparent
            )
        }
        // Lets the keyboard resize the window instead of covering the income and employer fields.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        return inflater.inflate(
            R.layout.fragment_dialog_bu_empl_details_layout,
            container,
            false
        )
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Read fresh every time the view is created, so edits saved elsewhere appear on the next
        // open.
        customerProfile = UserPrefs.getCustomerProfile(requireContext())

        if (customerProfile == null) {
            showUndeclared(R.id.tv_Dec_Empl_Type, R.id.tv_title_empl_details)
            showUndeclared(R.id.tv_Dec_Empl, R.id.tv_empl_status)
            showUndeclared(R.id.tv_Dec_Inc, R.id.tv_inc_status)
        } else {
            // Prefers the profile's employmentTypeId string and falls back to the stored
            // preference. Values other than 1, 2 or 3 leave the layout's default texts in place.
            val empType = customerProfile?.employmentTypeId?.toInt()
                ?: UserPrefs.getEmploymentType(requireContext())
            when (empType) {
                1 -> {
                    // Tracks whether any row is undeclared. Because the income check can set it
                    // back to true, the "declared" event fires only when both employer and income
                    // are declared.
                    var defaultUnDeclaredMode = true
                    view.findViewById<TextView>(R.id.tv_title_empl_details)
                        ?.setText(resources.getString(R.string.details_set_up_checklist))

                    view.findViewById<TextView>(R.id.tv_Dec_Empl)
                        ?.setText(resources.getString(R.string.employer))

                    if (TextUtils.isEmpty(customerProfile!!.employer)) {
                        showUndeclared(R.id.tv_Dec_Empl, R.id.tv_empl_status)
                        defaultUnDeclaredMode = true
                    } else {
                        view.findViewById<TextView>(R.id.tv_empl_status)?.text =
                            customerProfile!!.employer
                        defaultUnDeclaredMode = false
                    }
                    view.findViewById<TextView>(R.id.tv_Dec_Inc)
                        ?.setText(resources.getString(R.string.str_monthly_salary))
                    // Income at or below 1000 counts as undeclared. For example, "1000" shows the
                    // undeclared state, while "25000" shows the approx-declared prefix followed by
                    // the formatted number.
                    if (customerProfile?.monthlyIncome.isNullOrEmpty()
                        || parseIntOrZero(customerProfile?.monthlyIncome!!) <= 1000
                    ) {
                        showUndeclared(R.id.tv_Dec_Inc, R.id.tv_inc_status)
                        defaultUnDeclaredMode = true
                    } else {
                        view.findViewById<TextView>(R.id.tv_inc_status)?.text =
                            resources.getString(R.string.str_approx_declared) + CommonUtils.formatNumberString(
                                customerProfile!!.monthlyIncome
                            )
                    }
                    if (!defaultUnDeclaredMode) trackEvent(
                        "buEmplDetailsPopUp",
                        "viewed",
                        "declared"
                    )


                }

                2 -> {
                    view.findViewById<TextView>(R.id.tv_title_empl_details)
                        ?.setText(resources.getString(R.string.details_set_up_profession_checklist))

                    view.findViewById<TextView>(R.id.tv_Dec_Empl)
                        ?.setText(resources.getString(R.string.profession_spin_str))
                    // Types 2 and 3 resolve the stored sub type id to a display name from an asset
                    // list, then check annual turnover instead of monthly salary.
                    showSpinnerSelection("bureau_profession_type")
                }

                3 -> {
                    view.findViewById<TextView>(R.id.tv_title_empl_details)
                        ?.setText(resources.getString(R.string.details_set_up_business_checklist))

                    view.findViewById<TextView>(R.id.tv_Dec_Empl)
                        ?.setText(resources.getString(R.string.business_types))


                    showSpinnerSelection("bureau_bussiness_type")
                }
            }
        }

        // Listeners are attached to all five views whatever state was rendered; visibility alone
        // decides which buttons the user can reach.
        view.findViewById<MaterialButton>(R.id.btn_declare_again)!!.setOnClickListener(this)
        view.findViewById<MaterialButton>(R.id.btn_edit_empt_details)!!.setOnClickListener(this)
        view.findViewById<MaterialButton>(R.id.btn_declare_now)!!.setOnClickListener(this)
        view.findViewById<MaterialButton>(R.id.btn_save_update)!!.setOnClickListener(this)
        view.findViewById<ImageView>(R.id.iv_cross)!!.setOnClickListener(this)

    }

    /**
     * A failed profile update shows a snackbar. Employer lookup failures are dropped without any
     * message.
     */
    override fun handleServerError(requestData: Any?, responseData: Any?, apiTag: String?) {
        when {
            apiTag.equals("customerProfile/update", true) -> {
                MessageUtils.showSnackbarLong(activity, getString(R.string.text_something_went_wrong))
            }

            apiTag.equals("utility/employer", true) -> {
            }
        }
    }

    @SuppressLint("SetTextI18n")
    fun showSpinnerSelection(key: String) {
        val keySpin = CommonUtils.readAssetFile(key, activity)
        var list: CommonSpinModelList? = null
        try {
            list = Gson().fromJson(keySpin, CommonSpinModelList::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Set by any undeclared row, so the "declared" event fires only when both rows show
        // values.
        var noContent = false
        if (list != null) {
            val keyStore = CommonUtils.readAssetFile(key, activity)
            var parsed: Any? = null
            try {
                parsed = Gson().fromJson(keyStore, CommonSpinModelList::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val spinList = parsed as CommonSpinModelList

            // A null or empty sub type id becomes 0, which matches only an entry whose value is 0.
            val profileId = customerProfile!!.employmentSubTypeId
                ?.takeIf { it.isNotEmpty() }
                ?.toInt()
                ?: 0

            var value = ""
            // The first entry with a matching value wins.
            for (i in 0 until spinList.dataList.size) {
                if (profileId == spinList.dataList[i].value) {
                    value = spinList.dataList[i].name
                    break
                }
            }

            if (value.isNotEmpty()) {
                view?.findViewById<TextView>(R.id.tv_empl_status)?.text = value
            } else {
                showUndeclared(R.id.tv_Dec_Empl, R.id.tv_empl_status)
                noContent = true
            }
        } else {
            showUndeclared(R.id.tv_Dec_Empl, R.id.tv_empl_status)
            noContent = true
        }
        view?.findViewById<TextView>(R.id.tv_Dec_Inc)
            ?.setText(resources.getString(R.string.annual_turnover))
        // Turnover at or below 12000 is undeclared. For example, "12000" is undeclared, while
        // "500000" is shown formatted with no approx prefix.
        if (customerProfile!!.annualTurnover.isNullOrEmpty()
            || (parseIntOrZero(customerProfile!!.annualTurnover!!) <= 12000)
        ) {
            showUndeclared(R.id.tv_Dec_Inc, R.id.tv_inc_status)
            noContent = true
        } else {
            view?.findViewById<TextView>(R.id.tv_inc_status)?.text =
                CommonUtils.formatNumberString(customerProfile!!.annualTurnover)

        }

        if (!noContent)
            trackEvent("buEmplDetailsPopUp", "viewed", "declared")

    }

    /**
     * Adds the undeclared icon at the end of the heading and shows the content in brand red. It
     * also hides the declare-again and edit buttons and shows declare-now. Every call sends an
     * "undeclared" event, so a sheet with three missing rows sends three.
     */
    fun showUndeclared(tvHeading: Int, tvContent: Int) {
        view?.findViewById<TextView>(tvHeading)?.setCompoundDrawablesRelativeWithIntrinsicBounds(
            0,
            0,
            R.drawable.ic_bu_undeclared,
            0
        )
        view?.findViewById<TextView>(tvContent)?.apply {
            setText(R.string.str_undeclared)
            setTextColor(this@EmploymentDetailsSheet.resources.getColor(R.color.color_brand_red))
        }
        view?.findViewById<MaterialButton>(R.id.btn_declare_again)?.visibility = View.GONE
        view?.findViewById<MaterialButton>(R.id.btn_edit_empt_details)?.visibility = View.GONE
        view?.findViewById<MaterialButton>(R.id.btn_declare_now)?.visibility = View.VISIBLE
        trackEvent("buEmplDetailsPopUp", "viewed", "undeclared")
    }

    // Show the section of the checked employment type.
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        // Each branch reloads its section through the matching setup method, which also resets
        // employmentTypeCode to that type.
        when (checkedId) {
            R.id.rb_salaried -> {
                setSectionVisibility(
                    LinearLayout.VISIBLE,
                    LinearLayout.GONE,
                    LinearLayout.GONE,
                    R.string.str_monthly_salary
                )
                setupEmployer()
            }

            R.id.rb_professional -> {
                setSectionVisibility(
                    LinearLayout.GONE,
                    LinearLayout.VISIBLE,
                    LinearLayout.GONE,
                    R.string.annual_turnover
                )
                setupProfession()

            }

            R.id.rb_self_employed -> {
                setSectionVisibility(
                    LinearLayout.GONE,
                    LinearLayout.GONE,
                    LinearLayout.VISIBLE,
                    R.string.annual_turnover
                )
                setupBusinessType()
            }
        }
    }

    /**
     * Clears both the message and the space reserved for it on the given TextInputLayout.
     */
    fun clearError(tileLayout: Int) {
        view?.findViewById<TextInputLayout>(tileLayout)?.error = null
        view?.findViewById<TextInputLayout>(tileLayout)?.isErrorEnabled = false
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Resubmits the profile as loaded. Form values are copied into it only if the edit
            // form was opened earlier in this sheet.
            R.id.btn_declare_again -> {
                submitProfile()
                trackEvent("buEmplDetailsPopUp", "clicked", "submit")
            }

            // Both buttons open the same edit form. The section shown first follows the stored
            // employment type, using the same fallback as onViewCreated.
            R.id.btn_edit_empt_details, R.id.btn_declare_now -> {
                detailsEdited = true
                view?.findViewById<LinearLayout>(R.id.ll_status_and_edit_emp_details)?.visibility =
                    View.GONE
                view?.findViewById<LinearLayout>(R.id.ll_edit_emp_details)?.visibility =
                    View.VISIBLE
                val employmentType = customerProfile?.employmentTypeId?.toInt()
                    ?: UserPrefs.getEmploymentType(requireContext())
                // After this listener is registered, any later radio pick by the user reconfigures
                // the form for that type.
                view?.findViewById<RadioGroup>(R.id.rg_employment)?.setOnCheckedChangeListener(this)
                // A single field, et_annual_turnover, carries both the monthly salary and the
                // annual turnover; the hint set in setSectionVisibility tells them apart.
                view?.findViewById<TextView>(R.id.et_annual_turnover)
                    ?.addTextChangedListener(AnnualTurnoverWatcher(this))

                when (employmentType) {
                    1 -> {
                        view?.findViewById<RadioButton>(R.id.rb_salaried)?.isChecked = true
                        setSectionVisibility(
                            LinearLayout.VISIBLE,
                            LinearLayout.GONE,
                            LinearLayout.GONE,
                            R.string.str_monthly_salary
                        )
                        setupEmployer()
                    }

                    2 -> {
                        view?.findViewById<RadioButton>(R.id.rb_professional)?.isChecked = true
                        setSectionVisibility(
                            LinearLayout.GONE,
                            LinearLayout.VISIBLE,
                            LinearLayout.GONE,
                            R.string.annual_turnover
                        )
                        setupProfession()
                    }

                    3 -> {
                        view?.findViewById<RadioButton>(R.id.rb_self_employed)?.isChecked = true
                        setSectionVisibility(
                            LinearLayout.GONE,
                            LinearLayout.GONE,
                            LinearLayout.VISIBLE,
                            R.string.annual_turnover
                        )
                        setupBusinessType()
                    }
                }
                // Keeps a reference to the employer field's layout, which is where the
                // employer-required error is shown.
                errorLayout = view?.findViewById<TextInputLayout>(R.id.empl_error)
                view?.findViewById<AutoCompleteTextView>(R.id.ac_employer)
                    ?.addTextChangedListener(EmployerTextWatcher(this))
                // Draws a rupee glyph at the field's current text size and color and sets it as
                // the field's start drawable.
                view?.findViewById<TextInputEditText>(R.id.et_annual_turnover)?.let {
                    val drawable = createRupeeIcon(context!!, it.textSize, it.currentTextColor)
                    it.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
                }
                trackEvent("buEmplDetailsPopUp", "clicked", "editDetails")
            }

            R.id.iv_cross -> {
                val llEdit = view?.findViewById<LinearLayout>(R.id.ll_edit_emp_details)
                llEdit?.visibility = View.GONE
                dismiss()
            }

            // Only type "1" requires an employer before validation runs. An empty employer sets
            // the error and stops here.
            R.id.btn_save_update -> {
                // Validate employer field (only for Salaried type)
                if (employmentTypeCode.equals("1", true)) {
                    val employerText = view?.findViewById<AutoCompleteTextView>(R.id.ac_employer)?.text
                    if (TextUtils.isEmpty(employerText)) {
                        view?.findViewById<TextInputLayout>(R.id.empl_error)?.error =
                            getString(R.string.please_enter_employer)
                    } else {
                        proceedWithVerification()
                    }
                } else {
                    proceedWithVerification()
                }
            }
        }
    }

    // Render the sections layout
    fun setSectionVisibility(empl: Int, profession: Int, business: Int, incomeString: Int) {
        // Only the matching selector layout is visible. The shared income layout's hint switches
        // between the monthly-salary and annual-turnover labels.
        view?.findViewById<TextInputLayout>(R.id.empl_error)?.visibility = empl
        view?.findViewById<TextInputLayout>(R.id.profession_error)?.visibility = profession
        view?.findViewById<TextInputLayout>(R.id.business_error)?.visibility = business
        view?.findViewById<TextInputLayout>(R.id.inc_error)?.hint = resources.getString(incomeString)
    }

    // Validate input fields (selection and salary/revenue)
    // and save customer details to preferences
    private fun proceedWithVerification() {
        // Only the first matching branch runs. For types "2" and "3" with no sub type selected,
        // only the selection error is shown and the turnover is not checked.
        var isValid = true
        when {
            // region Validates Employer & Salary Monthly
            employmentTypeCode.equals("1", true) -> {

                val salary = AppUtils.removeCommas(
                    view?.findViewById<TextInputEditText>(R.id.et_annual_turnover)?.text.toString()
                )
                val salaryLayout = view?.findViewById<TextInputLayout>(R.id.inc_error)
                when {
                    InputValidator.isEmpty(salary) -> {
                        isValid = false
                        salaryLayout?.error = getString(R.string.enter_monthly_salary)

                    }

                    else -> {
                        salaryText = salary
                        try {
                            // Accepted salary is 1000 to 99999999 inclusive. For example, 999 gets
                            // the minimum error and 25000 passes. Text that does not fit an Int,
                            // such as "5000000000", throws and gets the maximum error.
                            if (salary.toInt() < 1000) {
                                isValid = false
                                salaryLayout?.error = getString(R.string.salary_min_value)
                            } else if (salary.toInt() > 99999999) {
                                isValid = false
                                salaryLayout?.error = getString(R.string.max_salary_error)
                            }
                        } catch (e: NumberFormatException) {
                            isValid = false
                            salaryLayout?.error = getString(R.string.max_salary_error)
                        }
                    }
                }
            }
            // endregion
            // region Validates Profession
            employmentTypeCode.equals("2", true) &&
                    employmentSubTypeId == 0 -> {
                view?.findViewById<TextInputLayout>(R.id.profession_error)?.error =
                    getString(R.string.select_profession)
                isValid = false
            }
            // endregion
            // region Validates Business
            employmentTypeCode.equals("3", true) &&
                    employmentSubTypeId == 0 -> {
                view?.findViewById<TextInputLayout>(R.id.business_error)?.error =
                    getString(R.string.select_business_type)
                isValid = false
            }
            // endregion
            // Validates Annual Turnover- employment type profession, business
            else -> {
                val revenue = AppUtils.removeCommas(
                    view?.findViewById<TextInputEditText>(R.id.et_annual_turnover)?.text.toString()
                )
                val revenueLayout = view?.findViewById<TextInputLayout>(R.id.inc_error)
                if (InputValidator.isEmpty(revenue)) {
                    // Types "2" and "3" share one message. Any other code is marked invalid
                    // without a message.
                    when (employmentTypeCode) {
                        "2" -> revenueLayout?.error = getString(R.string.enter_annual_turnover)
                        "3" -> revenueLayout?.error = getString(R.string.enter_annual_turnover)
                    }
                    isValid = false
                } else {
                    salaryText = revenue
                    try {
                        // Accepted turnover is 12000 to 999999999 inclusive. For example, 11999
                        // gets the minimum error; 999999999 still fits an Int, while 3000000000
                        // overflows and gets the maximum error.
                        if (revenue.toInt() < 12000) {
                            isValid = false
                            revenueLayout?.error = getString(R.string.profession_min_value)
                        } else if (revenue.toInt() > 999999999) {
                            isValid = false
                            revenueLayout?.error = getString(R.string.max_value_error)
                        }
                    } catch (e: NumberFormatException) {
                        isValid = false
                        revenueLayout?.error = getString(R.string.max_value_error)
                    }
                }
            }
        }

        // Save data for final verification
        if (isValid) {
            try {
                // Stores the employer text for type "1", the profession id for "2", and the
                // business type id for any other code, followed by the income.
                when {
                    employmentTypeCode.equals(
                        "1",
                        true
                    ) -> {
                        UserPrefs.saveEmployer(
                            requireContext(),
                            view?.findViewById<EditText>(R.id.ac_employer)?.text.toString()
                        )
                    }

                    employmentTypeCode.equals("2", true) -> {
                        UserPrefs.saveProfessionId(requireContext(), employmentSubTypeId)
                    }

                    else -> UserPrefs.saveBusinessTypeId(requireContext(), employmentSubTypeId)
                }
                UserPrefs.saveSalary(requireContext(), salaryText)
            } catch (e: Exception) {
                e.printStackTrace()
                // Any failure while saving shows a toast only if the fragment is still attached,
                // and it blocks the submit below.
                if (activity != null && isAdded) {
                    MessageUtils.showToastLong(
                        activity, getString(R.string.empl_details_error)
                    )
                }

                isValid = false
            }
        }

        if (isValid) {
            submitProfile()
            trackEvent("buEmpDetailsSaved", "clicked", "saveAndUpdate")
        }

    }

    /**
     * When details were edited, updates the profile object in place. Type "1" changes income and
     * employer and leaves the sub type and turnover as they were; other types change the sub type
     * and turnover. The request then carries this same object.
     */
    fun submitProfile() {
        customerProfile?.let { profile ->
            if (detailsEdited) {
                profile.employmentTypeId = employmentTypeCode
                if (employmentTypeCode.equals(
                        "1",
                        true
                    )
                ) {
                    profile.monthlyIncome = salaryText
                    profile.employer = view?.findViewById<AutoCompleteTextView>(R.id.ac_employer)
                        ?.text.toString()
                } else {
                    profile.employmentSubTypeId = employmentSubTypeId.toString()
                    profile.annualTurnover = salaryText
                }
                profile.employerId = employerId
            }

        }

        // Call the update API
        val request = BuProfileUpdateRequest().apply {
            // The visit id comes from VisitAllocator for the bureau journey; the visitor and
            // customer ids come from UserPrefs.
            visitId = VisitAllocator.findVisitId(AppJourneys.BUREAU.journey)
            visitorId = UserPrefs.getString(requireContext(), "VISITOR_ID_BUREAU")
            customerId = UserPrefs.getString(requireContext(), "bureau_customer_id")
            customerProfile = this@EmploymentDetailsSheet.customerProfile
        }

        // The result comes back to handleResponse, handleErrorMessage or handleServerError on this
        // instance, each matching on apiTag.
        BureauController(activity, this).updateProfile(request)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Emptied whenever the view is torn down.
        cache.clear()
    }

    /**
     * Only profile-update errors reach the user.
     */
    override fun handleErrorMessage(requestData: Any?, responseData: Any?, apiTag: String?) {
        if (apiTag.equals("customerProfile/update", true))
            MessageUtils.showSnackbarLong(activity, getString(R.string.text_something_went_wrong))
    }

    override fun handleResponse(requestData: Any?, responseData: Any?, apiTag: String?) {
        when {
            apiTag.equals("customerProfile/update", true) -> {
                val updateResponse = responseData as ProfileUpdateResponse?
                UserPrefs.saveBoolean(requireContext(), "profile_update", true)
                // On success, the returned profile is saved through BureauFlowController and as
                // JSON in UserPrefs, and the global flag is raised before the sheet dismisses.
                if (updateResponse?.status == true) {
                    AppPrefs.bureauProfileUpdated = true
                    BureauFlowController.saveCustomerProfile(
                        context,
                        updateResponse.response as BuCustomerProfile
                    )
                    val json = Gson().toJson(updateResponse.response as BuCustomerProfile)
                    UserPrefs.saveProfileJson(requireContext(), json)
                    MessageUtils.showSnackbarLong(
                        activity,
                        resources.getString(R.string.details_updated_successfully)
                    )
                    dismiss()
                } else {
                    MessageUtils.showSnackbarLong(
                        activity, getString(R.string.text_something_went_wrong)
                    )
                }
            }

            // A non-empty employer list replaces the adapter's contents. An empty or failed result
            // keeps the previous suggestions.
            apiTag.equals("utility/employer", true) -> {
                val response = responseData as EmployerResponseV1?
                if (response?.status == true) {
                    val employers = response.response
                    if (!employers.isNullOrEmpty()) {
                        employerAdapter?.let {
                            it.employers.clear()
                            it.employers.addAll(employers)
                            it.notifyDataSetChanged()
                        }
                    }
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    fun setupBusinessType() {
        employmentTypeCode = "3"

        // Load business type spinner data
        val keySpin = CommonUtils.readAssetFile("bureau_bussiness_type", activity)
        var objectData: Any? = null
        try {
            objectData = Gson().fromJson(keySpin, CommonSpinModelList::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val spinList = objectData as CommonSpinModelList

        // Names keep the list order, so dropdown position i corresponds to spinList.dataList[i].
        val names = namesOf(spinList)
        val edBusinessType =
            view?.findViewById<AutoCompleteTextView>(R.id.ed_employer_business_type)
        val businessAdapter = ArrayAdapter(
            requireContext(),
            R.layout.spinner_dropdown_item_simple_two,
            names
        )
        // Set existing business type if available
        customerProfile.let { profile ->
            // The stored sub type is a business type only when the stored employment type is
            // self employed; otherwise nothing is selected.
            if (!profile?.employmentSubTypeId.isNullOrEmpty() && (profile?.employmentTypeId?.toInt()
                    ?: UserPrefs.getEmploymentType(requireContext())) == 3) {
                val selectedPosition =
                    findPositionByValue(profile!!.employmentSubTypeId!!.toInt(), spinList)
                edBusinessType?.setText(spinList.dataList[selectedPosition].name, false)
                employmentSubTypeId = profile.employmentSubTypeId!!.toInt()
            } else {
                edBusinessType?.setText("", false)
                employmentSubTypeId = 0
            }

            // Disabled so no free text can be typed into it; the item click listener below is
            // attached to it.
            edBusinessType?.isEnabled = false
            edBusinessType?.setAdapter(businessAdapter)

            view?.findViewById<TextView>(R.id.et_annual_turnover)?.text =
                CommonUtils.formatNumberString(profile?.annualTurnover)

            edBusinessType?.onItemClickListener = BusinessTypeItemClickListener(names, this, spinList)

        }
    }

    /**
     * Display names in dataList order, so adapter positions map directly to list indices.
     */
    fun namesOf(obj: CommonSpinModelList): Array<String> =
        obj.dataList.map { it.name }.toTypedArray()

    /**
     * Linear scan that returns the index of the first entry with the given value and stores that
     * value in UserPrefs as a side effect. With no match it returns 0 and saves nothing, so
     * callers show the first entry's name.
     */
    fun findPositionByValue(id: Int, obj: CommonSpinModelList): Int {
        for (i in obj.dataList.indices) {
            if (id == obj.dataList[i].value) {
                UserPrefs.saveEmploymentSubTypeId(requireContext(), obj.dataList[i].value)
                return i
            }
        }
        return 0
    }

    /**
     * Every event goes under the bureau product as "buttonClick", with screenName fixed to
     * "buDashboard".
     */
    fun trackEvent(category: String, action: String, label: String) {
        val params = HashMap<String, Any>()
        params["category"] = category
        params["action"] = action
        params["label"] = label
        params["screenName"] = "buDashboard"
        val event = AnalyticsEventFactory.createEvent(Product.BUREAU.product, "buttonClick", params)
        AnalyticsManager.routeEvent(event, activity)
    }

    @SuppressLint("SetTextI18n")
    fun setupProfession() {
        employmentTypeCode = "2"
        // Load profession spinner data
        val keySpin = CommonUtils.readAssetFile("bureau_profession_type", activity)
        var objectData: Any? = null
        try {
            objectData = Gson().fromJson(keySpin, CommonSpinModelList::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val spinList = objectData as CommonSpinModelList

        val names = namesOf(spinList)
        val edProfession = view?.findViewById<AutoCompleteTextView>(R.id.ac_profession)
        val professionAdapter = ArrayAdapter(
            requireContext(),
            R.layout.spinner_dropdown_item_simple_two,
            names
        )
        // Set existing profession type if available
        customerProfile.let { profile ->
            // The stored sub type is a profession only when the stored employment type is
            // professional; otherwise nothing is selected.
            if (!profile?.employmentSubTypeId.isNullOrEmpty() && (profile?.employmentTypeId?.toInt()
                    ?: UserPrefs.getEmploymentType(requireContext())) == 2) {
                val selectedPosition =
                    findPositionByValue(profile!!.employmentSubTypeId!!.toInt(), spinList)
                edProfession?.setText(spinList.dataList[selectedPosition].name, false)
                employmentSubTypeId = profile.employmentSubTypeId!!.toInt()
            } else {
                edProfession?.setText("", false)
                employmentSubTypeId = 0
            }

            edProfession?.isEnabled = false
            edProfession?.setAdapter(professionAdapter)

            view?.findViewById<TextView>(R.id.et_annual_turnover)?.text =
                CommonUtils.formatNumberString(profile?.annualTurnover)

            edProfession?.onItemClickListener = ProfessionItemClickListener(names, this, spinList)
        }
    }

    @SuppressLint("SetTextI18n")
    fun setupEmployer() {
        employmentTypeCode = "1"

        val acEmployer = view?.findViewById<AutoCompleteTextView>(R.id.ac_employer)
        acEmployer?.threshold = 3
        acEmployer?.setText(customerProfile?.employer)
        view?.findViewById<TextView>(R.id.et_annual_turnover)?.text =
            CommonUtils.formatNumberString(customerProfile?.monthlyIncome)
        val employersList = ArrayList<EmployerResponseV1.EmployerV1>()
        employerAdapter = activity?.let { EmployerDropdownAdapter(it, employersList) }
        acEmployer?.setAdapter(employerAdapter)
        acEmployer?.onItemClickListener = EmployerItemClickListener(this)
    }

    /**
     * Builds a bitmap sized to one rupee glyph. The width is the measured text width rounded to
     * nearest, and the height is ascent plus descent rounded. For example, with ascent -45 and
     * descent 12, the baseline is 45 and the height is 57. Drawing at y equal to the baseline puts
     * the top of the glyph at the top of the bitmap.
     */
    private fun createRupeeIcon(context: Context, textSize: Float, textColor: Int): Drawable {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            this.textSize = textSize
            color = textColor
            textAlign = Paint.Align.LEFT
        }
        val baseline = -paint.ascent()
        val width: Int = (paint.measureText("₹") + 0.5f).toInt()
        val height: Int = (baseline + paint.descent() + 0.5f).toInt()
        val image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        Canvas(image).drawText("₹", 0f, baseline, paint)
        return BitmapDrawable(context.resources, image)
    }

    companion object
}
