/*
 * Carries a single integer version threshold for forced updates.
 */
package com.melveTix.modules.app.models

data class PushForceUpdate constructor(val forceUpdateToVersionAbove: Int)
