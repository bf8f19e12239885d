/*
 * Card holder step of the credit card chain; leads to CardBundleStep.
 */
package app.bundle

interface UserCardHolderStep {
    fun setIsUserCardHolder(isUserCardHolder: Boolean): CardBundleStep
}
