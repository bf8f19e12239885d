/*
 * Callable that writes each string it receives into the held UtmInfo's title, replacing any
 * earlier value.
 */
package com.melveTix.managers

import com.calralia.paisabazar.calvafen.model.v1.UtmInfo

class BranchUtmTitleSetter(private val utmInfo: UtmInfo) : (String) -> Unit {
    override fun invoke(title: String) {
        utmInfo.utmTitle = title
    }
}
