/*
 * A three-column plan picker card that fills each column from a PaymentPlan and lets the user pick
 * one column by tapping it. A touch listener records the x of each ACTION_DOWN in touchX, and the
 * click listener that follows compares that x with the guidelines w2 and w3 to choose BASIC,
 * STANDARD or PREMIUM. setSelectedPlan then unhighlights the previous choice, highlights the new
 * one and tells the listener, with selectedPlan as the shared record of what is lit. The confirm
 * button forwards to the listener's onPlanConfirmed.
 */
package com.melveTix.modules.bureau.ui

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import com.pb.core.utils.dipToPx
import com.pb.core.utils.setTextStyle
import com.calralia.paisabazar.calvafen.model.v1.PaymentPlan
import databinding.ChrMultiPlanBinding
import extensions.setAmount
import java.math.BigDecimal
import kotlin.math.floor

class ChrMultiPlanView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {
    /**
     * Root-relative x of the last ACTION_DOWN, starting at 0f, so a click with no earlier touch
     * resolves to BASIC whenever w2.x is above 0.
     */
    var touchX: Float = 0f

    /**
     * The column that is currently lit; setSelectedPlan reads it to know which column to switch
     * off.
     */
    private var selectedPlan: ChrPlan
    private var listener: ChrPlanListener? = null
    private var binding: ChrMultiPlanBinding

    init {
        // Inflated without attaching and then added by hand, so the layout's root becomes this
        // view's single child.
        val v = LayoutInflater.from(context).inflate(R.layout.chr_multi_plan, this, false)
        addView(v)
        val indicator = v.findRequired<View>(R.id.indicator)
        val confirmBtn = v.findRequired<AppCompatImageView>(R.id.confirm_btn)
        v.findRequired<Guideline>(R.id.guideline_h1)
        v.findRequired<Guideline>(R.id.guideline_h2)
        v.findRequired<Guideline>(R.id.guideline_h3)
        v.findRequired<Guideline>(R.id.guideline_h4)
        v.findRequired<Guideline>(R.id.guideline_h5)
        val w1 = v.findRequired<Guideline>(R.id.guideline_w1)
        val w2 = v.findRequired<Guideline>(R.id.guideline_w2)
        val w3 = v.findRequired<Guideline>(R.id.guideline_w3)
        val ivTickBasic = v.findRequired<AppCompatImageView>(R.id.iv_tick_basic)
        val ivTickPremium = v.findRequired<AppCompatImageView>(R.id.iv_tick_premium)
        val ivTickStandard = v.findRequired<AppCompatImageView>(R.id.iv_tick_standard)
        val tvActualBaseAmountBasic = v.findRequired<AppCompatTextView>(R.id.tv_actual_base_amount_basic)
        val tvActualBaseAmountPremium = v.findRequired<AppCompatTextView>(R.id.tv_actual_base_amount_premium)
        val tvActualBaseAmountStandard = v.findRequired<AppCompatTextView>(R.id.tv_actual_base_amount_standard)
        v.findRequired<AppCompatTextView>(R.id.tv_discount)
        val tvDurationBasic = v.findRequired<AppCompatTextView>(R.id.tv_duration_basic)
        v.findRequired<AppCompatTextView>(R.id.tv_duration_heading)
        val tvDurationPremium = v.findRequired<AppCompatTextView>(R.id.tv_duration_premium)
        val tvDurationStandard = v.findRequired<AppCompatTextView>(R.id.tv_duration_standard)
        val tvExpertCallAmountBasic = v.findRequired<AppCompatTextView>(R.id.tv_expert_call_amount_basic)
        val tvExpertCallAmountPremium = v.findRequired<AppCompatTextView>(R.id.tv_expert_call_amount_premium)
        val tvExpertCallAmountStandard = v.findRequired<AppCompatTextView>(R.id.tv_expert_call_amount_standard)
        val tvExpertCallBasic = v.findRequired<AppCompatTextView>(R.id.tv_expert_call_basic)
        val tvExpertCallPremium = v.findRequired<AppCompatTextView>(R.id.tv_expert_call_premium)
        val tvExpertCallStandard = v.findRequired<AppCompatTextView>(R.id.tv_expert_call_standard)
        val tvPlanHeadingBasic = v.findRequired<AppCompatTextView>(R.id.tv_plan_heading_basic)
        val tvPlanHeadingPremium = v.findRequired<AppCompatTextView>(R.id.tv_plan_heading_premium)
        val tvPlanHeadingStandard = v.findRequired<AppCompatTextView>(R.id.tv_plan_heading_standard)
        val tvReportBureauBasic = v.findRequired<AppCompatTextView>(R.id.tv_report_bureau_basic)
        val tvReportBureauPremium = v.findRequired<AppCompatTextView>(R.id.tv_report_bureau_premium)
        val tvReportBureauStandard = v.findRequired<AppCompatTextView>(R.id.tv_report_bureau_standard)
        v.findRequired<AppCompatTextView>(R.id.tv_report_heading)
        v.findRequired<AppCompatTextView>(R.id.tv_title)
        val tvTotalAmountBasic = v.findRequired<AppCompatTextView>(R.id.tv_total_amount_basic)
        val tvTotalAmountPremium = v.findRequired<AppCompatTextView>(R.id.tv_total_amount_premium)
        val tvTotalAmountStandard = v.findRequired<AppCompatTextView>(R.id.tv_total_amount_standard)
        val viewDivider1 = v.findRequired<View>(R.id.view_divider_1)
        val viewDivider2 = v.findRequired<View>(R.id.view_divider_2)
        val viewSelectedBackground = v.findRequired<View>(R.id.view_selected_background)
        val viewSeparator = v.findRequired<View>(R.id.view_separator)
        // The cast throws ClassCastException unless the layout's root element is a
        // ConstraintLayout.
        val root = v as ConstraintLayout
        // The binding is built by position, so the arguments must stay in the order its
        // constructor declares.
        binding = ChrMultiPlanBinding(
            root, indicator, confirmBtn,
            w1, w2, w3,
            ivTickBasic, ivTickPremium, ivTickStandard,
            tvActualBaseAmountBasic, tvActualBaseAmountPremium, tvActualBaseAmountStandard,
            tvDurationBasic, tvDurationPremium, tvDurationStandard,
            tvExpertCallAmountBasic, tvExpertCallAmountPremium, tvExpertCallAmountStandard,
            tvExpertCallBasic, tvExpertCallPremium, tvExpertCallStandard,
            tvPlanHeadingBasic, tvPlanHeadingPremium, tvPlanHeadingStandard,
            tvReportBureauBasic, tvReportBureauPremium, tvReportBureauStandard,
            tvTotalAmountBasic, tvTotalAmountPremium, tvTotalAmountStandard,
            viewDivider1, viewDivider2, viewSelectedBackground, viewSeparator
        )

        // Only the field is set here; no highlight is drawn, so the columns keep the layout's own
        // look until setSelectedPlan runs.
        selectedPlan = ChrPlan.PREMIUM
        // Remember where the card was touched so the following click can pick the plan column under it.
        root.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                // event.x is in root coordinates, the same space as the guidelines' x values that
                // the click handler compares against.
                touchX = event.x
            }
            // Returning false leaves the event unconsumed, so the root's click listener still
            // fires.
            false
        }

        binding.root.setOnClickListener {
            val plan = when {
                // With w2.x = 300 and w3.x = 600, a tap at 250 picks BASIC, 450 picks STANDARD and
                // 700 picks PREMIUM; w1 is not checked, so any tap left of w2 counts as BASIC.
                touchX < binding.w2.x -> ChrPlan.BASIC
                touchX < binding.w3.x -> ChrPlan.STANDARD
                else -> ChrPlan.PREMIUM
            }
            // Tapping the lit column again unhighlights and re-highlights it, and the listener is
            // notified again.
            setSelectedPlan(plan)
        }
    }

    /**
     * Throws NullPointerException naming the resource if the layout lacks the id, so a missing
     * view fails at construction rather than later.
     */
    private fun <T : View> View.findRequired(@IdRes id: Int): T {
        return findViewById<T>(id)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
    }

    /**
     * The confirm handler set here captures this listener object; setData later replaces it with
     * one that reads the field at click time.
     */
    fun setChrMultiPlanClickListener(listener: ChrPlanListener) {
        this.listener = listener
        binding.confirmBtn.setOnClickListener {
            listener.onPlanConfirmed()
        }
    }

    /**
     * Resets only the field, not the highlight, so the next setSelectedPlan switches off PREMIUM
     * even if another column is drawn as selected.
     */
    fun setData(paymentPlan: PaymentPlan) {
        selectedPlan = ChrPlan.PREMIUM
        // A null plan leaves that column's views with whatever text they already held.
        paymentPlan.chrSubscriptionBasicPlan?.let { plan ->
            binding.tvTotalAmountBasic.setAmount(BigDecimal(plan.totalAmount))
            binding.tvActualBaseAmountBasic.setAmount(BigDecimal(plan.actualBaseAmount), true)
            // toMonths(365) gives 12, so the label shows "12" over "months" on two lines.
            binding.tvDurationBasic.text = "${toMonths(plan.validityInDays)}\nmonths"
            binding.tvReportBureauBasic.text = plan.bureausReport

            bindExpertCall(
                binding.tvExpertCallAmountBasic, binding.tvExpertCallBasic,
                plan.creditExpertCall,
                plan.creditExpertCallPrice,
                plan.actualCreditExpertCallPrice
            )
        }

        paymentPlan.chrSubscriptionStandardPlan?.let { plan ->
            binding.tvTotalAmountStandard.setAmount(BigDecimal(plan.totalAmount))
            binding.tvActualBaseAmountStandard.setAmount(BigDecimal(plan.actualBaseAmount), true)
            binding.tvDurationStandard.text = "${toMonths(plan.validityInDays)}\nmonths"
            binding.tvReportBureauStandard.text = plan.bureausReport

            bindExpertCall(
                binding.tvExpertCallAmountStandard, binding.tvExpertCallStandard,
                plan.creditExpertCall,
                plan.creditExpertCallPrice,
                plan.actualCreditExpertCallPrice
            )
        }

        paymentPlan.chrSubscriptionPremiumPlan?.let { plan ->
            binding.tvTotalAmountPremium.setAmount(BigDecimal(plan.totalAmount))
            binding.tvActualBaseAmountPremium.setAmount(BigDecimal(plan.actualBaseAmount), true)
            binding.tvDurationPremium.text = "${toMonths(plan.validityInDays)}\nmonths"
            binding.tvReportBureauPremium.text = plan.bureausReport

            bindExpertCall(
                binding.tvExpertCallAmountPremium, binding.tvExpertCallPremium,
                plan.creditExpertCall,
                plan.creditExpertCallPrice,
                plan.actualCreditExpertCallPrice
            )
        }

        // The handler reads listener when clicked, so it does nothing while no listener is set.
        binding.confirmBtn.setOnClickListener {
            listener?.onPlanConfirmed()
        }
    }

    /**
     * Picks one of three displays: an expert-call text starting with "No" (any case) hides the
     * amount; a null or non-zero price shows both prices; a zero price shows the struck amount and
     * "Free".
     */
    fun bindExpertCall(
        tvAmount: TextView,
        tvCalls: TextView,
        expertCall: String?,
        creditExpertCallPrice: Int?,
        actualCreditExpertCallPrice: Int?
    ) {
        if (expertCall?.startsWith("No", true) == true) {
            // Nothing here sets the view back to VISIBLE, so a column hidden once stays hidden
            // after a later setData with a paid plan.
            tvAmount.visibility = View.GONE
            tvCalls.text = expertCall
        } else if (creditExpertCallPrice == null || creditExpertCallPrice != 0) {
            tvAmount.setAmount(BigDecimal(actualCreditExpertCallPrice ?: 0), true)
            tvCalls.setAmount(BigDecimal(creditExpertCallPrice ?: 0), false)
        } else {
            tvAmount.setAmount(BigDecimal(actualCreditExpertCallPrice ?: 0), true)
            tvCalls.text = "Free"
        }
    }

    /**
     * Selected columns get baseBlue headings, white amounts, a visible tick and bold type, while
     * unselected ones get bgBlue headings, baseBlue amounts, no tick and normal type.
     */
    fun highlightPlan(plan: ChrPlan, select: Boolean) {
        var color = ContextCompat.getColor(context, R.color.baseBlue)
        var textColor = ContextCompat.getColor(getContext(), R.color.white)
        var imageVisibility = View.VISIBLE
        // Overwritten in both branches below, so the 0 is never used.
        var fontStyle = 0
        if (!select) {
            color = ContextCompat.getColor(getContext(), R.color.bgBlue)
            textColor = ContextCompat.getColor(getContext(), R.color.baseBlue)
            imageVisibility = View.GONE
            fontStyle = Typeface.NORMAL
        } else {
            fontStyle = Typeface.BOLD
        }

        when (plan) {
            ChrPlan.BASIC -> {
                binding.ivTickBasic.visibility = imageVisibility
                binding.tvActualBaseAmountBasic.setTextColor(textColor)
                binding.tvTotalAmountBasic.setTextStyle(textColor, fontStyle)
                binding.tvPlanHeadingBasic.setTextStyle(color, fontStyle)
                binding.tvDurationBasic.setTextStyle(color, fontStyle)
                binding.tvReportBureauBasic.setTextStyle(color, fontStyle)
                binding.tvExpertCallBasic.setTextStyle(color, fontStyle)
                // Either call moves the indicator and background to this column, including when
                // unselecting, so the last call decides where they end up.
                binding.indicator.x = dipToPx(4.0f, context) + binding.w1.x
                binding.viewSelectedBackground.x = binding.w1.x
            }

            ChrPlan.STANDARD -> {
                binding.ivTickStandard.visibility = imageVisibility
                binding.tvActualBaseAmountStandard.setTextColor(textColor)
                binding.tvTotalAmountStandard.setTextStyle(textColor, fontStyle)
                binding.tvPlanHeadingStandard.setTextStyle(color, fontStyle)
                binding.tvDurationStandard.setTextStyle(color, fontStyle)
                binding.tvReportBureauStandard.setTextStyle(color, fontStyle)
                binding.tvExpertCallStandard.setTextStyle(color, fontStyle)
                binding.indicator.x = dipToPx(4.0f, context) + binding.w2.x
                binding.viewSelectedBackground.x = binding.w2.x
            }

            ChrPlan.PREMIUM -> {
                binding.ivTickPremium.visibility = imageVisibility
                binding.tvActualBaseAmountPremium.setTextColor(textColor)
                binding.tvTotalAmountPremium.setTextStyle(textColor, fontStyle)
                binding.tvPlanHeadingPremium.setTextStyle(color, fontStyle)
                binding.tvDurationPremium.setTextStyle(color, fontStyle)
                binding.tvReportBureauPremium.setTextStyle(color, fontStyle)
                binding.tvExpertCallPremium.setTextStyle(color, fontStyle)
                binding.indicator.x = dipToPx(4.0f, context) + binding.w3.x
                binding.viewSelectedBackground.x = binding.w3.x
            }
        }
    }

    /**
     * Unselect runs before select so the indicator and background, which both calls move, finish
     * on the new column.
     */
    fun setSelectedPlan(plan: ChrPlan) {
        val toUnselect = selectedPlan
        selectedPlan = plan
        highlightPlan(toUnselect, false)
        highlightPlan(selectedPlan, true)

        // Called on every selection, including a repeat of the current plan.
        listener?.onPlanSelected(selectedPlan)
    }

    /**
     * Entries run left to right, matching the guidelines w1, w2 and w3 used for their columns in
     * highlightPlan.
     */
    enum class ChrPlan {
        BASIC, STANDARD, PREMIUM;

        companion object
    }

    /**
     * onPlanSelected fires from setSelectedPlan; onPlanConfirmed fires from the confirm button.
     */
    interface ChrPlanListener {
        fun onPlanSelected(selectedPlan: ChrPlan)

        fun onPlanConfirmed()
    }

    companion object {
        /**
         * Counts whole 30-day blocks rounded down, so 89 gives 2 and 90 gives 3; null gives 0, and
         * negative input rounds toward minus infinity, so -1 gives -1.
         */
        fun toMonths(validityInDays: Int?): Int {
            return if (validityInDays == null) 0
            else floor(validityInDays / 30.0).toInt()
        }
    }
}
