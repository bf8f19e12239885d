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
