/*
 * Single-field data class carrying a list of glssToken strings.
 */
package com.melveTix.modules.myAccount.model

import java.util.ArrayList

data class LogoutSessionsRequest(
    val glssToken: ArrayList<String>
)
