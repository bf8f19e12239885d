/*
 * Routes analytics events to the trackers configured for their product. A fixed table, built once
 * when the object is first used, maps each listed Product to its tracker types: all of them to
 * Google Analytics, and CONVERSION to AppsFlyer as well. sendEvent fetches the Context from Koin
 * and passes it to routeEvent. routeEvent picks the product from the event's class, stamps the
 * event with the context and the shared trackingId, and then calls each tracker in table order.
 * Events that are not BaseAnalyticsEvent, have no known product, or arrive without a context are
 * dropped silently.
 */
package com.pb.core.analytics.manager

import android.content.Context
import app.analytics.AnalyticsEvent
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
import com.pb.core.analytics.constant.AnalyticsType
import com.pb.core.analytics.constant.Product
import analytics3.EventTracker
import org.koin.core.component.KoinComponent
import java.lang.ref.WeakReference
import java.util.EnumMap

object AnalyticsManager : KoinComponent {

    /**
     * Public and mutable, so replacing an entry changes routing for later events. Setting the
     * whole map to null stops all sending, because lookups go through safe calls.
     */
    var productAnalyticsTypes: EnumMap<Product, Array<AnalyticsType>>? = null
    /**
     * Copied into every routed event's screenName; it stays null until a caller sets it.
     */
    var trackingId: String? = null

    // Trackers that receive the events of each product
    init {
        productAnalyticsTypes = EnumMap(Product::class.java)
        productAnalyticsTypes?.put(Product.GENERAL, arrayOf(AnalyticsType.GA))
        productAnalyticsTypes?.put(Product.BUREAU, arrayOf(AnalyticsType.GA))
        productAnalyticsTypes?.put(Product.CC, arrayOf(AnalyticsType.GA))
        productAnalyticsTypes?.put(Product.PL, arrayOf(AnalyticsType.GA))
        productAnalyticsTypes?.put(Product.BL, arrayOf(AnalyticsType.GA))
        productAnalyticsTypes?.put(Product.GOLD, arrayOf(AnalyticsType.GA))
        productAnalyticsTypes?.put(Product.MF, arrayOf(AnalyticsType.GA))
        productAnalyticsTypes?.put(Product.MY_ACCOUNT, arrayOf(AnalyticsType.GA))
        productAnalyticsTypes?.put(Product.HL, arrayOf(AnalyticsType.GA))
        productAnalyticsTypes?.put(Product.LAP, arrayOf(AnalyticsType.GA))
        productAnalyticsTypes?.put(Product.SAVINGS_ACCOUNT, arrayOf(AnalyticsType.GA))
        productAnalyticsTypes?.put(Product.PAY_IT, arrayOf(AnalyticsType.GA))
        productAnalyticsTypes?.put(Product.RNE, arrayOf(AnalyticsType.GA))
        productAnalyticsTypes?.put(Product.CENTRAL, arrayOf(AnalyticsType.GA))
        productAnalyticsTypes?.put(Product.SBM, arrayOf(AnalyticsType.GA))
        productAnalyticsTypes?.put(Product.SUPPORT_FAQ, arrayOf(AnalyticsType.GA))
        productAnalyticsTypes?.put(Product.NOTIFICATION, arrayOf(AnalyticsType.GA))
        productAnalyticsTypes?.put(Product.RBL, arrayOf(AnalyticsType.GA))
        productAnalyticsTypes?.put(
            Product.CONVERSION,
            arrayOf(
                AnalyticsType.GA,
                AnalyticsType.AppsFlyer
            )
        )
    }

    fun sendEvent(event: AnalyticsEvent) {
        // Needs a Context bound in Koin before the first call; unlike routeEvent, this path gives
        // the caller no way to choose the context.
        val context = getKoin().get<Context>(Context::class, null, null)
        routeEvent(event, context)
    }

    // Resolves the event's product and hands the event to each tracker configured for it
    fun routeEvent(event: AnalyticsEvent, context: Context?) {
        if (event !is app.analytics.event.BaseAnalyticsEvent) {
            return
        }

        context?.let {
            val analyticsEvent: app.analytics.event.BaseAnalyticsEvent = event
            // Branches are tested top to bottom, so an event whose class matches more than one
            // listed type gets the product of the first match. For example, a ConversionEvent
            // yields CONVERSION and then reaches both GA and AppsFlyer.
            val product: Product? = when (analyticsEvent) {
                is PassThroughEvent -> Product.GENERAL
                is CreditCardEvent -> Product.CC
                is PersonalLoanEvent -> Product.PL
                is BusinessLoanEvent -> Product.BL
                is BureauEvent -> Product.BUREAU
                is MutualFundEvent -> Product.MF
                is MyAccountEvent -> Product.MY_ACCOUNT
                is HomeLoanEvent -> Product.HL
                is LapEvent -> Product.LAP
                is SavingsAccountEvent -> Product.SAVINGS_ACCOUNT
                is PayItEvent -> Product.PAY_IT
                is MutualFundLeadEvent -> Product.RNE
                is PlatformEvent -> Product.CENTRAL
                is CoBrandEvent -> Product.SBM
                is PassThroughAltEvent -> Product.SUPPORT_FAQ
                is NotificationEvent -> Product.NOTIFICATION
                is PassThroughLeadEvent -> Product.RBL
                is ConversionEvent -> Product.CONVERSION
                else -> null
            }

            // An event class not listed above is ignored without any log or error.
            if (product == null) return

            // Held weakly, so the event does not keep the context alive after it is handed to the
            // trackers.
            analyticsEvent.contextRef = WeakReference(context)
            // Overwrites any screenName the caller set, with null if trackingId is unset.
            event.screenName = trackingId
            // A product missing from the table sends nothing. For CONVERSION, the array order
            // means the GA tracker runs before AppsFlyer.
            productAnalyticsTypes?.get(product)?.forEach { analyticsType ->
                when (analyticsType) {
                    AnalyticsType.GA -> {
                        GoogleAnalyticsTracker.initialize(event, context)
                    }

                    AnalyticsType.AppsFlyer -> {
                        // EventTracker's shared instance sends the event to AppsFlyer.
                        EventTracker.defaultInstance.trackEvent(event, context)
                    }
                }
            }
        }
    }
}
