package a8

/** Receives the answer to a permission request made through a c_2 host. */
interface d_2 {
    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray)
}
