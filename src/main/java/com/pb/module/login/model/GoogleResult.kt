/*
 * Sign-in result where email, name and token are all required.
 */
package com.pb.module.login.model

data class GoogleResult(
    val email: String,
    val fullName: String,
    val token: String
)
