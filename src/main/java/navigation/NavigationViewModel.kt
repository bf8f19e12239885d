package navigation

import android.app.Application
import android.os.Bundle
import com.pb.core.mvvm.viewModels.BaseVM

/**
 * View model of the account dashboard's React host (DashboardFragment): holds the launch
 * properties handed to the React view and carries its dismiss command through BaseVM.
 */
class NavigationViewModel(application: Application) : BaseVM(application) {

    /** Launch properties; ReactHostFragment fills them before starting the React app. */
    val bundle = Bundle()

    /** The properties last given to the running React view (updated when the bureau token changes). */
    var launchProperties: Bundle? = null
}
