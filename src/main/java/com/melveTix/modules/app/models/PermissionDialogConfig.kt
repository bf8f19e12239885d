/*
 * Holds title, description, allow and deny button texts for permission dialogs.
 */
package com.melveTix.modules.app.models

import androidx.annotation.Keep

@Keep
data class PermissionDialogConfig(val titleText:String , val descText:String , val allowBtnText:String  , val denyBtnText:String)
