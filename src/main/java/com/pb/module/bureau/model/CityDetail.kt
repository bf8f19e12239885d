/*
 * Holds nullable location fields for one city.
 */
package com.pb.module.bureau.model

data class CityDetail(val city: String?,
                      val cityId: Int?,
                      val district: String?,
                      val stateId: Int?,
                      var pinCode: String? = null,
                      val errorMessage: String? = null)
