/*
 * Keeps a user type string on top of BaseVM, reading it from the "userType" key when a saved
 * Bundle is restored; a null Bundle leaves it unchanged.
 */
package viewmodels3

import android.app.Application
import android.os.Bundle

import com.pb.core.mvvm.viewModels.BaseVM

class UserTypeViewModel(app: Application) :BaseVM(app) {
    var userType:String? = null
    override fun onRestoreState(savedInstanceState: Bundle?) {
        savedInstanceState?.let {
            userType =  it.getString("userType")
        }

    }

}
