/*
 * Holds a customer profile as nullable string properties and lets Android pass it between
 * components inside a Parcel. writeToParcel flattens every property in constructor order, and
 * Creator rebuilds the object by reading the values back in that same order, so the two lists must
 * always match. The framework finds Creator through the static CREATOR field.
 */
package com.calralia.paisabazar.calvafen.model.v1

import android.os.Parcel
import android.os.Parcelable

/**
 * Every property is a mutable var that defaults to null, so an empty profile can be built and
 * filled in later; the data class equals, hashCode and copy cover all constructor properties.
 */
data class BuCustomerProfile(
    var customerProfileId: String? = null,
    var visitorId: String? = null,
    var customerId: String? = null,
    var userId: String? = null,
    var mobileNumber: String? = null,
    var cityId: String? = null,
    var stateId: String? = null,
    var dob: String? = null,
    var monthlyIncome: String? = null,
    var employmentTypeId: String? = null,
    var employmentSubTypeId: String? = null,
    var professionTypeId: String? = null,
    var employerId: String? = null,
    var employer: String? = null,
    var designationId: String? = null,
    var annualTurnover: String? = null,
    var emailId: String? = null,
    var nameTitleId: String? = null,
    var genderId: String? = null,
    var firstName: String? = null,
    var lastName: String? = null,
    var pincode: String? = null,
    var panCard: String? = null,
    var addressLine1: String? = null,
    var addressLine2: String? = null,
    var fullName: String? = null,
    var userUpdatedAt: String? = null,
    var createdAt: String? = null
) : Parcelable {

    /**
     * Values are positional, not keyed: adding, removing or reordering a property here needs the
     * same change in createFromParcel, otherwise every later value shifts. For example, swapping
     * the firstName and lastName writes would restore a profile with the two names exchanged. Null
     * properties are written too, so readString returns null for them. The flags argument is not
     * used.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(customerProfileId)
        parcel.writeString(visitorId)
        parcel.writeString(customerId)
        parcel.writeString(userId)
        parcel.writeString(mobileNumber)
        parcel.writeString(cityId)
        parcel.writeString(stateId)
        parcel.writeString(dob)
        parcel.writeString(monthlyIncome)
        parcel.writeString(employmentTypeId)
        parcel.writeString(employmentSubTypeId)
        parcel.writeString(professionTypeId)
        parcel.writeString(employerId)
        parcel.writeString(employer)
        parcel.writeString(designationId)
        parcel.writeString(annualTurnover)
        parcel.writeString(emailId)
        parcel.writeString(nameTitleId)
        parcel.writeString(genderId)
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(pincode)
        parcel.writeString(panCard)
        parcel.writeString(addressLine1)
        parcel.writeString(addressLine2)
        parcel.writeString(fullName)
        parcel.writeString(userUpdatedAt)
        parcel.writeString(createdAt)
    }

    /**
     * Returns 0 because only strings are written and no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Only one instance is created, and it is stored in CREATOR.
     */
    class Creator : Parcelable.Creator<BuCustomerProfile> {
        // Reads the fields in the same order writeToParcel writes them
        override fun createFromParcel(parcel: Parcel): BuCustomerProfile = BuCustomerProfile(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        /**
         * Returns an array of the requested size with every slot null, for the caller to fill.
         */
        override fun newArray(size: Int): Array<BuCustomerProfile?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BuCustomerProfile> = Creator()
    }
}
