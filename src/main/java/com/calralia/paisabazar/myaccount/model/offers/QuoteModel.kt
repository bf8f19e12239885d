/*
 * Holds one loan quote or credit account record, filled from JSON by Gson and passed between
 * Android components as a Parcelable. Gson reads the annotated properties by their SerializedName
 * keys and the rest by their property names. writeToParcel flattens every property in a fixed
 * order, and Creator.createFromParcel reads them back in that same order, so both sides must
 * change together. getMaxDpd turns the textual maxDpd into an Int.
 */
package com.calralia.paisabazar.myaccount.model.offers

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Every property is mutable and defaults to null, false or an empty string, so Gson can leave any
 * key absent from the JSON without failing; maxDpd alone defaults to "0" and is private, read only
 * through getMaxDpd.
 */
data class QuoteModel(
    @SerializedName("accountId")
    var accountId: String? = null,
    @SerializedName("Id")
    var id: String? = null,
    @SerializedName("BankId")
    var bankId: String? = null,
    @SerializedName("MaximumLoanAmount")
    var maximumLoanAmount: String? = null,
    @SerializedName("InterestRate")
    var interestRate: String? = null,
    @SerializedName("Emi")
    var emi: String? = null,
    @SerializedName("ProcessingFeesAmount")
    var processingFeesAmount: String? = null,
    @SerializedName("Security")
    var security: String? = null,
    @SerializedName(value = "accountName")
    var accountName: String? = null,
    @SerializedName("BankName")
    var bankName: String? = null,
    @SerializedName("LoanTenure")
    var loanTenure: String? = null,
    @SerializedName("BankDisplayName")
    var bankDisplayName: String? = null,
    @SerializedName("SpecialRating")
    var specialRating: String? = null,
    @SerializedName("InstantApproval")
    var instantApproval: String? = null,
    @SerializedName("SponsoredLink")
    var sponsoredLink: String? = null,
    @SerializedName("PreApprovedLink")
    var preApprovedLink: String? = null,
    @SerializedName(value = "Score") var score: String? = null,
    @SerializedName(value = "ScoreSegmentName") var scoreSegmentName: String? = null,
    var name: String? = null, var partnerId: String? = null, var accountType: String? = null, var partnerProductId: String? = null,
    var rewards: LinkedHashMap<String, RewardsModel>? = null, var features: FeaturesModel? = null, var accountNumber: String? = null,
    @SerializedName("MaxOfferAmt") var maxOfferAmt: String? = null,
    var amountPastDue: String? = null, private var maxDpd: String? = "0", var dateReported: String? = null, var accountStatus: String? = null, var redirectUrl: String? = null,
    var userId: String? = null, var status: String? = null, var settlementOfferId: String? = null, var applicationId: String? = null,
    var institutionId: String? = null, var applicationCreditReportAccountId: String? = null, var delayedPaymentInNumber: String? = null,
    var dateOpened: String? = null, var otherDetails: String? = null, var createdAt: String? = null, var updatedAt: String? = null, var mobileNumber: String? = null,
    var scorePlusActivated: Boolean = false, var allocated: Boolean = false, var isCheckResolution: Boolean = false, var bureauLogoUrl: String = "", var bankLogoUrl: String = ""
) : Parcelable {

    // Keeps only the digits of maxDpd; an unset value counts as 0.
    fun getMaxDpd(): Int {
        // maxDpd "030 days" filters to "030" and gives 30, and a null maxDpd keeps "0" and gives
        // 0. A value with no digits, or too many digits for an Int, makes toInt throw
        // NumberFormatException.
        return try {
            var max_dpd = "0"
            maxDpd?.let {
                max_dpd = it.filter { it.isDigit() }
            }
            max_dpd.toInt()
        } catch (e: Exception) {
            // Any exception from the conversion reaches the caller unchanged, so callers must
            // handle a bad maxDpd themselves.
            throw e
        }
    }

    // The write order is the parcel format: createFromParcel reads the same fields in the same
    // sequence, so adding, removing or moving a field here needs the same edit there.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(accountId)
        out.writeString(id)
        out.writeString(bankId)
        out.writeString(maximumLoanAmount)
        out.writeString(interestRate)
        out.writeString(emi)
        out.writeString(processingFeesAmount)
        out.writeString(security)
        out.writeString(accountName)
        out.writeString(bankName)
        out.writeString(loanTenure)
        out.writeString(bankDisplayName)
        out.writeString(specialRating)
        out.writeString(instantApproval)
        out.writeString(sponsoredLink)
        out.writeString(preApprovedLink)
        out.writeString(score)
        out.writeString(scoreSegmentName)
        out.writeString(name)
        out.writeString(partnerId)
        out.writeString(accountType)
        out.writeString(partnerProductId)
        // Writes a 0 or 1 presence flag first, so a null map and an empty map stay distinct when
        // read back.
        if (rewards == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // With two rewards this writes 1, 2, then key1, body1, key2, body2. LinkedHashMap
            // iterates in insertion order, so the rebuilt map keeps the same order.
            out.writeInt(rewards!!.size)
            var iterator = rewards!!.iterator()
            while (iterator.hasNext()) {
                var firstValue = iterator.next()
                out.writeString(firstValue.key)
                // Each RewardsModel writes its own fields inline, and RewardsModel.CREATOR must
                // read exactly what it writes, or every field after it shifts.
                firstValue.value.writeToParcel(out, flags)
            }
        }
        // Uses the same presence flag scheme as rewards, and FeaturesModel.CREATOR reads the body
        // only when the flag is nonzero.
        if (features == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            features?.writeToParcel(out, flags)
        }
        out.writeString(accountNumber)
        out.writeString(maxOfferAmt)
        out.writeString(amountPastDue)
        // Writes the raw string, not the parsed Int, so digits and extra text both survive the
        // round trip.
        out.writeString(maxDpd)
        out.writeString(dateReported)
        out.writeString(accountStatus)
        out.writeString(redirectUrl)
        out.writeString(userId)
        out.writeString(status)
        out.writeString(settlementOfferId)
        out.writeString(applicationId)
        out.writeString(institutionId)
        out.writeString(applicationCreditReportAccountId)
        out.writeString(delayedPaymentInNumber)
        out.writeString(dateOpened)
        out.writeString(otherDetails)
        out.writeString(createdAt)
        out.writeString(updatedAt)
        out.writeString(mobileNumber)
        // Parcel has no Boolean write here, so each flag travels as 1 or 0 and is read back with
        // != 0.
        out.writeInt((if (scorePlusActivated) 1 else 0))
        out.writeInt((if (allocated) 1 else 0))
        out.writeInt((if (isCheckResolution) 1 else 0))
        // Both logo URLs are non-null Strings, so the reader can assert non-null on them.
        out.writeString(bureauLogoUrl)
        out.writeString(bankLogoUrl)
    }

    // Returns 0 because no file descriptors are written.
    override fun describeContents(): Int {
        return 0
    }

    // Rebuilds a QuoteModel by reading the parcel strictly in the order writeToParcel wrote it;
    // reading one field too few or too many misaligns every later value.
    class Creator : Parcelable.Creator<QuoteModel> {
        override fun createFromParcel(parcel: Parcel): QuoteModel {
            val accountId = parcel.readString()
            val id = parcel.readString()
            val bankId = parcel.readString()
            val maximumLoanAmount = parcel.readString()
            val interestRate = parcel.readString()
            val emi = parcel.readString()
            val processingFeesAmount = parcel.readString()
            val security = parcel.readString()
            val accountName = parcel.readString()
            val bankName = parcel.readString()
            val loanTenure = parcel.readString()
            val bankDisplayName = parcel.readString()
            val specialRating = parcel.readString()
            val instantApproval = parcel.readString()
            val sponsoredLink = parcel.readString()
            val preApprovedLink = parcel.readString()
            val s_score = parcel.readString()
            val scoreSegmentName = parcel.readString()
            val name = parcel.readString()
            val partnerId = parcel.readString()
            val accountType = parcel.readString()
            val partnerProductId = parcel.readString()
            var rewards: LinkedHashMap<String, RewardsModel>? = null
            // A nonzero flag means a size and that many key and body pairs follow; a zero flag
            // leaves rewards null.
            if (parcel.readInt() != 0) {
                val rewardSize = parcel.readInt()
                // Sizing the map from the written count avoids rehashing while filling it.
                rewards = LinkedHashMap<String, RewardsModel>(rewardSize)
                for (i in 0 until rewardSize) {
                    // Keys come from a map typed with non-null String keys, so the non-null
                    // assertion holds for parcels written by writeToParcel.
                    rewards[parcel.readString()!!] = RewardsModel.CREATOR.createFromParcel(parcel)
                }
            }
            var features: FeaturesModel? = null
            // Reads the FeaturesModel body only when writeToParcel marked it present.
            if (parcel.readInt() != 0) {
                features = FeaturesModel.CREATOR.createFromParcel(parcel)
            }
            val accountNumber = parcel.readString()
            val maxOfferAmt = parcel.readString()
            val amountPastDue = parcel.readString()
            // Restores the raw text so getMaxDpd parses it again after unparceling.
            val maxDpd = parcel.readString()
            val dateReported = parcel.readString()
            val accountStatus = parcel.readString()
            val redirectUrl = parcel.readString()
            val userId = parcel.readString()
            val status = parcel.readString()
            val settlementOfferId = parcel.readString()
            val applicationId = parcel.readString()
            val institutionId = parcel.readString()
            val applicationCreditReportAccountId = parcel.readString()
            val delayedPaymentInNumber = parcel.readString()
            val dateOpened = parcel.readString()
            val otherDetails = parcel.readString()
            val createdAt = parcel.readString()
            val updatedAt = parcel.readString()
            val mobileNumber = parcel.readString()
            val scorePlusActivated = parcel.readInt() != 0
            val allocated = parcel.readInt() != 0
            val isCheckResolution = parcel.readInt() != 0
            // These reads pair with the two final writeString calls; the assertion holds because
            // the written values were non-null Strings.
            val bureauLogoUrl = parcel.readString()!!
            val bankLogoUrl = parcel.readString()!!
            // The constructor is called by position, so this argument list must follow the
            // declaration order exactly; s_score fills the score slot.
            return QuoteModel(accountId, id, bankId, maximumLoanAmount, interestRate, emi, processingFeesAmount,
                security, accountName, bankName, loanTenure, bankDisplayName, specialRating, instantApproval,
                sponsoredLink, preApprovedLink, s_score, scoreSegmentName, name, partnerId, accountType, partnerProductId,
                rewards, features, accountNumber, maxOfferAmt, amountPastDue, maxDpd, dateReported, accountStatus,
                redirectUrl, userId, status, settlementOfferId, applicationId, institutionId, applicationCreditReportAccountId,
                delayedPaymentInNumber, dateOpened, otherDetails, createdAt, updatedAt, mobileNumber, scorePlusActivated,
                allocated, isCheckResolution, bureauLogoUrl, bankLogoUrl)
        }

        /**
         * Android uses this to allocate arrays when unparceling lists of QuoteModel.
         */
        override fun newArray(size: Int): Array<QuoteModel?> {
            return arrayOfNulls(size)
        }

    }

    // Android finds a Parcelable's creator through a static field named CREATOR; JvmField exposes
    // this property as that plain static field.
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<QuoteModel> = Creator()
    }
}
