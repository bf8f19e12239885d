/*
 * Handles a tap on a top carousel banner. It derives a tracking label and an optional user type
 * from bannerType, collects UTM values in a Bundle, navigates through the fragment's listener, and
 * then tracks the click under "carousel".
 */
package com.pb.module.home.view.fragment

import android.os.Bundle
import com.pb.module.home.view.model.HomePagerBannerItem
import app.helpers.AppHelpers

@Suppress("deprecation")
internal class TopBannerClickHandler(
    private val fragment: HomeFragment,
) : Function1<HomePagerBannerItem, Unit> {
    override fun invoke(topBanner: HomePagerBannerItem) {
        val b = Bundle()
        // Types 13, 14 and any unlisted type keep this label, which is eventLabel or an empty
        // string.
        var label = topBanner.eventLabel ?: ""
        var userType: String? = null

        // 1-3 are bureau banners; the others keep or override the banner's own label.
        when (topBanner.bannerType) {
            1 -> {
                label = "bureauBanner"
                // Type 1 banners need bureauDetail.creditAdvisor.eligible set, because a null
                // anywhere in that chain throws NullPointerException here.
                userType = if (topBanner.bureauDetail?.creditAdvisor?.eligible!!) {
                    "lowScoreUser"
                } else
                    "normalScoreUser"
            }
            2 -> {
                label = "bureauBanner"
                userType = "buNewUser"
            }
            3 -> {
                label = "bureauBanner"
                userType = "buNoHit"
            }
            // Types 13 and 14 only add a utm_medium and set no userType.
            14 -> {
                b.putString("utm_medium", "plCashbackOfferAndroid")
            }
            13 -> {
                b.putString("utm_medium", "cardivalBanner")
            }
            12 -> {
                label = "cc"
                userType = topBanner.title
            }
            11 -> {
                label = "pl"
                userType = topBanner.title
            }
        }
        // This is called after the branch's own entries are already in the Bundle.
        topBanner.setUtmParam(b)

        fragment.navigationListener.onPagerBannerClick(topBanner, b)

        val labelsMap = hashMapOf("label" to label)
        userType?.let {
            // userType is sent prefixed with the label. For example, type 2 gives label
            // "bureauBanner" and userType "bureauBannerbuNewUser", and types 11 or 12 with a null
            // title send no userType.
            labelsMap["userType"] = label + it
        }
        AppHelpers.trackHomepageClick(topBanner.product, "carousel", labelsMap)
    }
}
