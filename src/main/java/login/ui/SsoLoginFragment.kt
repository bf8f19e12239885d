/*
 * Runs a login screen that takes a 10-digit mobile number, checks it and opens an OTP verification
 * bottom sheet. When the OTP succeeds, it accepts the embedded contract, tells the host activity,
 * routes analytics and fetches common data. onViewReady wires the number field, the consent
 * toggle, a user-details card for non-MOBILE logins and the contract child fragment. The field is
 * filled from three sources: typing, the view model's result stream and a credential activity
 * result. Typing can auto-submit, and the button always submits, both through validateAndSubmit.
 * The view model holds the login type, name, email, tokens and the canSubmit flag shared by these
 * paths, and nearly every method dereferences binding with !!.
 */
package login.ui

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MediatorLiveData

import com.google.android.gms.auth.api.credentials.Credential
import com.pb.constant.Validation
import com.pb.core.analytics.constant.Product
import com.pb.core.analytics.manager.AnalyticsManager
import com.pb.core.base.fragments.PuckarContractFragment
import com.pb.core.base.fragments.instanceBuilder.FragmentMode
import com.pb.util.prefs.AppPrefs
import com.melveTix.MainApplication
import com.calralia.paisabazar.R
import androidx.core.content.res.ResourcesCompat
import app.database.dao.BureauFlowController
import app.session.prefs.UserPrefs
import com.melveTix.modules.login.ui.fragment.PbOtpVerificationFragment
import com.melveTix.utils.enums.LoginType


import app.analytics.AnalyticsEventFactory
import app.analytics.AnalyticsEvent
import app.click2.ClickHandler
import app.databinding.SettingsHolder
import app.databinding.SwitchItemBinding
import app.login.ObviDexLoginVM
import app.login.LoginResultObserver
import app.ui.base.AnalyticsBaseFragment
import events.UiEvent
import firestore.support.FirestoreSupport
import logging.ErrorLogger
import fragments.builder.BaseFragmentBuilder
import login.LoginFragmentFactory
import login.OtpFragmentBuilderImpl
import tasks.KeyboardTask
import app.analytics.ScreenTracker
import ui.helpers2.KeyboardController

/**
 * Implementing the OTP verification callback gives this fragment its onOtpResult entry point for
 * the sheet that validateAndSubmit shows.
 */
class SsoLoginFragment : AnalyticsBaseFragment<ObviDexLoginVM, SettingsHolder>(ObviDexLoginVM::class), PbOtpVerificationFragment.PbOtpVerificationCallBack {
    /**
     * Stays null unless onViewReady finds an attached activity; hideKeyboard and the cancelled
     * branch of onActivityResult do nothing while it is null.
     */
    var keyboardHelper: KeyboardController? = null

    /**
     * Set in onViewReady to the child that shows the contract text; onOtpResult calls
     * acceptContract on it after a successful OTP.
     */
    var contractFragment: PuckarContractFragment? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The listener is registered at attach time, before onViewReady adds any child, so it is
        // already in place when the contract fragment and the OTP sheet are attached.
        this.getChildFragmentManager().addFragmentOnAttachListener(FragmentAttachListener(this))
    }

    /**
     * The screen-view event carries the current and previous screen names as ScreenTracker reports
     * them at the time of the call.
     */
    override fun getAnalyticsEvent(): AnalyticsEvent {
        val currentScreen: String = ScreenTracker.currentScreen
        val previousScreen: String = ScreenTracker.previousScreen
        val map: HashMap<String, String> = HashMap()
        map.put("screenName", currentScreen)
        map.put("previousScreen", previousScreen)
        return AnalyticsEventFactory.create(Product.MY_ACCOUNT.product, "screenView", map)
    }

    override fun getScreenName(): String {
        return "loginLinkMobileGoogle"
    }

    override fun onViewReady(view: View) {
        // The result stream is observed with the view's lifecycle owner, so delivery stops
        // once the view is destroyed.
        viewModel.resultLiveData.observe(viewLifecycleOwner) { number -> fillMobileNumber(number) }
        // The listener is attached before setChecked(true), so the initial check reaches
        // ToggleCheckedListener if it changes the toggle's state.
        binding!!.layoutWhatsappConsent.statusView.setText(getString(R.string.text_for_continuing))
        binding!!.layoutWhatsappConsent.toggle.setOnCheckedChangeListener(ToggleCheckedListener(this))
        binding!!.layoutWhatsappConsent.toggle.setChecked(true)
        val vm: ObviDexLoginVM = viewModel
        val map: HashMap<String, String> = HashMap()
        map.put("category", "signInWhatsappConsent")
        map.put("action", "viewed")
        map.put("screenName", ScreenTracker.currentScreen)
        // Records that the consent toggle was shown, tagged with the current screen.
        AnalyticsManager.routeEvent(AnalyticsEventFactory.create(Product.MY_ACCOUNT.product, "virtualScreenView", map), vm.app)
        val mobileInput = binding!!.etMobile
        mobileInput.setOnEditorActionListener(EditorActionHandler.INSTANCE)
        // On each edit, the watcher updates the digit counter, switches between the empty and
        // filled text styles, and may auto-submit.
        mobileInput.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // For example, typing "12345" shows "5 / 10 Digits".
                val counter = s.length.toString() + " / 10 Digits"
                this@SsoLoginFragment.binding!!.tvDigitCount.text = counter
                // An empty field uses 12sp in normal sans-serif; any content switches to 16sp and
                // requests the bold font.
                if (s.length == 0) {
                    mobileInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f)
                    mobileInput.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL)
                } else {
                    mobileInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f)
                    try {
                        // The font arrives through FontLoadCallback, which applies it only if the
                        // sequence it was given is non-empty. A missing font resource is
                        // swallowed, leaving the 16sp size with the current typeface.
                        ResourcesCompat.getFont(mobileInput.context, R.font.gt_walsheim_pro_demi_bold, FontLoadCallback(s, mobileInput), null)
                    } catch (e: Resources.NotFoundException) {
                    }
                    // A complete 10-digit number submits once on its own
                    if (s.length == 10 && viewModel.canSubmit) {
                        // The flag is cleared before the stream is set. Setting resultLiveData
                        // calls fillMobileNumber, whose setText runs this watcher again at length
                        // 10, and the cleared flag stops that second pass from submitting again.
                        viewModel.canSubmit = false
                        val loginVm = viewModel
                        loginVm.resultLiveData.value = s.toString()
                        validateAndSubmit()
                    }
                }
            }

            override fun afterTextChanged(s: Editable) {
                // Any edit hides the error, so a message shown by validateAndSubmit lasts only
                // until the next change.
                binding!!.tvError.setVisibility(View.GONE)
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }
        })
        // This focus listener is removed again in onDestroyView.
        mobileInput.setOnFocusChangeListener(SearchFieldFocusListener(this, mobileInput))
        // The button runs the same validation as the auto-submit, with no canSubmit check, so it
        // can submit repeatedly.
        binding!!.btnContinue.setOnClickListener { validateAndSubmit() }
        val activity: FragmentActivity? = this.getActivity()
        if (activity != null) {
            keyboardHelper = KeyboardController(binding!!.etMobile, activity)
        }
        // Throws if the view model has no login type. Every type other than MOBILE shows the
        // user-details card in place of the plain title.
        val loginType: LoginType = viewModel.loginType!!
        if (loginType != LoginType.MOBILE) {
            var fullName: String? = viewModel.name
            val email: String? = viewModel.email
            binding!!.tvTitle.setText(getString(R.string.text_signing_in))
            binding!!.clUserDetails.setVisibility(View.VISIBLE)
            // The avatar background must be a GradientDrawable in the layout, or this cast throws.
            val shape: GradientDrawable = binding!!.ivAvatar.background as GradientDrawable
            val context: Context? = getContext()
            if (context != null) {
                // The colour array is looked up by name at run time; when it is absent,
                // getIdentifier returns 0 and the default colour is kept.
                val identifier: Int = context.getResources().getIdentifier("mdcolor_500", "array", MainApplication.appContext.getPackageName())
                var random: Int = -16777216
                if (identifier != 0) {
                    // Picks a random avatar colour from the palette
                    val array: TypedArray = context.getResources().obtainTypedArray(identifier)
                    // The index ranges from 0 to length-1; with 10 entries, Math.random()*10
                    // truncates to 0..9. Color.RED is used if the chosen entry has no value.
                    random = array.getColor((Math.random() * array.length()).toInt(), Color.RED)
                    array.recycle()
                }
                shape.setColor(random)
            }
            // A blank or missing name becomes "User", so get(0) below always has a character to
            // read; for example, "  " shows "U".
            if (fullName == null || fullName.isBlank()) {
                fullName = "User"
            }
            val firstLetter: String = Character.toString(fullName.get(0))
            binding!!.tvInitial.setText(firstLetter)
            binding!!.tvName.setText(fullName)
            binding!!.tvEmail.setText(email)
            binding!!.btnChangeAccount.setOnClickListener(ClickHandler(this, 5))
        }
        val mode: FragmentMode = FragmentMode.NORMAL
        // The arguments give a fixed contract id, the version id stored in AppPrefs, a screen name
        // and display flags: no OK button, a plain message and centred text. They also carry
        // default JSON whose contractText names keywords that mobileConfig maps to link text.
        val bundle: Bundle = Bundle()
        bundle.putString("CONTRACT_ID", "af09da79-8cf1-47d9-8175-776789c3cf94")
        bundle.putString("CONTRACT_VERSION_ID", AppPrefs.contractIdSsoLogin)
        bundle.putString("CONTRACT_SCREEN_NAME", "SSOLogin")
        bundle.putBoolean("CONTRACT_WITH_OK", false)
        bundle.putBoolean("CONTRACT_AS_PLAIN_MSG", true)
        bundle.putString("CONTRACT_DEFAULT_DATA", "{\n  \"mobileConfig\": \"{\\\"break_at\\\": \\\"0\\\", \\\"keywords\\\": {\\\"TermsofUse\\\": {\\\"link\\\": \\\"https://www.finance.example/terms-of-use\\\", \\\"text\\\": \\\"Terms of Use\\\"}, \\\"Privacy_Policy\\\": {\\\"link\\\": \\\"https://www.finance.example/privacy-policy\\\", \\\"text\\\": \\\"Privacy Policy\\\"}, \\\"Credit_Report_Terms_of_Use\\\": {\\\"link\\\": \\\"https://reports.finance.example/credit_report-terms-of-use\\\", \\\"text\\\": \\\"Credit Report Terms of Use\\\"}}}\",\n  \"contractText\": \"By continuing, you agree with our Privacy_Policy, Credit_Report_Terms_of_Use and TermsofUse\"\n}")
        bundle.putBoolean("CONTRACT_TEXT_GRAVITY_CENTER", true)
        val puckarContractFragment: PuckarContractFragment = PuckarContractFragment()
        bundle.putParcelable("FRAGMENT_MODE", mode)
        bundle.putBoolean("WRAP_DIALOG_WIDTH", false)
        // Arguments are attached before the transaction below, because a fragment's arguments
        // cannot be set once it is added.
        puckarContractFragment.setArguments(bundle)
        contractFragment = puckarContractFragment
        val fm: FragmentManager = this.getChildFragmentManager()
        val transaction = fm.beginTransaction()
        val containerId: Int = binding!!.contractContainer.id
        val fragment: PuckarContractFragment = contractFragment!!
        // replace, rather than add, keeps a single contract fragment in the container each time
        // onViewReady runs again; commit applies it asynchronously.
        transaction.replace(containerId, fragment, null)
        transaction.commit()
    }

    /**
     * Only SUCCESS is acted on, and every other result is ignored here. The order is: accept the
     * contract, notify the activity, log the consent choice, start the data fetch, then log the
     * submit.
     */
    override fun onOtpResult(validation: Validation, loginType: LoginType) {
        if (validation == Validation.SUCCESS) {
            if (contractFragment != null) {
                (contractFragment as PuckarContractFragment).acceptContract()
            }
            val activity: FragmentActivity? = this.getActivity()
            // The host is notified only if it implements PbLoginFragment.PbLoginCallback.
            if (activity is PbLoginFragment.PbLoginCallback) {
                (activity as PbLoginFragment.PbLoginCallback).onLoginSuccess()
            }
            val loginVm: ObviDexLoginVM = viewModel
            // For example, isRemembered true gives the label "toggleON".
            val label: String = if ((loginVm.isRemembered)) "toggleON" else "toggleOFF"
            val map = FirestoreSupport.mapOfPairs("category", "signInWhatsappConsent", "action", "clicked")
            map.put("label", label)
            map.put("screenName", ScreenTracker.currentScreen)
            val event: AnalyticsEvent = AnalyticsEventFactory.create(Product.MY_ACCOUNT.product, "buttonClick", map)
            val manager: AnalyticsManager = AnalyticsManager
            manager.routeEvent(event, loginVm.app)
            val consentVm: ObviDexLoginVM = viewModel
            val remembered: Boolean = viewModel.isRemembered
            // A missing stored user name is sent as an empty string.
            val fullName: String = UserPrefs.userName.orEmpty()
            val consentResult = MediatorLiveData<Any>()
            // LoginResultObserver receives the remembered flag and the mediator, so it can push
            // results into the mediator. A MediatorLiveData subscribes to its sources only while
            // it has an active observer, which is why the observe call below is needed.
            consentResult.addSource(consentVm.obviDexRepository.fetchCommonData(remembered, fullName), LoginResultObserver(remembered, consentResult))
            // Observed with the fragment itself rather than the view's lifecycle owner, so the
            // fetch result is still delivered while the fragment lives, even if its view is
            // destroyed.
            consentResult.observe(this, ErrorLogger)
            val vm: ObviDexLoginVM = viewModel
            // GOOGLE maps to "signUpGoogle", FACEBOOK to "signUpFacebook", and MOBILE or any other
            // type to "verifyOTPLogin".
            val category: String = when (loginType) {
                LoginType.GOOGLE -> "signUpGoogle"
                LoginType.FACEBOOK -> "signUpFacebook"
                else -> "verifyOTPLogin"
            }
            val application: Application = vm.app
            val previousScreen: String = ScreenTracker.previousScreen
            val currentScreen: String = ScreenTracker.currentScreen
            val submitMap: HashMap<String, String> = HashMap()
            submitMap.put("category", category)
            submitMap.put("action", "submitted")
            submitMap.put("screenName", currentScreen)
            submitMap.put("previousScreen", previousScreen)
            manager.routeEvent(AnalyticsEventFactory.create(Product.MY_ACCOUNT.product, "buttonClick", submitMap), application)
        }
    }

    /**
     * Hides the keyboard only when the focused view is the one held by the controller, so the
     * keyboard stays up if another view has focus.
     */
    fun hideKeyboard() {
        if (keyboardHelper != null) {
            val controller: KeyboardController = keyboardHelper as KeyboardController
            val currentFocus: View? = controller.activity.currentFocus
            if (currentFocus == controller.view) {
                controller.inputMethodManager.hideSoftInputFromWindow(currentFocus?.windowToken, 0)
            }
        }
    }

    /**
     * An empty field is EMPTY, a field passing BureauFlowController.isValidMobileNumber is VALID,
     * and anything else is INVALID. Only VALID opens the OTP sheet; the other two show an error
     * under the field.
     */
    fun validateAndSubmit() {
        val input: String = binding!!.etMobile.getText().toString()
        val validity: Validation
        if (TextUtils.isEmpty(input)) {
            validity = Validation.EMPTY
        } else if (BureauFlowController.isValidMobileNumber(input)) {
            validity = Validation.VALID
        } else {
            validity = Validation.INVALID
        }
        when (validity) {
            Validation.VALID -> {
                binding!!.tvError.setVisibility(View.GONE)
                val application: Application = viewModel.app
                val currentScreen: String = ScreenTracker.currentScreen
                val previousScreen: String = ScreenTracker.previousScreen
                val map: HashMap<String, String> = HashMap()
                map.put("category", "sendOTPLogin")
                map.put("action", "clicked")
                map.put("screenName", currentScreen)
                map.put("previousScreen", previousScreen)
                AnalyticsManager.routeEvent(AnalyticsEventFactory.create(Product.MY_ACCOUNT.product, "buttonClick", map), application)
                val builder: OtpFragmentBuilderImpl = OtpFragmentBuilderImpl()
                // The number is read from the field again, so the sheet receives exactly the text
                // that was checked.
                builder.withMobileNumber(binding!!.etMobile.getText().toString())
                val loginType: LoginType = viewModel.loginType!!
                // Each login type adds its own arguments. A null access token or user id is stored
                // as an empty string, and the name and email are passed as the view model holds
                // them.
                when (loginType) {
                    LoginType.MOBILE -> builder.withMobileLogin()
                    LoginType.GOOGLE -> {
                        builder.withGoogleLogin()
                        builder.withEmail(viewModel.email)
                        builder.withName(viewModel.name)
                        builder.args.putString("ACCESS_TOKEN", viewModel.accessToken ?: "")
                    }
                    LoginType.FACEBOOK -> {
                        builder.withFacebookLogin()
                        builder.args.putString("FB_USER_ID", viewModel.facebookUserId ?: "")
                        builder.args.putString("ACCESS_TOKEN", viewModel.accessToken ?: "")
                        builder.withName(viewModel.name)
                        builder.withEmail(viewModel.email)
                    }
                }
                builder.setMode(FragmentMode.BOTTOM_SHEET)
                // The builder must produce a PbOtpVerificationFragment, or this cast throws.
                val fragment: PbOtpVerificationFragment = builder.build() as PbOtpVerificationFragment
                // The keyboard is hidden before the sheet opens, so it does not cover the sheet.
                hideKeyboard()
                // The sheet goes into the child manager, the same manager watched by the attach
                // listener registered in onAttach.
                fragment.show(this.getChildFragmentManager(), fragment.getTag())
                return
            }
            Validation.EMPTY -> {
                binding!!.tvError.setVisibility(View.VISIBLE)
                binding!!.tvError.setText(getString(R.string.please_enter_mobile_number))
                return
            }
            Validation.INVALID -> {
                binding!!.tvError.setVisibility(View.VISIBLE)
                binding!!.tvError.setText(getString(R.string.invalid_mobile_number))
                return
            }
            else -> return
        }
    }

    /**
     * setText runs the text watcher, updating the counter and font and possibly auto-submitting.
     * The field is then focused, with the cursor placed after the last digit.
     */
    fun fillMobileNumber(mobileNumber: String) {
        val etMobile: EditText? = binding!!.etMobile
        if (etMobile != null) {
            etMobile.setText(mobileNumber)
            etMobile.requestFocus()
            etMobile.setSelection(binding!!.etMobile.getText().length)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Only this request code is handled; other results go only to the superclass.
        if (requestCode == 1001) {
            if (resultCode == Activity.RESULT_OK) {
                var phoneNumber: String? = null
                // The credential is read from the intent extra; a null intent or a missing extra
                // leaves it null, and nothing is filled.
                val credential: Credential? = if (intent != null) intent.getParcelableExtra<Credential>("com.google.android.gms.credentials.Credential") else null
                var id: String? = null
                if (credential != null) {
                    id = credential.id
                }
                if (id != null) {
                    // Whitespace is stripped before trimming. For example, "+1 234 567 8901"
                    // becomes "+12345678901", 12 characters, which keeps "2345678901"; an id of 10
                    // characters or fewer is kept whole.
                    id = id.replace("\\s+".toRegex(), "")
                }
                // Keeps at most the last 10 digits
                if (id != null) phoneNumber = id.substring(Math.max(id.length - 10, 0))
                if (phoneNumber != null) fillMobileNumber(phoneNumber)
            } else {
                val controller: KeyboardController? = keyboardHelper
                if (controller != null) {
                    // When the result is not OK, KeyboardTask is posted on the controller's
                    // handler after 250 ms.
                    controller.handler.postDelayed(KeyboardTask(controller, 4), 250L)
                }
            }
        }
    }


    override fun onDestroyView() {
        // The focus listener is cleared while binding is still set, before the base class tears
        // the view down.
        binding!!.etMobile.setOnFocusChangeListener(null)
        super.onDestroyView()
    }

    // Binds every view by id; a missing view fails with its resource name
    override fun createBinding(inflater: LayoutInflater, group: ViewGroup?): SettingsHolder {
        val view = inflater.inflate(2131558724, group, false)
        // id is updated just before each lookup. When a lookup returns null and the nesting falls
        // through, id still holds the id of the first missing view for the message below.
        var id = 2131362070
        val btnChangeAccount = view.findViewById<View>(2131362070) as Button?
        if (btnChangeAccount != null) {
            id = 2131362087
            val btnContinue = view.findViewById<View>(2131362087) as Button?
            if (btnContinue != null) {
                id = 2131362277
                val clUserDetails = view.findViewById<View>(2131362277) as ConstraintLayout?
                if (clUserDetails != null) {
                    // The layout's root must be a ConstraintLayout; any other root throws a
                    // ClassCastException, not the missing-view exception.
                    val root = view as ConstraintLayout
                    id = 2131362266
                    // This view and the two image views are looked up only to confirm they exist.
                    // They are not kept in the binding!!.
                    if ((view.findViewById<View>(2131362266) as ConstraintLayout?) != null) {
                        id = 2131362596
                        val etMobile = view.findViewById<View>(2131362596) as EditText?
                        if (etMobile != null) {
                            id = 2131362741
                            val flInput = view.findViewById<View>(2131362741) as FrameLayout?
                            if (flInput != null) {
                                id = 2131362784
                                val contentGroup = view.findViewById<View>(2131362784) as Group?
                                if (contentGroup != null) {
                                    id = 2131363055
                                    if ((view.findViewById<View>(2131363055) as ImageView?) != null) {
                                        id = 2131363093
                                        if ((view.findViewById<View>(2131363093) as ImageView?) != null) {
                                            id = 2131363109
                                            val ivAvatar = view.findViewById<View>(2131363109) as ImageView?
                                            if (ivAvatar != null) {
                                                id = 2131363201
                                                val switchView: View? = view.findViewById<View>(2131363201)
                                                if (switchView != null) {
                                                    // The nested include is bound through its own
                                                    // generated binding and stored as one field.
                                                    val layoutWhatsappConsent = SwitchItemBinding.bind(switchView)
                                                    id = 2131363569
                                                    val tvDigitCount = view.findViewById<View>(2131363569) as TextView?
                                                    if (tvDigitCount != null) {
                                                        id = 2131364108
                                                        val contractContainer = view.findViewById<View>(2131364108) as FrameLayout?
                                                        if (contractContainer != null) {
                                                            id = 2131364279
                                                            val tvLabel = view.findViewById<View>(2131364279) as TextView?
                                                            if (tvLabel != null) {
                                                                id = 2131364335
                                                                val tvCaption = view.findViewById<View>(2131364335) as TextView?
                                                                if (tvCaption != null) {
                                                                    id = 2131364341
                                                                    val tvTitle = view.findViewById<View>(2131364341) as TextView?
                                                                    if (tvTitle != null) {
                                                                        id = 2131364345
                                                                        val tvError = view.findViewById<View>(2131364345) as TextView?
                                                                        if (tvError != null) {
                                                                            id = 2131364445
                                                                            val tvEmail = view.findViewById<View>(2131364445) as TextView?
                                                                            if (tvEmail != null) {
                                                                                id = 2131364446
                                                                                val tvName = view.findViewById<View>(2131364446) as TextView?
                                                                                if (tvName != null) {
                                                                                    id = 2131364447
                                                                                    val tvInitial = view.findViewById<View>(2131364447) as TextView?
                                                                                    if (tvInitial != null) {
                                                                                        // The arguments must follow the order of the
                                                                                        // SettingsHolder constructor, since several share a
                                                                                        // type and a swap would still compile.
                                                                                        return SettingsHolder(root, btnChangeAccount, btnContinue,
                                                                                            clUserDetails, etMobile, flInput, contentGroup, ivAvatar,
                                                                                            layoutWhatsappConsent, tvDigitCount, contractContainer, tvLabel, tvCaption,
                                                                                            tvTitle, tvError, tvEmail, tvName, tvInitial)
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The resource name of the id that failed is put in the exception message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun handleCommand(command: UiEvent) {
        super.handleCommand(command)
    }


    companion object LoginStepFactory {
        /**
         * Returns a new LoginFragmentFactory on each call.
         */
        fun createStepHandler(): BaseFragmentBuilder<*> {
            return LoginFragmentFactory()
        }

        // Gives helper callbacks access to the fragment's binding
        @JvmStatic
        fun requireBinding(fragment: SsoLoginFragment): SettingsHolder {
            return fragment.binding!!
        }
    }

    /**
     * Holds the sequence and field from the edit that requested the font, so that the callback can
     * decide whether to apply it.
     */
    private class FontLoadCallback(private val sequence: CharSequence, private val text: EditText) : ResourcesCompat.FontCallback() {


        override fun onFontRetrieved(typeface: Typeface) {
            if (sequence.length > 0) {
                text.typeface = typeface
            }
        }

        override fun onFontRetrievalFailed(reason: Int) {
        }
    }
}
