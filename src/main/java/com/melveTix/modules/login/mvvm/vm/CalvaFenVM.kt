/*
 * Starts a credit profile fetch through BureauDataManager, shows loading, and passes the returned
 * LiveData to a CreditProfileObserver, which is attached on the main thread.
 */
package com.melveTix.modules.login.mvvm.vm

import android.app.Application

import androidx.lifecycle.viewModelScope

import app.bureau.BureauDataManager
import com.pb.core.mvvm.viewModels.BaseVM
import events.UiEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.login.CreditProfileObserver

class CalvaFenVM(app: Application) : BaseVM(app) {
    fun fetchCreditProfile() {
        emitCommand(UiEvent.Loading)
        val data = BureauDataManager.fetchCreditProfileWithApi()
        val observer = CreditProfileObserver(this, data)
        // the observer is registered on the main dispatcher
        viewModelScope.launch(Dispatchers.Main) {
            // A forever observer has no lifecycle owner, so it stays attached until it is
            // explicitly removed.
            data.observeForever(observer)
        }
    }
}
