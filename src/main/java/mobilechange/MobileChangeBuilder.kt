/*
 * Collects the arguments for a DuplicatePanFragment, each value stored as a string under its own
 * key in the inherited args Bundle.
 */
package mobilechange

import app.bureau.listeners.DuplicatePanFragment
import appcompat.helpers.DialogFragmentCompat
import fragments.builder.BaseFragmentBuilder

class MobileChangeBuilder : BaseFragmentBuilder<DuplicatePanFragment>(), MobileNumberStep, OldMaskedNumberStep, MobileChangeStep {

    /**
     * Starts the chain; the step interfaces returned next permit only withOldMaskedNumber, then
     * withPanNumber, then withOldMobileToken, which returns the whole builder.
     */
    fun withNewMobileNumber(mobileNumber: String): MobileNumberStep {
        args.putString("NEW_MOBILE_NUMBER", mobileNumber)
        return this
    }

    override fun withOldMaskedNumber(oldMobileNumber: String): OldMaskedNumberStep {
        args.putString("OLD_MOBILE_NUMBER_MASKED", oldMobileNumber)
        return this
    }

    override fun withOldMobileToken(oldMobileToken: String): MobileChangeBuilder {
        args.putString("OLD_MOBILE_NUMBER_TOKEN", oldMobileToken)
        return this
    }

    override fun withPanNumber(pan: String): MobileChangeStep {
        args.putString("PAN_NUMBER", pan)
        return this
    }

    override fun createFragment(): DuplicatePanFragment {
        return DuplicatePanFragment()
    }
}
