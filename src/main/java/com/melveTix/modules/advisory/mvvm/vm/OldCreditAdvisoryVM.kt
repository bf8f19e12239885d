/*
 * Exposes the credit profile and the latest advisory payment as MediatorLiveData, and reads the
 * bureau type from a restored Bundle. During construction, a coroutine attaches two sources: the
 * shared bureau credit profile, observed through a callback dispatcher tagged 1, and the
 * repository's latest payment, observed through a result observer tagged 2. onRestoreState must
 * run before bureauType is read, because that lateinit field is set only there.
 */
package com.melveTix.modules.advisory.mvvm.vm

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.viewModelScope
import app.bureau.BureauDataManager
import app.bureau.callbacks.BureauCallbackDispatcher
import app.session.prefs.UserPrefs
import bureau2.ResultObserver
import com.pb.core.mvvm.viewModels.BaseVM
import com.pb.module.bureau.repository.BureauRepository
import com.melveTix.modules.advisory.model.AdvisoryLatestPayment
import com.calralia.paisabazar.calvafen.model.v1.CreditProfileResponse
import kotlinx.coroutines.launch

class OldCreditAdvisoryVM(app: Application, private val bureauRepository: BureauRepository) :
    BaseVM(app) {
    lateinit var bureauType: String
    val creditProfile = MediatorLiveData<CreditProfileResponse>()
    val latestPayment = MediatorLiveData<AdvisoryLatestPayment>()

    init {
        UserPrefs.utmSource
        UserPrefs.utmMedium
        viewModelScope.launch {
            creditProfile.addSource(
                BureauDataManager.instance.creditProfile,
                BureauCallbackDispatcher(this@OldCreditAdvisoryVM, 1)
            )
            latestPayment.addSource(
                bureauRepository.getLatestAdvisoryPayment(),
                ResultObserver(
                    this@OldCreditAdvisoryVM,
                    2
                )
            )
        }
    }

    public override fun onRestoreState(bundle: Bundle?) {
        if (bundle != null) {
            java.lang.Boolean.valueOf(bundle.getBoolean("IS_NO_HIT"))
        }
        var str: String? = null
        if (bundle != null) {
            str = bundle.getString("BUREAU_TYPE")
        }
        if (str == null) {
            str = ""
        }
        // A null bundle or a missing BUREAU_TYPE key leaves bureauType as an empty string rather
        // than unset.
        bureauType = str
        if (bundle != null) {
            bundle.getString("USER_TYPE")
        }
        var bureauIndex: Int? = null
        if (bundle != null) {
            bureauIndex = bundle.getInt("BUREAU_INDEX")
        }
        // With a null bundle, bureauIndex stays null and this line throws NullPointerException;
        // with a bundle that lacks the key, getInt returns 0.
        bureauIndex!!
        if (bundle != null) {
            bundle.getString("utm_source")
        }
        if (bundle != null) {
            bundle.getString("utm_medium")
        }
    }
}
