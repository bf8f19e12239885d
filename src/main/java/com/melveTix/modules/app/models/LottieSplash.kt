/*
 * Describes splash animation settings: nullable URL, version number, enabled flag.
 */
package com.melveTix.modules.app.models

import androidx.annotation.Keep

@Keep
data class LottieSplash(val animationUrl:String? , val versionNumber:Int , val isEnabled:Boolean)
