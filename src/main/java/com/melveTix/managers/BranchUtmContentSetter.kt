/*
 * Callable that writes each string it receives into the held UtmInfo's content, replacing any
 * earlier value.
 */
package com.melveTix.managers

import com.calralia.paisabazar.calvafen.model.v1.UtmInfo

class BranchUtmContentSetter(private val utmInfo: UtmInfo) : (String) -> Unit {
    override fun invoke(content: String) {
        utmInfo.utmContent = content
    }
}
