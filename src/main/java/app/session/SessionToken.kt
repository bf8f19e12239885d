package app.session

/**
 * On a null value, toString returns the text "null", never a null reference.
 */
data class SessionToken(val value: String?) : Qualifier {
    override fun toString(): String = value.toString()
}
