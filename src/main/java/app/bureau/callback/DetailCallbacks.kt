package app.bureau.callback

/**
 * Each callback delivers a different shape of values from one source.
 */
interface DetailCallbacks {
    fun onValues(first: String, second: String)
    fun onIndexedValue(index: Int, value: String)
    fun onFlaggedValue(flag: Boolean, value: String)
    fun onTriple(first: String, second: String, third: String)
    fun onValue(value: String)
    fun onFlag(flag: Boolean)
}
