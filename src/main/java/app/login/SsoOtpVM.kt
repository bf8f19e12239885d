/*
 * Holds OTP screen state for an SSO login: the mobile number and login type restored from a
 * Bundle, optional Facebook id and access token, email and name. LiveData holders cover OTP
 * validation, a Boolean flag and the SSO response, and both repositories are exposed as public
 * properties.
 */
package app.login

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.pb.core.mvvm.viewModels.BaseVM
import com.pb.core.sso.models.response.SSOResponse
import com.melveTix.utils.enums.LoginType
import app.ui.ValidationModel
import app.sso.SsoAuthRepository
import app.login2.LoginResponseHandler

class SsoOtpVM(
    app: Application,
    val pbOtpRepository: LoginResponseHandler,
    val ssoRepository: SsoAuthRepository
) : BaseVM(app) {

    /**
     * Reading loginType or mobile before onRestoreState has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var loginType: LoginType
    lateinit var mobile: String
    var facebookUserId: String? = null
    var accessToken: String? = null
    var email: String = ""
    var name: String = ""
    var otpLiveData: MutableLiveData<ValidationModel> = MutableLiveData<ValidationModel>()
    var flagLiveData: MutableLiveData<Boolean> = MutableLiveData<Boolean>()
    var ssoLiveData: MutableLiveData<SSOResponse> = MutableLiveData<SSOResponse>()

    override fun onRestoreState(bundle: Bundle?) {
        // A null bundle or a missing MOBILE throws a NullPointerException here, and a missing
        // LOGIN_TYPE fails the same way on the next line. Later fields are then left unset.
        mobile = bundle!!.getString("MOBILE")!!
        loginType = bundle.getSerializable("LOGIN_TYPE")!! as LoginType
        facebookUserId = bundle.getString("FB_USER_ID")
        accessToken = bundle.getString("ACCESS_TOKEN")
        email = bundle.getString("EMAIL") ?: ""
        name = bundle.getString("NAME") ?: ""
    }
}
