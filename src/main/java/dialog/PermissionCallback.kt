/*
 * Single callback that reports which request code's permission was granted.
 */
package dialog

interface PermissionCallback {
    fun onPermissionGranted(requestCode: Int)
}
