/*
 * Runs a screen that collects a user's employment details for a bureau profile. The user picks one
 * of three cards (salaried, self-employed, business owner), then either types a company name or
 * picks a sub-type from a dropdown, and enters a salary or turnover amount that is also spelled
 * out in words below the field. The view model holds the shared state: the chosen type, the
 * selected card, the dropdown list and adapter, the picked sub-type value, the employer id and the
 * last company-name query. On continue, the fields are checked in order, the stored customer
 * profile is updated and saved to prefs, and a profile update request is sent through
 * BureauRepository.
 */
package bureau.employment

import app.adapters.DropdownAdapter
import android.graphics.Typeface
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Spinner
import android.widget.Toast
import androidx.core.content.res.ResourcesCompat
import app.analytics.AnalyticsEvent
import app.callback.SpinnerSelectionListener
import app.callback.TextCallback
import app.databinding.FragmentBureauEmploymentBinding
import app.ui.base.AnalyticsBaseFragment
import bureau2.ResultObserver
import app.util4.CommonUtils
import com.google.gson.Gson
import com.jalsania.R
import com.jalsania.main.base.ui.widget.FilterAutoCompleteEditText2
import com.jalsania.main.base.ui.widget.FilterTwoSelectionListener
import com.pb.core.analytics.constant.Product
import com.pb.core.models.AppJourneys
import com.pb.core.utils.dipToPxInt
import com.pb.module.bureau.repository.BureauRepository
import com.melveTix.managers.vms.VisitAllocator
import com.melveTix.modules.appOnboarding.models.EmploymentType
import com.calralia.base.model.CommonSpinModel
import com.calralia.base.model.CommonSpinModelList
import com.calralia.paisabazar.calvafen.model.v1.BuProfileUpdateRequest
import com.melveTix.modules.appOnboarding.models.Employer
import app.analytics.AnalyticsEventFactory
import java.math.BigDecimal
import app.analytics.ScreenTracker
import app.bureau.callbacks.BureauCallbackDispatcher
import app.session.prefs.UserPrefs
import viewmodels2.EmploymentDetailsVM

class BureauEmploymentFragment : AnalyticsBaseFragment<EmploymentDetailsVM, FragmentBureauEmploymentBinding>(EmploymentDetailsVM::class), View.OnClickListener, SpinnerSelectionListener,
    FilterAutoCompleteEditText2.ItemClickListener, TextCallback {

    /**
     * Builds a "virtualScreenView" event for the bureau product, with the previous screen taken
     * from ScreenTracker; the screen name matches getScreenName.
     */
    override fun getAnalyticsEvent(): AnalyticsEvent {
        val data = hashMapOf(
            "screenName" to "buEmpDetails",
            "previousScreen" to ScreenTracker.previousScreen,
            "category" to "buEmpDetails",
            "action" to "viewed"
        )
        return AnalyticsEventFactory.create(Product.BUREAU.product, "virtualScreenView", data)
    }

    /**
     * Wires every click, selection and text callback back to this fragment. The dropdown adapter
     * starts with an empty list; it is filled only when the self-employed or business-owner card
     * is clicked.
     */
    override fun onViewReady(mView: View) {

        //salaried card selected by default
        viewModel.rootView = binding!!.cardSalaried

        binding!!.cardSalaried.setOnClickListener(this)
        binding!!.cardSelfEmployed.setOnClickListener(this)
        binding!!.cardBusinessOwner.setOnClickListener(this)
        binding!!.btnContinue.setOnClickListener(this)

        //spinner adapter
        viewModel.spinnerData  = DropdownAdapter(
            activity, R.layout.bureau_spin_custom_layout, ArrayList<CommonSpinModel>()
        )
        binding!!.custListSelector.setAdapter(viewModel.spinnerData)
        binding!!.custListSelector.setClickListener(this)
        binding!!.custListSelector.setLabelTextColor(R.color.color_font_1)
        binding!!.custListSelector.setLabelTextSize(14f)

        //salary
        binding!!.cstEdtSalary.setDecimalCalculationRequired(true)
        binding!!.cstEdtSalary.setLength(12)
        binding!!.cstEdtSalary.setLabelAndHint(getString(R.string.monthly_salary), R.string.enter_salary_hint)
        binding!!.cstEdtSalary.iconView.visibility = View.GONE
        // Runs after each edit of the amount field and rewrites the amount-in-words line below it.
        binding!!.cstEdtSalary.textWatcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                if (s.isNotEmpty()) {
                    // spell out the amount in words using the Indian numbering system
                    val amount = s.toString().replace(",", "").toBigDecimalOrNull() ?: return
                    var rupees = amount.toLong()
                    // Paise are the fractional part moved two places left and truncated, so 0.785
                    // gives 78.
                    val paise = amount.remainder(BigDecimal.ONE).movePointRight(2).toInt()
                    val digits = rupees.toString().length
                    val parts = ArrayList<String>()
                    val words = hashMapOf(
                        0 to "", 1 to "One", 2 to "Two", 3 to "Three", 4 to "Four",
                        5 to "Five", 6 to "Six", 7 to "Seven", 8 to "Eight", 9 to "Nine",
                        10 to "Ten", 11 to "Eleven", 12 to "Twelve", 13 to "Thirteen", 14 to "Fourteen",
                        15 to "Fifteen", 16 to "Sixteen", 17 to "Seventeen", 18 to "Eighteen", 19 to "Nineteen",
                        20 to "Twenty", 30 to "Thirty", 40 to "Forty", 50 to "Fifty", 60 to "Sixty",
                        70 to "Seventy", 80 to "Eighty", 90 to "Ninety"
                    )
                    val units = arrayOf(
                        "", "Hundred", "Thousand", "Lakh", "Crore", "Arab", "Kharab", "Nil", "Padma",
                        "Shankh"
                    )
                    // Walks the rupee digits from the right in Indian groups: two digits, then the
                    // single hundreds digit, then two digits per unit above that. Each group's
                    // index in parts picks its unit name. Example for 123456: 56 (no unit), 4
                    // Hundred, 23 Thousands, 1 Lakh.
                    var position = 0
                    while (position < digits) {
                        // Position 2 is the hundreds place, the only group one digit wide; every
                        // other group takes two digits.
                        val divider = if (position == 2) 10 else 100
                        val chunk = rupees % divider
                        rupees /= divider
                        position += if (divider == 10) 1 else 2
                        if (chunk > 0L) {
                            val index = parts.size
                            // The lowest group never gets an "s"; a higher group gets one when its
                            // value is above 9. For example, 23 in the thousands slot gives
                            // "Twenty Three Thousands", while 4 in the hundreds slot gives "Four
                            // Hundred".
                            val plural = if (index > 0 && chunk > 9L) "s" else ""
                            // Values below 21 have their own word. Larger ones are split into a
                            // tens word and a ones word: 56 becomes words[50] and words[6].
                            val part = if (chunk < 21L) {
                                "${words[chunk.toInt()]} ${units[index]}$plural"
                            } else {
                                "${words[(chunk / 10 * 10).toInt()]} ${words[(chunk % 10).toInt()]} ${units[index]}$plural"
                            }
                            parts.add(part)
                        } else {
                            // A zero group still adds an empty entry, so later groups keep their
                            // index and get the right unit name.
                            parts.add("")
                        }
                    }
                    // Groups were collected lowest first, so they are reversed to read highest
                    // first.
                    parts.reverse()
                    val rupeeText = parts.joinToString(" ").trim()
                    // Paise use the same tens-and-ones split as rupees. For 123456.78 the full
                    // text is "One Lakh Twenty Three Thousands Four Hundred Fifty Six And Seventy
                    // Eight Paise Only".
                    val paiseText = if (paise > 0) {
                        val ones = paise % 10
                        " And " + if (paise < 21) words[paise] else "${words[paise - ones]} ${words[ones]}"
                    } else {
                        ""
                    }
                    // Empty parts and blank words leave runs of spaces after joining; the replace
                    // call shrinks those runs.
                    binding!!.amtRs.text = ((if (paiseText.isEmpty()) rupeeText else "$rupeeText$paiseText Paise") + " Only")
                        .replace(Regex(" {2,}"), " ")
                    // sandar and plus are hidden while the field has text and shown again when it
                    // is emptied.
                    binding!!.sandar.visibility = View.GONE
                    binding!!.plus.visibility = View.GONE
                } else {
                    binding!!.amtRs.text = ""
                    binding!!.sandar.visibility = View.VISIBLE
                    binding!!.plus.visibility = View.VISIBLE
                }
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

        }

        //company name
        binding!!.spinner.setItems(
            getString(R.string.company_name),
            R.string.enter_company,
            ArrayList<Any?>()
        )
        binding!!.spinner.setInputType(InputType.TYPE_CLASS_TEXT)


        // The company-name field reports item clicks to onItemClicked and typed text to onText
        // through the two listeners set next.
        binding!!.spinner.editText.onItemSelectedListener = FilterTwoSelectionListener(binding!!.spinner)
        binding!!.spinner.setOnItemSelectedListener(this)
        binding!!.spinner.setTextWatcherListener(this)
    }

    /**
     * Starts an employer lookup only when the text differs from the last query, ignoring case, so
     * retyping the same name does not fetch again. The result goes to a ResultObserver tied to
     * this fragment.
     */
    override fun onText(mText: String?) {
        mText?.let {
            if (!viewModel.inputValue.equals(mText, true)) {
                viewModel.inputValue = mText
                BureauRepository.getEmployerList(mText).observe(this,ResultObserver(this,3))

            }
        }
    }

    /**
     * Stores the picked item's value, not its position. Position 0 is the placeholder, and a
     * missing list or value also gives 0. A value of 0 is what the continue check treats as
     * nothing chosen.
     */
    override fun onSpinnerItemSelected(mSpinner: Spinner, selection: Int) {
        if (mSpinner == binding!!.custListSelector.spinner) {
            if (selection > 0) {
                viewModel.selectedIndex = viewModel.spinnerList?.dataList?.get(selection)?.value ?:0
            } else {
                viewModel.selectedIndex = 0
            }
        }
    }

    /**
     * Only an Employer item updates viewModel.text, which is later sent as the employer id. Other
     * items, or a null parent, keep the previous id.
     */
    override fun onItemClicked(
        view: View?,
        parent: AdapterView<*>?,
        itemView: View?,
        position: Int,
        id: Long
    ) {
        if (parent != null && parent.getItemAtPosition(position) != null) {
            if (parent.getItemAtPosition(position) is Employer) {
                viewModel.text = (parent.getItemAtPosition(position) as Employer).id.orEmpty()
            }
        }
    }

    override fun onClick(v: View?) {

        val clickedId = v?.id

        when (clickedId) {
            // Choosing salaried shows the company-name field and hides the dropdown. It also sets
            // the amount length to 11 and clears the amount, which the other two cards do not do.
            binding!!.cardSalaried.id -> {
                viewModel.employmentType = EmploymentType.SALARIED
                viewModel.rootView = binding!!.cardSalaried
                // applyCardStyles reads viewModel.rootView, so rootView must be set first, as it
                // is here.
                applyCardStyles()
                UserPrefs.setEmploymentType(requireActivity(), EmploymentType.SALARIED.employeeId)
                binding!!.spinner.visibility = View.VISIBLE
                binding!!.custListSelector.visibility = View.GONE
                binding!!.incomeLabel.setTypeface(null, Typeface.BOLD)
                binding!!.cstEdtSalary.setLabelAndHint(getString(R.string.monthly_salary), R.string.enter_salary_hint)
                binding!!.cstEdtSalary.setLength(11)
                binding!!.cstEdtSalary.text = ""
                updateEmploymentTypeStyles()
            }
            binding!!.cardSelfEmployed.id -> {
                viewModel.employmentType = EmploymentType.SELF_EMPLOYED
                viewModel.rootView = binding!!.cardSelfEmployed
                applyCardStyles()
                UserPrefs.setEmploymentType(requireActivity(), EmploymentType.SELF_EMPLOYED.employeeId)
                // Loads the profession list from an asset through the gson helper. If parsing
                // fails, spinnerList is null and the adapter keeps its old items.
                viewModel.spinnerList = gson(CommonUtils.readAssetFile("bureau_profession_type", activity), CommonSpinModelList::class.java)
                if (viewModel.spinnerList != null) {
                    // Entry 0 is renamed to the placeholder text, so position 0 in the dropdown
                    // never counts as a real choice.
                    viewModel.spinnerList!!.dataList[0].name = "Select one from the dropdown"
                    if (viewModel.spinnerData  != null)
                        viewModel.spinnerData ?.items = viewModel.spinnerList!!.dataList
                    viewModel.spinnerData ?.notifyDataSetChanged()
                }
                binding!!.custListSelector.setHint(getString(R.string.spin_self_employ_select))
                binding!!.custListSelector.setBottomHint(getString(R.string.spin_self_employ_hint))
                binding!!.custListSelector.visibility = View.VISIBLE
                binding!!.spinner.visibility = View.GONE
                binding!!.cstEdtSalary.setLabelAndHint(getString(R.string.annual_turnover), R.string.enter_turnover_hint)
                binding!!.cstEdtSalary.setLength(12)
                updateEmploymentTypeStyles()
            }

            binding!!.cardBusinessOwner.id -> {
                viewModel.employmentType = EmploymentType.BUSINESS_OWNER
                viewModel.rootView = binding!!.cardBusinessOwner
                applyCardStyles()
                UserPrefs.setEmploymentType(requireActivity(), EmploymentType.BUSINESS_OWNER.employeeId)
                // Same flow as the self-employed card, but reads the business-type asset and uses
                // business hints.
                viewModel.spinnerList = gson(CommonUtils.readAssetFile("bureau_bussiness_type", activity), CommonSpinModelList::class.java)
                if (viewModel.spinnerList != null) {
                    viewModel.spinnerList!!.dataList[0].name = "Select one from the dropdown"
                    if (viewModel.spinnerData  != null)
                        viewModel.spinnerData ?.items = viewModel.spinnerList!!.dataList
                    viewModel.spinnerData ?.notifyDataSetChanged()
                }
                binding!!.custListSelector.setHint(getString(R.string.spin_bussiness_select))
                binding!!.custListSelector.setBottomHint(getString(R.string.spin_bussiness_hint))
                binding!!.custListSelector.visibility = View.VISIBLE
                binding!!.spinner.visibility = View.GONE
                binding!!.cstEdtSalary.setLabelAndHint(getString(R.string.annual_turnover), R.string.enter_turnover_hint)
                binding!!.cstEdtSalary.setLength(12)
                updateEmploymentTypeStyles()
            }

            binding!!.btnContinue.id -> {
                //validation stops at the first failing field
                if(viewModel.employmentType == EmploymentType.SALARIED ) {
                    val companyName: String? = binding!!.spinner.text
                    if (companyName.isNullOrEmpty()) {
                        binding!!.spinner.error = "Enter Company Name"
                        return
                    }
                }

                // The other two types need a non-zero sub-type value from the dropdown.
                if(viewModel.employmentType == EmploymentType.SELF_EMPLOYED && viewModel.selectedIndex == 0) {
                    binding!!.custListSelector.setError("Select Profession type ")
                    return
                } else if(viewModel.employmentType == EmploymentType.BUSINESS_OWNER && viewModel.selectedIndex == 0) {
                    binding!!.custListSelector.setError("Select Business type ")
                    return
                }

                // The empty-amount message depends on the type. After that come the minimums:
                // salary at least 1000, turnover at least 12000. Commas are stripped first, so
                // "1,50,000" becomes 150000, and text that still does not parse counts as 0 and
                // fails.
                if (binding!!.cstEdtSalary.text.isNullOrEmpty()) {
                    when (viewModel.employmentType) {
                        EmploymentType.SALARIED ->
                            binding!!.cstEdtSalary.error = getString(R.string.valid_salary)
                        EmploymentType.SELF_EMPLOYED ->
                            binding!!.cstEdtSalary.error = getString(R.string.valid_turnover)
                        EmploymentType.BUSINESS_OWNER ->
                            binding!!.cstEdtSalary.error = getString(R.string.valid_bussiness_annual_turnover)

                        else -> {}
                    }
                    return
                } else if (viewModel.employmentType == EmploymentType.SALARIED ) {
                    if ((binding!!.cstEdtSalary.text.replace(",", "").toDoubleOrNull() ?: 0.0) <1000) {
                        binding!!.cstEdtSalary.error = getString(R.string.valid_min_salary)
                        return
                    }
                }else if (viewModel.employmentType != EmploymentType.SALARIED) {
                    if ((binding!!.cstEdtSalary.text.replace(",", "").toDoubleOrNull() ?: 0.0) < 12000) {
                        binding!!.cstEdtSalary.error = getString(R.string.valid_min_turnover)
                        return
                    }
                }

                try {
                    // A missing stored profile throws here. The catch below then shows a toast and
                    // returns, and no request is sent.
                    viewModel.mCustomerProfile = UserPrefs.getCustomerProfile(requireContext())!!

                    viewModel.mCustomerProfile.employmentTypeId = viewModel.employmentType.employeeId.toString()

                    // With employeeId 1, the employer name, employer id and monthly income are
                    // written. Otherwise the sub-type value and annual turnover are written, and
                    // the sub-type is saved as a profession type for id 2 and as a business type
                    // for any other id.
                    if(viewModel.employmentType.employeeId == 1) {
                        viewModel.mCustomerProfile.employer = binding!!.spinner.text
                        viewModel.mCustomerProfile.employerId = viewModel.text //Employer.id
                        viewModel.mCustomerProfile.monthlyIncome = binding!!.cstEdtSalary.text
                        UserPrefs.setEmployerName(requireActivity(), binding!!.spinner.text)
                    } else {
                        viewModel.mCustomerProfile.employmentSubTypeId = viewModel.selectedIndex.toString()
                        viewModel.mCustomerProfile.annualTurnover = binding!!.cstEdtSalary.text
                        if(viewModel.employmentType.employeeId == 2)
                            UserPrefs.setSelfProfessionType(requireActivity(),viewModel.selectedIndex)
                        else
                            UserPrefs.setSelfBusinessType(requireActivity(),viewModel.selectedIndex)
                    }

                    // Saves the amount field as the monthly income for every type, including the
                    // turnover entered by non-salaried users.
                    UserPrefs.setMonthlyIncome(requireActivity(), binding!!.cstEdtSalary.text)

                } catch (mException: Exception) {
                    mException.printStackTrace()
                    Toast.makeText(context, getString(R.string.something_gone_wrong), Toast.LENGTH_SHORT).show()
                    return
                }
                // The request combines the visit id for the bureau journey, the visitor and
                // customer ids read from prefs, and the profile updated above. The response is
                // handed to BureauCallbackDispatcher.
                val mBuProfileUpdateRequest = BuProfileUpdateRequest().apply {
                    visitId = VisitAllocator.findVisitId(AppJourneys.BUREAU.journey)
                    visitorId = UserPrefs.getStringPref(requireContext(), "VISITOR_ID_BUREAU")
                    customerId = UserPrefs.getStringPref(requireContext(), "bureau_customer_id")
                    customerProfile = viewModel.mCustomerProfile
                }

                BureauRepository.updateBureauProfile(mBuProfileUpdateRequest).observe(this, BureauCallbackDispatcher(this, 2))
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentBureauEmploymentBinding {
        return FragmentBureauEmploymentBinding.inflate(inflater, container, false)
    }

    override fun getScreenName(): String = "buEmpDetails"

    /**
     * Resets all three labels to normal weight, then bolds only the one for the current type; any
     * other type leaves all three normal.
     */
    private fun updateEmploymentTypeStyles() {
        binding!!.incomeLabel.setTypeface(null, Typeface.NORMAL)
        binding!!.turnoverLabel.setTypeface(null, Typeface.NORMAL)
        binding!!.annualLabel.setTypeface(null, Typeface.NORMAL)

        when (viewModel.employmentType) {
            EmploymentType.SALARIED -> binding!!.incomeLabel.setTypeface(null, Typeface.BOLD)
            EmploymentType.SELF_EMPLOYED -> binding!!.turnoverLabel.setTypeface(null, Typeface.BOLD)
            EmploymentType.BUSINESS_OWNER -> binding!!.annualLabel.setTypeface(null, Typeface.BOLD)
            else -> {}
        }
    }

    /**
     * First gives every card the unselected look: 0.8 alpha, default background and 81 dp height.
     * Then it gives the card in viewModel.rootView full alpha, the selected background and 91 dp
     * height. If rootView is null, no card is highlighted.
     */
    private fun applyCardStyles() {
        val cards = listOf(binding!!.cardSalaried,binding!!.cardSelfEmployed,binding!!.cardBusinessOwner)
        cards.forEach {
            it.alpha = 0.8f

             it.background = ResourcesCompat.getDrawable(resources, R.drawable.bureau_employment_card_bg, null)
            val params = it.layoutParams as ViewGroup.LayoutParams
            params.height = 81.dipToPxInt()
            it.layoutParams = params
        }
        
        viewModel.rootView?.apply {
            alpha = 1.0f
            background = ResourcesCompat.getDrawable(resources, R.drawable.bureau_employment_selected_bg, null)
            val params = layoutParams as ViewGroup.LayoutParams
            params.height = 91.dipToPxInt()  //pixels
            layoutParams = params
        }
    }

    companion object
}

/**
 * Parses JSON into the given class; any parse exception is printed and null is returned, so
 * callers must check for null.
 */
inline fun <reified T> gson(json: String?, clazz: Class<T>): T? {
    return try {
        Gson().fromJson(json, clazz)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}
