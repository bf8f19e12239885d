/*
 * Holds the refresh status returned by each of four credit bureaus, read from upper-case JSON
 * keys. Callers either look up one bureau by name, ignoring case, or take a map of just the
 * bureaus with a non-empty status.
 */
package com.calralia.paisabazar.calvafen.model.v1

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import java.util.HashMap
import java.util.Locale

/**
 * To capture the status of Refresh bureaus
 */
@Parcelize
data class RefreshResponseData(@SerializedName("CIBIL") var cibil: String? = "",
                               @SerializedName("EXPERIAN") var experian: String? = "",
                               @SerializedName("HIGHMARK") var highmark: String? = "",
                               @SerializedName("EQUIFAX") var equifax: String? = "") : Parcelable {

    /**
     * Locale.ROOT keeps the upper-casing independent of the device locale, so "cibil" matches
     * CIBIL; an unknown name and a null field both give "".
     */
    fun getBureauRefreshResponse(bureau: String): String {
        return when (bureau.toUpperCase(Locale.ROOT)) {
            "EXPERIAN" -> experian
            "HIGHMARK" -> highmark
            "EQUIFAX" -> equifax
            "CIBIL" -> cibil
            else -> null
        } ?: ""
    }

    /**
     * Captures the responses of the bureau refresh in the form of a map
     */
    fun getRefreshResponseMap(): HashMap<String, String> {
        // Null and empty fields are left out, so a bureau still at its default "" gets no key.
        val refreshResponseMap = HashMap<String, String>()

        cibil?.let {
            if (it.isNotEmpty()) {
                refreshResponseMap["CIBIL"] = it
            }
        }

        experian?.let {
            if (it.isNotEmpty()) {
                refreshResponseMap["EXPERIAN"] = it
            }
        }

        highmark?.let {
            if (it.isNotEmpty()) {
                refreshResponseMap["HIGHMARK"] = it
            }
        }

        equifax?.let {
            if (it.isNotEmpty()) {
                refreshResponseMap["EQUIFAX"] = it
            }
        }
        return refreshResponseMap
    }

}
