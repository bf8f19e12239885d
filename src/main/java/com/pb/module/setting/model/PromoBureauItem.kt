/*
 * Wraps one non-null PromoHI value under the property named HI.
 */
package com.pb.module.setting.model

data class PromoBureauItem(
    val HI: PromoHI
)
