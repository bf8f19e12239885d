/*
 * Holds an optional token and phone number as one immutable value.
 */
package app.config.bd

data class BDConfig(
    val glssToken: String?,
    val phoneNo: String?
)
