/*
 * Declares a help view model that adds nothing to BaseVM.
 */
package calvafen.offers

import android.app.Application

import com.pb.core.mvvm.viewModels.BaseVM

class BureauHelpVm(application: Application):BaseVM(application){

}
