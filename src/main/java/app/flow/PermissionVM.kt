/*
 * View model holding a permission and its description, restored from a saved Bundle with empty
 * strings for missing keys, so neither field becomes null.
 */
package app.flow

import android.app.Application
import android.os.Bundle
import com.pb.core.mvvm.viewModels.BaseVM

class PermissionVM(app: Application) : BaseVM(app) {
    var permission = ""
    var permissionDesc = ""

    override fun onRestoreState(savedState: Bundle?) {
        savedState?.let {
            permission = it.getString("permission", "")
            permissionDesc = it.getString("permission_desc", "")
        }
    }
}
