/*
 * Declares a history view model that adds nothing to BaseVM.
 */
package calvafen.offers

import android.app.Application

import com.pb.core.mvvm.viewModels.BaseVM

class BureauHistoryVm(application: Application):BaseVM(application){


}
