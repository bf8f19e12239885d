/*
 * Declares a landing view model that adds nothing to BaseVM.
 */
package calvafen.offers

import android.app.Application

import com.pb.core.mvvm.viewModels.BaseVM

class BureauLandingVm(application: Application):BaseVM(application){



}
