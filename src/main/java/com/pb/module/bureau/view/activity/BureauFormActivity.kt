/*
 * Runs the two-step bureau application form and submits it through BureauRepository. Step one
 * takes name, date of birth and a six-digit pincode typed into edittext_address; at six characters
 * a city lookup runs, and its result and loading flag flow back through the repository into the
 * view model's LiveData. onContinueClick validates step one and swaps scrollview for
 * radio_group_parent. onSubmitClick validates every field and checks the PAN on the server.
 * submitForm either opens OTP verification, when no mobile is stored, or builds and submits the
 * profile request. Analytics events mark each step.
 */
package com.pb.module.bureau.view.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatCheckBox
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.google.android.material.switchmaterial.SwitchMaterial
import com.pb.base.BaseActivity
import com.pb.constant.Validation
import com.pb.core.analytics.constant.Product
import com.pb.core.analytics.manager.AnalyticsManager
import com.pb.core.base.fragments.instanceBuilder.FragmentMode
import com.pb.core.models.AppJourneys
import com.pb.module.bureau.repository.BureauRepository
import com.pb.module.obvidex.network.ObviDexRepository
import com.pb.module.login.otp.fragment.TermAndConditionFragment
import com.jalsania.main.base.utils.AppUtils
import com.pb.util.prefs.AppPrefs
import com.melveTix.managers.vms.VisitAllocator
import com.melveTix.modules.login.ui.activity.PbLoginModuleActivity
import com.melveTix.modules.login.ui.fragment.PbOtpVerificationFragment
import com.melveTix.utils.enums.LoginType
import com.calralia.paisabazar.calvafen.model.v1.BureauProfileRequest
import com.calralia.paisabazar.calvafen.model.v1.BureauProfileV1
import com.calralia.paisabazar.calvafen.model.v1.UtmData

import app.analytics.AnalyticsParams
import app.bureau.listeners.DuplicatePanFragment
import app.bureau.observers.CheckedChangeListener
import app.bureau.observers.ObserverDispatcher
import app.observers.LiveDataObserver
import app.observers.ResponseObserver
import app.observers.StateObserver
import app.observers.UiObserver
import util.DateUtils
import app.viewmodel.BureauViewModelFactory
import app.database.dao.BureauFlowController
import analytics2.BureauAnalytics.BureauTracker
import bureau.controller.BureauController
import bureau2.BureauViewModel as BureauFormViewModel
import callbacks.ToggleListener
import login.OtpFragmentBuilderImpl as PbOtpVerificationBuilder
import validation.NameValidator
import app.session.prefs.UserPrefs
import app.analytics.AnalyticsEventFactory
import ui.helpers2.PhoneNumberFormatter

/**
 * Watches its own text fields and receives the OTP result; onStateChanged and onEvent are the
 * callbacks of the two listener interfaces.
 */
class BureauFormActivity : BaseActivity(), TextWatcher,
    PbOtpVerificationFragment.PbOtpVerificationCallBack,
    ToggleListener, DuplicatePanFragment.Listener {

    /**
     * Created in setupViews, so anything that touches it must run after that.
     */
    lateinit var bureauFormViewModel: BureauFormViewModel
    /**
     * Changed only through onStateChanged by the terms fragment; validateForm(false) fails while
     * it is false.
     */
    var termsAccepted = false
    var counter = 0
    var selectedTab = 0
    @JvmField var otpSwitchChecked: Boolean = true

    override fun getLayoutId(): Int {
        return R.layout.activity_bureau_landing
    }

    /**
     * Called by the OTP sheet. Success reveals the WhatsApp consent block, presets the switch from
     * otpSwitchChecked, attaches a CheckedChangeListener and logs a "verified" virtual screen
     * view. Any other status logs "inValid" with the same category, label and screen names.
     */
    override fun onOtpResult(status: Validation, loginType: LoginType) {

        if (status == Validation.SUCCESS) {
            findViewById<View>(R.id.layout_whatsapp_consent)!!.visibility = View.VISIBLE

            BureauTracker.trackWhatsappConsentView(
                this,
                AnalyticsParams.sessionId,
                AnalyticsParams.ownerId,
                null
            )

            findViewById<SwitchMaterial>(R.id.switch_whatsapp)!!.isChecked = otpSwitchChecked
            findViewById<SwitchMaterial>(R.id.switch_whatsapp)!!.setOnCheckedChangeListener(
                CheckedChangeListener( this )
            )

            val eventAttributesMap: MutableMap<String, String> = HashMap()
            eventAttributesMap["category"] = "buApplyFormOTP"
            eventAttributesMap["action"] = "verified"
            eventAttributesMap["label"] = "long"
            eventAttributesMap["screenName"] = "otp"
            eventAttributesMap["previousScreen"] = "buApplyFormPreLoginStep2"
            val analyticsEvent = AnalyticsEventFactory.createEvent(
                Product.BUREAU.product,
                "virtualScreenView",
                eventAttributesMap
            )
            AnalyticsManager.routeEvent(analyticsEvent, this)

        } else {
            val eventAttributesMap: MutableMap<String, String> = HashMap()
            eventAttributesMap["category"] = "buApplyFormOTP"
            eventAttributesMap["action"] = "inValid"
            eventAttributesMap["label"] = "long"
            eventAttributesMap["screenName"] = "otp"
            eventAttributesMap["previousScreen"] = "buApplyFormPreLoginStep2"
            val analyticsEvent = AnalyticsEventFactory.createEvent(
                Product.BUREAU.product,
                "virtualScreenView",
                eventAttributesMap
            )
            AnalyticsManager.routeEvent(analyticsEvent, this)
        }
    }

    companion object {

        const val DEFAULT_FLAG = 0

    }

    /** The form's view with this id; the form's observers (app.observers, ObserverDispatcher) read the fields through it. */
    fun findViewCached(id: Int): View? = findViewById(id)


    /**
     * Logs the step-one screen view, attaches the text watchers, builds the view model and its
     * observers, and hides the mobile input when a number is already stored.
     */
    override fun setupViews() {
        // Screen view event
        AnalyticsParams.ownerId = AnalyticsParams.sessionId
        // With the line above, this shifts the analytics chain. If sessionId was "X", ownerId
        // becomes "X", sessionId becomes the step-one name, and the event records previousScreen
        // "X". The later steps repeat this shift.
        AnalyticsParams.sessionId = "buApplyFormPreLoginStep1"
        val addedAttributesMap1: MutableMap<String, String?> = HashMap()
        addedAttributesMap1["label"] = "long"
        addedAttributesMap1["screenName"] = "buApplyFormPreLoginStep1"
        addedAttributesMap1["previousScreen"] = AnalyticsParams.ownerId
        val analyticsEvent1 = AnalyticsEventFactory.createEvent(
            Product.BUREAU.product,
            "screenView",
            addedAttributesMap1
        )
        AnalyticsManager.routeEvent(analyticsEvent1, this)


        // Date of birth is typed through a formatter built with a "-" separator; submitForm later
        // parses the field as dd-MM-yyyy.
        val dobFormatter = PhoneNumberFormatter(findViewById<EditText>(R.id.etDob)!!, "-")
        dobFormatter.input.addTextChangedListener(dobFormatter.watcher)
        // The activity watches address, PAN, mobile and email, but onTextChanged has branches only
        // for the first three.
        findViewById<EditText>(R.id.edittext_address)!!.addTextChangedListener(this)
        findViewById<EditText>(R.id.edittext_pan)!!.addTextChangedListener(this)
        findViewById<EditText>(R.id.edittext_mobile)!!.addTextChangedListener(this)
        findViewById<EditText>(R.id.edittext_email)!!.addTextChangedListener(this)
        // The factory gives BureauRepository and ObviDexRepository to the view model, and the rest
        // of the activity reaches the repository back through
        // bureauFormViewModel.bureauRepository.
        val bureauViewModelFactory =
            BureauViewModelFactory(application, BureauRepository, ObviDexRepository)
        bureauFormViewModel =
            ViewModelProvider(this, bureauViewModelFactory).get(BureauFormViewModel::class.java)

        // consentResult carries the loading flag, because onTextChanged points the repository's
        // loadingState at it. profileResult and cityResult receive the apply and pincode results
        // the same way, once the repository's targets are aimed at them.
        bureauFormViewModel.consentResult.observe(this, UiObserver(this, 1))
        bureauFormViewModel.messageRes.observe(
            this, LiveDataObserver(
                this,
                1
            )
        )
        bureauFormViewModel.profileResult.observe(this, StateObserver(this, 2))
        bureauFormViewModel.cityResult.observe(this, ResponseObserver(this, 1))


        // A stored mobile number hides the mobile input. validateForm then skips the mobile check,
        // and submitForm submits directly instead of opening OTP.
        if (!android.text.TextUtils.isEmpty(UserPrefs.getMobileNumber(this))) {
            findViewById<LinearLayout>(R.id.layout_mobile)!!.visibility = View.GONE
            findViewById<TextView>(R.id.tv_mobile_heading)!!.visibility = View.GONE
        }
    }

    /**
     * Checks fields in screen order and stops at the first failure, showing that field's error
     * text. flag true stops after name, date of birth and pincode; flag false goes on to PAN,
     * email, mobile (when none is stored) and terms. Example: a valid name and an empty date of
     * birth return false with the age message shown, and nothing after it is checked.
     */
    fun validateForm(flag: Boolean): Boolean {

        // validate name
        var validation = NameValidator.validateName(
            findViewById<EditText>(
                R.id.edittext_name
            )!!.text.toString()
        )
        if (validation == Validation.VALID) {
            findViewById<TextView>(R.id.edittext_name_error)!!.visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.edittext_name_error)!!.visibility = View.VISIBLE
            if (validation == Validation.EMPTY) {
                findViewById<TextView>(R.id.edittext_name_error)!!.text =
                    getString(R.string.name_validation_error)
                return false
            } else if (validation == Validation.INVALID) {
                findViewById<TextView>(R.id.edittext_name_error)!!.text =
                    getString(R.string.name_validation_error)
                return false
            } else if (validation == Validation.DUPLICATE) {
                findViewById<TextView>(R.id.edittext_name_error)!!.text =
                    getString(R.string.name_duplicate_error)
                return false
            } else if (validation == Validation.SPECIAL_SYMBOL) {
                findViewById<TextView>(R.id.edittext_name_error)!!.text =
                    getString(R.string.name_special_symbol_error)
                return false
            }
        }

        // validate dob
        validation = NameValidator.validateDob(findViewById<EditText>(R.id.etDob)!!.text
            .toString())
        // A well-formed date can still fail the separate range check, which shows its own message.
        if (validation == Validation.VALID) {
            if (!NameValidator.isValidDobRange(findViewById<EditText>(R.id.etDob)!!.text
                    .toString())
            ) {
                findViewById<TextView>(R.id.tv_dob_error)!!.visibility = View.VISIBLE
                findViewById<TextView>(R.id.tv_dob_error)!!.text =
                    getString(R.string.error_dob_range_invalid)
                return false
            }
            findViewById<TextView>(R.id.tv_dob_error)!!.visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.tv_dob_error)!!.visibility = View.VISIBLE
            if (validation == Validation.EMPTY) {
                findViewById<TextView>(R.id.tv_dob_error)!!.text =
                    getString(R.string.error_age_validation)
                return false
            } else {
                findViewById<TextView>(R.id.tv_dob_error)!!.text =
                    getString(R.string.invalid_dob)
                return false
            }
        }

        // Validate Address
        validation = NameValidator.validateAddress(
            findViewById<EditText>(
                R.id.edittext_address
            )!!.text.toString(),
            bureauFormViewModel.selectedCity?.cityId?.toString() ?: "",
            bureauFormViewModel.selectedCity?.stateId?.toString() ?: ""
        )
        // The address check got the pincode text plus the selected city's ids, or empty strings
        // when no lookup has set selectedCity yet.
        if (validation == Validation.VALID) {
            findViewById<TextView>(R.id.edittext_address_error)!!.visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.edittext_address_error)!!.visibility = View.VISIBLE
            if (validation == Validation.EMPTY) {
                findViewById<TextView>(R.id.edittext_address_error)!!.text =
                    getString(R.string.hint_address_validation)
                return false
            } else if (validation == Validation.INVALID) {
                findViewById<TextView>(R.id.edittext_address_error)!!.text =
                    getString(R.string.hint_invalid_address_validation)
                return false
            }
        }

        // Step one ends here, before PAN, email, mobile and terms are checked.
        if (flag) {
            return true
        }


        // validate pan
        validation =
            NameValidator.validatePan(findViewById<EditText>(R.id.edittext_pan)!!.text.toString())
        if (validation == Validation.VALID) {
            findViewById<TextView>(R.id.edittext_pan_error)!!.visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.edittext_pan_error)!!.visibility = View.VISIBLE
            if (validation == Validation.EMPTY) {
                findViewById<TextView>(R.id.edittext_pan_error)!!.text =
                    getString(R.string.pan_no_validation)
                return false
            } else if (validation == Validation.INVALID) {
                findViewById<TextView>(R.id.edittext_pan_error)!!.text =
                    getString(R.string.invalid_pan_number)
                return false
            }
        }

        // validate email
        validation =
            NameValidator.validateEmail(findViewById<EditText>(R.id.edittext_email)!!.text.toString())
        if (validation == Validation.VALID) {
            findViewById<TextView>(R.id.edittext_email_error)!!.visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.edittext_email_error)!!.visibility = View.VISIBLE
            if (validation == Validation.EMPTY) {
                findViewById<TextView>(R.id.edittext_email_error)!!.text =
                    getString(R.string.hint_email_validation)
                return false
            } else if (validation == Validation.INVALID) {
                findViewById<TextView>(R.id.edittext_email_error)!!.text =
                    getString(R.string.invalid_email_validation)
                return false
            }
        }

        // validate mobile number
        if (android.text.TextUtils.isEmpty(UserPrefs.getMobileNumber(this))) {
            // Mobile is checked only when no number is stored, matching the field hidden in
            // setupViews.
            validation =
                NameValidator.validateMobile(
                    findViewById<EditText>(
                        R.id.edittext_mobile
                    )!!.text.toString()
                )
            if (validation == Validation.VALID) {
                findViewById<TextView>(R.id.edittext_mobile_error)!!.visibility = View.GONE
            } else {
                findViewById<TextView>(R.id.edittext_mobile_error)!!.visibility = View.VISIBLE
                if (validation == Validation.EMPTY) {
                    findViewById<TextView>(R.id.edittext_mobile_error)!!.text =
                        getString(R.string.hint_mobile_validation)
                    return false
                } else if (validation == Validation.INVALID) {
                    findViewById<TextView>(R.id.edittext_mobile_error)!!.text =
                        getString(R.string.invalid_mobile_validation)
                    return false
                }
            }
        }


        // Terms are checked last. The checkbox in the terms fragment gets an error and focus, and
        // the form fails even when that fragment is not found.
        if (!termsAccepted) {
            val termsFragment =
                supportFragmentManager.findFragmentById(R.id.terms_fragment) as TermAndConditionFragment?
            if (termsFragment != null) {
                termsFragment.requireView().findViewById<AppCompatCheckBox>(R.id.checkBox_agreeTc)!!.error =
                    termsFragment.getString(R.string.term_and_conditions_validators)

                termsFragment.requireView().findViewById<AppCompatCheckBox>(R.id.checkBox_agreeTc)!!
                    .requestFocus()

                termsFragment.requireView().findViewById<AppCompatCheckBox>(R.id.checkBox_agreeTc)!!
                    .requestFocusFromTouch()
            }

            return false
        }

        return true
    }

    /**
     * Without a stored mobile number, this opens the OTP bottom sheet with the typed mobile, email
     * and name and logs the request. Otherwise it builds the profile from the fields and the
     * selected city and submits it through BureauController.
     */
    fun submitForm() {

        if (android.text.TextUtils.isEmpty(UserPrefs.getMobileNumber(this))) {
            val pbOtpVerificationFragment = PbOtpVerificationBuilder()
                .apply { withMobileNumber(
                    findViewById<EditText>(
                        R.id.edittext_mobile
                    )!!.text.toString()
                ) }
                .withMobileLogin()
                .withEmail(
                    findViewById<EditText>(
                        R.id.edittext_email
                    )!!.text.toString()
                )
                .withName(
                    findViewById<EditText>(
                        R.id.edittext_name
                    )!!.text.toString()
                )
                .setMode(
                    FragmentMode.BOTTOM_SHEET
                )
                .build() as PbOtpVerificationFragment

            pbOtpVerificationFragment.show(supportFragmentManager, pbOtpVerificationFragment.tag)

            val eventAttributesMap: MutableMap<String, String> = HashMap()
            eventAttributesMap["category"] = "buApplyFormOTP"
            eventAttributesMap["action"] = "requested"
            eventAttributesMap["label"] = "long"
            eventAttributesMap["screenName"] = "otp"
            eventAttributesMap["previousScreen"] = "buApplyFormPreLoginStep2"
            val analyticsEvent = AnalyticsEventFactory.createEvent(
                Product.BUREAU.product,
                "virtualScreenView",
                eventAttributesMap
            )
            AnalyticsManager.routeEvent(analyticsEvent, this)

        } else {

            val selectedGenderId =
                findViewById<RadioGroup>(R.id.radio_gender)!!.checkedRadioButtonId

            // Any choice but the male button maps to "1", including no selection, where
            // checkedRadioButtonId is -1.
            val gender = if (selectedGenderId == R.id.radio_male) "0" else "1"

            val customerProfile =
                BureauProfileV1()
                    .apply {
                        fullName =
                            findViewById<EditText>(
                                R.id.edittext_name
                            )!!.text.toString()

                        mobileNumber =
                            UserPrefs.getMobileNumber(this@BureauFormActivity).toString()

                        emailId =
                            findViewById<EditText>(
                                R.id.edittext_email
                            )!!.text.toString()

                        // The field is parsed with dd-MM-yyyy and rewritten with the yyyy-MM-dd
                        // pattern.
                        dob = DateUtils.reformat(
                            findViewById<EditText>(
                                R.id.etDob
                            )!!.text.toString(),
                            DateUtils.parseDate(
                                findViewById<EditText>(
                                    R.id.etDob
                                )!!.text.toString(),
                                "dd-MM-yyyy"
                            ),
                            "yyyy-MM-dd"
                        )

                        genderId = gender

                        panCard =
                            findViewById<EditText>(
                                R.id.edittext_pan
                            )!!.text.toString()

                        // City, state, address line and pincode all come from the lookup stored in
                        // selectedCity, not from the typed pincode text.
                        cityId = bureauFormViewModel.selectedCity?.cityId.toString()
                        stateId = bureauFormViewModel.selectedCity?.stateId.toString()
                        addressLine1 = bureauFormViewModel.selectedCity?.city
                        pincode = bureauFormViewModel.selectedCity?.pinCode
                    }

            // Aims the repository's apply target at the view model's profileResult before
            // submitting, so whatever the repository publishes for this request reaches the
            // StateObserver set up in setupViews.
            bureauFormViewModel.bureauRepository.profileResult =
                bureauFormViewModel.profileResult
            val request = BureauProfileRequest().apply {
                customerId =
                    UserPrefs.getStringPref(
                        bureauFormViewModel.bureauRepository.application.applicationContext,
                        "bureau_customer_id"
                    )
                visitorId = AppPrefs.visitorIdBureau
                // The visit id for the bureau journey is looked up at submit time.
                visitId = VisitAllocator.findVisitId(AppJourneys.BUREAU.journey)
                this.customerProfile = customerProfile
                this.utmData = UtmData()
            }
            // Has an effect only if loadingState was assigned earlier, which the pincode lookup in
            // onTextChanged does.
            BureauRepository.loadingState?.value = true

            // The repository, which implements ResponseCallback, is given to the controller
            // together with the request.
            BureauController(
                bureauFormViewModel.bureauRepository.application.applicationContext,
                bureauFormViewModel.bureauRepository, "POST", false
            ).submitApplication(request)

            // previousScreen is saved before sessionId moves to step two, so the submit event
            // names the screen that came before.
            val previousScreen = AnalyticsParams.sessionId
            AnalyticsParams.ownerId = AnalyticsParams.sessionId
            AnalyticsParams.sessionId = "buApplyFormPreLoginStep2"
            BureauTracker.trackApplyFormSubmit(
                this,
                AnalyticsParams.sessionId,
                previousScreen,
                "long"
            )
        }

    }

    /**
     * Registers this activity as the terms fragment's state listener, so checkbox changes arrive
     * in onStateChanged.
     */
    override fun onAttachFragment(fragment: Fragment) {
        if (fragment is TermAndConditionFragment) {
            fragment.state = this
        }
    }


    override fun onStateChanged(state: Boolean) {
        termsAccepted = state
    }

    /**
     * Hides the keyboard and goes back from radio_group_parent to the scroll view, as
     * onBackPressed does when step two is showing.
     */
    fun onBackClick(view: View) {
        val view = currentFocus
        val imm =
            getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view?.windowToken, 0)

        findViewById<View>(R.id.radio_group_parent)!!.visibility = View.GONE
        findViewById<View>(R.id.scrollview)!!.visibility = View.VISIBLE
    }

    /**
     * Back first leaves step two; only from step one does it run the default back handling and
     * finish.
     */
    override fun onBackPressed() {
        if (findViewById<View>(R.id.radio_group_parent)!!.visibility == View.VISIBLE) {
            findViewById<View>(R.id.radio_group_parent)!!.visibility = View.GONE
            findViewById<View>(R.id.scrollview)!!.visibility = View.VISIBLE
        } else {
            super.onBackPressed()
            finish()
        }
    }

    /**
     * Validates step one only, then swaps to step two and logs its screen view, shifting the
     * session ids the same way as setupViews.
     */
    fun onContinueClick(view: View) {
        AppUtils.hideKeyboard(this, currentFocus)

        val validation: Boolean = validateForm(true)
        if (validation) {
            BureauTracker.trackButtonClickWithMap(
                this,
                AnalyticsParams.sessionId,
                AnalyticsParams.ownerId,
                "registrationScreen",
                "shortAuthRegistered"
            )

            AppUtils.hideKeyboard(this, currentFocus)
            findViewById<View>(R.id.scrollview)!!.visibility = View.GONE
            findViewById<View>(R.id.radio_group_parent)!!.visibility = View.VISIBLE

            // Screen view event
            val previousScreen = AnalyticsParams.sessionId
            AnalyticsParams.ownerId = AnalyticsParams.sessionId
            AnalyticsParams.sessionId = "buApplyFormPreLoginStep2"
            val addedAttributesMap2: MutableMap<String, String?> = HashMap()
            addedAttributesMap2["label"] = "long"
            addedAttributesMap2["screenName"] = "buApplyFormPreLoginStep2"
            addedAttributesMap2["previousScreen"] = previousScreen
            val analyticsEvent2 = AnalyticsEventFactory.createEvent(
                Product.BUREAU.product,
                "screenView",
                addedAttributesMap2
            )
            AnalyticsManager.routeEvent(analyticsEvent2, this)
        }
    }

    /**
     * Leaves the form for PbLoginModuleActivity with an empty bundle and finishes this activity.
     */
    fun onSkipClick(view: View) {

        val view = currentFocus
        val imm =
            getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view?.windowToken, 0)

        val bundle = Bundle()
        val intent = Intent(this, PbLoginModuleActivity::class.java).putExtras(bundle)
        startActivity(intent)
        finish()

    }

    /**
     * Runs full validation, then sends the PAN for server validation on the v1 service; the
     * returned LiveData is observed by ObserverDispatcher for this activity.
     */
    fun onSubmitClick(view: View) {

        val view = currentFocus
        val imm =
            getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view?.windowToken, 0)

        val validation: Boolean = validateForm(false)
        if (validation) {
            BureauTracker.trackButtonClickWithMap(
                this,
                AnalyticsParams.sessionId,
                AnalyticsParams.ownerId,
                "panAndPinScreen",
                null
            )
            BureauRepository.validatePan(
                findViewById<EditText>(
                    R.id.edittext_pan
                )!!.text.toString()
            ).observe(
                this,
                ObserverDispatcher(
                    this,
                    0
                )
            )
        }
    }

    /**
     * cs is the changed field's own Editable, so comparing its hashCode with each watched field's
     * text picks the branch; an email change matches none.
     */
    override fun onTextChanged(cs: CharSequence?, p1: Int, p2: Int, p3: Int) {
        when (cs?.hashCode()) {
            findViewById<EditText>(R.id.edittext_pan)!!.text.hashCode() -> {
                // The counter shows the current length, so five characters give "5 / 10 Digits".
                findViewById<TextView>(R.id.tv_pan_length)!!.text = "${cs?.length ?: 0} / 10 Digits"
            }

            findViewById<EditText>(R.id.edittext_mobile)!!.text.hashCode() -> {
                findViewById<TextView>(R.id.tv_mobile_length)!!.text = "${cs?.length ?: 0} / 10 Digits"

                val mobileNumber =
                    findViewById<EditText>(
                        R.id.edittext_mobile
                    )!!.text.toString()
                // EMPTY for no text, INVALID when BureauFlowController rejects the number, VALID
                // otherwise.
                val mobileHint = if (TextUtils.isEmpty(mobileNumber))
                    Validation.EMPTY
                else if (!BureauFlowController.isValidMobileNumber(mobileNumber))
                    Validation.INVALID
                else
                    Validation.VALID

                // Every change that leaves a valid number opens a new OTP bottom sheet with the
                // typed mobile, email and name, and logs the request event.
                if (mobileHint == Validation.VALID) {
                    val pbOtpVerificationFragment = PbOtpVerificationBuilder()
                        .apply { withMobileNumber(
                            findViewById<EditText>(
                                R.id.edittext_mobile
                            )!!.text.toString()
                        ) }
                        .withMobileLogin()
                        .withEmail(
                            findViewById<EditText>(
                                R.id.edittext_email
                            )!!.text.toString()
                        )
                        .withName(
                            findViewById<EditText>(
                                R.id.edittext_name
                            )!!.text.toString()
                        )
                        .setMode(
                            FragmentMode.BOTTOM_SHEET
                        )
                        .build() as PbOtpVerificationFragment

                    pbOtpVerificationFragment.show(
                        supportFragmentManager,
                        pbOtpVerificationFragment.tag
                    )

                    val eventAttributesMap: MutableMap<String, String> = HashMap()
                    eventAttributesMap["category"] = "buApplyFormOTP"
                    eventAttributesMap["action"] = "requested"
                    eventAttributesMap["label"] = "long"
                    eventAttributesMap["screenName"] = "otp"
                    eventAttributesMap["previousScreen"] = "buApplyFormPreLoginStep2"
                    val analyticsEvent = AnalyticsEventFactory.createEvent(
                        Product.BUREAU.product,
                        "virtualScreenView",
                        eventAttributesMap
                    )
                    AnalyticsManager.routeEvent(analyticsEvent, this);
                }
            }

            findViewById<EditText>(R.id.edittext_address)!!.text.hashCode() -> {
                findViewById<TextView>(R.id.tv_address_length)!!.text =
                    "${cs?.length ?: 0} / 6 Digits"
                findViewById<TextView>(R.id.edittext_dob_error)!!.text = ""


                // At exactly six characters the lookup starts. The repository's loading and city
                // targets are aimed at the view model's LiveData and loading is set true; the
                // repository's pincode handlers later clear loading and publish a CityDetail to
                // cityResult.
                if (cs?.length == 6) {
                    val bureauRepository = bureauFormViewModel.bureauRepository
                    bureauRepository.loadingState = bureauFormViewModel.consentResult
                    bureauRepository.cityDetailResult = bureauFormViewModel.cityResult
                    bureauFormViewModel.consentResult.value = true

                    BureauController(
                        bureauRepository.application,
                        bureauRepository
                    ).fetchCityByPincode(cs.toString(), false)
                }


            }

        }
    }

    /**
     * Required by TextWatcher; the form reacts only in onTextChanged.
     */
    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
    }

    override fun afterTextChanged(p0: Editable?) {
    }


    /**
     * Listener callback that goes straight to submitForm.
     */
    override fun onEvent() {
        submitForm()
    }
}
