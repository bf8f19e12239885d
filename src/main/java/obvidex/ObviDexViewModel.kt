/*
 * View model built on BaseVM that exposes an ObviDexRepository as a public property.
 */
package obvidex

import android.app.Application
import com.pb.core.mvvm.viewModels.BaseVM
import com.pb.module.obvidex.network.ObviDexRepository

class ObviDexViewModel(
    application: Application,
    val repository: ObviDexRepository
): BaseVM(application)
