/*
 * Turns a dashboard product tap into navigation plus analytics. The product's UTM fields go into a
 * Bundle, the fragment's navigation listener receives the product and the Bundle, and the click is
 * then tracked under GaLabel, or under product when GaLabel is null.
 */
package com.pb.module.home.view.fragment

import android.os.Bundle
import com.pb.module.home.view.model.HomeProduct
import app.helpers.AppHelpers
import java.util.Objects

/**
 * Handles product clicks on dashboard. Tracks GA, sets utm bundle.
 */
@Suppress("deprecation")
internal class DashboardProductClickHandler(
    private val fragment: HomeFragment,
) : Function1<HomeProduct, Unit> {
    override fun invoke(productObj: HomeProduct) {
        val b = Bundle()
        // Without utmData the Bundle stays empty, but navigation and tracking still run.
        productObj.utmData?.apply {
            // utmSource must be non-null. Otherwise requireNonNull throws before navigation, while
            // the other fields may be null.
            b.putString("utm_source", Objects.requireNonNull(utmSource))
            b.putString("utm_campaign", utmCampaign)
            b.putString("utm_medium", utmMedium)
            b.putString("utm_term", utmTerm)
            b.putString("utm_title", utmTitle)
            b.putString("utm_name", utmName)
            b.putString("utm_content", utmContent)
        }
        fragment.navigationListener.onProductClick(productObj, b)

        AppHelpers.trackHomepageClick(productObj.GaLabel ?: productObj.product, "dashboard")
    }
}
