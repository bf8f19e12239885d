/*
 * Runs a short onboarding step that collects two text inputs and a yes/no radio choice, and hosts
 * a contract child fragment in contractContainer. When the view is ready, setupUI wires validation
 * and the continue button, and then setPagerContract places the contract. Valid input goes to the
 * host activity through BureauOnboardingCallback. UiEvent commands from the view model either
 * navigate away, finishing the host, or resubmit the current values. onApprovalResult stores the
 * version id that setPagerContract reads the next time it builds the contract.
 */
package com.melveTix.modules.bureau.ui.fragments

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.pb.constant.Validation
import com.pb.core.analytics.constant.Product
import app.ui.contract.ContractFragmentBuilder
import com.pb.core.base.fragments.instanceBuilder.FragmentMode
import com.pb.core.pukar.model.ContractApprovalResponse
import com.pb.core.pukar.model.Response
import com.pb.module.home.view.activity.HomeActivity
import com.pb.util.prefs.AppPrefs
import com.melveTix.modules.bureau.mvvm.vm.BureauShortAuthVm
import com.melveTix.modules.pelravex.ui.activity.PelravexAccessRuntimePermissionActivity
import app.contract.ContractApprovalCallback
import app.databinding.OnboardingShortAuthBinding
import app.analytics.AnalyticsEvent
import app.ui.base.AnalyticsBaseFragment
import app.bureau.event.NavigateToBureauJourney
import bureauevents.NavigateToPelravexPermission
import app.navigation.events.NavigateToHome
import bureauevents.SubmitShortAuth
import app.database.dao.BureauFlowController
import events.UiEvent
import validation.NameValidator
import security.ApiShieldConfig
import app.analytics.AnalyticsEventFactory
import java.util.HashMap

class OnboardingShortAuthFragment : AnalyticsBaseFragment<BureauShortAuthVm, OnboardingShortAuthBinding>(BureauShortAuthVm::class), ContractApprovalCallback {

    private var loading = false

    /**
     * Implemented by the host activity to receive the submitted values: hasLoan as "1" or "0",
     * then the primary and secondary input texts as entered.
     */
    interface BureauOnboardingCallback {
        fun onShortAuthSubmitted(hasLoan: String, primary: String, secondary: String)
    }

    override fun getScreenName(): String {
        return "onboardingShortAuth"
    }

    override fun setLoading(isLoading: Boolean) {
       loading =  isLoading
    }

    override fun onResponseError(errorResponse: Response?) {
    }

    override fun onFailure2() {
    }

    /**
     * Both helpers use binding!!, so this must run while the view binding exists.
     */
    override fun onViewReady(view: View) {
           setupUI()
        setPagerContract()
    }

    private fun setupUI() {
        // Clicking continue re-runs both validators on the current text, so errors appear even if
        // a field was never edited.
        binding!!.continueButton.setOnClickListener {
            handleContinueClick()

    }

        // The switch starts checked each time the view is set up.
        binding!!.switchItem.toggle.isChecked = true

        // Each text change re-validates its own field, so errors update while typing; the Boolean
        // result is discarded here.
        binding!!.primaryInput.setAfterTextChangedListener { text: String ->
            validatePrimaryInput(
                text
            )
        }
        binding!!.secondaryInput.setAfterTextChangedListener { text: String ->
            validateSecondaryInput(
                text
            )
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): OnboardingShortAuthBinding {
        return OnboardingShortAuthBinding.inflate(inflater, container, false)
    }

    private fun setPagerContract() {
        val fragmentMode = FragmentMode.NORMAL
        val contractId = "5ea6cd31-b1cb-4d46-8d65-b218a200409b"
        val contractVersionId = AppPrefs.contractVersionIdBureauAcquisition ?: ""

        val contractFragment: Fragment =
            ContractFragmentBuilder().apply {
                setContractId(contractId)
                setVersionId(contractVersionId)
                setContractScreenName("BureauOnboardingShortAuth")
                setWithOk(false)
                setPlainMessage(false); setDefaultContract(ApiShieldConfig.getDefaultContract())
                setMode(fragmentMode)
            }.build()

        // replace puts the new contract in the container in place of any existing child, so a
        // repeated call still leaves only one contract fragment there.
        childFragmentManager.beginTransaction().replace(binding!!.contractContainer.id, contractFragment)
            .commit()
    }
    /**
     * Maps the NameValidator outcome to the field's error text and returns whether the name is
     * acceptable. For example, a DUPLICATE result shows the repetitive_not_allowed message and
     * returns false. Any outcome not listed falls to else, which returns true without changing the
     * error text.
     */
    fun validatePrimaryInput(name: String): Boolean {
        val validationType = NameValidator.validate(name)
        return when (validationType) {
            Validation.VALID -> {
                binding!!.primaryInput.setErrorText(null)
                true
            }
            Validation.EMPTY, Validation.INVALID -> {
                binding!!.primaryInput.setErrorText(getString(R.string.enter_name))
                false
            }
            Validation.DUPLICATE -> {
                binding!!.primaryInput.setErrorText(getString(R.string.repetitive_not_allowed))
                false
            }
            Validation.SPECIAL_SYMBOL -> {
                binding!!.primaryInput.setErrorText(getString(R.string.name_with_space_hyphen))
                false
            }
            else -> true
        }
    }

    /**
     * An empty string fails at once with the enter_dob message, before BureauFlowController is
     * consulted.
     */
    fun validateSecondaryInput(date: String): Boolean {
        if (TextUtils.isEmpty(date)) {
            binding!!.secondaryInput.setErrorText(getString(R.string.enter_dob))
            return false
        }

        val dateStatus = !BureauFlowController.isEmptyString(date)
        // Only a false result from BureauFlowController.isEmptyString clears the error and counts
        // as valid.
        return if (dateStatus) {
            binding!!.secondaryInput.setErrorText(null)
            true
        } else {
            binding!!.secondaryInput.setErrorText(getString(R.string.invalid_dob))
            false
        }
    }

    /**
     * Both validators run before the check, not inside a short-circuited &&, so both fields show
     * their errors after one click.
     */
    private fun handleContinueClick() {
        val nameValid = validatePrimaryInput(binding!!.primaryInput.text)
        val dobValid = validateSecondaryInput(binding!!.secondaryInput.text)

        if (nameValid && dobValid) {
            val selectedRadioId = binding!!.consentGroup.checkedRadioButtonId
            // "1" when the yes option is selected, "0" otherwise
            val hasLoan = if (selectedRadioId == binding!!.yesRadio.id) "1" else "0"

            val activity = activity
            // Nothing is sent when the host activity does not implement BureauOnboardingCallback.
            if (activity is BureauOnboardingCallback) {
                (activity as BureauOnboardingCallback).onShortAuthSubmitted(
                    hasLoan,
                    binding!!.primaryInput.text,
                    binding!!.secondaryInput.text
                )
            }
        }
    }

    /**
     * super.handleCommand runs first for every command, and then this fragment handles its own
     * navigation events.
     */
    override fun handleCommand(command: UiEvent) {
        super.handleCommand(command)
        when (command) {
            is NavigateToHome -> {
                startActivity(Intent(requireActivity(), HomeActivity::class.java))
                // Finishing the host leaves HomeActivity in its place.
                requireActivity().finish()
            }
            is NavigateToBureauJourney -> {
                // The bureau response from the event is passed on together with the fixed
                // arguments 0 and true.
                BureauFlowController.navigateByBureauStatus(
                    requireActivity(),
                    command.bureauResponse,
                    0,
                    true
                )
            }


            is NavigateToPelravexPermission -> {
                Intent(requireContext(), PelravexAccessRuntimePermissionActivity::class.java).run {
                    // The permission screen starts with an empty extras bundle, and the host
                    // activity is then finished.
                    putExtras(Bundle())
                    requireContext().startActivity(this)
                }
                requireActivity().finish()
            }
            is SubmitShortAuth-> {
                // This sends the same values as the continue button but without running
                // validatePrimaryInput or validateSecondaryInput first.
                if (activity is BureauOnboardingCallback) {
                    val hasLoan = if (binding!!.consentGroup.checkedRadioButtonId == binding!!.yesRadio.id) "1" else "0"
                    (activity as BureauOnboardingCallback).onShortAuthSubmitted(
                        hasLoan,
                        binding!!.primaryInput.text,
                        binding!!.secondaryInput.text
                    )
                }
            }

            else -> Unit
        }
    }
    /**
     * Builds a screenView event for the bureau product, with a single attribute: screenName set to
     * "onboardingShortAuth".
     */
    override  fun getAnalyticsEvent(): AnalyticsEvent? {
        val screenAttributes  = HashMap<String, String>()
        screenAttributes["screenName"] = getScreenName();
        return AnalyticsEventFactory.create(Product.BUREAU.product, "screenView", screenAttributes)
    }

    override fun onApprovalResult(versionId: String?, response: ContractApprovalResponse?) {

        // Stores the contract version id reported by the contract fragment as the bureau
        // acquisition contract version; a null id keeps the stored one. setPagerContract reads
        // this value the next time it builds the contract.
        if (versionId != null) AppPrefs.contractVersionIdBureauAcquisition = versionId

    }

    companion object {
        /**
         * A new fragment whose arguments are [bundle] plus FRAGMENT_MODE and WRAP_DIALOG_WIDTH, the
         * keys PbBaseFragment reads (as BaseFragmentBuilder writes them).
         */
        fun newInstance(mode: FragmentMode, bundle: Bundle, wrapDialogWidth: Boolean) =
            OnboardingShortAuthFragment().apply {
                // Bundle(bundle) copies the caller's bundle, so the two keys are added to the copy
                // and the caller's bundle is left unchanged. A key of the same name already in
                // bundle is overwritten.
                arguments = Bundle(bundle).also {
                    it.putParcelable("FRAGMENT_MODE", mode)
                    it.putBoolean("WRAP_DIALOG_WIDTH", wrapDialogWidth)
                }
            }
    }

}
