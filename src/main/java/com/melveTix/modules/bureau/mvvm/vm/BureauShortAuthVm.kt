package com.melveTix.modules.bureau.mvvm.vm

import android.app.Application
import android.os.Bundle

import androidx.lifecycle.viewModelScope

import com.pb.core.mvvm.viewModels.BaseVM
import com.pb.module.bureau.repository.BureauRepository
import com.pb.module.login.model.ApplyShortAuth
import com.pb.util.remoteConfig.AppRemoteConfig

import events.UiEvent

import bureauevents.SubmitShortAuth

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BureauShortAuthVm(
        app: Application, val bureauRepository: BureauRepository
) : BaseVM(app) {

    var isFromBureau: Boolean = false

    fun applyShortAuth(nodeValues: ApplyShortAuth) {

        // From the bureau flow with skipping enabled, no request is sent and no Loading is shown.
        // SubmitShortAuth goes out directly.
        if (isFromBureau && AppRemoteConfig.isSkipShortAuthApply) {
            emitCommand(SubmitShortAuth)
            return
        }

        emitCommand(UiEvent.Loading)

        val projectResult = bureauRepository.applyShortAuth(nodeValues)
        // The observer removes itself on Success or Error, which ends the observeForever
        // registration.
        val projectObserver = BureauProfileObserver(this, projectResult)

        // observeForever has to be called on the main thread
        viewModelScope.launch(Dispatchers.Main) {
            projectResult.observeForever(projectObserver)
        }
    }

    override fun onRestoreState(bundle: Bundle?) {
        bundle?.also {

            // A missing key yields false.
            isFromBureau = bundle.getBoolean("IS_FROM_BUREAU")

        }
    }
}
