/*
 * Adds nothing to the base view model; it only passes the Application to the base constructor.
 */
package app.viewmodel2

import android.app.Application
import com.pb.core.mvvm.viewModels.BaseVM as BaseAppViewModel

class LaunchViewModel constructor(
    app: Application
) : BaseAppViewModel(app) {
}
