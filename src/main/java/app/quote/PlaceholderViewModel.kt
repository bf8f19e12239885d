/*
 * Its state restore ignores the bundle and does nothing.
 */
package app.quote

import android.app.Application
import android.os.Bundle
import com.pb.core.mvvm.viewModels.BaseVM

class PlaceholderViewModel(app: Application) : BaseVM(app) {
    override fun onRestoreState(savedInstanceState: Bundle?) {
    }
}
