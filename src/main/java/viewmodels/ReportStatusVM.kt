/*
 * BaseVM whose onRestoreState reads seven keys from the saved Bundle; every read uses ?., so a
 * null Bundle does nothing.
 */
package viewmodels

import android.app.Application
import android.os.Bundle

import com.pb.core.mvvm.viewModels.BaseVM

class ReportStatusVM(app: Application) : BaseVM(app) {
    override fun onRestoreState(savedInstanceState: Bundle?) {
        // Bundle getters return false, 0 or null for absent keys.
        savedInstanceState?.getBoolean("IS_NO_HIT")
        savedInstanceState?.getString("BUREAU_TYPE")
        savedInstanceState?.getString("USER_TYPE")
        savedInstanceState?.getString("REPORT_STATUS")
        savedInstanceState?.getInt("BUREAU_INDEX")
        savedInstanceState?.getString("utm_source")
        savedInstanceState?.getString("utm_medium")
    }
}
