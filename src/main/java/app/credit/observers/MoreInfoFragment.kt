/*
 * Presents a Bureau-themed info screen whose message shows parts of a fixed sentence in bold, and
 * whose button closes it. When shown, it produces a screen-view analytics event tagged with the
 * Bureau product, carrying the screen name and, as the previous screen, the owner id from
 * AnalyticsParams.
 */
package app.credit.observers

import app.analytics.AnalyticsEvent
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.base.AnalyticsBaseFragment
import com.pb.core.analytics.constant.Product
import app.R
import app.databinding.MoreInfoBinding
import app.analytics.AnalyticsEventFactory
import app.analytics.AnalyticsParams
import calvafen.offers.BureauIntroVm

class MoreInfoFragment : AnalyticsBaseFragment<BureauIntroVm, MoreInfoBinding>(BureauIntroVm::class) {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun getThemeResId() = R.style.Bureau

    override fun getAnalyticsEvent(): AnalyticsEvent {
        val attrs = hashMapOf<String, Any>().apply {
            put("screenName", "chrMoreInfo")
            put("previousScreen", AnalyticsParams.ownerId)
        }
        return AnalyticsEventFactory.getScreenViewEvent(
            Product.BUREAU.product, "virtualScreenView", attrs
        )
    }

    override fun onViewReady(view: View) {
        val ss0 = SpannableString("45k+ users improved their score with Health\nReport")
        // Bold "45k+" and "Health\nReport"
        ss0.setSpan(StyleSpan(Typeface.BOLD), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The offsets are counted by hand: "45k+ users improved their score with " is 37
        // characters, and "Health" plus the line break plus "Report" is 13 more, ending at 50, the
        // string's full length. Any wording change must move both spans.
        ss0.setSpan(StyleSpan(Typeface.BOLD), 37, 50, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding!!.run {
            messageText.text = ss0
            binding!!.button.setOnClickListener {
                dismiss()
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater, group: ViewGroup?): MoreInfoBinding =
        MoreInfoBinding.inflate(inflater, group, false)

    override fun getScreenName(): String {
        return "chrMoreInfo"
    }
}
