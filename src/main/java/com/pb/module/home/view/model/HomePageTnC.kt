/*
 * Holds the home page terms flags: hidden by default, with timeDifference 24 and dateDiff 1L as
 * defaults.
 */
package com.pb.module.home.view.model

data class HomePageTnC(var showTnC : Boolean = false,  val timeDifference : Int = 24, val dateDiff: Long = 1L)
