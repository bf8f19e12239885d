/*
 * Holds login screen state: the login type, Facebook user id, access token, email and name are
 * restored from a Bundle. Alongside them sit submit, skip and phone-hint flags, plus a result
 * LiveData.
 */
package app.login

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.pb.core.mvvm.viewModels.BaseVM
import com.pb.module.obvidex.network.ObviDexRepository
import com.melveTix.utils.enums.LoginType

class ObviDexLoginVM(
    application: Application,
    val obviDexRepository: ObviDexRepository
) : BaseVM(application) {

    var loginType: LoginType? = null
    var facebookUserId: String? = null
    var accessToken: String? = null
    var isRemembered: Boolean = false
    var resultLiveData: MutableLiveData<String> = MutableLiveData<String>()
    var canSubmit = true
    var canSkip = true
    /** The phone number hint picker is offered once, on the first focus of the mobile field. */
    @JvmField var hintRequestPending = true
    /**
     * Email and name can only be set by onRestoreState; a missing key gives an empty string.
     */
    var email: String = ""
        private set
    var name: String = ""
        private set

    override fun onRestoreState(bundle: Bundle?) {
        // The bundle must be non-null and carry LOGIN_TYPE as a LoginType. Otherwise the !! or the
        // cast throws before any other field is restored.
        loginType = bundle?.getSerializable("LOGIN_TYPE")!! as LoginType
        facebookUserId = bundle?.getString("FB_USER_ID")
        accessToken = bundle?.getString("ACCESS_TOKEN")
        email = bundle?.getString("EMAIL") ?: ""
        name = bundle?.getString("NAME") ?: ""
    }
}
