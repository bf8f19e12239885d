/*
 * Holds a customer's mobile number and customer id as two non-null strings, with value equality as
 * a data class.
 */
package com.pb.module.home.view.model

data class Customer(val mobile : String, val customerId : String)
