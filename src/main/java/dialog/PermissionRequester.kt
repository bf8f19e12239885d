/*
 * Confirm action for a permission dialog. Depending on openSettings, it either opens this app's
 * system details page or asks for the permission again. Callers set mStringPermissionType,
 * openSettings and requestCode before onConfirm runs.
 */
package dialog

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.appcompat.app.AppCompatActivity
import app.runtime.ActivityCompatHelper
import compat.ColorCompat

class PermissionRequester(
        private val activity: AppCompatActivity,
        private val callback: PermissionCallback?
) : ConfirmListener {
    /**
     * Must be assigned before onConfirm runs with openSettings false, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mStringPermissionType: String
    var openSettings: Boolean = false
    var requestCode: Int = 0

    override fun onConfirm() {
        if (openSettings) {
            val intent = Intent()
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            // The package: URI selects this app's entry; the result returns to the activity's
            // onActivityResult under requestCode.
            intent.data = Uri.parse("package:" + activity.packageName)
            activity.startActivityForResult(intent, requestCode)
        } else {
            val permission = mStringPermissionType
            val code = requestCode
            // Only asks again when the permission is not granted and a rationale should be shown
            if (ColorCompat.checkSelfPermission(activity, permission) != 0) {
                if (ActivityCompatHelper.RationaleHelper.checkShouldShowRequestPermissionRationale(activity, permission)) {
                    ActivityCompatHelper.requestPermissions(activity, arrayOf(permission), code)
                }
            }
        }

    }
}
