/*
 * Describes one bottom banner: its product, redirection URL, optional background image and aspect
 * ratio, and app-version bounds.
 */
package com.pb.module.home.view.model

import com.pb.module.common.view.model.Image

/**
 * Only product and the nullable redirectionUrl lack defaults. minAppversion defaults to 0, and the
 * nullable maxAppversion also defaults to 0.
 */
data class HomeBottomBanner(val product : String, val GaLabel : String? = null, val minAppversion:Int = 0, val maxAppversion:Int? = 0,  val background : Image? = null, val redirectionUrl : String?, var backgroundAspectRatio: String? = null)
