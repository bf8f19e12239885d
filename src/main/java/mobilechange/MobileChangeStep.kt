package mobilechange

import app.bureau.listeners.DuplicatePanFragment
import fragments.builder.FragmentBuilder

/**
 * The token setter returns the full builder, so the fragment can be created.
 */
interface MobileChangeStep : FragmentBuilder<DuplicatePanFragment> {
    /**
     * @param oldMobileToken
     * @return this [MobileChangeBuilder]
     */
    fun withOldMobileToken(oldMobileToken: String): MobileChangeBuilder
}

/** Step after the new mobile number: the masked old number comes next. */
interface MobileNumberStep {
    fun withOldMaskedNumber(oldMobileNumber: String): OldMaskedNumberStep
}


/** Step after the masked old number: the PAN comes next. */
interface OldMaskedNumberStep {
    fun withPanNumber(pan: String): MobileChangeStep
}
