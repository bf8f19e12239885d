package dialog

interface PermissionCallback {
    /**
     * Receives the request code of the permission result.
     */
    fun onPermissionResult(requestCode: Int)
}
