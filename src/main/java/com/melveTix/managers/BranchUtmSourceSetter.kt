/*
 * Callable that writes each string it receives into the held UtmInfo's source, replacing any
 * earlier value.
 */
package com.melveTix.managers

import com.calralia.paisabazar.calvafen.model.v1.UtmInfo

class BranchUtmSourceSetter(private val utmInfo: UtmInfo) : (String) -> Unit {
    override fun invoke(source: String) {
        utmInfo.utmSource = source
    }
}
