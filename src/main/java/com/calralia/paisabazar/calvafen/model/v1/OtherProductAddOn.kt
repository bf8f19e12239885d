/*
 * Holds one non-null CREDIT_HEALTH string value.
 */
package com.calralia.paisabazar.calvafen.model.v1

data class OtherProductAddOn(val CREDIT_HEALTH: String) {
}
