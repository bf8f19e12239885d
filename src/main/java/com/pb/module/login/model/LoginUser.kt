/*
 * Holds a login user's details and grades the mobile number as a Validation result.
 */
package com.pb.module.login.model

import android.text.TextUtils
import com.pb.constant.Validation
import app.database.dao.BureauFlowController

data class LoginUser(
    var mob: String,
    var fName: String = "",
    var eMail: String = "",
    var isEnable: Boolean = false
) {
    fun isValidMobileNumber() =
        when {
            // Emptiness is checked first, so a blank number yields EMPTY and never reaches
            // BureauFlowController.
            TextUtils.isEmpty(mob) -> {
                Validation.EMPTY
            }
            !BureauFlowController.isValidMobileNumber(mob) -> Validation.INVALID
            else -> Validation.VALID
        }
}
