/*
 * Holds remote settings as raw strings and exposes Boolean getters over several of them, where
 * only a case-insensitive match of "yes" yields true.
 */
package com.melveTix.modules.app.models

class AppConfig constructor(
    private var PLOfferClickOpenPopupByDefault: String,
    private var enableBannerSbmTopup: String,
    val sbmAccountHolderBannerImageUrl: String,
    val enableDuetSolriDor: String,
    private val enableHamburgerArticles: String,
    private val enableChrToggleOnAdvisory: String,
    val articlesModuleUrl: String,
    val chrLandingPageVideoUrl: String
) {

    /**
     * Each getter rereads its string on every access, so "YES" or "Yes" gives true, while "true",
     * "1" or "no" give false.
     */
    val isPLOfferClickOpenPopupByDefault: Boolean get() = PLOfferClickOpenPopupByDefault.equals("yes", true)
    val isEnableBannerSbmTopup: Boolean get() = enableBannerSbmTopup.equals("yes", true)
    val isEnableDuetSolriDor: Boolean get() = enableDuetSolriDor.equals("yes", true)
    val isEnableHamburgerArticles: Boolean get() = enableHamburgerArticles.equals("yes", true)

    // Disable toggle on advisory
    val isDisableChrToggleOnAdvisory: Boolean get() = enableChrToggleOnAdvisory.equals("yes", true)

}
