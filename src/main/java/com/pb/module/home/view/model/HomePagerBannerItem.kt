/*
 * Holds the content, colours, images, offer data and tracking data for one home pager banner, with
 * bannerType choosing among the kinds listed in the companion object. The only behaviour is
 * setUtmParam, which copies any UTM data into a caller's Bundle.
 */
package com.pb.module.home.view.model

import android.os.Bundle
import com.pb.module.common.view.model.Image
import com.calralia.paisabazar.calvafen.model.v1.BureauDetail
import com.calralia.paisabazar.myaccount.model.offers.ActionModel
import com.calralia.paisabazar.myaccount.model.offers.SubProductModel

/**
 * Only product has no default, so every construction must pass it; bannerType defaults to 0, which
 * equals DASH_BANNER_DEFAULT.
 */
data class HomePagerBannerItem(
    val bannerType: Int = 0,
    val product: String,
    val title: String = "",
    val titleColorHex: String? = null,
    val subtitle1: String? = "",
    val subtitle1ColorHex: String? = null,
    val subtitle2: String? = "",
    val subtitle2ColorHex: String? = null,
    val minAppversion: Int = 0,
    val maxAppversion: Int = 0,
    val redirectionUrl: String? = null,
    val eventLabel: String? = null,
    val background: Image? = null,
    val btnText: String? = null,
    val btnTextColorHex: String? = null,
    val btnColorHex: String? = null,
    val icon: Image? = null,
    val bureauDetail: BureauDetail? = null,
    val scoreValue: String = "",
    val offerId: String = "",
    val offerType: String = "",
    val offerPriority: Int = 0,
    val action: ActionModel? = null,
    val subProductModel: SubProductModel? = null,
    val utm: UtmData? = null,
    val tncConfig: TnCConfig? = null
) {
    /**
     * Writes seven UTM values under fixed "utm_" keys, replacing any values already stored under
     * those keys; when utm is null the bundle is left unchanged.
     */
    fun setUtmParam(bundle: Bundle) {
        // Because utm is a val, this check lets the lines below read its fields without safe
        // calls.
        if (utm != null) {
            bundle.putString("utm_source", this.utm.utmSource)
            bundle.putString("utm_campaign", this.utm.utmCampaign)
            bundle.putString("utm_medium", this.utm.utmMedium)
            bundle.putString("utm_term", this.utm.utmTerm)
            bundle.putString("utm_title", this.utm.utmTitle)
            bundle.putString("utm_name", this.utm.utmName)
            bundle.putString("utm_content", this.utm.utmContent)
        }
    }
    /**
     * Only color lacks a default, so it must always be passed, even as null.
     */
    data class TnCConfig(
        val title: String? = null,
        val color: String?,
        val url: String? = null
    )

    /**
     * Sixteen consecutive bannerType codes, 0 through 15.
     */
    companion object {
        const val DASH_BANNER_DEFAULT = 0
        const val DASH_BANNER_BUREAU = 1
        const val DASH_BANNER_NO_BUREAU = 2
        const val DASH_BANNER_BUREAU_NO_HIT = 3
        const val DASH_BANNER_NO_MF = 4
        const val DASH_BANNER_MF = 5
        const val DASH_BANNER_NO_PT = 6
        const val DASH_BANNER_PT = 7
        const val DASH_BANNER_IMAGE = 8
        const val DASH_BANNER_NO_FD = 9
        const val DASH_BANNER_GOLD = 10
        const val DASH_BANNER_PL = 11
        const val DASH_BANNER_CC = 12
        const val DASH_BANNER_CAMPAIGN_CARDIVAL = 13
        const val DASH_BANNER_PL_CASH_BACk = 14
        const val DASH_BANNER_IPL_CC = 15
    }
}
