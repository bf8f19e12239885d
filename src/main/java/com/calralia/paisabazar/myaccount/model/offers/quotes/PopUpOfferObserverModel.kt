package com.calralia.paisabazar.myaccount.model.offers.quotes

import com.calralia.paisabazar.myaccount.model.offers.ActionItemModel
import com.calralia.paisabazar.myaccount.model.offers.QuoteDetailModel

/**
 * A popup the offer sheet should show: the action item that asked for it (thank-you, CPP or app
 * journey popup) and, for an app journey, the quote detail it carries.
 */
data class PopUpOfferObserverModel(
    val actionItem: ActionItemModel?,
    val quoteDetail: QuoteDetailModel?
)
