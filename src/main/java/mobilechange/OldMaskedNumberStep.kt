package mobilechange

/** Step after the masked old number: the PAN comes next. */
interface OldMaskedNumberStep {
    fun withPanNumber(pan: String): MobileChangeStep
}
