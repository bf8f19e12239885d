/*
 * Maps a quote onto a new loan base model, normalising three flag strings to digit text and using
 * the account name when the bank name is null or empty.
 */
@file:JvmName("CrossellModelKt")

package com.calralia.paisabazar.myaccount.model.offers

import android.text.TextUtils
import com.calralia.base.model.LoanBaseModel

fun QuoteModel.toLoanBaseModel(): LoanBaseModel {
    // Only unsigned digit strings pass: "12" gives 12, while null, "", "-5" or "1.5" give 0;
    // digits beyond Int range still match and make toInt throw.
    val instantApproval = if (this.instantApproval != null) {
        if (this.instantApproval!!.matches("\\d+".toRegex())) this.instantApproval?.toInt()
            ?: 0 else 0
    } else 0
    val preApprovedLink = if (this.preApprovedLink != null) {
        if (this.preApprovedLink!!.matches("\\d+".toRegex())) this.preApprovedLink?.toInt() ?: 0 else 0
    } else 0
    val sponsoredLink =
        if (this.sponsoredLink?.matches("\\d+".toRegex()) == true) this.sponsoredLink?.toInt() ?: 0 else 0
    return LoanBaseModel().apply {
        // Inside apply, bare names hit the new model, hence this@toLoanBaseModel for quote values.
        id = this@toLoanBaseModel.id
        bankId = this@toLoanBaseModel.bankId
        bankName =
            if (TextUtils.isEmpty(this@toLoanBaseModel.bankName)) this@toLoanBaseModel.accountName else this@toLoanBaseModel.bankName
        interestRate = this@toLoanBaseModel.interestRate
        processingFeesAmount = this@toLoanBaseModel.processingFeesAmount
        maximumLoanAmount = this@toLoanBaseModel.maximumLoanAmount
        emi = this@toLoanBaseModel.emi
        loanTenure = this@toLoanBaseModel.loanTenure
        specialRating = this@toLoanBaseModel.specialRating
        // The parsed ints are stored back as text, so "007" becomes "7".
        setSponsoredLink("$sponsoredLink")
        setPreApprovedLink("$preApprovedLink")
        setInstantApproval("$instantApproval")
        ScoreSegmentName = this@toLoanBaseModel.scoreSegmentName
        Score = this@toLoanBaseModel.score
    }
}
