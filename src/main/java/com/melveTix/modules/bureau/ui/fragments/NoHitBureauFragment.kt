/*
 * Shows the no-hit bureau screen: it hides the content block when the credit profile's partner
 * status is not NTC, or on resume when a payment flag is set, turns the title into a tappable mail
 * link, and opens the advisory React Native stack when the content is tapped. onViewReady also
 * puts a BureauOffersFragment into the frame, with arguments marking the user type, and hands the
 * bottom navigation to BureauUtils.openBureauPage. The analytics event and getScreenName use the
 * same buDashboard screen name.
 */
package com.melveTix.modules.bureau.ui.fragments

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import com.pb.core.analytics.constant.Product
import com.pb.core.base.fragments.instanceBuilder.FragmentMode
import com.pb.core.network.ApiResult
import com.pb.core.utils.LinkSpan
import com.pb.module.bureau.BureauUtils
import com.pb.util.prefs.AppPrefs
import com.melveTix.modules.bureau.ui.fragments.BureauOffersFragment
import com.melveTix.reactNative.PbReactNativeEntryActivity
import app.databinding.ContentLayoutBinding
import calvafen.offers.NotificationTapVm
import app.ui.base.AnalyticsBaseFragment
import app.analytics.AnalyticsEventFactory
import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsParams
import ui.helpers2.UtmTracker
import java.util.HashMap

class NoHitBureauFragment :
    AnalyticsBaseFragment<NotificationTapVm, ContentLayoutBinding>(NotificationTapVm::class) {

    private val userType = "nohit"
    var bureauBand: String = ""

    override fun onViewReady(view: View) {
        // A null response leaves the content as it is; any status other than NTC hides it, and
        // nothing in this class shows it again.
        viewModel.creditProfileLiveData.observe(this) { profileResponse ->
            if (profileResponse != null) {
                if (profileResponse.nohitPartnerUserStatus != "NTC") {
                    binding!!.content.visibility = View.GONE
                }
            }
        }
        binding!!.title.apply {
            val email = "helpdesk@reportsdesk.example"
            val string = SpannableString(email)
            // The span starts at 0 and ends at the text's length, because the string is searched
            // for in itself, so the whole title is the link.
            string.setSpan(
                LinkSpan({
                    // With no app for mail links on the device, the tap does nothing.
                    try {
                        startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$email")))
                    } catch (e: android.content.ActivityNotFoundException) {
                    }
                }, this), email.indexOf(email), email.indexOf(email) + email.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            setText(string, TextView.BufferType.SPANNABLE)
            // Without a link movement method, taps on the span are not passed to it and the link
            // does nothing.
            movementMethod = LinkMovementMethod.getInstance()
        }
        binding!!.content.setOnClickListener {
            openReactNativeAdvisory()
        }
        val fragmentMode: FragmentMode = FragmentMode.NORMAL
        val fromPage = Bundle().apply {
            putString("FROM_PAGE", "offersModuleCreditreport")
            putString("USER_TYPE", userType)
            putInt("BUREAU_PAGE_INDEX", 0)
        }
        val fragment = BureauOffersFragment().apply {
            // The offer fragment receives one bundle that holds the mode and the dialog-width
            // flag, with the three page keys merged in by putAll.
            arguments = bundleOf(
                "FRAGMENT_MODE" to fragmentMode, "WRAP_DIALOG_WIDTH" to false
            ).apply { putAll(fromPage) }
        }
        childFragmentManager.commit {
            // Replace swaps out any fragment already in the frame, so a second run of onViewReady
            // does not stack two offer fragments; the class name is used as the tag.
            replace(binding!!.frame.id, fragment, BureauOffersFragment::class.java.name)
        }
        val bundle = Bundle().apply {
            putString("pbSource", "bureauAdvisory")
            putString(
                "bureauBand", AnalyticsParams.builder.dpdBucket(
                    "0", ""
                )
            )
        }
        BureauUtils.openBureauPage(
            requireActivity(), binding!!.clBottomNav, UtmTracker.retryCount, bundle
        )

    }


    override fun getAnalyticsEvent(): AnalyticsEvent? {
        val params = HashMap<String, String>()
        params["screenName"] = "buDashboard"
        return AnalyticsEventFactory.createEvent(
            Product.BUREAU.product, "screenView", params
        )
    }

    fun openReactNativeAdvisory() {
        val intent = Intent(activity, PbReactNativeEntryActivity::class.java)
        val bundle = Bundle()
        bundle.putString(
            "REACT_NATIVE_STACK_NAME",
            "advisory"
        )
        intent.putExtras(bundle)
        // The activity, not this fragment, starts the screen, so the result arrives in the
        // activity's result callback.
        activity?.startActivityForResult(intent, 10071)
    }

    override fun onResume() {
        super.onResume()
        // This is checked on every resume, so a payment made on another screen hides the content
        // when the user comes back.
        if (AppPrefs.paymentDone) {
            binding!!.content.visibility = View.GONE
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ContentLayoutBinding =
        ContentLayoutBinding.inflate(inflater, container, false)

    override fun getScreenName(): String? {
        return "buDashboard"
    }

    companion object
}
