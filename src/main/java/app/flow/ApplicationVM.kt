/*
 * View model that only passes the Application on to BaseVM.
 */
package app.flow

import android.app.Application
import com.pb.core.mvvm.viewModels.BaseVM

class ApplicationVM(app: Application) : BaseVM(app)
