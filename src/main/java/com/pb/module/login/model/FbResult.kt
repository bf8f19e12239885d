/*
 * Sign-in result of id, name and token; only email may be null.
 */
package com.pb.module.login.model

data class FbResult(
    val fbId: String,
    val fullName: String,
    val token: String,
    val email:String?
)
