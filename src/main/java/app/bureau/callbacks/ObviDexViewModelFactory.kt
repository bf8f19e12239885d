package app.bureau.callbacks

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.pb.module.obvidex.network.ObviDexRepository
import com.pb.module.navdrawer.NavDrawerFrame
import obvidex.ObviDexViewModel

class ObviDexViewModelFactory(private val drawerFrame: NavDrawerFrame) :
    ViewModelProvider.NewInstanceFactory() {
    /**
     * modelClass is ignored and a ObviDexViewModel is always returned. Requesting another type
     * fails with ClassCastException where the result is used.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Create a new instance of ObviDexViewModel with the required parameters
        return ObviDexViewModel(drawerFrame.activity.application, ObviDexRepository) as T
    }
}
