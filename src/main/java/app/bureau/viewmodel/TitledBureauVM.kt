/*
 * View model whose title is restored from the saved bundle's "TITLE" entry; a null bundle leaves
 * title unchanged.
 */
package app.bureau.viewmodel

import android.app.Application
import android.os.Bundle
import com.pb.core.mvvm.viewModels.BaseVM

class TitledBureauVM(application: Application) : BaseVM(application) {
    var title: String? = null
    override fun onRestoreState(savedState: Bundle?) {
        if (null != savedState) {
            title = savedState.getString("TITLE")
        }
    }
}
