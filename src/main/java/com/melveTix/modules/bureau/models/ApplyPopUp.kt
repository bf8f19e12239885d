/*
 * Serializable pop-up holding buttons, an image URL and a statement.
 */
package com.melveTix.modules.bureau.models

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class ApplyPopUp(
    val buttons: List<Button>,
    val imageUrl: ImageUrl,
    val statement: Statement
): Serializable
