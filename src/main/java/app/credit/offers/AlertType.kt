package app.credit.offers

/** Which section of the bureau offers screen a full offer list shows. */
enum class AlertType {
    /** The cross-sell (commercial) offers: OfferManager's first list. */
    COMMERCIAL,

    /** The inventory offers: OfferManager's second list. */
    INVENTORY
}
