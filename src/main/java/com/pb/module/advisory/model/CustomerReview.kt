/*
 * Serializable customer review record whose six fields are all plain strings.
 */
package com.pb.module.advisory.model

import java.io.Serializable

data class CustomerReview(val title : String,val subTitle : String,val name : String,val date : String,
                          val star : String,val gender : String) : Serializable
