/*
 * Plain response holding one non-null customerId string; unlike its siblings, it is not
 * Parcelable.
 */
package com.melveTix.modules.pelravex.models.response

import androidx.annotation.Keep

@Keep
data class PelravexCustomerIdResponse(

	var customerId: String = ""

)
