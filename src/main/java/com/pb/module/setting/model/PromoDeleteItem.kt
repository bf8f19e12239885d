/*
 * Wraps one non-null PromoHI value, here under the property named delete.
 */
package com.pb.module.setting.model

data class PromoDeleteItem(
    val delete: PromoHI
)
