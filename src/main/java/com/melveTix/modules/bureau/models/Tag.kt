/*
 * Serializable tag label paired with a visibility flag.
 */
package com.melveTix.modules.bureau.models

import java.io.Serializable

data class Tag(val isVisible: Boolean, val tagText: String) : Serializable
