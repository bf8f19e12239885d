/*
 * Builds the string-keyed maps that go out with analytics events, and turns raw values such as
 * scores, monthly amounts, bureau names and employment codes into bucket labels. Product and
 * overdue maps start from ParamBuilder.itemParams and then get numbered dimension keys added. The
 * object holds one shared builder that the top-level helpers delegate to, plus mutable ownerId and
 * sessionId fields that any caller can set. No call order is required.
 */
package app.analytics

import app.crypto.CryptoConstants
import javax.crypto.Mac
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec

object AnalyticsParams {

    val builder = ParamBuilder()
    @JvmField
    var ownerId = ""
    @JvmField
    var sessionId = ""

    /**
     * Wraps the caller's item list under "items" and tags it with the fixed list name
     * "bankListing". A null list is stored as null.
     */
    fun bankListingParams(
        items: ArrayList<HashMap<String, Any?>>?
    ): HashMap<String, Any?> {
        val hashMap = HashMap<String, Any?>()
        hashMap["items"] = items
        hashMap["item_list"] = "bankListing"
        return hashMap
    }

    fun productParams(
        productName: String?,
        bankName: String?,
        index: Int,
        directCall: String?,
        directEmail: String?,
        applyButton: String?,
        faAdditionalQuesTrigger: String?,
        faContactDetailsQuesTrigger: String?,
        faEmploymentDetailsQuesTrigger: String?
    ): HashMap<String, Any?> {
        // bankName fills both item_name and item_brand, and productName becomes item_category.
        val hashMap = builder.itemParams(bankName, bankName, productName, index)
        hashMap["dimension17"] = bankName
        hashMap["dimension32"] = applyButton
        hashMap["dimension35"] = directCall
        hashMap["dimension36"] = directEmail
        hashMap["dimension37"] = faAdditionalQuesTrigger
        hashMap["dimension38"] = faContactDetailsQuesTrigger
        hashMap["dimension39"] = faEmploymentDetailsQuesTrigger
        return hashMap
    }

    fun overdueParams(
        productName: String,
        bankName: String,
        index: Int,
        amountPastDue: String,
        maxDpd: String,
        dim59: String?
    ): HashMap<String, Any?> {
        // Uses the same item layout as productParams, with overdue amount, max DPD and a
        // caller-supplied value in dimensions 58, 57 and 59.
        val hashMap = builder.itemParams(bankName, bankName, productName, index)
        hashMap["dimension17"] = bankName
        hashMap["dimension58"] = amountPastDue
        hashMap["dimension57"] = maxDpd
        hashMap["dimension59"] = dim59
        return hashMap
    }

    fun bureauBand(bureauType: String) =
        builder.bureauBand(bureauType)

    fun employmentType(employmentType: Int) =
        builder.employmentType(employmentType)

    fun loanBucket(currentLoanAmount: String) =
        builder.loanBucket(currentLoanAmount)

    class ParamBuilder {
        // Currency is always "INR", and item_id and price are always empty strings. Only name,
        // brand, category and index vary.
        fun itemParams(
            itemName: String?,
            itemBrand: String?,
            category: String?,
            index: Int?
        ): HashMap<String, Any?> {
            val hashMap = HashMap<String, Any?>()
            hashMap["item_id"] = ""
            hashMap["currency"] = "INR"
            hashMap["item_name"] = itemName
            hashMap["price"] = ""
            hashMap["item_brand"] = itemBrand
            hashMap["item_category"] = category
            hashMap["index"] = index
            return hashMap
        }

        // The first matching branch wins because neighbouring ranges share endpoints. With label
        // "x", "450" gives "x_400-500" and "400" gives "x_300-400". toInt throws on non-numeric
        // input.
        fun dpdBucket(pd90: String, label: String) = when {
            pd90.toInt() in 0..300 -> "${label}_<300"
            pd90.toInt() in 300..400 -> "${label}_300-400"
            pd90.toInt() in 400..500 -> "${label}_400-500"
            pd90.toInt() in 500..600 -> "${label}_500-600"
            pd90.toInt() in 600..700 -> "${label}_600-700"
            pd90.toInt() in 700..800 -> "${label}_700-800"
            else -> "${label}_800+"
        }

        // Maps a score to 1–7 using the same first-match rule, so "850" gives 7 and "300" gives 1.
        // Values above 900 or below 0 give 0.
        fun scoreBucket(pd90: String) = when {
            pd90.toInt() in 0..300 -> 1
            pd90.toInt() in 300..400 -> 2
            pd90.toInt() in 400..500 -> 3
            pd90.toInt() in 500..600 -> 4
            pd90.toInt() in 600..700 -> 5
            pd90.toInt() in 700..800 -> 6
            pd90.toInt() in 800..900 -> 7
            else -> 0
        }

        // Computes an HMAC over the ASCII bytes of the number, keyed with the UTF-8 bytes of the
        // key string. It returns the lowercase hex digest, or null after printing the stack trace
        // if any step throws.
        fun hashMobileNumber(mobileNumber: String): String? {
            val HMAC_CHARS = CryptoConstants.MAC_ALGORITHM
            val secretKey = "YOUR_HMAC_KEY"
            return try {
                val key: SecretKey = SecretKeySpec(secretKey.toByteArray(charset("UTF-8")), String(
                    HMAC_CHARS
                ))
                val hmac = Mac.getInstance(String(HMAC_CHARS))
                hmac.init(key)
                val bytes: ByteArray = hmac.doFinal(mobileNumber.toByteArray(charset("ASCII")))
                val result = StringBuffer()
                for (byteValue in bytes) {
                    // Masking with 0xFF turns negative bytes into 0–255, so -1 becomes "ff" rather
                    // than a sign-extended value.
                    var hexString = Integer.toHexString(byteValue.toInt() and 0xFF)
                    if (hexString.length == 1) {
                        result.append('0').append(hexString) // prepend "0" for single hexadecimal values
                    } else {
                        result.append(hexString)
                    }
                }
                result.toString()
            } catch (exception: Exception) {
                exception.printStackTrace()
                null
            }
        }

        // Treats the input as a monthly amount and multiplies it by 12: "25000" becomes 300000,
        // which gives "3to5L". Non-numeric input yields null, which matches no range and returns
        // "".
        fun loanBucket(string: String): String {
            val maxEligibility = string.toIntOrNull()?.times(12)
            return when {
                maxEligibility in 0..99999 -> "LT1L"
                maxEligibility in 100000..299999 -> "1to3L"
                maxEligibility in 300000..499999 -> "3to5L"
                maxEligibility in 500000..699999 -> "5to7L"
                maxEligibility in 700000..999999 -> "7to10L"
                maxEligibility in 1000000..1000000000 -> "GT10L"
                else -> ""
            }
        }

        fun bureauBand(type: String): String {
            // Uppercasing first makes the match case-insensitive, so "cibil" gives "bureau4Band".
            // Unknown names return "".
            return when (type.uppercase()) {
                "CIBIL" -> {
                    "bureau4Band"
                }
                "EQUIFAX" -> {
                    "bureau1Band"
                }
                "HIGHMARK" -> {
                    "bureau3Band"
                }
                "EXPERIAN" -> {
                    "bureau2Band"
                }
                else -> {
                    ""
                }
            }
        }

        fun employmentType(employmentType: Int): String {
            // Only codes 1 and 2 have labels. Every other code, including 0, returns "".
            return when (employmentType) {
                1 -> {
                    "salaried"
                }
                2 -> {
                    "selfEmployed"
                }
                else -> {
                    ""
                }
            }
        }
    }
}
