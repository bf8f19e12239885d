/*
 * Groups a glssToken, its Details, a creation Date and a current-session flag.
 */
package com.melveTix.modules.myAccount.model

import java.util.Date

data class SessionDetails(
    val glssToken: String,
    val details: Details,
    val createdAt: Date,
    val currentSession: Boolean
)
