/*
 * The results a validation step can report, from bad input to network outcomes.
 */
package com.pb.constant

enum class Validation {
    EMPTY, INVALID, DUPLICATE, SPECIAL_SYMBOL,
    VALID, ERROR, NETWORK_ERROR, SUCCESS
}
