/*
 * One preference entry in which every channel and bureau field is nullable and may be left null,
 * while customerType is required.
 */
package com.pb.module.setting.model

data class CommunicationRequestData(
    val promoSms: PromoItem?,
    val promoWhatsapp: PromoItem?,
    val promoEmail: PromoItem?,
    val promoCall: PromoBureauItem?,
    val bureauSubscribe: PromoSubscribeItem?,
    val bureauDelete: PromoDeleteItem?,
    val customerType: String,
    val mobile: String?
)
