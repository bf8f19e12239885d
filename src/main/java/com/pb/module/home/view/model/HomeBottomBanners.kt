/*
 * Groups bottom banners under one title, with an optional terms block and a shared image aspect
 * ratio.
 */
package com.pb.module.home.view.model

/**
 * Every field has a default, so HomeBottomBanners() gives an empty list, an empty title and null
 * terms. bannerList is var, so it can be replaced later.
 */
data class HomeBottomBanners(var bannerList : List<HomeBottomBanner> = ArrayList(),
                             val bannerTitle : String = "",
                             val homePageTnC : HomePageTnC? = null,
                             val bannerImageAspectRatio: String? = null
)
