/*
 * A view model that adds nothing to BaseVM beyond taking the Application.
 */
package viewmodels3

import android.app.Application

import com.pb.core.mvvm.viewModels.BaseVM

class SimpleViewModel(app: Application) :BaseVM(app) {
}
