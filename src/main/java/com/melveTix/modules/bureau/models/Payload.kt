/*
 * Holds a required text with an optional description and link.
 */
package com.melveTix.modules.bureau.models

import java.io.Serializable

data class Payload(
    val text: String,
    val desc: String?,
    val link: String?
): Serializable
