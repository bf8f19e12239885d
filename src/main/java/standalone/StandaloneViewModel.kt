package standalone

import android.app.Application
import com.pb.core.mvvm.viewModels.BaseVM

/**
 * The view model StandaloneViewModelDefinition builds from the application alone; the first commit names it
 * (package standalone) without its body, and nothing reads members of it beyond the BaseVM ones.
 */
class StandaloneViewModel(app: Application) : BaseVM(app)
