/*
 * Wraps a list of offer banners as one value.
 */
package com.pb.module.home.view.model

data class OfferBanners(
    val offerBannerList: List<OfferBanner>

    )
