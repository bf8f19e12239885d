package util

/**
 * Bank helpers of the bureau rectification card.
 */
object AppUtil {

    /**
     * The logo of the bank with this institution id, where the loan offer lists load bank logos
     * from (LoanOfferAdapter: .../components/images/banks/<bank id>.gif).
     */
    @JvmStatic
    fun getBankLogoUrl(institutionId: String): String =
        "https://static.lender.example/components/images/banks/$institutionId.gif"
}
