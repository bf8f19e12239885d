/*
 * When the flag is true, checks the camera permission and, if it is missing, either shows a
 * rationale dialog or asks the system directly. The drawer's barcode scanner helper is set up
 * first, so the dialog gets request code 203, the camera permission and the settings flag.
 */
package app.bureau.callbacks

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.bureau.listeners.BooleanCallback
import com.jalsania.main.base.utils.PreferenceUtils
import com.pb.module.navdrawer.NavDrawerFrame
import dialog.ResultDialog as PermissionRationaleDialog

class CameraPermissionCallback(private val drawerFrame: NavDrawerFrame, private val activity: AppCompatActivity) :
    BooleanCallback {
    override fun onValueChanged(flag: Boolean) {
        // A false flag does nothing.
        if (flag) {
            val helper = drawerFrame.barcodeScannerHelper
            // Title and text of the camera permission dialog
            val title = activity.getString(2131886532)
            val message = activity.getString(2131886531)
            // A stored camera_check preference means the user was asked before. The same value
            // becomes the helper's openSettings.
            val askedBefore = PreferenceUtils.getBoolean2(activity, "camera_check")
            helper.requestCode = 203
            helper.mStringPermissionType = "android.permission.CAMERA"
            helper.openSettings = askedBefore
            // A nonzero result means the permission is not granted; if it is granted, nothing is
            // shown.
            if (ContextCompat.checkSelfPermission(activity, "android.permission.CAMERA") != 0) {
                if (askedBefore) {
                    PermissionRationaleDialog(activity, helper)
                        .showDialog(AppCompatResources.getDrawable(activity, 2131232545), title, message)
                } else {
                    // Users who were not asked before see the dialog only when Android advises a
                    // rationale; otherwise the system prompt appears with request code 203.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(activity, "android.permission.CAMERA")) {
                        PermissionRationaleDialog(activity, helper)
                            .showDialog(AppCompatResources.getDrawable(activity, 2131232545), title, message)
                    } else {
                        ActivityCompat.requestPermissions(activity, arrayOf("android.permission.CAMERA"), 203)
                    }
                }
            }
        }
    }
}
