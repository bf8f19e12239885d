/*
 * Describes one product entry with app version bounds, link, icon, subtitle settings and UTM data.
 */
package com.pb.module.home.view.model

import com.pb.module.common.view.model.Image

/**
 * Only product and title are required; maxAppVersion defaults to 0, not null.
 */
data class HomeProduct(
    val product: String,
    val title: String,
    val minAppVersion: Int = 0,
    val maxAppVersion: Int? = 0,
    val url: String? = null,
    val icon: Image? = null,
    val GaLabel: String? = null,
    var subtitleConfig: SubtitleConfig? = null,
    val subProductType: String? = null,
    val subProductName: String? = null,
    var show: Boolean? = false,
    val utmData: UtmData? = null
)
