/*
 * Mutable record of a customer's mobile number, email and full name.
 */
package com.pb.module.login.model

data class CustomerProfile(
    var mobileNumber: String,
    var emailId: String,
    var fullName: String
)
