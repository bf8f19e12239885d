/*
 * Employer id and name pair whose toString shows the name, or empty.
 */
package com.melveTix.modules.appOnboarding.models

import androidx.annotation.Keep

@Keep
data class Employer (
    var id: String? = null,
    var name: String? = null
) {
    override fun toString(): String {
        return name?: ""
    }
}
