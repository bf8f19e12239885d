package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

/**
 * Views of layout chr_multi_plan (ChrMultiPlanView, which looks them up and builds this binding):
 * three plan columns (basic, standard, premium) split by the guidelines w1..w3.
 */
public final class ChrMultiPlanBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final View indicator;
    public final AppCompatImageView confirmBtn;
    public final Guideline w1;
    public final Guideline w2;
    public final Guideline w3;
    public final AppCompatImageView ivTickBasic;
    public final AppCompatImageView ivTickPremium;
    public final AppCompatImageView ivTickStandard;
    public final AppCompatTextView tvActualBaseAmountBasic;
    public final AppCompatTextView tvActualBaseAmountPremium;
    public final AppCompatTextView tvActualBaseAmountStandard;
    public final AppCompatTextView tvDurationBasic;
    public final AppCompatTextView tvDurationPremium;
    public final AppCompatTextView tvDurationStandard;
    public final AppCompatTextView tvExpertCallAmountBasic;
    public final AppCompatTextView tvExpertCallAmountPremium;
    public final AppCompatTextView tvExpertCallAmountStandard;
    public final AppCompatTextView tvExpertCallBasic;
    public final AppCompatTextView tvExpertCallPremium;
    public final AppCompatTextView tvExpertCallStandard;
    public final AppCompatTextView tvPlanHeadingBasic;
    public final AppCompatTextView tvPlanHeadingPremium;
    public final AppCompatTextView tvPlanHeadingStandard;
    public final AppCompatTextView tvReportBureauBasic;
    public final AppCompatTextView tvReportBureauPremium;
    public final AppCompatTextView tvReportBureauStandard;
    public final AppCompatTextView tvTotalAmountBasic;
    public final AppCompatTextView tvTotalAmountPremium;
    public final AppCompatTextView tvTotalAmountStandard;
    public final View viewDivider1;
    public final View viewDivider2;
    public final View viewSelectedBackground;
    public final View viewSeparator;

    public ChrMultiPlanBinding(@NonNull ConstraintLayout root, @NonNull View indicator, @NonNull AppCompatImageView confirmBtn,
            @NonNull Guideline w1, @NonNull Guideline w2, @NonNull Guideline w3,
            @NonNull AppCompatImageView ivTickBasic, @NonNull AppCompatImageView ivTickPremium, @NonNull AppCompatImageView ivTickStandard,
            @NonNull AppCompatTextView tvActualBaseAmountBasic, @NonNull AppCompatTextView tvActualBaseAmountPremium, @NonNull AppCompatTextView tvActualBaseAmountStandard,
            @NonNull AppCompatTextView tvDurationBasic, @NonNull AppCompatTextView tvDurationPremium, @NonNull AppCompatTextView tvDurationStandard,
            @NonNull AppCompatTextView tvExpertCallAmountBasic, @NonNull AppCompatTextView tvExpertCallAmountPremium, @NonNull AppCompatTextView tvExpertCallAmountStandard,
            @NonNull AppCompatTextView tvExpertCallBasic, @NonNull AppCompatTextView tvExpertCallPremium, @NonNull AppCompatTextView tvExpertCallStandard,
            @NonNull AppCompatTextView tvPlanHeadingBasic, @NonNull AppCompatTextView tvPlanHeadingPremium, @NonNull AppCompatTextView tvPlanHeadingStandard,
            @NonNull AppCompatTextView tvReportBureauBasic, @NonNull AppCompatTextView tvReportBureauPremium, @NonNull AppCompatTextView tvReportBureauStandard,
            @NonNull AppCompatTextView tvTotalAmountBasic, @NonNull AppCompatTextView tvTotalAmountPremium, @NonNull AppCompatTextView tvTotalAmountStandard,
            @NonNull View viewDivider1, @NonNull View viewDivider2, @NonNull View viewSelectedBackground, @NonNull View viewSeparator) {
        this.root = root;
        this.indicator = indicator;
        this.confirmBtn = confirmBtn;
        this.w1 = w1;
        this.w2 = w2;
        this.w3 = w3;
        this.ivTickBasic = ivTickBasic;
        this.ivTickPremium = ivTickPremium;
        this.ivTickStandard = ivTickStandard;
        this.tvActualBaseAmountBasic = tvActualBaseAmountBasic;
        this.tvActualBaseAmountPremium = tvActualBaseAmountPremium;
        this.tvActualBaseAmountStandard = tvActualBaseAmountStandard;
        this.tvDurationBasic = tvDurationBasic;
        this.tvDurationPremium = tvDurationPremium;
        this.tvDurationStandard = tvDurationStandard;
        this.tvExpertCallAmountBasic = tvExpertCallAmountBasic;
        this.tvExpertCallAmountPremium = tvExpertCallAmountPremium;
        this.tvExpertCallAmountStandard = tvExpertCallAmountStandard;
        this.tvExpertCallBasic = tvExpertCallBasic;
        this.tvExpertCallPremium = tvExpertCallPremium;
        this.tvExpertCallStandard = tvExpertCallStandard;
        this.tvPlanHeadingBasic = tvPlanHeadingBasic;
        this.tvPlanHeadingPremium = tvPlanHeadingPremium;
        this.tvPlanHeadingStandard = tvPlanHeadingStandard;
        this.tvReportBureauBasic = tvReportBureauBasic;
        this.tvReportBureauPremium = tvReportBureauPremium;
        this.tvReportBureauStandard = tvReportBureauStandard;
        this.tvTotalAmountBasic = tvTotalAmountBasic;
        this.tvTotalAmountPremium = tvTotalAmountPremium;
        this.tvTotalAmountStandard = tvTotalAmountStandard;
        this.viewDivider1 = viewDivider1;
        this.viewDivider2 = viewDivider2;
        this.viewSelectedBackground = viewSelectedBackground;
        this.viewSeparator = viewSeparator;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
