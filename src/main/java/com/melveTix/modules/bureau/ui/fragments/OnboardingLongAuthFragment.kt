/*
 * Collects date of birth, PAN and pincode for the bureau long-auth step. Each field is checked
 * inline as the user types, and errors are shown in the field. BureauLongAuthVm fetches customer
 * details, resolves the city from the pincode and submits the form. It reports back through
 * UiEvents that handleCommand turns into navigation, field updates or a duplicate-PAN bottom
 * sheet. A non-empty value already held by the view model overrides what is typed, and its input
 * is hidden once OnPrefilledDetails arrives.
 */
package com.melveTix.modules.bureau.ui.fragments

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsEventFactory
import app.ui.base.AnalyticsBaseFragment
import app.bureau.event.NavigateToBureauJourney
import bureauevents.NavigateToPelravexPermission
import app.navigation.events.NavigateToHome
import app.bureau.event.OnCityDetails
import bureauevents.OnCityNotFound
import app.bureau.event.OnPanAlreadyExists
import bureauevents.OnPrefilledDetails
import bureauevents.SubmitLongAuth
import com.pb.constant.Validation
import com.pb.constant.Validation.EMPTY
import com.pb.constant.Validation.ERROR
import com.pb.constant.Validation.INVALID
import com.pb.constant.Validation.VALID
import com.pb.core.analytics.constant.Product
import com.pb.core.base.fragments.instanceBuilder.FragmentMode
import com.pb.module.home.view.activity.HomeActivity
import app.database.dao.BureauFlowController
import com.pb.util.prefs.AppPrefs
import com.melveTix.modules.bureau.mvvm.vm.BureauLongAuthVm
import com.melveTix.modules.pelravex.ui.activity.PelravexAccessRuntimePermissionActivity
import app.databinding.FormInputBinding
import app.bureau.listeners.DuplicatePanFragment
import events.UiEvent
import ui.helpers2.PhoneNumberFormatter
import java.util.regex.Pattern
import mobilechange.MobileChangeBuilder
import validation.NameValidator

/**
 *  This class is responsible to show long auth screen .
 */
class OnboardingLongAuthFragment : AnalyticsBaseFragment<BureauLongAuthVm, FormInputBinding>(BureauLongAuthVm::class), DuplicatePanFragment.Listener {

    override fun getScreenName() = "onboardingLongAuth"
    override fun getAnalyticsEvent(): AnalyticsEvent {
        val params = HashMap<String, Any?>()
        params["screenName"] = "onboardingLongAuth"
        return AnalyticsEventFactory.createEvent(Product.BUREAU.product, "screenView", params)
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?) = FormInputBinding.inflate(inflater, parent, false)

    override fun onViewReady(view: View) {

        binding!!.submitButton.setOnClickListener { submitForm() }
        // emailInput is validated as a PAN on every text change.
        binding!!.emailInput.setAfterTextChangedListener { s -> validatePan(s) }
        // At exactly six characters the previous city is cleared and a lookup starts. The field is
        // validated later, when OnCityDetails or OnCityNotFound arrives. Any other length clears
        // the city caption and validates without city ids, so "56003" shows the invalid-pincode
        // error.
        binding!!.phoneInput.setAfterTextChangedListener { s ->
            if (s.length == 6) {
                viewModel.selectedCity = null
                viewModel.getCityFromPinCode(s)
            } else {
                binding!!.phoneInput.setCaptionText(null)
                validatePincode(s, null, null)
            }
        }
        // nameInput is validated as a date of birth.
        binding!!.nameInput.setAfterTextChangedListener { s -> validateDob(s) }

        // Whitespace is filtered from this field before validation and submission. Any spaces in
        // the " - " separator given to the formatter therefore never reach NameValidator or
        // applyLongAuth.
        binding!!.nameInput.getInputEditText().let {
            PhoneNumberFormatter(it, " - ")
                .run {
                    input.addTextChangedListener(watcher)
                }
        }

        // Prefilled values from this call arrive later as an OnPrefilledDetails event.
        viewModel.getCustomerDetails()
    }

    /**
     * This is the DuplicatePanFragment.Listener callback, and it simply resubmits the form.
     */
    override fun onEvent() {
        submitForm()
    }

    /**
     * For each field a non-empty view-model value wins over the typed text; null and "" both fall
     * back to the input. Nothing is validated here, and only the date-of-birth text has its
     * whitespace removed.
     */
    private fun submitForm() {
        val name = if (viewModel.dob.isNullOrEmpty())
            binding!!.nameInput.text
                .filter { !it.isWhitespace() }
        else viewModel.dob!!
        val pan = if (viewModel.panCard.isNullOrEmpty()) binding!!.emailInput.text else viewModel.panCard!!
        val pin = if (viewModel.pincode.isNullOrEmpty()) binding!!.phoneInput.text else viewModel.pincode!!
        viewModel.applyLongAuth(name, pan, pin)
    }

    /**
     * Returns true only when NameValidator reports VALID and the value passes isValidDobRange.
     * Every other outcome sets an error message on nameInput.
     */
    fun validateDob(inputName: String): Boolean {
        var isValid = false
        val name = inputName.filter { !it.isWhitespace() }
        when (NameValidator.validateDob(name)) {
            VALID -> {
                if (NameValidator.isValidDobRange(name))
                    binding!!.nameInput.setErrorText(null).also { isValid = true }
                else
                    binding!!.nameInput.setErrorText(getString(R.string.validation_field_invalid_name))
            }

            EMPTY -> binding!!.nameInput.setErrorText(getString(R.string.validation_field_name))
            else -> binding!!.nameInput.setErrorText(getString(R.string.lbl_invalid_name))
        }
        return isValid
    }

    fun validatePan(panCard: String): Boolean {
        // matches() checks the whole string against five letters, four digits and one letter, in
        // either case. "abcde1234f" passes, but "ABCDE1234" and "ABCDE1234FG" fail.
        val pattern: Pattern = Pattern.compile("[A-Za-z]{5}[0-9]{4}[A-Za-z]")
        var isValid = false
        // The text is first reduced to a Validation state, and run then maps that state to error
        // text.
        when {
            TextUtils.isEmpty(panCard) -> EMPTY

            (!pattern.matcher(panCard).matches()) -> INVALID
            else -> VALID
        }.run {
            when (this) {
                VALID -> binding!!.emailInput.setErrorText(null).also { isValid = true }

                EMPTY -> binding!!.emailInput.setErrorText(getString(R.string.please_enter_pan_number))
                INVALID -> binding!!.emailInput.setErrorText(getString(R.string.please_enter_valid_pan))
                else -> Validation.INVALID
            }
        }
        return isValid
    }

    /**
     * Checks run in order: empty, then length other than six, then a missing city or state id,
     * which gives ERROR. While typing, the ids are always null, so a six-character pincode only
     * becomes VALID through OnCityDetails.
     */
    fun validatePincode(pincode: String?, cityId: String?, stateId: String?): Boolean {
        var isValid = false
        when {
            TextUtils.isEmpty(pincode) -> EMPTY
            pincode?.length != 6 -> INVALID
            else -> {
                if (TextUtils.isEmpty(cityId) || TextUtils.isEmpty(stateId)) ERROR else VALID
            }
        }.run {
            when (this) {
                INVALID -> binding!!.phoneInput.setErrorText(getString(R.string.please_enter_valid_pincode))
                EMPTY -> binding!!.phoneInput.setErrorText(getString(R.string.please_enter_pincode))
                VALID -> binding!!.phoneInput.setErrorText(null).also { isValid = true }

                ERROR -> binding!!.phoneInput.setErrorText(getString(R.string.no_city_error))
                else -> Validation.INVALID
            }
        }
        return isValid
    }

    /**
     * The base handler runs first, and then the command is matched against the navigation and form
     * events.
     */
    override fun handleCommand(command: UiEvent) {
        super.handleCommand(command)
        when (command) {
            is NavigateToHome -> Intent(requireActivity(), HomeActivity::class.java).run {
                startActivity(this)
                requireActivity().finish()
            }

            is NavigateToPelravexPermission -> {
                val context = requireContext()
                // Launches the permission activity with an empty extras bundle, then finishes the
                // host activity.
                context.startActivity(Intent(context, PelravexAccessRuntimePermissionActivity::class.java).putExtras(Bundle()))
                requireActivity().finish()
            }

            is NavigateToBureauJourney -> {
                BureauFlowController.navigateByBureauStatus(requireActivity(), command.bureauResponse, 0, true)
            }

            is OnCityDetails -> {
                // The city name becomes the field caption. Both ids are then passed as strings, so
                // a six-digit pincode validates as VALID.
                binding!!.phoneInput.setCaptionText(command.cityData.city)
                validatePincode(
                    binding!!.phoneInput.text,
                    command.cityData.cityId.toString(),
                    command.cityData.stateId.toString(),
                )
            }

            is OnCityNotFound -> validatePincode(binding!!.phoneInput.text, null, null)
            is SubmitLongAuth -> submitForm()
            is OnPanAlreadyExists -> {
                // The bottom sheet takes the new number from AppPrefs.userMobile, using "" when it
                // is null. The masked old number and its token come from the server response. The
                // PAN is chosen by the same rule as in submitForm.
                MobileChangeBuilder().apply { withNewMobileNumber(AppPrefs.userMobile ?: "") }
                    .apply { withOldMaskedNumber(command.responseModel.mobileNumber) }
                    .apply { withPanNumber(if (viewModel.panCard.isNullOrEmpty()) binding!!.emailInput.text else viewModel.panCard!!) }
                    .apply { withOldMobileToken(command.responseModel.mobileNumberToken) }
                    .apply { setMode(FragmentMode.BOTTOM_SHEET) }
                    .build()
                    .show(childFragmentManager, DuplicatePanFragment::class.simpleName)
            }

            is OnPrefilledDetails -> {
                // Each input whose value is already known is hidden, and submitForm sends that
                // known value instead.
                if (viewModel.dob?.isNotEmpty() == true) {
                    binding!!.nameInput.visibility = View.GONE
                }
                if (viewModel.pincode?.isNotEmpty() == true) {
                    binding!!.phoneInput.visibility = View.GONE
                }
                if (viewModel.panCard?.isNotEmpty() == true) {
                    binding!!.emailInput.visibility = View.GONE
                }
            }
        }
    }

    companion object {}
}
