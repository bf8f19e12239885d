/*
 * Groups a lead's identifiers, an optional redirect URL, slider detail, loan model list and Quote
 * list into one Serializable object.
 */
package com.melveTix.modules.bureau.models

import com.calralia.base.model.LoanBaseModel
import com.calralia.paisabazar.myaccount.model.offers.SliderDetail
import java.io.Serializable
import java.util.ArrayList

data class QuoteDetails(
    val leadId: String,
    val visitId: String,
    val redirectUrl: String?,
    val sliderDetail: SliderDetail?,
    val loanBaseModelList: ArrayList<LoanBaseModel>?,
    val quoteList: List<Quote>?,
) : Serializable
