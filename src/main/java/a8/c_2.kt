package a8

/** A screen that asks the system for permissions on a caller's behalf and hands the answer to its listener. */
interface c_2 {
    fun o(permission: Array<String>?, requestCode: Int, listener: d_2)
}
