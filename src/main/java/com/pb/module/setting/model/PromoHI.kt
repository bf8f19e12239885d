package com.pb.module.setting.model

/** One channel's consent flag in a communication-preference request. */
data class PromoHI(val status: Boolean)

/** A promotional channel (SMS, WhatsApp, email) and whether the user allows it. */
data class PromoItem(val status: Boolean)

/** Credit report subscription consent, sent as HI. */
data class PromoSubscribeItem(val HI: PromoHI)
