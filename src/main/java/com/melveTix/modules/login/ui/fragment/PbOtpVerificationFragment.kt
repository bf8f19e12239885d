/*
 * Shows a bottom-sheet dialog where the user enters a four-digit SMS code sent to a masked mobile
 * number, then reports the outcome to a parent fragment or activity that implements the nested
 * callback interface. onViewReady wires everything: requestOtp sends the first code and starts a
 * 30-second resend countdown, and SMS Retriever plus user-consent listening let an incoming
 * message fill the field through setOtp. The fourth digit, typed or filled in, starts
 * verification: mobile logins go through the OTP repository, and Google or Facebook logins make a
 * direct SSO authorize call. Results arrive on LiveData and reach notifyCallback; the SMS receiver
 * is registered only between onStart and onStop.
 */
package com.melveTix.modules.login.ui.fragment

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.TypefaceSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.LifecycleOwner

import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.auth.api.phone.SmsRetrieverClient
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import com.jalsania.R
import com.jalsania.util.PbSMSBroadcastReceiver
import com.pb.constant.Validation
import com.pb.core.analytics.constant.Product
import com.pb.core.analytics.manager.vms.VisitMap
import com.pb.core.models.AppJourneys
import com.pb.core.sso.models.config.Configuration
import com.pb.core.sso.models.request.AuthorizeRequest
import com.pb.core.sso.models.request.SSORequest
import com.pb.core.sso.models.response.AuthResponse
import com.pb.core.sso.models.response.SSOResponse
import com.pb.core.sso.network.SsoApiService
import com.pb.core.utils.Logger
import com.pb.core.utils.gone
import com.pb.core.utils.show
import com.pb.module.login.model.LoginUser
import com.pb.util.prefs.AppPrefs
import com.melveTix.utils.enums.LoginType
import com.calralia.base.controler.VerifyOtpController

import java.text.DecimalFormat


import app.analytics.AnalyticsEvent
import app.ui.base.AnalyticsBaseFragment
import databinding.FragmentPbOtpBinding
import app.analytics.AnalyticsEventFactory
import font.FontUtils
import app.ui.loading.LoadingDialog
import otp.SendOtpController
import app.analytics.ScreenTracker
import app.helpers.AppHelpers
import app.session.prefs.VisitIdPrefs
import app.sso.SsoCallback
import app.sso.SsoResponseHandler
import app.sync2.AccountSyncer
import app.login.SsoOtpVM
import watcher.AfterTextChangedWatcher

class PbOtpVerificationFragment : AnalyticsBaseFragment<SsoOtpVM, FragmentPbOtpBinding>(SsoOtpVM::class), PbSMSBroadcastReceiver.OtpListener {

    /**
     * Created in onViewReady and registered and unregistered against the activity in onStart and
     * onStop.
     */
    lateinit var mSMSBroadcastReceiver: PbSMSBroadcastReceiver
    lateinit var smsRetrieverClient: SmsRetrieverClient
    /**
     * Replaced on every requestOtp; setOtp and requestOtp check isInitialized before cancelling,
     * but onDestroyView cancels it without checking.
     */
    lateinit var countdownTimer: CountDownTimer
    lateinit var resultLauncher: ActivityResultLauncher<Intent>
    /**
     * Holds the view lifecycle owner that already observes ssoLiveData, so pressing resend does
     * not stack duplicate observers; a new view lifecycle gets exactly one fresh observer.
     */
    private var ssoObserverOwner: LifecycleOwner? = null

    override fun onViewReady(view: View) {
        // Back presses and taps outside the sheet do not dismiss it; the close icon is the way
        // out.
        isCancelable = false

        val mobile = viewModel.mobile

        binding!!.ivClose.setOnClickListener {
            dismiss()
        }

        // Mask the middle digits of the mobile number
        val obfuscatedMobile = mobile.substring(0, 2) + "XXXX" + mobile.subSequence(6, mobile.length)

        // For mobile 9876543210 the masked form is 98XXXX3210: characters 0–1 kept, 2–5 replaced
        // by four X, 6 onward kept. A number shorter than six characters makes the substring calls
        // above throw.
        val sMessage = "We have sent an OTP to\n$obfuscatedMobile via SMS"
        val otpMessage = SpannableString(sMessage)

        // The TypefaceSpan(Typeface) constructor exists only from API 28, so older devices, or a
        // null typeface, show the message without the font span.
        if (Build.VERSION.SDK_INT >= 28) {
            val typeface = FontUtils.getTypeface(requireContext())
            if (typeface != null) {
                // The masked number follows a fixed prefix, so indexOf finds it and the span
                // covers exactly its characters.
                val start = sMessage.indexOf(obfuscatedMobile)
                val end = start + obfuscatedMobile.length
                otpMessage.setSpan(TypefaceSpan(typeface), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        binding!!.tvOtpMessage.setText(otpMessage, TextView.BufferType.SPANNABLE)

        // Fires on every edit, including setText from setOtp, so an auto-filled code is verified
        // the same way as a typed one.
        binding!!.etOtp.addTextChangedListener(AfterTextChangedWatcher { otp ->
            binding!!.ivOtpPlaceholder.visibility = if (otp.isNotEmpty()) View.GONE else View.VISIBLE
            // Only a length of exactly four starts verification, and each time the text returns to
            // four characters another verification starts. Reaching four also shows resend and
            // hides the counter while the timer keeps ticking unseen.
            if (otp.length == 4) {
                binding!!.btnResendOtp.show()
                binding!!.tvOtpCounter.visibility = View.INVISIBLE

                when (viewModel.loginType) {
                    LoginType.MOBILE -> {
                        val repository = viewModel.pbOtpRepository
                        // Skips verification when requestOtp has not stored a mobile on the
                        // repository's loginUser.
                        if (!TextUtils.isEmpty(repository.loginUser.mob) && !TextUtils.isEmpty(otp)) {
                            VerifyOtpController(repository.context, repository, "POST")
                                .verifyOtp(otp, repository.loginUser.mob, false)
                            // loaderStatus is the view model's flagLiveData, bound in requestOtp.
                            repository.loaderStatus.value = true
                        }
                    }
                    LoginType.GOOGLE, LoginType.FACEBOOK -> {
                        // Both locals are always assigned, because this branch only runs for
                        // GOOGLE or FACEBOOK.
                        lateinit var socialProviderId: String
                        lateinit var socialProvider: String
                        if (viewModel.loginType == LoginType.GOOGLE) {
                            socialProviderId = "google.com"
                            socialProvider = "google"
                        } else if (viewModel.loginType == LoginType.FACEBOOK) {
                            // Facebook sends the stored user id, or an empty string if none, while
                            // Google sends the fixed "google.com".
                            socialProviderId = viewModel.facebookUserId.orEmpty()
                            socialProvider = "facebook"
                        }
                        val mobileNumber = viewModel.mobile
                        val email = viewModel.email
                        val name = viewModel.name
                        val socialToken = viewModel.accessToken.orEmpty()

                        val currentActivity = activity
                        // When the fragment is detached, no authorize request is sent and no
                        // callback fires.
                        if (currentActivity != null) {
                            val providerId = socialProviderId
                            val provider = socialProvider
                            // Throws ClassCastException if the syncer's token is not a
                            // Configuration.
                            val ssoConfig = AccountSyncer.getInstance().token as Configuration
                            val visitorId = AppPrefs.visitorIdBureau
                            val ssoRepository = viewModel.ssoRepository
                            // Success and failure both post to this local LiveData, so the
                            // observer below handles every outcome in one place.
                            val authResult = MutableLiveData<SSOResponse>()

                            val request = AuthorizeRequest(ssoConfig)
                            request.authType = "otp"
                            request.mobileNo = mobileNumber
                            request.otp = otp
                            request.visitorId = visitorId
                            request.socialToken = socialToken
                            request.socialProvider = provider
                            request.socialProviderId = providerId

                            val journey = AppJourneys.HOME.journey
                            // Uses the visit id recorded for the home journey, or the stored absolute
                            // visit id if none is recorded.
                            val visitId = VisitMap.getVisitId(journey.hashCode())
                                ?: VisitMap.getVisitId(AppJourneys.HOME.journey.hashCode())
                                ?: VisitIdPrefs.absoluteVisitId
                            request.visitId = visitId

                            // Wraps the authorize request with the endpoint path and AuthResponse
                            // as the expected type; its context and showLoader flag are read back
                            // for the loader call below.
                            val ssoRequest = SSORequest(
                                false,
                                request,
                                "/SSOSP/api/v1/oauth/authorize",
                                AuthResponse::class.java,
                                currentActivity,
                                true
                            )
                            val apiService: SsoApiService = ssoRepository.createSsoService(ssoConfig)
                            val call = apiService.createAuthorizationCode(ssoRequest.request as AuthorizeRequest)
                            val callback = SsoResponseHandler(ssoRequest, object : SsoCallback {
                                override fun onResponse(response: SSOResponse) { authResult.value = response }
                                override fun onFailure(response: SSOResponse) { authResult.value = response }
                            })
                            // The loader is shown before the call is enqueued, so it covers the
                            // whole network round trip.
                            callback.showLoader(ssoRequest.context, ssoRequest.showLoader)
                            call.enqueue(callback)

                            // A successful authorize stores the session under the account's email and
                            // name; any other answer is an error.
                            authResult.observe(this) { response ->
                                val authorization = (response.response as? AuthResponse)?.response
                                // A response flagged successful but missing its authorization
                                // payload is not saved and is reported as ERROR.
                                if (response.isSuccess && authorization != null) {
                                    AppHelpers.saveLoginSession(email, name, authorization)
                                }
                                // One callback per SSO response, carrying the login type current
                                // at the time it arrives.
                                notifyCallback(if (response.isSuccess && authorization != null) Validation.SUCCESS else Validation.ERROR, viewModel.loginType)
                            }
                        }
                    }

                    else -> {}
                }
                // Runs for every login type reaching four digits, including those matched by the
                // empty else branch.
                LoadingDialog.LoadingDialogController.showLoading(activity)
            }
        })

        // Handles the consent flow: an OK result carries the full SMS text, and the first run of
        // four digits becomes the code. "Your code 4821" gives 4821; a message with no match gives
        // an empty string, which clears the field without verifying.
        resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK && result.data != null) {
                val message = result.data?.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE)
                if (message != null) {
                    setOtp(Regex("\\d{4}").find(message)?.value.orEmpty())
                }
            }
        }

        // The first code is sent as soon as the view is ready; resend repeats the same call.
        requestOtp(mobile)

        binding!!.btnResendOtp.setOnClickListener {
            requestOtp(mobile)
        }

        // The receiver hands back either a consent Intent (see onOTPReceived(Intent)) or an
        // extracted code (see onOTPReceived(String)).
        mSMSBroadcastReceiver = PbSMSBroadcastReceiver(this)
        smsRetrieverClient = SmsRetriever.getClient(activity as Activity)
        val task = smsRetrieverClient.startSmsRetriever()
        // A null sender means consent prompts may come from any sender.
        val consentTask = smsRetrieverClient.startSmsUserConsent(null)
        task.addOnSuccessListener { }
        consentTask.addOnSuccessListener { }

        // requestOtp binds the repository's loginStatusLiveData to otpLiveData, so mobile
        // verification results arrive here.
        viewModel
            .otpLiveData
            .observe(viewLifecycleOwner) { status ->
                notifyCallback(status.status, viewModel.loginType)
            }
    }

    override fun getAnalyticsEvent(): AnalyticsEvent {
        // Throws IllegalStateException when detached, so the event can only be built while
        // attached.
        requireContext()
        val previousScreenName = ScreenTracker.previousScreen
        val currentScreenName = ScreenTracker.currentScreen
        val params = HashMap<String, String>()
        params["category"] = "viewInputOTPLogin"
        params["action"] = "viewed"
        params["screenName"] = currentScreenName
        params["previousScreen"] = previousScreenName
        return AnalyticsEventFactory.create(Product.MY_ACCOUNT.product, "virtualScreenView", params)
    }

    /**
     * Cancels the countdown because a code has arrived; clearing before setText means the watcher
     * sees empty text and then the new value, and a four-digit value starts verification.
     */
    fun setOtp(otp: String) {
        if (this::countdownTimer.isInitialized) {
            countdownTimer.cancel()
            binding!!.tvOtpCounter.visibility = View.INVISIBLE
        }
        binding!!.etOtp.text?.clear()
        binding!!.etOtp.setText(otp)
    }

    /**
     * Builds the login user from the phone and the view model's name and email before anything
     * else is bound.
     */
    fun requestOtp(phone: String) {
        val user = LoginUser(phone, viewModel.name, viewModel.email, false)

        // Resend stays hidden until the countdown finishes or four digits are entered.
        binding!!.btnResendOtp.gone(false)
        binding!!.tvOtpCounter.show()

        val repository = viewModel.pbOtpRepository
        val loaderStatus = viewModel.flagLiveData
        // These LiveData fields must be set on the repository before sendOtp, so its results reach
        // this view model's LiveData.
        repository.loaderStatus = loaderStatus
        repository.loginStatusLiveData = viewModel.otpLiveData
        repository.loginUser = user
        repository.ssoResponseLiveData = viewModel.ssoLiveData
        SendOtpController(repository.context, repository).sendOtp(user.mob, false)
        loaderStatus.value = true

        // Reference comparison: observes again only when the view lifecycle owner has changed
        // since the last registration.
        if (ssoObserverOwner !== viewLifecycleOwner) {
            ssoObserverOwner = viewLifecycleOwner
            viewModel.ssoLiveData.observe(viewLifecycleOwner) { response ->
                showError(response?.message.orEmpty())
            }
        }
        if (this::countdownTimer.isInitialized) {
            countdownTimer.cancel()
        }
        // Integer division floors the seconds: at 29_400 ms left the label reads "Resend OTP in
        // 00:29". The value never exceeds 30, so the fixed "00:" prefix plus two digits fits.
        countdownTimer = object : CountDownTimer(30000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                val timeLeft = "Resend OTP in 00:" + DecimalFormat("00").format(millisUntilFinished / 1000)
                binding!!.tvOtpCounter.text = timeLeft
            }

            override fun onFinish() {
                binding!!.btnResendOtp.show()
                binding!!.tvOtpCounter.visibility = View.INVISIBLE
            }
        }.start()

        // Clearing fires the watcher with empty text, bringing back the placeholder; showError("")
        // then resets the underline tint.
        binding!!.etOtp.text?.clear()
        showError("")
    }

    /**
     * A blank message hides the error and tints the field grey, any other message shows it in red,
     * and black is the fallback when a color lookup returns null.
     */
    fun showError(error: String) {
        var tint: ColorStateList? = ColorStateList.valueOf(Color.BLACK)
        binding!!.tvError.text = error
        tint = if (!error.isNullOrBlank()) {
            binding!!.tvError.visibility = View.VISIBLE
            ContextCompat.getColorStateList(requireContext(), R.color.pb_error_red) ?: tint
        } else {
            binding!!.tvError.visibility = View.GONE
            ContextCompat.getColorStateList(requireContext(), R.color.pb_dark_grey) ?: tint
        }
        binding!!.etOtp.backgroundTintList = tint
    }

    /**
     * Notifies both the parent fragment and the activity if both implement the interface, and
     * nobody if neither does.
     */
    fun notifyCallback(otpValidation: Validation, loginType: LoginType) {
        (parentFragment as? PbOtpVerificationCallBack)?.onOtpResult(otpValidation, loginType)
        (activity as? PbOtpVerificationCallBack)?.onOtpResult(otpValidation, loginType)
    }

    override fun isLegacyFragment(): Boolean {
        return true
    }

    override fun getScreenName(): String {
        return "viewInputOTPLogin"
    }

    /**
     * Stops ticks from touching the binding after the view is gone, relying on requestOtp in
     * onViewReady having created the timer.
     */
    override fun onDestroyView() {
        countdownTimer.cancel()
        super.onDestroyView()
    }

    /**
     * The consent Intent is launched for a result, which resultLauncher parses.
     */
    override fun onOTPReceived(intent: Intent) {
        resultLauncher.launch(intent)
    }

    override fun onOTPReceived(otp: String) {
        setOtp(otp)
    }

    /**
     * A retriever timeout leaves the screen as it is; the countdown still governs when resend
     * appears.
     */
    override fun onOTPTimeOut() {
    }

    override fun onStart() {
        super.onStart()
        val intentFilter = IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION)

        // With SEND_PERMISSION, only broadcasts from senders holding that permission reach the
        // receiver.
        activity?.registerReceiver(mSMSBroadcastReceiver, intentFilter, SmsRetriever.SEND_PERMISSION, null)
    }

    override fun onStop() {
        super.onStop()
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, for example when activity was null in onStart; the exception is swallowed.
        try {
            activity?.unregisterReceiver(mSMSBroadcastReceiver)
        } catch (ex: Exception) {
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Keeps the soft keyboard open while the sheet is showing, so the code field is ready for
        // input.
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        dialog.setOnShowListener(object : DialogInterface.OnShowListener {
            override fun onShow(shownDialog: DialogInterface) {
                val d = dialog as BottomSheetDialog
                val bottomSheet =
                    d.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
                if (bottomSheet != null) {
                    val behavior = BottomSheetBehavior.from(bottomSheet)
                    // Turning off fit-to-contents enables a half-expanded state at 0.9 of the
                    // parent height, and the peek height equal to the measured sheet height keeps
                    // the collapsed state at full size.
                    behavior.isFitToContents = false
                    behavior.halfExpandedRatio = 0.9f
                    behavior.peekHeight = bottomSheet.height
                }
            }
        })

        (dialog as BottomSheetDialog).behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
            // Each time the sheet expands, its background is swapped for a freshly built shape
            // from the bottom-sheet style.
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                try {
                    // Returns while detached, because createBottomSheetBackground calls
                    // requireContext.
                    if (context == null) return
                    if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                        val shapeDrawable = createBottomSheetBackground(bottomSheet)
                        bottomSheet.background = shapeDrawable
                    }
                } catch (ex: NullPointerException) {
                    Logger.logError(ex)
                }
            }
        })
        return dialog
    }

    @SuppressLint("PrivateResource")
    private fun createBottomSheetBackground(bottomSheet: View): MaterialShapeDrawable {
        val shapeAppearanceModel =
            ShapeAppearanceModel.builder(requireContext(), 0, R.style.Widget_Pb_BottomSheet).build()
        // The current background must be a MaterialShapeDrawable, otherwise a ClassCastException
        // is thrown that the NullPointerException catch above does not cover. After the first
        // swap, the background is the drawable built here.
        val oldBackground = bottomSheet.background as MaterialShapeDrawable
        val drawable = MaterialShapeDrawable(shapeAppearanceModel)
        // Copies fill, tint, elevation and stroke from the old background, so only the corner
        // shape changes.
        drawable.apply {
            initializeElevationOverlay(context)
            fillColor = oldBackground.fillColor
            setTintList(oldBackground.tintList)
            elevation = oldBackground.elevation
            strokeWidth = oldBackground.strokeWidth
            strokeColor = oldBackground.strokeColor
        }
        return drawable
    }

    /**
     * Implemented by the host fragment or activity to receive the verification result and the
     * login type it applies to.
     */
    fun interface PbOtpVerificationCallBack {
        fun onOtpResult(otpValidation: Validation, loginType: LoginType)
    }

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
    ): FragmentPbOtpBinding {
        // The binding is inflated without attaching to the parent; the dialog framework places the
        // view.
        return FragmentPbOtpBinding.inflate(inflater, parent, false)
    }

    companion object
}
