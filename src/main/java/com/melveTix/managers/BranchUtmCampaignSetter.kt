/*
 * Callable that writes each string it receives into the held UtmInfo's campaign, replacing any
 * earlier value.
 */
package com.melveTix.managers

import com.calralia.paisabazar.calvafen.model.v1.UtmInfo

class BranchUtmCampaignSetter(private val utmInfo: UtmInfo) : (String) -> Unit {
    override fun invoke(campaign: String) {
        utmInfo.utmCampaign = campaign
    }
}
