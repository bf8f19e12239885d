/*
 * Defines a view model that adds nothing to BaseVM beyond its constructor.
 */
package bureau3

import android.app.Application
import com.pb.core.mvvm.viewModels.BaseVM

class BureauViewModel(application: Application) : BaseVM(application)
