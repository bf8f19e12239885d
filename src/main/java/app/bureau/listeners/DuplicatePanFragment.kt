/*
 * Shows a bottom sheet that cannot be cancelled, warning that the PAN held by the shared
 * ContactDetailsVM is already linked to a different, masked mobile number, and offers three ways
 * out. onViewReady builds the message, styles the PAN and both mentions of the masked number, then
 * labels and wires the buttons. Continuing notifies a Listener and closes the sheet. The other two
 * buttons log the user out and replace the host activity with the login screen. onResume sets the
 * sheet's peek height once the dialog exists.
 */
package app.bureau.listeners

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.TypefaceSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import app.analytics.AnalyticsEventFactory
import app.R
import app.databinding.ButtonGroupBinding
import app.flow.ContactDetailsVM
import app.ui.base.AnalyticsBaseFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jalsania.main.base.utils.AppUtils
import com.jalsania.main.base.utils.PreferenceUtils
import com.pb.core.analytics.constant.Product
import com.pb.core.utils.dipToPxInt
import com.pb.util.LogoutUtil
import com.melveTix.modules.login.ui.activity.PbLoginModuleActivity
import font.FontUtils

class DuplicatePanFragment :
    AnalyticsBaseFragment<ContactDetailsVM, ButtonGroupBinding>(ContactDetailsVM::class) {


    override fun onViewReady(view: View) {
        // With this off, back presses and taps outside don't close the sheet, so it leaves only
        // through the close button or one of the actions.
        isCancelable = false
        val panNumber = viewModel.panNumber
        val oldMobileNumberMasked = viewModel.oldMobileNumberMasked
        val text =
            "An account with PAN number $panNumber linked to $oldMobileNumberMasked already exists in our records. \n\nWe suggest you continue with $oldMobileNumberMasked otherwise, you may:"

        val spannableBuilder = SpannableString(text)

        // TypefaceSpan built from a Typeface object needs API 28, so older devices show the text
        // with no spans; styling is also skipped when FontUtils returns no typeface.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val font = FontUtils.getTypeface(requireContext())

            font?.let {
                // Each span runs from start to start plus length, end exclusive; the message has
                // 27 characters before the PAN, so a 10-character PAN is styled over indices 27 to
                // 37.
                text.indexOf(panNumber!!).let { start ->
                    spannableBuilder.setSpan(
                        ForegroundColorSpan(
                            AppUtils.getColor(
                                activity,
                                R.color.color666666
                            )
                        ), start, start + panNumber.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    spannableBuilder.setSpan(
                        TypefaceSpan(font),
                        start,
                        start + panNumber.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                // The start is kept in a variable because the second search below begins just past
                // this first match.
                val maskedStart = text.indexOf(oldMobileNumberMasked!!)
                maskedStart.let { start ->
                    spannableBuilder.setSpan(
                        TypefaceSpan(font),
                        start,
                        start + oldMobileNumberMasked.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    spannableBuilder.setSpan(
                        ForegroundColorSpan(
                            AppUtils.getColor(
                                activity,
                                R.color.color666666
                            )
                        ), start, start + oldMobileNumberMasked.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                // the masked number appears a second time further on in the text
                text.indexOf(
                    oldMobileNumberMasked,
                    maskedStart + oldMobileNumberMasked.length
                ).let { start ->
                    spannableBuilder.setSpan(
                        TypefaceSpan(font),
                        start,
                        start + oldMobileNumberMasked.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    spannableBuilder.setSpan(
                        ForegroundColorSpan(
                            AppUtils.getColor(
                                activity,
                                R.color.color666666
                            )
                        ), start, start + oldMobileNumberMasked.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }

            }
        }




        // The SPANNABLE buffer type keeps the spans set above when the text is assigned.
        binding!!.text.setText(
            spannableBuilder,
            TextView.BufferType.SPANNABLE
        )
        // Each label appends the masked number straight after the string resource, so any space
        // between them has to come from the resource text.
        binding!!.tertiaryButton.text = getString(R.string.continue_with) + oldMobileNumberMasked
        binding!!.secondaryButton.text = getString(R.string.base_login)
        binding!!.primaryButton.text = getString(R.string.report_error) + oldMobileNumberMasked
        binding!!.tertiaryButton.setOnClickListener {
            // Continuing with the old number hands control to the opening fragment or the host
            // activity, then closes the sheet.
            panSuccessListener()

        }
        binding!!.primaryButton.setOnClickListener {
            // Navigation is posted 50 ms later on the current thread's looper, so it runs after
            // this click handler has returned rather than inside it.
            Handler(Looper.myLooper()!!).postDelayed({


                navigateToLogin()

            }, 50)

        }

        binding!!.secondaryButton.setOnClickListener {
            navigateToLogin()

        }
        binding!!.closeButton.setOnClickListener {
            dismiss()

        }
    }

    companion object

    /**
     * The fragment that opened the sheet (its target) or else the host activity implements this.
     * If neither does, the continue button only dismisses.
     */
    interface Listener {
        fun onEvent()

    }

    /**
     * The target fragment is checked before the activity, so it wins when both implement Listener;
     * the callback runs before dismiss.
     */
    private fun panSuccessListener() {
        (targetFragment as? Listener ?: activity as? Listener)?.onEvent()
        dismiss()
    }

    /**
     * Logged as a virtualScreenView under the bureau product, tagged viewed and duplicatePanPopUp
     * to match the screen name.
     */
    override fun getAnalyticsEvent() = AnalyticsEventFactory.createEvent(
        product = Product.BUREAU.product,
        eventName = "virtualScreenView",
        params = hashMapOf("action" to "viewed", "category" to "duplicatePanPopUp")
    )


    override fun isLegacyFragment() = true

    override fun getScreenName(): String {
        return "duplicatePanPopUp"
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = ButtonGroupBinding.bind(
        inflater.inflate(R.layout.button_group, container, false)
    )


    /**
     * Logout runs first, then the Firebase logout preference is set to false, then the login
     * activity starts with empty extras and the current activity finishes, so pressing back does
     * not return here.
     */
    fun navigateToLogin() {
        val activity = requireActivity()
        LogoutUtil(requireContext()).logoutUser(requireContext())
        PreferenceUtils.setFirebaseLogout(requireContext(), false)
        val intent =
            PbLoginModuleActivity.factory.buildIntent(activity).putExtras(Bundle())
        activity.startActivity(intent)
        activity.finish()

    }


    override fun onResume() {
        super.onResume()
        val bSDialog: BottomSheetDialog? = dialog as? BottomSheetDialog
        val bSBehavior: BottomSheetBehavior<FrameLayout>? = bSDialog?.behavior
        // This applies only when the dialog is a BottomSheetDialog; the 600 dp value is converted
        // to pixels for the current screen density.
        bSBehavior?.setPeekHeight(600.dipToPxInt())
    }


}
