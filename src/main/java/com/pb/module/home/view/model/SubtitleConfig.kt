/*
 * Bundles subtitle text with styling; only bgColor and textColor lack defaults and must be passed.
 */
package com.pb.module.home.view.model

import com.pb.module.common.view.model.Image

data class SubtitleConfig(
    val subtitle: String? = null,
    val bgColor: String?,
    val bgCornerRadius: Int = 6,
    val textColor: String?,
    val textSize: Int = 0,
    val icon: Image? = null
)
