/*
 * View model with no members of its own beyond the BaseVM it extends.
 */
package app.flow

import android.app.Application
import com.pb.core.mvvm.viewModels.BaseVM as AppBaseVM

class AppViewModel(app: Application) : AppBaseVM(app)
