/*
 * Serializable text entry where only description may be null; statementType is an unchecked
 * String.
 */
package com.melveTix.modules.bureau.models

import java.io.Serializable

data class Statement(val description: String?, val statementText: String, val statementType: String) : Serializable
