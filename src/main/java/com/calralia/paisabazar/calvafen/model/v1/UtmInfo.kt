/*
 * Holds eight UTM tracking strings, each starting as the same placeholder value. getUtmInfo builds
 * an instance from a VisitData and keeps the placeholders when none is given. hasDefaultData
 * detects that untouched state. hasSameData checks, field by field, whether an instance still
 * matches a given VisitData.
 */
package com.calralia.paisabazar.calvafen.model.v1

import androidx.annotation.Keep

@Keep
data class UtmInfo(
    var utm: String = DEFAULT,
    var utmSource: String = DEFAULT,
    var utmTerm: String = DEFAULT,
    var utmTitle: String = DEFAULT,
    var utmMedium: String = DEFAULT,
    var utmContent: String = DEFAULT,
    var utmCampaign: String = DEFAULT,
    var utmName: String = DEFAULT,
) {
    companion object {
        /**
         * Every field starts as this value until it is replaced. hasDefaultData compares against
         * it, so changing it also changes what counts as default.
         */
        private const val DEFAULT = "app_android"

        fun getUtmInfo(visitData: VisitData?): UtmInfo {
            return UtmInfo().apply {
                // A null visitData skips all copying, so the result keeps the placeholders and
                // hasDefaultData returns true for it.
                visitData?.let {
                    this.utm = visitData.utm
                    this.utmSource = visitData.utmSource
                    this.utmTerm = visitData.utmTerm
                    this.utmTitle = visitData.utmTitle
                    this.utmMedium = visitData.utmMedium
                    this.utmContent = visitData.utmContent
                    this.utmCampaign = visitData.utmCampaign
                    this.utmName = visitData.utmName
                }
            }

        }

    }

    // Only instances of exactly this class compare equal
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as UtmInfo

        // All eight fields must be equal, and the first mismatch returns false at once.
        if (utm != other.utm) return false
        if (utmSource != other.utmSource) return false
        if (utmTerm != other.utmTerm) return false
        if (utmTitle != other.utmTitle) return false
        if (utmMedium != other.utmMedium) return false
        if (utmContent != other.utmContent) return false
        if (utmCampaign != other.utmCampaign) return false
        if (utmName != other.utmName) return false

        return true
    }

    /**
     * This is true only when every field still holds the placeholder, so a single changed
     * utmSource makes it false.
     */
    fun hasDefaultData() =
        this.utm == DEFAULT &&
                this.utmSource == DEFAULT &&
                this.utmTerm == DEFAULT &&
                this.utmTitle == DEFAULT &&
                this.utmMedium == DEFAULT &&
                this.utmContent == DEFAULT &&
                this.utmCampaign == DEFAULT &&
                this.utmName == DEFAULT

    /**
     * A null visitData gives false, even for an instance that still has default data.
     */
    fun hasSameData(visitData: VisitData?) =
        visitData != null &&
                this.utm == visitData.utm &&
                this.utmSource == visitData.utmSource &&
                this.utmTerm == visitData.utmTerm &&
                this.utmTitle == visitData.utmTitle &&
                this.utmMedium == visitData.utmMedium &&
                this.utmContent == visitData.utmContent &&
                this.utmCampaign == visitData.utmCampaign &&
                this.utmName == visitData.utmName

}
