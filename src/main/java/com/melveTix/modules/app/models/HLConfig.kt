/*
 * Carries a home loan title message, defaulting to fixed text.
 */
package com.melveTix.modules.app.models

data class HLConfig(val HLTitleMsg:String = "Get the best home loan offers starting @ 6.40%")
