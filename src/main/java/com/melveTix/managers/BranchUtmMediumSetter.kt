/*
 * Callable that writes each string it receives into the held UtmInfo's medium, replacing any
 * earlier value.
 */
package com.melveTix.managers

import com.calralia.paisabazar.calvafen.model.v1.UtmInfo

class BranchUtmMediumSetter(private val utmInfo: UtmInfo) : (String) -> Unit {
    override fun invoke(medium: String) {
        utmInfo.utmMedium = medium
    }
}
