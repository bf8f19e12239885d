/*
 * Reacts to plan choices from ChrMultiPlanView. For PREMIUM, STANDARD or BASIC it stores a display
 * label in selectedPlan. If that plan exists in the payment plan, it also copies the plan's name,
 * total and base amount into the Ref holders. It then writes the amount into tvPrice and the base
 * amount into tvStrikeText, the latter with setupPriceText's extra true flag.
 */
package evrero

import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import com.melveTix.modules.bureau.ui.ChrMultiPlanView
import com.calralia.paisabazar.calvafen.downloadReport.activity.EvreRoLandingActivity
import com.calralia.paisabazar.calvafen.model.v1.EvreRo
import viewutils.setupPriceText
import java.math.BigDecimal
import kotlin.jvm.internal.Ref

class PlanSelectObserver(
    val selectedPlan: Ref.ObjectRef<String?>,
    val evreRo: EvreRo,
    val tokenPlanName: Ref.ObjectRef<String?>,
    val amount: Ref.IntRef,
    val actualBaseAmount: Ref.IntRef,
    val activity: EvreRoLandingActivity,
) : Observer<ChrMultiPlanView.ChrPlan?> {
    override fun onChanged(chrPlanType: ChrMultiPlanView.ChrPlan?) {
        when (chrPlanType) {
            ChrMultiPlanView.ChrPlan.PREMIUM -> {
                selectedPlan.element = "Premium"
                // If the chosen plan is absent, only the label changes, and the name and amounts
                // keep the previous plan's values. For example, with Standard at 499 shown,
                // choosing a missing Premium sets the label to "Premium" but the price still reads
                // 499.
                if (evreRo.paymentPlan.chrSubscriptionPremiumPlan != null) {
                    tokenPlanName.element =
                        evreRo.paymentPlan.chrSubscriptionPremiumPlan!!.planName
                    amount.element =
                        evreRo.paymentPlan.chrSubscriptionPremiumPlan!!.totalAmount
                    actualBaseAmount.element =
                        evreRo.paymentPlan.chrSubscriptionPremiumPlan!!.actualBaseAmount
                }
            }
            ChrMultiPlanView.ChrPlan.STANDARD -> {
                selectedPlan.element = "Standard"
                if (evreRo.paymentPlan.chrSubscriptionStandardPlan != null) {
                    tokenPlanName.element =
                        evreRo.paymentPlan.chrSubscriptionStandardPlan!!.planName
                    amount.element =
                        evreRo.paymentPlan.chrSubscriptionStandardPlan!!.totalAmount
                    actualBaseAmount.element =
                        evreRo.paymentPlan.chrSubscriptionStandardPlan!!.actualBaseAmount
                }
            }
            ChrMultiPlanView.ChrPlan.BASIC -> {
                selectedPlan.element = "Basic"
                if (evreRo.paymentPlan.chrSubscriptionBasicPlan != null) {
                    tokenPlanName.element =
                        evreRo.paymentPlan.chrSubscriptionBasicPlan!!.planName
                    amount.element = evreRo.paymentPlan.chrSubscriptionBasicPlan!!.totalAmount
                    actualBaseAmount.element =
                        evreRo.paymentPlan.chrSubscriptionBasicPlan!!.actualBaseAmount
                }
            }
            else -> {}
        }
        // This runs for every change, including null, which updates nothing above. The texts
        // therefore always show the holders' current values, for example an amount of 299 becomes
        // BigDecimal(299).
        val priceText: AppCompatTextView = activity.binding.tvPrice
        priceText.setupPriceText(BigDecimal(amount.element))

        val strikeText: AppCompatTextView = activity.binding.tvStrikeText
        strikeText.setupPriceText(BigDecimal(actualBaseAmount.element), true)
    }

}
