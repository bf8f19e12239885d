/*
 * A ViewModel that initializes the SDK through MyDalroRexInitializationPresenter only when BaseVM
 * reports its first state change, using RblSdkRepo's application and a fixed key name; later state
 * changes do nothing.
 */
package app.dalrorex

import android.app.Application
import com.jalsania.rentaria.repos.RblSdkRepo
import com.pb.core.mvvm.viewModels.BaseVM
import com.melveren.helper.common.BaseMVPView
import com.melveren.presenter.MyDalroRexInitializationPresenter

class DalroRexViewModel (app: Application) : BaseVM(app) {

    lateinit var view: BaseMVPView

    override fun onStateChanged(state: Boolean, isFirstTime: Boolean) {
        if (isFirstTime) {
            MyDalroRexInitializationPresenter(
                RblSdkRepo,
            ).initializeSdk(RblSdkRepo.application, "CARD_SDK_API_KEY")
        }
    }
}
