package app.analytics

import app.analytics.event.BureauEvent
import app.analytics.event.BusinessLoanEvent
import app.analytics.event.CoBrandEvent
import app.analytics.event.ConversionEvent
import app.analytics.event.CreditCardEvent
import app.analytics.event.HomeLoanEvent
import app.analytics.event.LapEvent
import app.analytics.event.MutualFundEvent
import app.analytics.event.MutualFundLeadEvent
import app.analytics.event.MyAccountEvent
import app.analytics.event.NotificationEvent
import app.analytics.event.PassThroughAltEvent
import app.analytics.event.PassThroughEvent
import app.analytics.event.PassThroughLeadEvent
import app.analytics.event.PayItEvent
import app.analytics.event.PersonalLoanEvent
import app.analytics.event.PlatformEvent
import app.analytics.event.SavingsAccountEvent

/**
 * Builds the event of a product (Product.product name): each product has its own event type,
 * which AnalyticsManager routes back to that product's trackers. Other products pass through.
 */
object AnalyticsEventFactory {

    @JvmStatic
    fun create(product: String?, eventName: String, params: Map<String, Any?>?): AnalyticsEvent {
        @Suppress("UNCHECKED_CAST")
        val map: HashMap<String, Any>? = params?.let { p ->
            (p as? HashMap<String, Any>) ?: HashMap(p as Map<String, Any>)
        }
        return when (product) {
            "creditCard" -> CreditCardEvent(eventName, map)
            "personalLoan" -> PersonalLoanEvent(eventName, map)
            "businessLoan" -> BusinessLoanEvent(eventName, map)
            "bureau" -> BureauEvent(eventName, map)
            "mutualFund" -> MutualFundEvent(eventName, map)
            "myAccount" -> MyAccountEvent(eventName, map)
            "homeLoan" -> HomeLoanEvent(eventName, map)
            "lap" -> LapEvent(eventName, map)
            "savingsAccount" -> SavingsAccountEvent(eventName, map)
            "payIt" -> PayItEvent(eventName, map)
            "referNEarn" -> MutualFundLeadEvent(eventName, map)
            "central" -> PlatformEvent(eventName, map)
            "sbm" -> CoBrandEvent(eventName, map)
            "supportfaq" -> PassThroughAltEvent(eventName, map)
            "notification" -> NotificationEvent(eventName, map)
            "rbl" -> PassThroughLeadEvent(eventName, map)
            "conversion" -> ConversionEvent(eventName, map)
            else -> PassThroughEvent(eventName, map)
        }
    }

    @JvmStatic
    fun createEvent(product: String?, eventName: String, params: Map<String, Any?>?): AnalyticsEvent =
        create(product, eventName, params)

    @JvmStatic
    fun buildEvent(product: String?, eventName: String, params: Map<String, Any?>?): AnalyticsEvent =
        create(product, eventName, params)

    @JvmStatic
    fun getAnalyticsEvent(product: String?, eventName: String, params: Map<String, Any?>?): AnalyticsEvent =
        create(product, eventName, params)

    @JvmStatic
    fun getScreenViewEvent(product: String?, eventName: String, params: Map<String, Any?>?): AnalyticsEvent =
        create(product, eventName, params)
}
