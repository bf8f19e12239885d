package mobilechange

/** Step after the new mobile number: the masked old number comes next. */
interface MobileNumberStep {
    fun withOldMaskedNumber(oldMobileNumber: String): OldMaskedNumberStep
}
