package com.melveTix.modules.myAccount.mvvm

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.melveTix.modules.myAccount.model.LogoutSessionsRequest
import com.melveTix.modules.myAccount.model.SessionDetails
import com.pb.core.mvvm.viewModels.BaseVM
import com.pb.core.network.ApiResult
import com.pb.module.myaccount.network.MyAccountRepository
import kotlinx.coroutines.launch

/**
 * The account's active sessions (one per signed-in device) for the active-logins screen: read from
 * the account service when the model is made, and read again after sessions are logged out.
 */
class ActiveLoginsVM(app: Application, private val repository: MyAccountRepository) : BaseVM(app) {

    val sessions = MutableLiveData<ArrayList<SessionDetails>>()

    init {
        loadSessions()
    }

    fun loadSessions() {
        viewModelScope.launch {
            val result = repository.getMyAccountSessions()
            if (result is ApiResult.Success) {
                sessions.value = ArrayList(result.data.response.filterNotNull())
            }
        }
    }

    /** Ends the sessions of these tokens, then shows what is left. */
    fun logoutSessions(tokens: List<String>) {
        viewModelScope.launch {
            repository.logoutSessions(LogoutSessionsRequest(ArrayList(tokens)))
            loadSessions()
        }
    }
}
