/*
 * Builds a GetOffersRequestModel from the caller's bureau list and user id plus values read from
 * AppPrefs, AppRemoteConfig and VisitAllocator, then sends it through getMyAccountOffers. Every
 * field is set inside apply before the API call starts.
 */
package com.pb.module.login.model

import com.pb.module.bureau.repository.BureauRepository

import com.pb.core.models.AppJourneys
import com.pb.util.prefs.AppPrefs
import com.pb.util.remoteConfig.AppRemoteConfig
import com.melveTix.managers.vms.VisitAllocator
import com.calralia.paisabazar.calvafen.model.v1.BureauDetail
import com.calralia.paisabazar.myaccount.model.offers.GetOffersRequestModel

suspend fun BureauRepository.getBureauOffers(
    bureauList: ArrayList<BureauDetail>,
    userId: String,
    isRefreshedOffer: Boolean
) = run {
    // Keeps only each bureau's calvaFenType, in list order; an empty bureauList gives an empty
    // type list, not an error.
    val bureauTypes = bureauList.mapTo(ArrayList<String>()) { it.calvaFenType }
    val request = GetOffersRequestModel().apply {
        visitId = VisitAllocator.findVisitId(AppJourneys.BUREAU.journey)
        visitorId = AppPrefs.visitorIdBureau
        // The this prefix is needed because the userId parameter shadows the model's property
        // inside apply.
        this.userId = userId
        fetchPreApprovedOffers = AppRemoteConfig.enablePreOffer
        this.isRefreshedOffer = isRefreshedOffer
        calvaFenTypes = bureauTypes
        utmSource = "bureau_crosssell_app_android"
        utmMedium = "Budashboard"
        if (AppPrefs.userProfileUpdate) {
            // Only overwrite when a stored profile exists
            AppPrefs.bureauCustomerProfile?.let { userUpdatedAt = it.userUpdatedAt }
        }
    }
    getApiService().getMyAccountOffers(request)
}
