/*
 * Callable that writes each string it receives into the held UtmInfo's term, replacing any earlier
 * value.
 */
package com.melveTix.managers

import com.calralia.paisabazar.calvafen.model.v1.UtmInfo

class BranchUtmTermSetter(private val utmInfo: UtmInfo) : (String) -> Unit {
    override fun invoke(term: String) {
        utmInfo.utmTerm = term
    }
}
