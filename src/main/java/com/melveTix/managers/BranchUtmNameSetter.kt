/*
 * Callable that writes each string it receives into the held UtmInfo's name, replacing any earlier
 * value.
 */
package com.melveTix.managers

import com.calralia.paisabazar.calvafen.model.v1.UtmInfo

class BranchUtmNameSetter(private val utmInfo: UtmInfo) : (String) -> Unit {
    override fun invoke(value: String) {
        utmInfo.utmName = value
    }
}
