/*
 * Presents a credit score detail popup that fills a header with the current score, its band label
 * and the band's color, binds the score impact views, and sets two info texts from the band.
 * Everything is read once from CreditScoreDetailVm's creditScore when the view is ready. The popup
 * reports a screen-view event tagged with the Bureau product and the previous screen taken from
 * ScreenTracker.
 */
package app.credit.observers

import app.analytics.AnalyticsEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.base.AnalyticsBaseFragment
import com.pb.core.analytics.constant.Product
import com.pb.core.utils.capitalizeWords
import com.pb.module.bureau.BureauUtils
import app.databinding.HeaderTextsBinding
import app.analytics.AnalyticsEventFactory
import app.analytics.AnalyticsParams
import app.analytics.ScreenTracker
import calvafen.offers.CreditScoreDetailVm
import com.calralia.paisabazar.R

class ScoreDescriptionFragment : AnalyticsBaseFragment<CreditScoreDetailVm, HeaderTextsBinding>(
    CreditScoreDetailVm::class
) {
    override fun onViewReady(view: View) {
        val creditScore = viewModel.creditScore
        val current = creditScore.current
        // An absent or empty band label becomes an empty string, so the footer text and the color
        // lookup always get a non-null label.
        val label = current?.scoreBandLabel?.takeIf { it.isNotEmpty() }.orEmpty()
        binding!!.run {
            header.footerText.text = label.capitalizeWords()
            // This block runs only while the fragment has a context; the score gauge and the
            // footer color are then set from it.
            context?.run {
                header.ralviVik.setBureauTypeAndScore(viewModel.bureauType, creditScore.current!!.intScore, false)
                header.footerText.setTextColor(BureauUtils.getScoreColor(this, label))
            }
            creditScore.run {
                val cta = requireContext()

                BureauUtils.bindScoreImpact(cta, requireView(), creditScore)
                // Scores of 19 or less show a message instead of the number
                if (current!!.intScore <= 19) {
                    header.titleText.run {
                        // For example, a score of 15 shows this string at 16 sp, while a score of
                        // 742 shows "742" at the title's default size.
                        text = getString(R.string.flat_cooling_period)
                        textSize = 16f
                    }
                } else {
                    header.titleText.text = current.intScore.toString()
                }
            }
            leftInfoView.text = creditScore.current?.scoreBandDescription
            rightInfoView.text = "What does ${creditScore.current!!.scoreBand?.capitalizeWords()} score mean ?"
        }
    }

    override fun getAnalyticsEvent(): AnalyticsEvent {
        val attrs = hashMapOf<String, Any>().apply {
            put("screenName", "buCreditScoreDescriptionPopup")
            put("previousScreen", ScreenTracker.previousScreen)
        }
        return AnalyticsEventFactory.getScreenViewEvent(
            Product.BUREAU.product, "virtualScreenView", attrs
        )
    }

    override fun createBinding(inflater: LayoutInflater, group: ViewGroup?): HeaderTextsBinding =
        HeaderTextsBinding.inflate(inflater, group, false)

    override fun getScreenName(): String {
        return "buCreditScoreDescriptionPopup"
    }
}
