package com.calralia.paisabazar.calvafen.model.v1

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable

data class CreditProfileResponse(
    private var bureauList: ArrayList<BureauDetail> = arrayListOf(),
    var customerProfile: BuCustomerProfile? = null,
    var customerId: String? = null,
    var status: String? = null,
    var customerPdfReportStatus: CustomerPdfReportStatus? = null,
    var collectionsPaymentPlan: CollectionsPaymentPlan? = null,
    var onDemandRefreshDetails: OnDemandRefreshEligible? = null,
    var autoRefreshBureauList: ArrayList<String>? = arrayListOf(),
    var onDemandRefreshBureauList: ArrayList<String>? = null,
    val refreshResponseData: RefreshResponseData? = null,
    var evreRo: EvreRo? = null,
    val creditAdvisor: CreditAdvisorResponse? = null,
    val creditRectificationEligibilty: CreditRectification? = null
) : Parcelable {

    /**
     * The no-hit partner status ("NTC" for a new-to-credit user) that NoHitBureauFragment reads;
     * filled from JSON only (not parcelled, not part of equals/copy).
     */
    var nohitPartnerUserStatus: String? = null

    /**
     * Retrieves a copy of the bureau details, sorted by the bureau sequence
     * (CIBIL, EXPERIAN, HIGHMARK, then the rest).
     *
     * @return an ArrayList of [BureauDetail] objects, sorted by bureau type.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    fun getBureauList(): ArrayList<BureauDetail> {
        // Sorting a copy leaves the stored order untouched, so latestUpdatedBureau and
        // anyReportReceivedExists still see the order in which entries were set; each call returns
        // a fresh list.
        val sortedBureauList = ArrayList<BureauDetail>(bureauList)
        // Sequences are 1 to 4, so subtraction cannot overflow. For EXPERIAN against CIBIL, 2 - 1
        // = 1 puts CIBIL first. Equal ranks, such as two unknown types, keep their stored order
        // because the sort is stable.
        sortedBureauList.sortWith { first, second ->
            getSeqForBureau(first.calvaFenType) - getSeqForBureau(second.calvaFenType)
        }
        return sortedBureauList
    }

    /**
     * Replaces the list of bureau details.
     */
    fun setBureauList(updatedBureauList: ArrayList<BureauDetail>) {
        // Stores the given list itself, not a copy. A latestBureau already cached is cleared here
        // so it is rebuilt from the new list.
        bureauList = updatedBureauList
        latestBureau = null
    }

    /**
     * Checks if any bureau detail in the list has a status of "REPORT_RECEIVED".
     *
     * @return `true` if at least one bureau detail has a status of "REPORT_RECEIVED", `false` otherwise.
     */
    val anyReportReceivedExists: Boolean
        get() {
            // Reads the stored list unsorted. A null status never matches.
            for (bureau in bureauList) {
                if ("REPORT_RECEIVED".equals(
                        bureau.status,
                        ignoreCase = true
                    )
                ) return true
            }
            return false
        }

    /**
     * A private backing field for the latest bureau.
     */
    private var latestBureau: BureauDetail? = null
        get() {
            // An empty list leaves the field null, so it is recomputed on each read until entries
            // exist. After that the first cached entry is kept.
            if (field == null) initLatestUpdatedBureau()
            return field
        }

    /**
     * Initializes the latest updated bureau with the first entry of the list of bureau details.
     */
    private fun initLatestUpdatedBureau() {
        // Takes index 0 of the stored order, not the CIBIL-first order from getBureauList.
        latestBureau = if (bureauList.isEmpty()) null else bureauList[0]
    }

    /**
     * Retrieves the latest updated bureau.
     *
     * @return The latest updated bureau or null if no bureaus are available.
     */
    val latestUpdatedBureau: BureauDetail?
        get() = latestBureau

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order must match createFromParcel exactly. Each nullable object is a 0/1 flag
     * followed by its payload only when the flag is 1. latestBureau is not written and is rebuilt
     * lazily after reading.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val array = bureauList
        parcel.writeInt(array.size)
        for (bureauDetail in array) {
            bureauDetail.writeToParcel(parcel, flags)
        }
        val array2 = customerProfile
        if (array2 == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            array2.writeToParcel(parcel, flags)
        }
        parcel.writeString(customerId)
        parcel.writeString(status)
        val array3 = customerPdfReportStatus
        if (array3 == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            array3.writeToParcel(parcel, flags)
        }
        val array4 = collectionsPaymentPlan
        if (array4 == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            array4.writeToParcel(parcel, flags)
        }
        val array5 = onDemandRefreshDetails
        if (array5 == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            array5.writeToParcel(parcel, flags)
        }
        // A null list is written with a -1 length, which createStringArrayList turns back into
        // null.
        parcel.writeStringList(autoRefreshBureauList)
        parcel.writeStringList(onDemandRefreshBureauList)
        val array6 = refreshResponseData
        if (array6 == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            array6.writeToParcel(parcel, flags)
        }
        val array7 = evreRo
        if (array7 == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            array7.writeToParcel(parcel, flags)
        }
        val array8 = creditAdvisor
        if (array8 == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            array8.writeToParcel(parcel, flags)
        }
        val array9 = creditRectificationEligibilty
        if (array9 == null) {
            parcel.writeInt(0)
        } else {

            parcel.writeInt(1)
            array9.writeToParcel(parcel, flags)
        }
    }

    override fun toString(): String {
        return "CreditProfileResponse(bureauList=$bureauList, customerProfile=$customerProfile, customerId=$customerId, status=$status, customerPdfReportStatus=$customerPdfReportStatus, collectionsPaymentPlan=$collectionsPaymentPlan, onDemandRefreshDetails=$onDemandRefreshDetails, autoRefreshBureauList=$autoRefreshBureauList, onDemandRefreshBureauList=$onDemandRefreshBureauList, refreshResponseData=$refreshResponseData, evreRo=$evreRo, creditAdvisor=$creditAdvisor, creditRectificationEligibilty=$creditRectificationEligibilty)"
    }

    /**
     * Matching is case-sensitive. Any other or differently-cased type ranks 4 and sorts after the
     * three named ones.
     */
    private fun getSeqForBureau(calvaFenType: String): Int = when (calvaFenType) {
        "CIBIL" -> 1
        "EXPERIAN" -> 2
        "HIGHMARK" -> 3
        else -> 4
    }


    /**
     * Naming the companion CREATOR makes it the static CREATOR field that Parcelable unmarshalling
     * looks up.
     */
    companion object CREATOR : Parcelable.Creator<CreditProfileResponse> {

        /** The bureau order getBureauList sorts by (CIBIL, EXPERIAN, HIGHMARK, then the rest). */
        @JvmStatic
        fun compareBureauDetails(response: CreditProfileResponse, first: BureauDetail, second: BureauDetail): Int =
            response.getSeqForBureau(first.calvaFenType) - response.getSeqForBureau(second.calvaFenType)

        override fun createFromParcel(parcel: Parcel): CreditProfileResponse {
            // Arguments follow constructor order, which mirrors the order used in writeToParcel.
            return CreditProfileResponse(
                parcel.readInt().let {
                    // The count written first pre-sizes the list and bounds the read loop.
                    val list = ArrayList<BureauDetail>(it)
                    for (i in 0 until it) list.add(parcelableCreator<BureauDetail>().createFromParcel(parcel))
                    list
                },
                if (parcel.readInt() == 0) null else BuCustomerProfile.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else CustomerPdfReportStatus.CREATOR.createFromParcel(
                    parcel
                ),
                if (parcel.readInt() == 0) null else CollectionsPaymentPlan.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else OnDemandRefreshEligible.CREATOR.createFromParcel(parcel),
                parcel.createStringArrayList(),
                parcel.createStringArrayList(),
                if (parcel.readInt() == 0) null else parcelableCreator<RefreshResponseData>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else EvreRo.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else CreditAdvisorResponse.CREATOR.createFromParcel(
                    parcel
                ),
                if (parcel.readInt() == 0) null else CreditRectification.CREATOR.createFromParcel(
                    parcel
                )

            )
        }

        override fun newArray(size: Int): Array<CreditProfileResponse?> {
            return arrayOfNulls<CreditProfileResponse?>(size)
        }
    }
}
