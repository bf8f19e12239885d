/*
 * Holds a validation status and an optional message, with the type defaulting to "typeRequestOtp".
 */
package app.ui

import com.pb.constant.Validation

data class ValidationModel(
    var type: String = "typeRequestOtp",
    var status: Validation,
    var msg: String?
)
